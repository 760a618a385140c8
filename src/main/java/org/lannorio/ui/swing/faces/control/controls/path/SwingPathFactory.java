package org.lannorio.ui.swing.faces.control.controls.path;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.path.AbstractPathFactory;
import org.lannorio.ui.faces.control.controls.path.data.PathData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory for {@link SwingPath}
 * <br>&nbsp;
 * <hr width="100%">
 */
public final class SwingPathFactory extends AbstractPathFactory<SwingPath> {
	
// ----------------------------CONSTRUCTION------------------------------------------
	
	/**
	 * Creates a new instance of
	 * SwingPathFactory. 
	 * 
	 * @param context
	 *  The managing context.
	 */
	public SwingPathFactory(ISwingContext context) throws IllegalArgumentException {
		// The context is handed to the abstract base.
		super(context);
	}

// ----------------------------CREATION----------------------------------------------
	
	/**
	 * Creates an instance of <code>SwingPath</code>.
	 * 
	 * @param controller
	 *   See super.
	 * @param parent
	 *   See super.
	 * @param data
	 *   See super.
	 *   
	 * @return
	 *   New instance of <code>SwingPath</code>.
	 */
	@Override
	protected SwingPath createInstance(IController controller, IViewElement parent,
		PathData data) {
		
		// The constructor builds the sub-controller and its view immediately, using the
		// controller's view factory.
		SwingPath instance = new SwingPath(controller);
		
		return instance;
	}
}
