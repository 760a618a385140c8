package org.lannorio.ui.swing.faces.container.containers.area;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.area.AbstractAreaFactory;
import org.lannorio.ui.faces.container.containers.area.data.AreaData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * This implementation of {@link AbstractAreaFactory}
 * creates areas based on Swing widgets.
 */
public final class SwingAreaFactory extends AbstractAreaFactory<SwingArea> {
	
	/**
	 * Creates a new instance with the specified {@code context}.
	 * @param context The context of the application.
	 * @throws IllegalArgumentException Signals an invalid argument.
	 */
	public SwingAreaFactory( final ISwingContext context ) throws IllegalArgumentException {
		// The context is handed to the base factory.
		super( context );
	}
	
	@Override
	protected SwingArea createInstance(
			final IController controller,
			@SuppressWarnings( "unused" ) final IViewElement parent,
			@SuppressWarnings( "unused" ) final AreaData data ) {
		
		// The parent and the data are ignored; the area gets only the controller.
		return new SwingArea( controller );
	}
	
}
