/*
 * Base factory for label controls: it binds the generic control factory to the LabelData type
 * definition. After the inherited setup, it copies the data's text and alignment onto each new
 * control.
 */
package org.lannorio.ui.faces.control.controls.label;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.label.data.LabelData;
import org.lannorio.ui.faces.controller.IController;

public abstract class AbstractLabelFactory<C extends ILabel>
		extends AbstractControlFactory<C, LabelData> {
	protected AbstractLabelFactory(IUIContext uiContext) {
		super(
				uiContext,
				uiContext.getTypeContext().getTypeDefinition(LabelData.class));
	}

	@Override
	protected void setProperties(
			final IController controller,
			final IViewElement parent,
			final LabelData data,
			final C control) {
		super.setProperties(controller, parent, data, control);
		control.setValue(data.getText());
		final ContentAlignment textAlignment
				= data.getTextAlignment();
		// A null alignment is skipped, so the control keeps the alignment it already has.
		if(textAlignment != null) {
			control.setTextAlignment(textAlignment);
		}
	}
}
