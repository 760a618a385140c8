package org.lannorio.app.client;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.client.context.session.ISessionManager;
import org.lannorio.app.client.context.session.IUserSession;
import org.lannorio.app.client.context.session.event.ISessionChangedEventListener;
import org.lannorio.app.client.context.session.event.SessionChangedEvent;
import org.lannorio.app.context.IContext;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.command.ICommand;
import org.lannorio.command.IShortCut;
import org.lannorio.command.KeyboardShortCut;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationHandler;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.SimpleNotification;
import org.lannorio.interaction.notification.listeners.AppKiller;
import org.lannorio.model.IModel;
import org.lannorio.system.clipboard.Clipboard;
import org.lannorio.system.clipboard.IClipboard;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.ValueUtilities;

/**
 * @param <X>      the specific type of the context of the application. The actual context is the object that has the references to the main connected objects of the application (e.g.
 *                 domain object repository, notification handler, etc.) or services associated with the application.
 *
 * @param <U>      the specific type of the UI context of the application. The UI context is the object that has the references to the main connected objects of the UI (e.g. main frame)
 *                 of the application or services associated with the UI of the application.
 *
 * @param <C>      the specific type of the application configuration.
 *
 * @param <M>      the actual type of content model object hierarchy belonging to the application.
 */
public abstract class AbstractDesktopApp<X extends IClientAppContext, U extends IUIAuxContext, C extends ClientAppProperties, M> extends AbstractClientApp<X, U, C, M> implements IDesktopApp<C> {
  private static final long serialVersionUID = 1L;
  
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // static namespaces
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  /**
   *  Manages the entry key events to determine the shortcut keys specified for this application. In case of that there is a valid shortcut key sequence it executes the associated
   *  command.
   */
  private static final class GlobalShortCutKeyEventDispatcher implements KeyEventDispatcher {
    
    /** The context to determine the command. */
    private IContext context;
    
    /** The shortcuts indexed by their command key. */
    private IIndexedList<String, KeyboardShortCut> shortCuts;
    
    private GlobalShortCutKeyEventDispatcher(IContext context, IIndexedList<String, KeyboardShortCut> shortCuts) {
      this.context = context;
      this.shortCuts = shortCuts;
    }
    
    @SuppressWarningsReason(
        reasons = {
            Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication
        }
    )
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
      // Only key presses are examined. With no shortcuts, false lets the event go on to normal
      // dispatch.
      if (event.getID() == KeyEvent.KEY_PRESSED && CollectionUtilities.hasContent(shortCuts)) {

        for (KeyboardShortCut shortCut : shortCuts) {
          // The modifier test is a subset match, so extra held modifiers still match. For example,
          // Ctrl+Shift+S triggers a Ctrl+S shortcut because (Ctrl|Shift)&Ctrl equals Ctrl. A
          // shortcut without modifiers, such as F1, also fires on Shift+F1.
          if (event.getKeyCode() == shortCut.getKeyCode() && (event.getModifiersEx() & shortCut.getModifiers()) == shortCut.getModifiers() && !(event.isConsumed())) {
            // The command is looked up on every press, so its enabled state is current.
            ICommand command = context.getApp().getCommand(shortCut.getCommandKey());
            if (command != null && command.isEnabled()) {
              try {
                command.invoke();

                // Consuming the event and returning true stops further dispatch and skips the
                // remaining shortcuts.
                event.consume();

                return true;
              } catch(Throwable exception) { // catch any exception in any case!
                // A failing command is logged and does not stop the loop. If no other shortcut
                // succeeds, false is returned and the key event continues normally.
                context.getNotificationHandler().errorExc(this, exception, NotificationScope.INTERACTION_LOG, true);
              }
            }
          }
        }

        return false;
      }

      return false;
    }
    
    /**
     * Gets the shortcut registered for the given command key.
     *
     * @param key
     *        The key of the command of a possible shortcut.
     *
     * @return the shortcut for the command or null if there are no shortcuts.
     *
     * @throws IllegalArgumentException
     *
     */
    public KeyboardShortCut getShortCut(String key) throws IllegalArgumentException {
      if (shortCuts != null) {
        return shortCuts.get(key);
      }

      return null;
    }  
    
  }
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // attributes
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  /** The clipboard of this application instance. */
  private transient IClipboard clipboard;
  
  /** The listeners of the events sent by this application. */
  protected IEventListenerCollection eventListeners;
  
  /** The dispatcher contributing global keyboard shortcuts to the application. */
  private GlobalShortCutKeyEventDispatcher globalShortCutKeyEventDispatcher;
  
  /** The application killer. */
  private transient AppKiller killer;
  
  /** The current {@link IUserSession user session}. */
  private IUserSession session;
  
  /** The user session manager. */
  private transient ISessionManager sessionManager;
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // constructors
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  protected AbstractDesktopApp(Class<C> configurationType, boolean suspendInit) throws IllegalArgumentException {
    super(configurationType, suspendInit);
  }
  
  
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  // methods
  // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
  
  @Override
  public void about() {
    INotification aboutMessage = new SimpleNotification(getKey() + " ©" + getCopyrightYear());
    getNotificationHandler().info(this, aboutMessage, NotificationScope.ALL);
  }
  
  /**
   *  Creates the application killer. This would kill the application whenever a fatal notification is noticed by the notification handler.
   *
   * @return        the killer that kills the application whenever a fatal notification is notified in the application
   */
  protected AppKiller createAppKiller() {
    return new AppKiller(this, NotificationLevel.Fatal, NotificationScope.ALL);
  }
  
  /**
   * Null by default, so hasSessionManager is false unless a subclass supplies a manager.
   */
  protected ISessionManager createSessionManager() {
    return null;
  }
  
  /** {@inheritDoc} */
  @Override
  public IModel createUserSettings() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void dispose() {
    // The global KeyboardFocusManager keeps registered dispatchers. Without this removal,
    // shortcuts would keep invoking commands on a disposed application.
    if (globalShortCutKeyEventDispatcher != null) {
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(globalShortCutKeyEventDispatcher);
    }
    
    if (sessionManager != null) {
      sessionManager.dispose();
    }
    
    // The session is disposed after its manager.
    if (session != null) {
      session.dispose();
    }
    
    if (killer != null) {
      killer.dispose();
    }
    
    super.dispose();
  }
  
  /** {@inheritDoc} */
  @Override
  public final boolean hasSession() {
    if (session != null) {
      return true;
    }
    
    return false;
  }
  
  /** {@inheritDoc} */
  @Override
  public final boolean hasSessionManager() {
    if (getSessionManager() != null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  protected void initAttributes() {
    super.initAttributes();
    
    eventListeners = new WeakEventListenerCollection();
  }
  
  /**
   * Shortcuts are collected into a temporary list first. The dispatcher is registered only when
   * the list is non-empty. Without a dispatcher, getCommand attaches no shortcuts.
   */
  private void initGlobalShortCuts() {
    IIndexedList<String, KeyboardShortCut> tempShortCuts = new IndexedList<>();
    
    initGlobalShortCuts(tempShortCuts);
    
    if (CollectionUtilities.hasContent(tempShortCuts)) {
      globalShortCutKeyEventDispatcher = new GlobalShortCutKeyEventDispatcher(this, tempShortCuts);
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(globalShortCutKeyEventDispatcher);
    }
  }
  
  /**
   * Adds some default global shortcuts typically for the common commands to all users.
   * Note: do not invoke this method from the outside.
   * 
   * @param shortCuts the object to add the default shortcuts for common commands to.
   */
  protected void initGlobalShortCuts(IIndexedList<String, KeyboardShortCut> shortCuts) {
    // The dispatcher does not exist yet while this runs, so getCommand here does not attach a
    // shortcut to the command.
    KeyboardShortCut shortCut = new KeyboardShortCut(getCommand(IDesktopApp.COMMAND_ABOUT), KeyEvent.VK_F1);
    shortCuts.add(shortCut);
  }
  
  /**
   * Creates the application killer and initializes the default global shortcut keys.
   */
  @Override
  public void initInstance() {
    // The killer is created only after super.initInstance. initNotificationHandler registers it
    // only if it already exists when that method runs.
    super.initInstance();
    
    killer = createAppKiller();
    
    initGlobalShortCuts();
  }
  
  @Override
  protected void initNotificationHandler(NotificationHandler messageHandler) {
    super.initNotificationHandler(messageHandler);
    
    if (killer != null) {
      messageHandler.addNotificationListener(killer);
    }
  }
  
  /** {@inheritDoc} */
  @Override
  public final IClipboard getClipboard() {
    // The clipboard is created lazily and without synchronization.
    if (clipboard == null) {
      clipboard = new Clipboard();
    }
    
    return clipboard;
  }
  
  @Override
  public final ICommand getCommand(String key) {
    ICommand result = createCommand(key);
    
    // A command is created fresh on every call. A global shortcut is filled in only when the
    // command has none of its own. The lookup may give null.
    if (result != null && result.getShortCut() == null && globalShortCutKeyEventDispatcher != null) {
      IShortCut shortCut = globalShortCutKeyEventDispatcher.getShortCut(key);
      result.setShortCut(shortCut);
    }
    
    return result;
  }
  
  /** {@inheritDoc} */
  @Override
  public final IEventListenerCollection getEventListeners() {
    return eventListeners;
  }
  
  /** {@inheritDoc} */
  @Override
  public final IUserSession getSession() {
    return session;
  }
  
  /** {@inheritDoc} */
  @Override
  public final ISessionManager getSessionManager() {
    if (sessionManager == null) {
      sessionManager = createSessionManager();
    }
    
    return sessionManager;
  }
  
  /** {@inheritDoc} */
  @Override
  public final void setSession(IUserSession value) {
    // Setting an equal session fires no event. Listeners must have been created by initAttributes.
    if (!ValueUtilities.areEqual(session, value)) {
      IUserSession oldValue = session;
      
      session = value;
      
      try {
        eventListeners.fireEvent(
          ISessionChangedEventListener.class,
          ISessionChangedEventListener::fireSessionChanged,
          new SessionChangedEvent(this, oldValue, session)
        );
      } finally {
        // The old session is disposed even if a listener throws. Listeners receive it in the
        // event, so they must not keep it after the call.
        if (oldValue != null) {
          oldValue.dispose();
        }
      }
    }
  }
  
}
