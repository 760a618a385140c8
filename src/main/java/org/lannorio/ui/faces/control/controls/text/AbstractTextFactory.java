package org.lannorio.ui.faces.control.controls.text;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.text.data.TextData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * The text component factory base class.
 *
 * @param <C> the element type
 */
public abstract class AbstractTextFactory<C extends IText> extends AbstractControlFactory<C, TextData> {

    /**
     * Binds the factory to the type definition registered for TextData.
     */
    protected AbstractTextFactory(IUIContext context) {
        super(context, context.getTypeContext().getTypeDefinition(TextData.class));
    }

    /**
     * Sets the properties; an unset value falls back to the default of the type definition.
     */
    @Override
    protected void setProperties(IController controller, IViewElement parent, TextData data, C element) {
        super.setProperties(controller, parent, data, element);

        boolean tempEditable;
        if (data.isEditable() != null) {
            tempEditable = data.isEditable();
        }
        else {
            tempEditable = ValueUtilities.toBoolean((Boolean) typeDefinition.getValueDefinition("editable").getDefaultValue());
        }
        element.setEditable(tempEditable);
    }

}
