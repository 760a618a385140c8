package org.lannorio.ui.faces.control.controls.slider;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.slider.data.SliderData;
import org.lannorio.ui.faces.controller.IController;

/**
 * A slider is a control to set a value between a minimum and a maximum.
 * 
 * @param <O>
 *          The type of the API-dependent class, parent of all API-dependent
 *          slider instances
 */
public abstract class AbstractSliderFactory<O extends ISlider>
    extends AbstractControlFactory<O, SliderData>
{

  /**
   * Instantiates a new slider factory
   * 
   * @param uiContext
   *          The user interface context to use
   */
  protected AbstractSliderFactory(IUIContext uiContext)
  {
    super(uiContext,
        uiContext.getTypeContext().getTypeDefinition(SliderData.class)
    );
  }



  @Override
  protected void setProperties(IController controller,
      IViewElement parent,
      SliderData data,
      O element)
  {
    // The superclass sets the common control properties first.
    super.setProperties(controller, parent, data, element);
    // The minimum is applied before the maximum. ISlider accepts a minimum above the maximum, so
    // this interim state is allowed. Both values are primitive ints, so no null fallback is
    // needed.
    element.setMinValue(data.getMinValue());
    element.setMaxValue(data.getMaxValue());
  }

}
