package org.lannorio.ui.swing.faces.container.containers.mosaic;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.mosaic.AbstractMosaicFactory;
import org.lannorio.ui.faces.container.containers.mosaic.data.MosaicData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Creates SwingMosaic instances for AbstractMosaicFactory.
 */
public final class SwingMosaicFactory
	extends AbstractMosaicFactory<SwingMosaic>
{


	/**
	 * Constructor. Creates a new instance that is bound to the specified application context.
	 *
	 * @param context Reference to the application context. Must not be {@code Null}.
	 * @throws IllegalArgumentException Thrown if the specified context reference is {@code Null}.
	 */
	public SwingMosaicFactory(@SuppressWarnings("hiding") ISwingContext context)
	{
		super(context);
	}


	/**
	 * @see org.lannorio.ui.faces.container.containers.mosaic.AbstractMosaicFactory#createInstance(org.lannorio.ui.faces.controller.IController,
	 * org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.container.containers.mosaic.data.MosaicData)
	 */
	@SuppressWarnings("unused")
	@Override
	protected SwingMosaic createInstance(IController controller, IViewElement parent, MosaicData data)
	{
		// Only the controller is used. Parent and data are not applied here, and initInstance is
		// not called on the new instance.
		return new SwingMosaic(controller);
	}


}
