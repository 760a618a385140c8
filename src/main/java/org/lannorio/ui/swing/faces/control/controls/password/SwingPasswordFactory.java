package org.lannorio.ui.swing.faces.control.controls.password;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.password.AbstractPasswordFactory;
import org.lannorio.ui.faces.control.controls.password.data.PasswordData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory for {@link SwingPassword}.
 * <br>&nbsp;
 * <hr width="100%">
 */
public final class SwingPasswordFactory extends AbstractPasswordFactory<SwingPassword> {

// -----------------------------CONSTRUCTOR------------------------------------------
	
	/**
	 * Creates a new instance of
	 * SwingPasswordFactory. 
	 * 
	 * @param context
	 *  The managing context.
	 */
	public SwingPasswordFactory(ISwingContext context) {
		// The context is handed to the abstract base.
		super(context);
	}



// ----------------------------CREATION----------------------------------------------
	
	/**
	 * Creates an instance of <code>SwingPassword</code>.
	 * 
	 * @param controller
	 *   See super.
	 * @param parent
	 *   See super.
	 * @param data
	 *   See super.
	 *   
	 * @return
	 *   New instance of <code>SwingPassword</code>.
	 */
	@Override
	protected SwingPassword createInstance(IController controller, IViewElement parent,
		PasswordData data) {
		
		// The new control has no id yet, so it has no event processors until setId or setName is
		// called.
		SwingPassword instance = new SwingPassword(controller);
		
		return instance;
	}
}
