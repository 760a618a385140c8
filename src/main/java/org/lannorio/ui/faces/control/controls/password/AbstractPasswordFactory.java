package org.lannorio.ui.faces.control.controls.password;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.password.data.PasswordData;
import org.lannorio.ui.faces.controller.IController;

/**
 * Factory of password.
 */
public abstract class AbstractPasswordFactory<C extends IPassword>
		extends AbstractControlFactory<C, PasswordData> {

	/**
	 * Constructor.
	 * @param context UI context, that is global behavior of the engine, session context, identity context and so on
	 * @throws IllegalArgumentException If data argument missing
	 */
	protected AbstractPasswordFactory(final IUIContext context) throws IllegalArgumentException {
		super(context, context.getTypeContext().getTypeDefinition(PasswordData.class));
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final PasswordData data, final C element) {
		super.setProperties(controller, parent, data, element);

		// Editable is read through the type definition, so an unset value falls back to the
		// declared attribute default.
		element.setEditable(typeDefinition.getValueOrDefaultAsBoolean(data, "editable"));
	}
}
