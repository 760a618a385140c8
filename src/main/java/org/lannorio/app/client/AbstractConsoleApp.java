/*
 * Gives a console client application two pieces of its own state: an event listener collection,
 * which initAttributes creates and getEventListeners returns, and an AppKiller, which
 * initNotificationHandler creates and registers with the notification handler. Both exist only
 * after those init hooks have run. dispose releases the killer and then the inherited data-source
 * and user settings contexts.
 */
package org.lannorio.app.client;

import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.client.context.session.event.ISessionChangedEventSender;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationHandler;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.listeners.AppKiller;

public abstract class AbstractConsoleApp<X extends IClientAppContext, U extends IUIAuxContext, C extends ClientAppProperties, M> extends AbstractClientApp<X, U, C, M> implements IConsoleApp<C>, ISessionChangedEventSender {
  private static final long serialVersionUID = 1L;
  
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // attributes
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /** The listeners of the events sent by this application. */
  protected IEventListenerCollection eventListeners;
  
  /** The application killer to react to fatal notifications on the application. */
  private transient AppKiller killer;
  
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // constructors
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  protected AbstractConsoleApp(Class<C> configurationType, boolean suspendInit) throws IllegalArgumentException {
    super(configurationType, suspendInit);
  }
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // methods
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /**
   *  Creates the application killer.
   *
   * @return        the killer that kills the application whenever a fatal notification is notified in the application
   */
  protected AppKiller createAppKiller() {
    // The killer reacts to Fatal notifications in every scope; a subclass may return null here,
    // and initNotificationHandler then registers no listener.
    return new AppKiller(this, NotificationLevel.Fatal, NotificationScope.ALL);
  }
  
  @Override
  public void dispose() {
    // killer is set only in initNotificationHandler, so this check covers a dispose before that
    // hook ran or after createAppKiller returned null.
    if (killer != null) {
      killer.dispose();
    }
    
    // Called after the killer is released, so the superclass can dispose the data-source and user
    // settings contexts it created lazily.
    super.dispose();
  }
  
  @Override
  protected void initAttributes() {
    super.initAttributes();
    
    // Until initAttributes runs, eventListeners is null, and getEventListeners returns null as
    // well.
    eventListeners = new WeakEventListenerCollection();
  }
  
  @Override
  protected void initNotificationHandler(NotificationHandler messageHandler) {
    super.initNotificationHandler(messageHandler);
    
    // The superclass setup runs first, so the handler is already configured when the killer is
    // attached as a listener.
    killer = createAppKiller();
    if (killer != null) {
      messageHandler.addNotificationListener(killer);
    }
  }
  
  
  @Override
  public final IEventListenerCollection getEventListeners() {
    return eventListeners;
  }
  
}
