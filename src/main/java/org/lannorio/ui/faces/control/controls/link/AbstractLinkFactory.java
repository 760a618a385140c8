/*
 * Base factory for link controls, bound to the LinkData type definition. After the inherited
 * property setup, it sets the control's editable flag from the data.
 */
package org.lannorio.ui.faces.control.controls.link;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.link.data.ILinkData;
import org.lannorio.ui.faces.control.controls.link.data.LinkData;
import org.lannorio.ui.faces.controller.IController;

public abstract class AbstractLinkFactory<C extends ILink>
		extends AbstractControlFactory<C, LinkData> {
	protected AbstractLinkFactory(final IUIContext uiContext)
			throws IllegalArgumentException {
		super(
				uiContext,
				uiContext.getTypeContext().getTypeDefinition(LinkData.class));
	}

	@Override
	protected void setProperties(
			final IController controller,
			final IViewElement parent,
			final LinkData data,
			final C control) {
		super.setProperties(controller, parent, data, control);
		// The flag is read through the type definition by the property name editable, which
		// ILinkData declares, instead of by calling data.isEditable() directly.
		control.setEditable(typeDefinition
				.getValueOrDefaultAsBoolean(data, ILinkData.PROPERTY_EDITABLE));
	}
}
