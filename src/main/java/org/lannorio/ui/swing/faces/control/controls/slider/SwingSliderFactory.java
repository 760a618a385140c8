package org.lannorio.ui.swing.faces.control.controls.slider;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.slider.AbstractSliderFactory;
import org.lannorio.ui.faces.control.controls.slider.data.SliderData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
	A factory for creating instances of <code>{@link SwingSlider}</code>.
*/

public final class SwingSliderFactory
	extends AbstractSliderFactory<SwingSlider>
{	
	/**
		Creates a new instance of the <b>SwingSliderFactory</b> type.
	*/

	public SwingSliderFactory (ISwingContext context)
	{
		super(context);
		
	}		
	
	@Override
	protected SwingSlider createInstance (IController controller, IViewElement parent, SliderData data)
	{
		// Only the controller is passed on; the parent and data arguments are not used when
		// building the control.
		return (new SwingSlider(controller));
		
	} 			
	
}
