package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.customers;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.UpdateInsertOrDeleteExecutionParameters;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.CustomerComparator;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * Unlike the other tasks, this class carries no LogicTask feature id.
 */
@Deprecated
public final class UpdateOrInsertCustomersIntoTeam_1_Task
  extends AbstractLogicTask<Object,Collection<Customer>,Void,UpdateInsertOrDeleteExecutionParameters>
{
  //constants
  private static final long serialVersionUID = 1L;
  
  
  
  //enumeration Notifications
  @I18N
  private enum Notifications implements INotificationTemplateOwner
  {
    CustomerAlreadyExists                           ( "The customer '${customer}' already exists!" ),
    CustomerWasImported                             ( "The customer '${customer}' was imported." ),
    CustomerWasUpdated                              ( "The customer '${customer}' was updated." ),
    NoCustomerWasImported                           ( "No customer was imported." )
    ;
    
    
    
    //constructor
    Notifications( final String notificationTemplateSource )
    {
      this.template = InteractionUtilities.toNotificationTemplate( this, notificationTemplateSource );
    }
    
    
    
    //template
    private CslTemplate template;
    
    //getNotificationTemplate
    @Override
    public final CslTemplate getNotificationTemplate()
    {
      return template;
    }//getNotificationTemplate
    
  }//enumeration Notifications
  
  
  
  //constructor
  public UpdateOrInsertCustomersIntoTeam_1_Task( final IContext context )
    throws IllegalArgumentException
  {
    super( Object.class, context, UpdateInsertOrDeleteExecutionParameters.class, false );
  }//constructor
  
  
  
  //execute
  /**
   * Updates imported customers within the given collection within the team. If an imported customer does not exist within the data of the team, it is inserted to it.
   */
  @Override
  public Void execute( final IAuthContext authContext, final Collection<Customer> customersCollection, final UpdateInsertOrDeleteExecutionParameters executionParameters )
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException
  {
    Assertions.assertCanExecute( context, authContext, getFeatureId() );
    
    // A null or empty collection returns at once, without touching the model and without any
    // notification.
    if( CollectionUtilities.hasContent( customersCollection ) )
    {
      final IModel  model  =  executionParameters.getModel();
      final Team    team   =  executionParameters.getTeam();
      
      if( team != null )
      {
        // An active caller transaction is joined. Otherwise a transaction is opened here,
        // committed, and cancelled in finally if the commit was not reached.
        if( ( executionParameters != null ) && ( model.isTransactionActive( executionParameters.getTransactionId() ) ) )
        {
          insertOrUpdateCustomers( model, team, customersCollection );
        }
        else
        {
          final UUID  transactionId  =  UUID.randomUUID();
          
          model.startTransaction( transactionId );
          
          try
          {  
            insertOrUpdateCustomers( model, team, customersCollection );
            
            model.commitTransaction( transactionId );
          }
          finally
          {
            // Only true after an exception from inserting or committing.
            if( model.isTransactionActive( transactionId ) )
            {
              model.cancelTransaction( transactionId );
            }//if
          }//try-finally
        }//if-else
      }//if
    }//if
    
    return null;
  }//execute
  
  
  
  //insertOrUpdateCustomer
  /**
   * Insert or update the customer with the values of the given customer.
   * 
   * @return - the updated or inserted customer
   */
  private Customer insertOrUpdateCustomer( final IModel model, final Team team, final Customer customer )
    throws IOException
  {
    Customer teamCustomer;
    
    // A null element only produces an info notification; the remaining customers are still
    // processed.
    if( customer == null )
    {
      teamCustomer  =  null;
      
      context.getNotificationHandler().info( this, Notifications.NoCustomerWasImported );
    }
    else
    {
      //transform to updateable customer
      final Customer  updateableCustomer  =  toUpdateableCustomer( context, team, customer );
      
      //check whether the customer exists
      teamCustomer  =  (Customer)model.select( updateableCustomer.getKey() );
      
      // The clone carries the key of a team customer with the same name, if there is one. So a
      // null select means no team customer has that name, and the clone is added.
      if( teamCustomer == null )
      {  //customer does not exist
        model.addReference( team, "customers", updateableCustomer );
        
        context.getNotificationHandler().info( this, Notifications.CustomerWasImported, new CslAttribute( "customer", customer.getName() ) );
      }
      else
      {//customer exists
        // The existing team customer keeps its identity; only its values are overwritten from the
        // clone.
        model.updateValues( teamCustomer, updateableCustomer );
        
        context.getNotificationHandler().info( this, Notifications.CustomerWasUpdated, new CslAttribute( "customer", customer.getName() ) );
      }//if-else
      
      // The customer is selected again so the result is the model's instance after the add or the
      // update.
      teamCustomer  =  (Customer)model.select( updateableCustomer.getKey() );
    }//if-else
    
    return teamCustomer;
  }//insertOrUpdateCustomer
  
  
  
  //insertOrUpdateCustomers
  /**
   * Insert or update all the given customers within the model.
   */
  private void insertOrUpdateCustomers( final IModel model, final Team team, final Collection<Customer> customersCollection )
    throws IOException
  {
    // Reached from execute only with content, since execute already returns early on an empty
    // collection.
    if( !CollectionUtilities.hasContent( customersCollection ) )
    {
      context.getNotificationHandler().info( this, Notifications.NoCustomerWasImported );
    }
    else if( ( team == null ) || ( model == null ) )
    {
      // Returns without any notification.
      return;
    }
    else
    {//( team != null ) && ( model != null )
      for( Customer customer : customersCollection)
      {
        insertOrUpdateCustomer( model, team, customer );
      }//for
    }//if
  }//insertOrUpdateCustomers
  
  
  
  //replaceEntityKey
  /**
   * If <code>entity</code> is the same entity as an entity within <code>modelEntities</code>, <code>entity</code> gets the key of the entity of the model.
   */
  private static  <E extends IEntity>  void  replaceEntityKey( final Comparator<E> entityComparator, final Collection<E> modelEntities, final E entity )
  {
    // There is no break, so if several model entities compare equal, the key of the last one wins.
    if( CollectionUtilities.hasContent( modelEntities ) )
    {
      for( E modelProject : modelEntities )
      {
        if( entityComparator.compare( modelProject, entity ) == 0 )
        {
          entity.setKey( modelProject.getKey() );
        }//if
      }//for
    }//if
  }//replaceEntityKey
  
  
  
  //toUpdateableCustomer
  @SuppressWarningsReason( reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode } )
  private static Customer toUpdateableCustomer( final IContext context, final Team team, final Customer customer )
  {
    Customer result;
    
    try
    {
      // replaceEntityKey below sets the key on this result, not on the customer passed in.
      result  =  context.getTypeContext().getTypeDefinition( Customer.class ).createClone( customer, false );
    }
    catch( CloneNotSupportedException exception )
    {//should never occur
      // Turns the checked exception into an unchecked one, so execute declares no extra exception.
      throw new FatalException( exception );
    }//try-catch
    
    //copy the key of the customer that has already been added to the team
    replaceEntityKey( new CustomerComparator( context, "name" ), team.getCustomers(), result );
    
    return result;
  }//toUpdateableCustomer
  
}//class UpdateOrInsertCustomersIntoTeam_1_Task
