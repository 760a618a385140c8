package org.lannorio.ui.swing.faces.control;

import java.awt.Container;
import java.util.Collection;

import javax.swing.JComponent;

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
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * The class {@code AbstractSwingComponent} is the base type for Swing UI
 * components of the package {@code org.lannorio.ui.swing.faces.control} that are
 * not controls.<br>
 * Unlike {@code AbstractSwingControl}, it has no context menu and no event
 * processors of its own.
 * 
 */
public abstract class AbstractSwingComponent
  extends JComponent
  implements ICommandProvider, IUiComponent, IContextProvider, IEventManager {

  /** The unique identifier for the serialized form of instances. */
  private static final long serialVersionUID = 1L;

  /** The list of commands provided by the instance. */
  private IIndexedList<String, ICommand> commands;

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

  /**
   * Initialises an instance.
   * 
   * @param controller
   *          The MVC controller associated with this UI component. Cannot be
   *          {@code null}.
   * @param suspendInit
   *          Whether instance initialisation is suspended or not.
   * @throws IllegalArgumentException
   *           If the assertion on {@code controller} fails.
   */
  protected AbstractSwingComponent(IController controller, boolean suspendInit)
    throws IllegalArgumentException {
    // The controller is checked first because the constructor's later steps reach the context
    // through it.
    Assertions.assertNotNull("controller", controller);
    this.controller = controller;
    // initAttributes and initInstance can be overridden and run here, before subclass field
    // initialisers. A value an override stores in a subclass field that has an initialiser is
    // overwritten once this constructor returns.
    initAttributes();
    // With suspendInit true, initInstance is skipped and the subclass must call it itself.
    // refreshCommandStates runs in both cases.
    if (!suspendInit) {
      initInstance((ISwingContext) controller.getContext());
    }
    refreshCommandStates();
  }

  /**
   * @see org.lannorio.ui.faces.IViewElement#dispose()
   */
  @Override
  public void dispose() {
    // Only suspends events. Commands, listeners and the registered parent are kept.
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
   * @see org.lannorio.ui.faces.component.IUiComponent#hasKey()
   */
  @Override
  public final boolean hasKey() {
    // Calls getKey, so this may build and cache the key as a side effect.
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
    // Commands are created lazily by getCommand, so null here means none has been requested yet.
    commands = null;
    eventListeners = new WeakEventListenerCollection();
    eventManager = new EventManager();
    key = null;
  }

  /**
   * Initialises the instance.
   * 
   * @param context
   *          The application runtime context (i.e. the operating environment
   *          for the instance) of this UI component.
   */
  protected void initInstance(ISwingContext context) {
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
    // This space is intentionally left blank.
  }

  /**
   * @see org.lannorio.ui.faces.component.IUiComponent#registerAsChild(org.lannorio
   *      .ui.faces.IViewElement)
   */
  @Override
  public final void registerAsChild(IViewElement parent)
    throws IllegalArgumentException {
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
   * @return The textual representation of this instance as built by
   *         {@code FacesUtilities}.
   */
  @Override
  public final String toString() {
    return FacesUtilities.toString(this);
  }

  /**
   * @see org.lannorio.ui.faces.component.IUiComponent#unregisterAsChild()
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
   * @return The application context of the instance.
   * @see org.lannorio.app.context.IContextProvider#getContext()
   */
  @Override
  public final ISwingContext getContext() {
    return (ISwingContext) controller.getContext();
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
    // it so it is rebuilt from the new name.
    if (key == null) {
      String name = getName();

      if (StringUtilities.hasContent(name)) {
        key = new Key<> (getClass(), name);
      }
    }
    return key;
  }

  /**
   * @see org.lannorio.ui.faces.IViewElement#getParentElement()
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
    // This local hides the parent field. The z order comes from the Swing container, not from the
    // registered view element.
    Container parent;

    parent = getParent();
    if (parent == null) {
      // A component outside any Swing container reports position 0.
      return 0;
    }
    return parent.getComponentZOrder(this);
  }

  /**
   * In addition to the inherited rules, the method adds the following rule:<br>
   * The identifier must not be blank.
   * 
   * @see org.lannorio.ui.faces.component.IUiComponent#setId(java.lang.String)
   */
  @Override
  public final void setId(String value) throws IllegalArgumentException {
    Assertions.assertHasContent("value", value);
    // Must be super.setName, because setName is routed back here and would recurse without end.
    super.setName(value);
    key = null;
    // Runs after the name is set because event processors are resolved from the identifier. Each
    // rename resolves them again.
    initEventProcessors(controller);
  }

  /**
   * <li><b>Important</b>: Overrides the definition in the superclass.</li>
   * <p>
   * The identifier passed as argument {@code name} is taken as identifier for
   * the instance. For this reason, it is forwarded to the method setId(String),
   * which is used for the assignment.
   * 
   * @param name
   *          The name to set. Cannot be {@code null}.
   * @throws IllegalArgumentException
   *           If not all assertion rules defined by the method setId(String)
   *           are satisfied.
   * @see #setId(String)
   */
  @Override
  public final void setName(String name) {
    // Every setName call passes the content check in setId, so a null or blank name throws
    // IllegalArgumentException.
    setId(name);
  }

  /**
   * If the instance has a parent, the method adjusts the position of the
   * instance within the Z stack of the parent container.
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
      // Container.setComponentZOrder throws IllegalArgumentException when value lies outside 0 to
      // the child count minus 1.
      parent.setComponentZOrder(this, value);
    }
  }

}
