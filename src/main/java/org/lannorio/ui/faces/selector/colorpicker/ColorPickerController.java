package org.lannorio.ui.faces.selector.colorpicker;

import java.awt.Color;
import java.awt.Window;
import java.util.List;

import javax.swing.JColorChooser;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.colorbox.IColorBox;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * Controller class for color pickers.
 */
public final class ColorPickerController extends AbstractController implements IValueOwner<Color>, IValueUpdatedEventSender {

  private boolean              enabled;
  private Color                value;

  /**
   * Creates a new instance of the controller class.
   * 
   * @param context
   *          A reference to the global context interface.
   * @param viewFactory
   *          A reference to the factory instance with which the controller's view has been created.
   */
  public ColorPickerController(final IUIContext context, final IViewFactory viewFactory) {
    super(context, viewFactory, null, false);
  }

  /**
   * Deletes any selected color.
   */
  public void deleteColor() {
    setValue((Color)null);
  }

  /**
   * Opens a modal color picker dialog for selection of the color selected by the color picker component.
   */
  public void selectColor() {
    final Color selectedColor = JColorChooser.showDialog((Window)getContext().getUIContext().getMainWindow(), null, value);
    // showDialog returns null when the user cancels, so canceling keeps the current color instead
    // of clearing it.
    if (selectedColor != null) {
      setValue(selectedColor);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void initAttributes(final IUIContext context) {
    super.initAttributes(context);

    // A new controller starts enabled with no color.
    enabled = true;
    value = null;
  }

  /**
   * Returns whether the controller and its components will respond to user input.
   * 
   * @return Whether or not the controller will respond to user input.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Returns the active value of the color picker.
   * 
   * @return The controller component's value.
   */
  @Override
  public Color getValue() {
    return value;
  }

  /**
   * The method sets whether the controller and its subcomponents will respond to user input.
   * 
   * @param value
   *          Whether or not the controller is enabled.
   */
  public void setEnabled(final boolean value) {
    // Setting the current state again does nothing and skips the tree walk.
    if (enabled != value) {
      final IView view = getView();
      final List<IUiComponent> subComponents = FacesUtilities.dumpDFSComponentTree(view);

      enabled = value;

      // A view without subcomponents only changes the flag.
      if (CollectionUtilities.hasContent(subComponents)) {
        for (final IUiComponent subComponent : subComponents) {
          subComponent.setEnabled(enabled);
        }
      }
    }
  }

  /**
   * Sets the controller's and its subcomponents' active values.
   * 
   * @param value
   *          The new value of the controller and its subcomponents.
   */
  @Override
  public void setValue(final Object value) {
    // Only a real change updates the color box and fires an event. deleteColor passes null, so
    // this comparison receives null values.
    if (!ColorUtilities.areEqual(this.value, (Color)value)) {
      // The view must hold a subcomponent with id "color" that is an IColorBox, or this cast
      // fails.
      final IColorBox component = (IColorBox)getView().findSubComponent("color");
      final Color oldValue = this.value;

      // The old value is kept for the event, and the field is set before the box and the event, so
      // listeners reading getValue see the new color.
      this.value = (Color)value;
      component.setValue(value);

      fireValueUpdated(new ValueUpdatedEvent(this, oldValue, value));
    }
  }
}
