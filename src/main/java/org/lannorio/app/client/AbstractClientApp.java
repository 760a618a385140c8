package org.lannorio.app.client;

import java.io.IOException;

import org.lannorio.app.AbstractApp;
import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.client.context.datasource.DataSourceAuxContext;
import org.lannorio.app.client.context.datasource.IDataSourceAuxContext;
import org.lannorio.app.client.context.usersettings.IUserSettingsAuxContext;
import org.lannorio.app.client.context.usersettings.UserSettingsAuxContext;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.ModelUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.entity.entities.IStringIdentifiedEntity;
import org.lannorio.system.RuntimeEnvironmentProperty;
import org.lannorio.system.SystemUtilities;
import org.lannorio.value.validation.Validation;

/**
 *  A client application is an application that is user-run and accesses data from mostly server based data-sources.
 *
 * @param <X>      the specific type of the context of the application. The actual context is the object that has the
 *                 references to the main 'connected' objects of the application (e.g. domain object repository,
 *                 notification handler, etc.) or services associated with the application.
 *
 * @param <U>      the specific type of the UI context of the application. The UI context is the object that has the
 *                 references to the main 'connected' objects of the UI (e.g. main frame) of the application or services
 *                 associated with the UI of the application.
 *
 * @param <C>      the specific type of the application configuration.
 *
 * @param <M>      the actual type of content model object hierarchy belonging to the application.
 *
 * @see            ClientAppProperties
 */
public abstract class AbstractClientApp<X extends IClientAppContext, U extends IUIAuxContext, C extends ClientAppProperties, M> extends AbstractApp<X, U, C, M> implements IClientApp<C>, IClientAppContext {
  private static final long serialVersionUID = 1L;
  
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // attributes
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /** The data-source context of the client application, created on first access. */
  private transient IDataSourceAuxContext dataSourceContext;
  
  /** The user settings of the client application. */
  private transient IUserSettingsAuxContext userSettingsContext;
  
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // constructors
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  protected AbstractClientApp(Class<C> configurationType, boolean suspendInit) throws IllegalArgumentException {
    super(configurationType, suspendInit);
  }
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // methods
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  @Override
  public final void exit() {
    exit(true);
  }
  
  
  /** {@inheritDoc} */
  @Override
  public final boolean areUserSettingsStoredInHomeDirectory() {
    boolean result;
    
    result = getConfiguration().areUserSettingsStoredInHomeDirectory();
    
    return result;
  }
  
  /**
   *  Validates the user settings of this application.
   *
   * @return        the result of validation
   *
   * @throws IOException
   */
  public Validation checkUserSettings() throws IOException {
    // The user settings context is created here on first access if needed, so validation works
    // before anything else has read the settings.
    EntityNode<?> userSettingsNode = getUserSettingsContext().getUserSettingsNode(null);
    
    Validation result = ModelUtilities.check(this, userSettingsNode.getEntity(), true);
    
    return result;
  }
  
  /**
   *  Validates and corrects the user settings of this application.
   */
  protected void correctUserSettings() {
    throw new UnsupportedOperationException();
  }
  
  /**
   *  Creates the data source context of this application.
   *
   * @return        the created data source context of this application
   */
  protected IDataSourceAuxContext createDataSourceContext() {
    return new DataSourceAuxContext(this);
  }
  
  /** {@inheritDoc} */
  @Override
  protected final PathInfo createPath() {
    // The application path is always the directory from the runtime user-directory property. The
    // method is final, so subclasses cannot move it.
    return PathInfo.createDirectory(SystemUtilities.getProperty(RuntimeEnvironmentProperty.UserDir));
  }
  
  /**
   *  Creates the user settings context of this application.
   *
   * @return        the created auxiliary object containing the user settings of the application
   */
  protected IUserSettingsAuxContext createUserSettingsContext() {
    return new UserSettingsAuxContext(this);
  }
  
  /**
   * The fields are read directly instead of through the getters, so contexts that were never used
   * are not created just to be disposed. The base class is disposed last, after the contexts that
   * belong to this application.
   */
  @Override
  public void dispose() {
    if (dataSourceContext != null) {
      dataSourceContext.dispose();
    }
    
    if (userSettingsContext != null) {
      userSettingsContext.dispose();
    }
    
    super.dispose();
  }
  
  /**
   * With a model repository, content persistence is ensured first. If that succeeds, the
   * application disposes and exits inside the try block. If it fails for lack of privileges or an
   * I/O error, a warning is issued and the application still exits below. If the user cancels,
   * exit becomes false and the application keeps running. Without a repository, the application
   * exits directly.
   */
  @Override
  public final void exit(boolean commandTriggered) {
    boolean exit = true;
    
    if (hasModelRepository()) {
      try {
        getModelRepository().ensureContentPersistence(commandTriggered, true);
        
        dispose();
        
        System.exit(0);
      } catch (InsufficientPrivilegesException | IOException exception) {
        getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.ALL);
      } catch (OperationCanceledByUserException exception) {
        exit = false;
        
        getContext().getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
      }
    }
    
    // This point is reached only when there is no repository or when persistence failed.
    // System.exit does not return normally, so dispose never runs twice on the success path.
    if (exit) {
      dispose();
      
      System.exit(0);
    }
  }
  
  /** {@inheritDoc} */
  @Override
  public final boolean hasDataSourceSettings() {
    // The getter may create the context. The null check covers an overridden factory that returns
    // null.
    IDataSourceAuxContext dataSourceContextObject = getDataSourceContext();
    
    if (dataSourceContextObject != null && dataSourceContextObject.hasDataSourceSettings()) {
      return true;
    }
    
    return false;
  }
  
  /** {@inheritDoc} */
  @Override
  public final boolean hasUserSettings() {
    IUserSettingsAuxContext userSettingsContextObject = getUserSettingsContext();
    
    if (userSettingsContextObject != null && userSettingsContextObject.hasUserSettings()) {
      return true;
    }
    
    return false;
  }
  
  /**
   *  Gets the data source aux context of this application.
   *
   * @return        the auxiliary object containing the data-source of the application, created on first access
   */
  @Override
  public final IDataSourceAuxContext getDataSourceContext() {
    // Lazy and unsynchronized. If the factory returns null, creation is tried again on every call.
    if (dataSourceContext == null) {
      dataSourceContext = createDataSourceContext();
    }
    
    return dataSourceContext;
  }
  
  /**
   *  Gets the runtime type of this application.
   *
   * @return        the class of this application
   */
  @Override
  public final Class<? extends AbstractClientApp<X, U, C, M>> getType() {
    // This is an unchecked cast. It holds at runtime because getClass() of this instance is always
    // a subclass of AbstractClientApp. The type arguments are not checked.
    return (Class<? extends AbstractClientApp<X, U, C, M>>)getClass();
  }
  
  /**
   *  Gets the auxiliary object containing the user settings of this application.
   *
   * @return        the context object containing the user settings of the application, created on first access
   */
  @Override
  public final IUserSettingsAuxContext getUserSettingsContext() {
    if (userSettingsContext == null) {
      userSettingsContext = createUserSettingsContext();
    }
    
    return userSettingsContext;
  }
  
  /**
   *  Gets the registered user defined type of user settings data.
   *
   * @return        the user defined type of user settings data. If it is null (as default implementation) user
   *                settings are not supported.
   */
  @Override
  public Class<? extends IStringIdentifiedEntity> getUserSettingsType() {
    // Null is the default and means user settings are not supported. Subclasses return their
    // entity type to enable them.
    return null;
  }
  
}
