package org.lannorio.ui.swing.faces.control.controls.checkbox;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JCheckBox;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.checkbox.ICheckBox;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Implementation of {@link ICheckBox} for Swing GUIs.
 */
public final class SwingCheckBox extends JCheckBox implements ICheckBox,
    ItemListener {

  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new SwingCheckBox
   * 
   * @param controller
   *          The controller
   * @throws IllegalArgumentException
   *           If a parameter is <code>null</code>
   */
  public SwingCheckBox(IController controller) throws IllegalArgumentException {
    // Checked first, because setId, activateKey and itemStateChanged all dereference the
    // controller.
    Assertions.assertNotNull("controller", controller); //$NON-NLS-1$

    // Set attributes
    this.controller = controller;
    // Leaves valueChangedProcessor null, so no item listener is attached until setId() or
    // setName() runs and the controller returns a processor.
    initAttributes();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent e) {
    try {
      // The processor is invoked on the controller with (this, oldValue, newValue). The old value
      // is the opposite of the new state; for example, SELECTED gives (FALSE, TRUE).
      if (e.getStateChange() == ItemEvent.SELECTED) {
        valueChangedProcessor.invoke(controller, this, Boolean.FALSE,
            Boolean.TRUE);
      } else {
        valueChangedProcessor.invoke(controller, this, Boolean.TRUE,
            Boolean.FALSE);
      }
    } catch (IllegalAccessException | IllegalArgumentException
        | InvocationTargetException exception) {
      // Reflection failures are reported as fatal through the controller's notification handler
      // instead of propagating. This includes exceptions thrown by the processor itself, which
      // arrive wrapped in InvocationTargetException.
      controller.getContext()
          .getNotificationHandler()
          .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG,
              true);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#consumeKey(java.awt.event.
   * KeyEvent)
   */
  @Override
  public void consumeKey(KeyEvent event) {
    // Nothing to do here
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#activateKey(int)
   */
  @Override
  public void activateKey(int keyCode) {
    activateKey(keyCode, 0);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#activateKey(int, int)
   */
  @Override
  public void activateKey(int keyCode, int modifiers) {
    SwingControlUtilities.activateKeyExpress(
        (ISwingContext) controller.getContext(), this, keyCode, modifiers);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.IValueControl#checkDisplayedValue()
   */
  @Override
  public Throwable checkDisplayedValue() {
    /* nothing to do here */
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#dispose()
   */
  @Override
  public void dispose() {
    // Unsubscribe from receiving any new relevant event as this view element
    // will be disposed entirely
    if (valueChangedProcessor != null) {
      // The listener is registered only while a processor exists, so it is removed only in that
      // case.
      removeItemListener(this);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#hasContextMenu()
   */
  @Override
  public boolean hasContextMenu() {
    // Does a context menu exist?
    if (contextMenu != null) {
      return true;
    } else {
      return false;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#hasKey()
   */
  @Override
  public boolean hasKey() {
    // Does a key exist?
    if (getKey() != null) {
      return true;
    } else {
      return false;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#hasParentElement()
   */
  @Override
  public boolean hasParentElement() {
    // Is the parent element set?
    if (parent != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Initialize the attributes with their default values
   */
  protected void initAttributes() {
    contextMenu = null;
    eventListeners = new WeakEventListenerCollection();
    key = null;
    valueChangedProcessor = null;
  }

  /**
   * Initialize all event processors that listen to events concerning this
   * instance by themselves
   * 
   * @param controller
   *          The controller
   */
  protected void initEventProcessors(IController controller) {
    // Get event processor if existing
    final Method eventProcessor = controller.getValueChangedProcessor(this);

    // Update changed value of event processor if needed
    if (valueChangedProcessor != null) {
      // Detach before replacing the processor. addItemListener does not de-duplicate, so a second
      // add would deliver each change twice.
      this.removeItemListener(this);
    }
    valueChangedProcessor = eventProcessor;
    if (valueChangedProcessor != null) {
      // Attached only when the controller returned a processor. With null, item changes are not
      // forwarded anywhere.
      this.addItemListener(this);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.lannorio.ui.faces.control.IValueControl#isDirectModificationActivated()
   */
  @Override
  public boolean isDirectModificationActivated() {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#isViewable()
   */
  @Override
  public boolean isViewable() {
    return isVisible();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#registerAsChild(org.lannorio.ui.
   * faces.IViewElement)
   */
  @Override
  public void registerAsChild(IViewElement parent)
      throws IllegalArgumentException {
    Assertions.assertNotNull("parent", parent); //$NON-NLS-1$

    this.parent = parent;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return FacesUtilities.toString(this);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#unregisterAsChild()
   */
  @Override
  public void unregisterAsChild() {
    parent = null;
  }

  /** The context menu of this view element */
  private ContextMenu contextMenu;
  /** The associated controller */
  private IController controller;
  /** Event listeners */
  private IEventListenerCollection eventListeners;
  /** The key of the element */
  private transient IKey key;
  /** The parent element if existing */
  private IViewElement parent;
  /** Event-processor */
  private Method valueChangedProcessor;

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.lannorio.ui.faces.IViewElement#getContextMenu()
   */
  @Override
  public ContextMenu getContextMenu() {
    return contextMenu;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#getControlTip()
   */
  @Override
  public String getControlTip() {
    return getToolTipText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#getEventListeners()
   */
  @Override
  public IEventListenerCollection getEventListeners() {
    return eventListeners;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#getId()
   */
  @Override
  public String getId() {
    return getName();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#getKey()
   */
  @Override
  public IKey getKey() {
    // Is the key defined / set?
    if (key == null) {
      // Is the name (ID) set?
      // @formatter:off
      final String name = getName();
      // The key is built lazily from the class and the name, then cached. With no name the result
      // is null and the next call tries again; setId() clears the cache.
      if (StringUtilities.hasContent(name)) {
        // @formatter:on

        // Create key for this element
        key = new Key<>(getClass(), name);
      }
    }

    return key;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.lannorio.ui.faces.IViewElement#getParentElement()
   */
  @Override
  public IViewElement getParentElement() {
    return parent;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.IValueControl#getValue()
   */
  @Override
  public Boolean getValue() {
    return Boolean.valueOf(isSelected());
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.IValueControl#getValueType()
   */
  @Override
  public Class<Boolean> getValueType() {
    return Boolean.class;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.controls.ISwingViewElement#getZ()
   */
  @Override
  public int getZ() {
    final Container parent = getParent();
    if (parent == null) {
      // Without an AWT parent there is no z-order, and 0 is reported.
      return 0;
    } else {
      return parent.getComponentZOrder(this);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#setContextMenu(org.lannorio.ui.
   * faces.menu.menuelements.contextmenu.ContextMenu)
   */
  @Override
  public void setContextMenu(ContextMenu value) {
    // Compared by reference, so setting the same menu again fires no property change.
    if (contextMenu != value) {
      // Remember
      final ContextMenu oldValue = contextMenu;

      // Update value
      contextMenu = value;

      // Send event
      firePropertyChange("contextMenu", oldValue, value); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#setControlTip(java.lang.String)
   */
  @Override
  public void setControlTip(String value) {
    final String oldValue = getToolTipText();
    // The property change fires only when the tip text differs, and it carries the old and new
    // text.
    if (!ValueUtilities.areEqual(oldValue, value)) {
      setToolTipText(value);

      // Send event
      firePropertyChange("controlTip", oldValue, value); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.IViewElement#setId(java.lang.
   * String)
   */
  @Override
  public void setId(String value) throws IllegalArgumentException {
    // A null or empty id is rejected before the name changes. The cached key is cleared so
    // getKey() rebuilds it from the new name. The processor is looked up again because the
    // controller receives this element.
    Assertions.assertHasContent("value", value); //$NON-NLS-1$
    // Calls super.setName, not setName: the override below routes back to setId, so calling it
    // here would recurse without end.
    super.setName(value);
    key = null;

    // Event processors (new name if changed)
    initEventProcessors(controller);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.Component#setName(java.lang.String)
   */
  @Override
  public void setName(String value) {
    // Every name change, including one made by Swing code, goes through setId's checks. A null or
    // empty name therefore throws IllegalArgumentException.
    setId(value);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.IValueControl#setValue(java.lang.Object)
   */
  @Override
  public void setValue(Object value) {
    // A value that is not a Boolean throws ClassCastException. A real change fires
    // itemStateChanged, which forwards it to the processor.
    boolean newValue = ValueUtilities.toBoolean((Boolean) value);
    if (isSelected() != newValue) {
      setSelected(newValue);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.controls.ISwingViewElement#setViewable
   * (boolean)
   */
  @Override
  public void setViewable(boolean value) {
    setVisible(value);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.ui.faces.control.controls.ISwingViewElement#setZ(int)
   */
  @Override
  public void setZ(int value) {
    final Container parent = getParent();
    if (parent != null) {
      // Without a parent this does nothing. The value must be a valid index in the parent,
      // otherwise setComponentZOrder throws IllegalArgumentException.
      parent.setComponentZOrder(this, value);
    }
  }

}
