package org.lannorio.ui.swing.faces.control.controls.rawimage;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.rawimage.AbstractRawImageFactory;
import org.lannorio.ui.faces.control.controls.rawimage.data.RawImageData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
	A factory for creating instances of <code>{@link SwingRawImage}</code>.
*/

public final class SwingRawImageFactory
	extends AbstractRawImageFactory<SwingRawImage>
{	
	/**
		Creates a new instance of the <b>SwingRawImageFactory</b> type.
	*/

	public SwingRawImageFactory (ISwingContext context)
	{
		super(context);
		
	}		
	
	@Override
	protected SwingRawImage createInstance (IController controller, IViewElement parent, RawImageData data)
	{
		// Only the controller is passed on; the parent and data arguments are not used when
		// building the control.
		return (new SwingRawImage(controller));
		
	} 			
	
}
