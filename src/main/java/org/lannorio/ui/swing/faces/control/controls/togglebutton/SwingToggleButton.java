/*
 * Adapts a JToggleButton into a framework toggle control whose value is its selected state. Once
 * an id is set, the controller's value-changed handler is bound as an ItemListener, and each
 * selection change calls it with the previous and new state. The button also keeps a marked flag
 * shown through fixed colours, an icon loaded from an image resource at a chosen size, and a
 * command wrapped as a Swing Action. Its setters fire property change events only when the value
 * differs.
 */
package org.lannorio.ui.swing.faces.control.controls.togglebutton;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Action;
import javax.swing.JToggleButton;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.command.ICommand;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.abstractcommand.IconTextMode;
import org.lannorio.ui.faces.control.controls.togglebutton.IToggleButton;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.command.SwingCommandWrapper;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingToggleButton
  extends JToggleButton
  implements IContextProvider, ItemListener, IToggleButton
{
  private static final long serialVersionUID = 1L;
  
  private ContextMenu contextMenu;
  private IController controller;
  /**
   * Captured right after construction so that setMarked(false) can restore them.
   */
  private Color defaultBackground;
  private Color defaultForeground;
  private IEventListenerCollection eventListeners;
  /**
   * The resource last requested through setIconResource; the icon loaded from it is held by the
   * button itself.
   */
  private ImageResource iconResource;
  private IconSize iconSize;
  private transient IKey key;
  private boolean marked;
  private IViewElement parent;
  
  // Value changed method.
  private Method valueChangedProcessor;
  
  
  /**
   * No value-changed handler is bound until an id is set through setId or setName.
   */
  public SwingToggleButton(IController controller)
    throws IllegalArgumentException
  {
    super();
    Assertions.assertNotNull("controller", controller);
    
    this.controller = controller;
    
    initAttributes();
  }
  
  @Override
  public void itemStateChanged(ItemEvent event)
  {
    try {
      // SELECTED means the button went from unselected to selected, so the handler receives
      // (false, true); DESELECTED gives (true, false). There is no event-suspension check, so
      // changes made in code through setSelected also reach the handler.
      if (event.getStateChange() == ItemEvent.SELECTED) {
        valueChangedProcessor.invoke(controller, this, false, true);
      }
      else {
        valueChangedProcessor.invoke(controller, this, true, false);
      }
    }
    catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
      // Reflection failures and exceptions thrown by the handler are reported as fatal instead of
      // propagating to Swing.
      controller.getContext().getNotificationHandler()
        .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
    }
  }
  
  /**
   * Key events are ignored by this control.
   */
  @Override
  public void consumeKey(KeyEvent event)
  {}
  
  @Override
  public void activateKey(int keyCode) {
    activateKey(keyCode, 0);
  }
  
  @Override
  public void activateKey(int keyCode, int modifiers) {
    // Delegates through the controller's context, cast to ISwingContext.
    SwingControlUtilities.activateKeyExpress((ISwingContext)controller.getContext(), this, keyCode, modifiers);
  }
  
  @Override
  public Throwable checkDisplayedValue()
  {
    return null;
  }
  
  @Override
  public void dispose()
  {
    // Remove valueChanged listener.
    if (valueChangedProcessor != null) {
      // The item listener was added exactly when valueChangedProcessor became non-null, so this
      // removal matches that registration.
      removeItemListener(this);
    }
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public IEventListenerCollection getEventListeners()
  {
    return eventListeners;
  }
  
  @Override
  public IKey getKey()
  {
    // Cached once the name has content; setId clears it so that a rename builds a new key.
    if (key == null) {
      final String name = getName();
      
      if (StringUtilities.hasContent(name)) {
        key = new Key<>(this.getClass(), name);
      }
    }
    
    return key;
  }
  
  @Override
  public boolean hasContextMenu()
  {
    if (contextMenu != null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  public boolean hasKey()
  {
    if (getKey() != null) {
      return true;
    }
    
    return false;
  }
  
  @Override
  public boolean hasParentElement()
  {
    if (parent != null) {
      return true;
    }
    
    return false;
  }
  
  @SuppressWarnings("unchecked")
  protected void initAttributes()
  {
    contextMenu = null;
    // Read right after super(), so these are the look-and-feel colours before any marking.
    defaultBackground = getBackground();
    defaultForeground = getForeground();
    eventListeners = new WeakEventListenerCollection();
    iconResource = null;
    // The size used by setIconResource when it loads an icon.
    iconSize = IconSize.DEFAULT_ICON_SIZE;
    key = null;
    marked = false;
    parent = null;
    valueChangedProcessor = null;
  }
  
  /**
   * Called from setId on every rename. The old listener is removed before the field changes and
   * re-added only for a non-null handler, so the listener is never registered twice.
   */
  protected void initEventProcessors(IController controller)
  {
    Method eventProcessor;
    
    // Get value changed method.
    eventProcessor = controller.getValueChangedProcessor(this);
    
    // Set item listener on value changed.
    if (valueChangedProcessor != null) {
      removeItemListener(this);
    }
    
    valueChangedProcessor = eventProcessor;
    
    if (eventProcessor != null) {
      addItemListener(this);
    }
  }
  
  @Override
  public boolean isDirectModificationActivated()
  {
    // Unlike the text area, this control allows direct modification.
    return true;
  }
  
  @Override
  public boolean isMarked()
  {
    return marked;
  }
  
  @Override
  public boolean isViewable()
  {
    return isVisible();
  }
  
  @Override
  public void registerAsChild(IViewElement parent)
    throws IllegalArgumentException
  {
    Assertions.assertNotNull("parent", parent);
    
    this.parent = parent;
  }
  
  @Override
  public String toString()
  {
    return FacesUtilities.toString(this);
  }
  
  @Override
  public void unregisterAsChild()
  {
    parent = null;
  }

  @Override
  public String getControlTip()
  {
    return getToolTipText();
  }
  
  @Override
  public String getId()
  {
    return getName();
  }
  
  @Override
  public Boolean getValue()
  {
    // The autoboxed selected state, so it is never null.
    return isSelected();
  }
  
  @Override
  public Class<Boolean> getValueType()
  {
    return Boolean.class;
  }
  
  @Override
  public ContextMenu getContextMenu()
  {
    return contextMenu;
  }
  
  @Override
  public IViewElement getParentElement()
  {
    return parent;
  }
  
  @Override
  public int getZ()
  {
    Container parent = getParent();
    
    if (parent == null) {
      return 0;
    }
    
    return parent.getComponentZOrder(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setContextMenu(ContextMenu value)
  {
    if (contextMenu != value) {
      Object oldValue = contextMenu;
      contextMenu = value;
      
      // Fire event.
      firePropertyChange("contextMenu", oldValue, value);
    }
  }
  
  @Override
  public void setControlTip(String value)
  {
    String oldValue = getToolTipText();
    
    if (!ValueUtilities.areEqual(oldValue, value)) {
      setToolTipText(value);
      
      // Fire event.
      firePropertyChange("controlTip", oldValue, value);
    }
  }
  
  @Override
  public void setId(String value)
    throws IllegalArgumentException
  {
    Assertions.assertHasContent("value", value);
    
    super.setName(value);
    key = null;
    initEventProcessors(controller);
  }
  
  @Override
  public void setName(String value)
  {
    setId(value);
  }
  
  @Override
  public void setValue(Object value)
  {
    // The value must be a Boolean or null, and any other type fails the cast. When a handler is
    // bound, setSelected triggers itemStateChanged, so the handler also sees this change.
    boolean newValue = ValueUtilities.toBoolean((Boolean)value);
    
    if (isSelected() != newValue) {
      setSelected(newValue);
    }
  }
  
  @Override
  public void setViewable(boolean value)
  {
    setVisible(value);
  }
  
  @Override
  public void setZ(int value)
  {
    Container parent = getParent();
    
    if (parent != null) {
      parent.setComponentZOrder(this, value);
    }
  }
  
  /* IToggleButton interface */
  
  @Override
  public void setMarked(boolean value)
  {
    // Update marked.
    boolean oldValue = marked;
    
    // Marking paints a green background and red text; unmarking restores the colours captured in
    // initAttributes.
    if (oldValue != value) {
      marked = value;
      
      // Set color changes depending on marker state.
      setBackground((value ? Color.green : defaultBackground));
      setForeground((value ? Color.red : defaultForeground));
      
      // Fire event.
      firePropertyChange("marked", oldValue, value);
    }
  }

  @Override
  public IconTextMode getIconTextMode()
  {
    // Only Icon or Both can be reported: hidden action text means icon only, and anything else
    // reads as Both.
    if (getHideActionText()) {
      return IconTextMode.Icon;
    }
    
    return IconTextMode.Both;
  }
  
  @Override
  public void setIconTextMode(IconTextMode value)
    throws IllegalArgumentException
  {
    Assertions.assertNotNull("value", value);
    IconTextMode oldValue = getIconTextMode();
    
    if (!ValueUtilities.areEqual(oldValue, value)) {
      switch (value) {
        // Text uses the same setting as Both, so after setIconTextMode(Text) a call to
        // getIconTextMode returns Both.
        case Both:
          setHideActionText(false);
          break;
        case Icon:
          setHideActionText(true);
          break;
        case Text:
          setHideActionText(false);
          break;
        default:
          // Reached only for enum constants not handled above.
          throw new IllegalArgumentException("value");
      }
      
      // Fire event.
      firePropertyChange("iconTextMode", oldValue, value);
    }
  }

  @Override
  public ImageResource getIconResource()
  {
    return iconResource;
  }
  
  @Override
  public IconSize getIconSize()
  {
    return iconSize;
  }
  
  @Override
  public void setIconResource(ImageResource value)
  {
    if (!ValueUtilities.areEqual(iconResource, value)) {
      // getContext casts the controller's context, which supplies both the icon loader and the
      // notification handler.
      IContext context = getContext();
      Object oldValue = iconResource;
      iconResource = value;
      
      try {
        // Loaded at the current iconSize.
        setIcon(context.getResourcesContext().loadIcon(iconResource, iconSize));
      }
      catch (MissingResourceException exception) {
        // A missing resource leaves the button with no icon and logs a warning; the new resource
        // is still stored and the change event still fires.
        setIcon(null);
        context.getNotificationHandler().warn(this, exception);
      }
      
      // Fire event.
      firePropertyChange("iconResource", oldValue, value);
    }
  }
  
  @Override
  public void setIconSize(IconSize value)
    throws IllegalArgumentException
  {
    Assertions.assertNotNull("value", value);
    
    // setIconResource reads this size when it next loads an icon.
    if (iconSize != value) {
      Object oldValue = iconSize;
      iconSize = value;
      
      //TODO: How to set icon size?
      repaint();
      
      // Fire event.
      firePropertyChange("iconSize", oldValue, value);
    }
  }

  @Override
  public ICommand getCommand()
  {
    // The cast assumes that any Action on this button is the SwingCommandWrapper installed by
    // setCommand; the method returns the ICommand inside it.
    Action action = getAction();
    
    if (action == null) {
      return null;
    }
    else {
      @SuppressWarnings("unchecked")
      SwingCommandWrapper wrapper = (SwingCommandWrapper)action;
      return wrapper.getAction();
    }
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public ISwingContext getContext()
  {
    return (ISwingContext)controller.getContext();
  }
  
  @Override
  public void setCommand(ICommand value)
  {
    Action action = getAction();
    Object oldValue;
    // With no action, the values are equal only if value is null; otherwise ICommand.equals
    // against the wrapped command decides.
    boolean equals = false;
    
    if (action == null) {
      oldValue = null;
      equals = (value == null);
    }
    else {
      SwingCommandWrapper wrapper = (SwingCommandWrapper)action;
      ICommand command = wrapper.getAction();
      oldValue = command;
      equals = command.equals(value);
    }
    
    if (!equals) {
      if (value == null) {
        setAction(null);
      }
      else {
        // Each command gets a fresh wrapper built with the Swing context, and setAction lets the
        // button take its properties from that wrapper.
        setAction(new SwingCommandWrapper((ISwingContext)controller.getContext(), value));
      }
      
      // Fire event.
      firePropertyChange("command", oldValue, value);
    }
  }
}
