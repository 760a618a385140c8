package org.lannorio.ui.swing.faces.selector.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.selector.colorpicker.ColorPickerController;
import org.lannorio.ui.faces.selector.colorpicker.IColorPicker;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * Control aiming to modify a {@link Color} item.
 * <p>
 * The value is held and modified by a hosted {@link ColorPickerController}, whose view is displayed within this control.
 * </p>
 *
 */
public final class SwingColorPicker extends AbstractSwingControl implements IColorPicker, IValueUpdatedEventListener {

  /** Unique identifier to serialize this instance. */
  private static final long serialVersionUID = 1L;

  /**
   * This {@link ColorPickerController} hosted within this {@link SwingColorPicker}.
   */
  private ColorPickerController colorPickerController;

  /** This object is used to commit the value when this one changed. */
  private Method valueChangedProcessor;

  /**
   * Instantiates a new color picker.
   *
   * @param controller
   *          The parent {@link IController} used by this view element to interact with its context.
   * @throws IllegalArgumentException
   *           If one argument was <code>null</code>
   */
  public SwingColorPicker(final IController controller) throws IllegalArgumentException {
    // Call the constructor of the super class
    super(controller);

    // Initialize the color picker
    this.initColorPicker(controller);
  }

  /**
   * Value Updated event processor.
   *
   * @param event
   *          The event.
   */
  @Override
  public void valueUpdated(ValueUpdatedEvent event) {
    // Forward the value change to the processor
    try {
      // The processor is invoked reflectively on the controller with (this picker, old value, new
      // value), so its signature must accept those three arguments. Any failure is reported as
      // fatal through the notification handler instead of propagating out of the event.
      this.valueChangedProcessor.invoke(this.controller, this, event.getOldValue(), event.getNewValue());
    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
      this.controller.getContext().getNotificationHandler()
          .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
    }
  }

  @Override
  public Throwable checkDisplayedValue() {
    // Always ok
    return null;
  }

  /**
   * Init the attributes.
   */
  @Override
  protected void initAttributes() {
    // Call the implementation of the super class
    super.initAttributes();

    // Initialize the attributes
    this.colorPickerController = null;
    this.valueChangedProcessor = null;
  }

  /**
   * Init the component.
   *
   * @param context
   *          The current context used to build this component.
   */
  @Override
  protected void initComponent(final IContext context) {
    // Call the implementation of the super class
    super.initComponent(context);

    // Set the layout
    this.setLayout(new BorderLayout());
  }

  /**
   * Create a controller for this color picker.
   *
   * @param controller
   *          The parent controller.
   */
  private void initColorPicker(IController controller) {
    // Get a factory for sub views
    IViewFactory viewFactory = controller.getViewFactory();

    // Create the color picker controller
    this.colorPickerController = new ColorPickerController(controller.getContext(), viewFactory);

    // Retrieve the sub-view and add it to this view
    IView view = this.colorPickerController.getView();
    // The hosted controller's view must be an AWT Component, or this cast throws.
    this.add((Component) view, BorderLayout.CENTER);

    // If a value changed processor was defined, create a listener
    if (this.valueChangedProcessor != null) {
      // Registration here and in initEventProcessors are both guarded by a non-null processor;
      // without one, value updates are not listened to.
      this.colorPickerController.addValueUpdatedEventListener(this);
    }
  }

  @Override
  protected void initEventProcessors(IController controller) {
    // Get the value changed processor
    Method eventProcessor = controller.getValueChangedProcessor(this);

    // If a value changed processor was already defined, remove the listener
    if (this.valueChangedProcessor != null) {
      // The listener is removed before the processor is replaced. This keeps it from being
      // registered twice, and a processor cleared to null stops receiving events.
      this.colorPickerController.removeValueUpdatedEventListener(this);
    }

    // Replace the value changed processor
    this.valueChangedProcessor = eventProcessor;

    // If a value changed processor is defined, listen to the value updated event
    if (this.valueChangedProcessor != null) {
      this.colorPickerController.addValueUpdatedEventListener(this);
    }
  }

  @Override
  public boolean isDirectModificationActivated() {
    return true;
  }

  @Override
  public boolean isEnabled() {
    // The enabled state lives in the hosted controller, not in this Swing component; setEnabled
    // writes to the same place.
    return this.colorPickerController.isEnabled();
  }
  
  @Override
  public Color getValue() {
	  // Returns null while no controller is hosted.
	  if (this.colorPickerController == null) {
          return null;
      }
      return this.colorPickerController.getValue();
  }
  
  @Override
  public Class<?> getValueType () {
   return Color.class;
  }

  @Override
  public void setControlTip(final String pValue) {
    // Get the current value
    String oldValue = this.getToolTipText();

    // No property change is fired when the tip text is unchanged.
    if (!ValueUtilities.areEqual(oldValue, pValue)) {
      // Store the new value
      this.setToolTipText(pValue);

      // Fire the event
      this.firePropertyChange("controlTip", oldValue, pValue);
    }
  }

  @Override
  public void setEnabled(final boolean enabled) {
    this.colorPickerController.setEnabled(enabled);
  }

  
  @Override
  public void setValue(Object value) {
    // The value is held only by the hosted controller; this control keeps no copy.
    this.colorPickerController.setValue(value);
  }


}
