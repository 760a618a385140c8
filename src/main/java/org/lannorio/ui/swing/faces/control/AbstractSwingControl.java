package org.lannorio.ui.swing.faces.control;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.command.CallbackCommand;
import org.lannorio.command.ICommand;
import org.lannorio.command.ICommandProvider;
import org.lannorio.command.MissingCommandException;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * The class {@code AbstractSwingControl} is the base implementation of
 * visible controls in the Swing implementation of the Oasis UI framework.
 * 
 */
public abstract class AbstractSwingControl
  extends JPanel
  implements ICommandProvider, IContextProvider, IControl, IEventManager {

  /** The unique identifier for the serialised form of instances. */
  private static final long serialVersionUID = 1L;

  /** The list of commands provided by the instance. */
  private IIndexedList<String, ICommand> commands;

  /** The context menu associated with the instance. */
  private ContextMenu contextMenu;

  /** The MVC controller associated with the instance. */
  protected IController controller;

  /** The list of event listeners associated with the instance. */
  private IEventListenerCollection eventListeners;

  /** The event manager bound to the instance. */
  private EventManager eventManager;

  /** The key associated with the instance, built lazily from its name. */
  private transient IKey key;

  /** The parent UI element of the instance. */
  private IViewElement parent;

  // ##########################################################################
  // # Event preprocessors
  // ##########################################################################
  /** The edit request preprocessor of the instance. */
  private Method editRequestProcessor;

  /** The key pressed preprocessor of the instance. */
  private Method keyPressedProcessor;

  /**
   * Initialises the control.
   * 
   * @param controller
   *          The MVC controller associated with this instance. Cannot be
   *          {@code null}.
   * @throws IllegalArgumentException
   *           If the assertion on {@code controller} fails.
   */
  protected AbstractSwingControl(IController controller)
    throws IllegalArgumentException {
    // The controller is checked first because the constructor's later steps reach the context
    // through it.
    Assertions.assertNotNull("controller", controller);
    this.controller = controller;
    // initAttributes and initComponent can be overridden and run before subclass field
    // initialisers. Subclass fields with initialisers are overwritten after this constructor
    // returns.
    initAttributes();
    // initComponent receives the context as a plain IContext, not cast as in getContext.
    initComponent(controller.getContext());
    refreshCommandStates();
  }

  /**
   * Adjusts and shows the context menu in response to a mouse event.
   * 
   * @param releasingEvent
   *          The {@code MouseEvent} that created the context menu request.<br>
   *          Cannot be {@code null}.
   */
  protected final void processContextMenuRequest(MouseEvent releasingEvent) {
    // Nothing happens while events are suspended.
    if (handleEvents()) {
      if (contextMenu != null) {
        // adjust is skipped when there is no menu, but showContextMenu is still called, so
        // overrides must accept a null menu.
        contextMenu.adjust();
      }
      showContextMenu(releasingEvent.getComponent(), releasingEvent.getX(),
          releasingEvent.getY(), contextMenu);
    }
  }

  /**
   * Sends an edit request to the controller.
   * 
   * @see EditRequestEvent
   */
  protected final void processEditRequest() {
    EditRequestEvent event;

    event = new EditRequestEvent(this);
    // A null processor means the controller offered none for the current identifier, and the
    // request is dropped.
    if (handleEvents() && editRequestProcessor != null) {
      try {
        // Invoked reflectively on the controller with this control and the event, so the processor
        // must take exactly those two arguments in that order.
        editRequestProcessor.invoke(controller, this, event);
      }
      catch (IllegalAccessException | IllegalArgumentException
          | InvocationTargetException exception) {
        // Access and argument errors, and anything thrown inside the processor (wrapped in
        // InvocationTargetException), are reported as fatal through the notification handler and
        // not rethrown.
        getContext().getNotificationHandler().fatalExc(this, exception,
            NotificationScope.INTERACTION_GLOBAL_LOG, true);
      }
    }
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#consumeKey(java.awt.event.KeyEvent)
   */
  @Override
  public final void consumeKey(KeyEvent event) {
    // A null processor means no key handling for the current identifier.
    if (handleEvents() && keyPressedProcessor != null) {
      try {
        // The processor must take this control and the KeyEvent, in that order.
        keyPressedProcessor.invoke(controller, this, event);
      }
      catch (IllegalAccessException | IllegalArgumentException
          | InvocationTargetException exception) {
        getContext().getNotificationHandler().fatalExc(this, exception,
            NotificationScope.INTERACTION_GLOBAL_LOG, true);
      }
    }
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#activateKey(int)
   */
  @Override
  public final void activateKey(int keyCode) {
    // Modifiers 0 means the bare key.
    activateKey(keyCode, 0);
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#activateKey(int, int)
   */
  @Override
  public final void activateKey(int keyCode, int modifiers) {
    // Binds the key into this control's input and action maps, keyed by the key code alone.
    SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode,
        modifiers);
  }

  /**
   * @see org.lannorio.ui.faces.IViewElement#dispose()
   */
  @Override
  public void dispose() {
    // Only suspends events. The context menu, commands and parent stay set.
    suspendEvents();
  }

  /**
   * @see org.lannorio.event.IEventManager#handleEvents()
   */
  @Override
  public final boolean handleEvents() {
    return eventManager.handleEvents();
  }

  /**
   * In order to return {@code true}, the context menu of the instance must not
   * be {@code null}.
   * 
   * @return A value indicating whether the instance has a context menu.
   * @see org.lannorio.ui.faces.control.IControl#hasContextMenu()
   */
  @Override
  public final boolean hasContextMenu() {
    if (contextMenu != null) {
      return true;
    }
    return false;
  }

  /**
   * @see org.lannorio.ui.faces.component.IUiComponent#hasKey()
   */
  @Override
  public final boolean hasKey() {
    // Calls getKey, so this may build and cache the key.
    if (getKey() != null) {
      return true;
    }
    return false;
  }

  /**
   * @see org.lannorio.ui.faces.component.IUiComponent#hasParentElement()
   */
  @Override
  public final boolean hasParentElement() {
    if (parent != null) {
      return true;
    }
    return false;
  }

  /**
   * Initialises the attributes of the instance.
   */
  protected void initAttributes() {
    // Commands are created lazily by getCommand.
    commands = null;
    contextMenu = null;
    eventListeners = new WeakEventListenerCollection();
    eventManager = new EventManager();
    key = null;

    // ########################################################################
    // # Event preprocessors
    // ########################################################################
    editRequestProcessor = null;
    keyPressedProcessor = null;
  }

  /**
   * Initialises the UI component.
   * 
   * @param context
   *          The application runtime context (i.e. the operating environment
   *          for the instance) of this UI control.
   */
  protected void initComponent(IContext context) {
    // This space is intentionally left blank.
  }

  /**
   * Initialises the default event processors of the instance.<br>
   * The identifier of the instance must be set before calling this method.
   * 
   * @param controller
   *          The MVC controller associated with this instance.
   */
  protected void initEventProcessors(IController controller) {
    Method eventProcessor;

    // Either lookup may yield null, which turns off that path.
    eventProcessor = controller.getEditRequestProcessor(this);
    editRequestProcessor = eventProcessor;
    eventProcessor = controller.getKeyPressedProcessor(this);
    keyPressedProcessor = eventProcessor;
  }

  /**
   * @see org.lannorio.ui.faces.IViewElement#isViewable()
   */
  @Override
  public final boolean isViewable() {
    return isVisible();
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#registerAsChild(org.lannorio.ui.faces
   *      .IViewElement)
   */
  @Override
  public final void registerAsChild(IViewElement parent) {
    Assertions.assertNotNull("parent", parent);
    this.parent = parent;
  }

  /**
   * @see org.lannorio.event.IEventManager#resumeEvents()
   */
  @Override
  public final void resumeEvents() {
    eventManager.resumeEvents();
  }

  /**
   * @see org.lannorio.event.IEventManager#resumeEvents(boolean)
   */
  @Override
  public final void resumeEvents(boolean force) {
    eventManager.resumeEvents(force);
  }

  /**
   * @see org.lannorio.event.IEventManager#suspendEvents()
   */
  @Override
  public final void suspendEvents() {
    eventManager.suspendEvents();
  }

  /**
   * Shows a context menu.<br>
   * On default, the context menu is shown as a Swing {@code JPopupMenu}; an
   * empty menu is not shown.
   * 
   * @param invoker
   *          The originator of the call, typically the control targeted by the
   *          context menu. Cannot be {@code null}.
   * @param x
   *          The x coordinate (relative to the invoker) at which to position
   *          this context menu.
   * @param y
   *          The y coordinate (relative to the invoker) at which to position
   *          this context menu.
   * @param contextMenu
   *          The context menu to show.
   */
  protected void showContextMenu(Component invoker, int x, int y,
    ContextMenu contextMenu) {
    ISwingContext context;
    JPopupMenu popupMenu;

    context = getContext();
    // The popup is rebuilt from the context menu on every request.
    popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);
    // A null popup or one without items is not shown.
    if (popupMenu != null && popupMenu.getComponentCount() != 0) {
      popupMenu.show(invoker, x, y);
    }
  }

  /**
   * @return The textual representation of this instance as built by
   *         {@code FacesUtilities}.
   */
  @Override
  public final String toString() {
    return FacesUtilities.toString(this);
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#unregisterAsChild()
   */
  @Override
  public final void unregisterAsChild() {
    parent = null;
  }

  /**
   * If the command is not yet present in the commands collection, a new command
   * instance will be created and stored in the commands collection.
   * 
   * @see org.lannorio.command.ICommandProvider#getCommand(java.lang.String)
   */
  @Override
  public final ICommand getCommand(String key) {
    ICommand result;

    // Skips the lookup while the list is null or empty.
    if (!CollectionUtilities.hasContent(commands)) {
      result = null;
    }
    else {
      result = commands.get(key);
    }
    if (result == null) {
      // When all goes well, the right command will be found.
      // Nevertheless, the method can be asked for a command which does not
      // exist.
      try {
        // Reached only on a miss, so a key is added once. A MissingCommandException leaves the
        // list untouched and null is returned.
        result = new CallbackCommand(getContext(), key, this);
        if (commands == null) {
          commands = new IndexedList<>();
        }
        commands.add(key, result);
      }
      catch (MissingCommandException exception) {
        // Null result will be returned.
      }
    }
    return result;
  }

  /**
   * @see org.lannorio.command.ICommandProvider#getCommands()
   */
  @Override
  public final Collection<? extends ICommand> getCommands() {
    // Null until the first getCommand that creates a command.
    return commands;
  }

  /**
   * @see org.lannorio.app.context.IContextProvider#getContext()
   */
  @Override
  public final ISwingContext getContext() {
    return (ISwingContext) controller.getContext();
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#getContextMenu()
   */
  @Override
  public final ContextMenu getContextMenu() {
    return contextMenu;
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#getControlTip()
   */
  @Override
  public final String getControlTip() {
    return getToolTipText();
  }

  /**
   * @see org.lannorio.event.IEventManager#getEventListeners()
   */
  @Override
  public final IEventListenerCollection getEventListeners() {
    return eventListeners;
  }

  /**
   * @see org.lannorio.ui.faces.component.IUiComponent#getId()
   */
  @Override
  public final String getId() {
    return getName();
  }

  /**
   * @see org.lannorio.ui.faces.IViewElement#getKey()
   */
  @Override
  public final IKey getKey() {
    // While the name has no content the key stays null and is retried on every call. setId clears
    // it for a rebuild.
    if (key == null) {
      String name = getName();

      if (StringUtilities.hasContent(name)) {
        key = new Key<>(getClass(), name);
      }
    }
    return key;
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#getParentElement()
   */
  @Override
  public final IViewElement getParentElement() {
    return parent;
  }

  /**
   * @see org.lannorio.ui.faces.component.IUiComponent#getZ()
   */
  @Override
  public final int getZ() {
    Container parent;

    // The Swing container, not the registered view element held in the parent field.
    parent = getParent();
    if (parent == null) {
      // A control outside any Swing container reports position 0.
      return 0;
    }
    return parent.getComponentZOrder(this);
  }

  /**
   * If the given value differs from the current context menu, it is set and a
   * property change is fired.
   * 
   * @see org.lannorio.ui.faces.control.IControl#setContextMenu(org.lannorio.ui
   *      .faces.menu.menuelements.contextmenu.ContextMenu)
   */
  @Override
  public void setContextMenu(ContextMenu value) {
    Object oldValue;

    // Compared by reference, so an equal but distinct menu still replaces the current one and
    // fires.
    if (contextMenu != value) {
      oldValue = contextMenu;
      contextMenu = value;
      firePropertyChange("contextMenu", oldValue, value);
    }
  }

  /**
   * Sets the tooltip of this component.
   * 
   * @see org.lannorio.ui.faces.control.IControl#setControlTip(java.lang.String)
   * @see javax.swing.JComponent#setToolTipText(java.lang.String)
   */
  @Override
  public void setControlTip(String value) {
    String oldValue;

    oldValue = getToolTipText();
    // controlTip fires only when the text really changes.
    if (!ValueUtilities.areEqual(oldValue, value)) {
      setToolTipText(value);
      firePropertyChange("controlTip", oldValue, value);
    }
  }

  /**
   * In addition to the inherited rules, the method adds the following rule:<br>
   * The identifier must not be blank.
   * 
   * @see org.lannorio.ui.faces.component.IUiComponent#setId(java.lang.String)
   */
  @Override
  public final void setId(String value) {
    Assertions.assertHasContent("value", value);
    // Must be super.setName, because setName is routed back here and would recurse without end.
    super.setName(value);
    key = null;
    // Runs after the name is set because the controller resolves the processors per identifier. A
    // rename resolves them again.
    initEventProcessors(controller);
  }

  /**
   * <li><b>Important</b>: Overrides the definition in the superclass.</li>
   * <p>
   * The name passed as argument {@code value} is taken as identifier for the
   * instance. For this reason, it is forwarded to the method setId(String),
   * which is used for the assignment.
   * 
   * @param value
   *          The name to set. Cannot be {@code null}.
   * @throws IllegalArgumentException
   *           If not all assertion rules defined by the method setId(String)
   *           are satisfied.
   * @see #setId(String)
   */
  @Override
  public final void setName(String value) {
    // Every setName call passes the content check in setId, so a null or blank name throws
    // IllegalArgumentException.
    setId(value);
  }

  /**
   * @see org.lannorio.ui.faces.control.IControl#setViewable(boolean)
   */
  @Override
  public final void setViewable(boolean value) {
    setVisible(value);
  }

  /**
   * If the instance has a parent, the method adjusts the position of the
   * instance within the Z stack of the parent container controls.
   * 
   * @see org.lannorio.ui.faces.component.IUiComponent#setZ(int)
   * @see #getZ()
   */
  @Override
  public final void setZ(int value) {
    Container parent;

    parent = getParent();
    // Without a Swing container the call does nothing.
    if (parent != null) {
      // setComponentZOrder throws IllegalArgumentException when value lies outside 0 to the child
      // count minus 1.
      parent.setComponentZOrder(this, value);
    }
  }

}
