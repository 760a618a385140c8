/*
 * Inserts the absences carried by an incoming Employee object into the matching employee of a team
 * inside a model. execute checks that the caller may run the feature, opens a local transaction
 * unless the parameters name one that is already active, and then calls insertVacations.
 * insertVacations validates the incoming employee and finds the team member through compare and
 * findSuitableModelEntity. It then passes each absence through insertAbsences and insertAbsence,
 * which link accepted absences and warn about rejected ones. The two renderers fetched in the
 * constructor turn absences and employees into text for these notifications, and a final log entry
 * reports the count.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.absences;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.modifier.UpdateInsertOrDeleteParameters;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

@LogicTask( featureId = InsertVacations_1_Task.FEATURE_ID )
public final class InsertVacations_1_Task
  extends AbstractLogicTask<Object,Employee,Void,UpdateInsertOrDeleteParameters>
{
  //constants
  private static final long serialVersionUID = 1L;
  
  //constants
  public static final String FEATURE_ID ="insert-vacations";
  
  
  
  //enumeration Notifications
  @I18N
  private enum Notifications implements INotificationTemplateOwner
  {
    AbsenceInserted              ( "The absence '${absence}' was inserted to the employee '${employee}'."),
    /**
     * When the absence attribute is null or empty, the conditional drops the name and its leading
     * space, so the message reads "The absence is invalid and is not imported!".
     */
    InvalidAbsenceOmitted        ( "The absence${(absence == null) || (absence == '') ? '' : ' ' + absence} is invalid and is not imported!"),
    /**
     * The " for " prefix appears only when an employee text is present; otherwise the sentence
     * ends right after "vacations".
     */
    InvalidVactionsOmitted       ( "The vacations${(employee == null) || (employee == '') ? '' : ' for ' + employee} are invalid and are not imported!"),
    UnknownEmployee              ( "The employee${(employee == null) || (employee == '') ? '' : ' ' + employee} is not known within the current team! The vacations will not be inserted!"),
    /**
     * The count drives the plural: 1 yields "1 absence was inserted.", while 3 yields "3 absences
     * were inserted.".
     */
    VacationsInserted            ( "${numberOfInserts} absence${numberOfInserts == 1 ? ' was' : 's were'} inserted.")
    ;
    
    
    
    //constructor
    Notifications( final String notificationTemplateSource )
    {
      // Each constant parses its template once, when the enum is initialised;
      // getNotificationTemplate then returns that parsed template.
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
  
  
  
  /**
   * Fetched once in the constructor and used only to build notification text for absences.
   */
  private IStatelessRenderer absenceRenderer;
  
  /**
   * Renders both the incoming employee and the matched model employee in notifications.
   */
  private IStatelessRenderer employeeRenderer;
  
  
  
  //constructor
  public InsertVacations_1_Task( final IContext context )
    throws IllegalArgumentException
  {
    super( Object.class, context, UpdateInsertOrDeleteParameters.class, false );
    
    absenceRenderer        = context.getUIContext().getRenderer( Absence.class );
    employeeRenderer       = context.getUIContext().getRenderer( Employee.class );
  }//constructor
  
  
  
  //compare
  private static int compare( final Employee value1, final Employee value2 )
  {
    // Nulls sort first, and only a zero result matters here, because findSuitableModelEntity
    // treats zero as a match.
    int  result;
    
    if( value1 == null )
    {
      if( value2 == null ) result =  0;
      else                 result = -1;
    }
    else
    {//value1 != null
      if( value2 == null )
      {
        result =  1;
      }
      else
      {//value1 != null && value2 != null
        // Identifiers decide only when both employees have one; if only one has an identifier, the
        // names decide, so that pair can still match on surname and first name.
        if( ( StringUtilities.hasContent( value1.getPersonalIdentifier() ) ) && ( StringUtilities.hasContent( value2.getPersonalIdentifier() ) ) )
        {
          result = StringUtilities.compare( value1.getPersonalIdentifier(), value2.getPersonalIdentifier() );
        }
        else
        {
          result = StringUtilities.compare( value1.getSurname(), value2.getSurname() );
          
          // First names are compared only when the surnames are equal.
          if( result == 0 )
          {
            result = StringUtilities.compare( value1.getFirstName(), value2.getFirstName() );
          }
        }
      }
    }
    
    return result;
  }//compare
  
  
  
  //execute
  /**
   * Inserts the vacations defined in the given <code>vacations</code> to an employee of the team of the given <code>executionParameters</code>.
   */
  @Override
  public Void execute( final IAuthContext authContext, final Employee vacations, final UpdateInsertOrDeleteParameters executionParameters )
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException
  {
    // The privilege check runs before the null check on the parameters, so a caller without rights
    // gets the privilege exception even when the parameters are null.
    Assertions.assertCanExecute( context, authContext, getFeatureId() );
    
    Assertions.assertNotNull( "executionParameters", executionParameters );
    
    final IModel  model  =  executionParameters.getModel();
    
    // A null or empty model makes execute return null without inserting anything or writing any
    // notification.
    if( ( model != null ) && ( model.hasContent() ) )
    {
      final UUID  locallyStartedTransactionId;
      
      // The same id, either null or fresh, is later passed to start, commit and cancel, so all
      // three calls act on one transaction.
      if( model.isTransactionActive( executionParameters.getTransactionId() ) )
      {
        locallyStartedTransactionId  =  null;  //no local transactionId required, as an upper transaction is ongoing
      }
      else
      {
        locallyStartedTransactionId  =  UUID.randomUUID();
      }//if-else
      
      try
      {
        model.startTransactionWhenIdIsSet( locallyStartedTransactionId );
        
        //insert the vacations for the given employee to the given collection
        final int  numberOfInserts  =  insertVacations( model, executionParameters.getTeam(), vacations, executionParameters );
        
        // The commit comes before the summary notification; if insertVacations throws, the commit
        // and the notification are skipped, and the finally block runs.
        model.commitTransactionWhenIdIsSet( locallyStartedTransactionId );
        
        //notify
        context.getNotificationHandler().info( this, Notifications.VacationsInserted, NotificationScope.GLOBAL_LOG, new CslAttribute( "numberOfInserts", numberOfInserts ) );
      }
      finally
      {
        // The cancel runs only while the locally started transaction is still active, for example
        // when insertVacations threw before the commit.
        if( model.isTransactionActive( locallyStartedTransactionId ) )
        {
          model.cancelTransactionWhenIdIsSet( locallyStartedTransactionId );
        }//if
      }//try-finally
    }//if
    
    return null;
  }//execute
  
  
  
  //findSuitableModelEntity
  private static  <E extends IEntity>  E  findSuitableModelEntity( final Comparator<E> entityComparator, final Collection<E> modelEntities, final E entity )
  {
    // A linear scan returns the first model entity that compares as zero to the given entity, with
    // the model entity passed as the first argument. It returns null when the collection is empty
    // or nothing matches.
    E result  =  null;
    
    if( CollectionUtilities.hasContent( modelEntities ) )
    {
      for( E modelEntity : modelEntities )
      {
        if( entityComparator.compare( modelEntity, entity ) == 0 )
        {
          result  =  modelEntity;
          break;
        }//if
      }//for
    }//if
    
    return result;
  }//findSuitableModelEntity
  
  
  
  //insertAbsence
  private Absence insertAbsence( final IModel model, final Employee employee, final Absence absence, final UpdateInsertOrDeleteParameters executionParameters )
    throws IOException
  {
    Absence result;
    
    // A null absence and an absence that the type definition rejects both take the warning path
    // and count as omitted.
    if( ( absence != null ) && ( context.getTypeContext().getTypeDefinition( Absence.class ).isValid( absence ) ) )
    {
      // The incoming absence is linked under the model employee's "absences" reference, not under
      // the incoming employee.
      model.addReference( employee, "absences", absence );
      
      context.getNotificationHandler().info( this
                                           , executionParameters.getModificationOrigin()
                                           , Notifications.AbsenceInserted
                                           , new CslAttribute( "absence",  absenceRenderer.toText( absence ) )
                                           , new CslAttribute( "employee", employeeRenderer.toText( employee ) )
                                           );
      
      // The absence is returned instead of a flag, so insertAbsences counts successes by a
      // non-null result.
      result  =  absence;
    }
    else
    {
      context.getNotificationHandler().warn( this, executionParameters.getModificationOrigin(), Notifications.InvalidAbsenceOmitted, new CslAttribute( "absence", absenceRenderer.toText( absence ) ) );
      
      result  =  null;
    }//if-else
    
    return result;
  }//insertAbsence
  
  
  
  //insertAbsences
  private int insertAbsences( final IModel model, final Employee employee, final Collection<? extends Absence> absences, final UpdateInsertOrDeleteParameters executionParameters )
    throws IOException
  {
    // The result counts only accepted absences. For example, three absences with one invalid give
    // 2.
    int result  =  0;
    
    if( CollectionUtilities.hasContent( absences ) )
    {
      for( Absence absence : absences )
      {
        if( insertAbsence( model, employee, absence, executionParameters ) != null )
        {
          result  +=  1;
        }//if
      }//for
    }//if
    
    return result;
  }//insertAbsences
  
  
  
  //insertVacations
  private int insertVacations( final IModel model, final Team destination, final Employee vacations, final UpdateInsertOrDeleteParameters executionParameters )
    throws IOException
  {
    int result  =  0;
    
    // A null vacations object or one without absences returns 0 silently, with no warning.
    if( ( vacations != null ) && ( CollectionUtilities.hasContent( vacations.getAbsences() ) ) )
    {
      // The whole incoming employee is validated before the lookup; an invalid one produces a
      // single warning, and none of its absences is examined.
      if( !context.getTypeContext().getTypeDefinition( Employee.class ).isValid( vacations ) )
      {
        context.getNotificationHandler().warn( this, executionParameters.getModificationOrigin(), Notifications.InvalidVactionsOmitted, new CslAttribute( "employee", employeeRenderer.toText( vacations ) ) );
      }
      else
      {
        // The incoming employee is matched against the team's employees by identifier or name, and
        // the first match receives all absences.
        final Employee  employee  =  findSuitableModelEntity( InsertVacations_1_Task::compare, destination.getEmployees(), vacations );
        
        if( employee == null )
        {
          // When no team member matches, nothing is inserted and 0 is returned, so the summary
          // reports zero absences.
          context.getNotificationHandler().warn( this, executionParameters.getModificationOrigin(), Notifications.UnknownEmployee, new CslAttribute( "employee", employeeRenderer.toText( vacations ) ) );
        }
        else
        {
          result  =  insertAbsences( model, employee, vacations.getAbsences(), executionParameters );
        }//if-else
      }//if-else
    }//if
    
    return result;
  }//insertVacations
  
}//class InsertVacations_1_Task
