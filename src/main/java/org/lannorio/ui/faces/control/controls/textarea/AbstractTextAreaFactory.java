/*
 * Builds text area controls from TextAreaData: the base factory gets the type definition for
 * TextAreaData, and setProperties applies the inherited properties first, then the editable flag,
 * taken from the data or, when that is null, from the definition's default.
 */
package org.lannorio.ui.faces.control.controls.textarea;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.textarea.data.TextAreaData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * @opt operations
 */
public abstract class AbstractTextAreaFactory<C extends ITextArea> extends AbstractControlFactory<C, TextAreaData> {

    /**
     * Konstruktor.
     */
    protected AbstractTextAreaFactory(IUIContext context) {
        super(context, context.getTypeContext().getTypeDefinition(TextAreaData.class));
    }

    /**
     * Setzt die Eigenschaften; ohne gesetzten Wert gilt der Standardwert der Typdefinition.
     */
    @Override
    protected void setProperties(IController controller, IViewElement parent, TextAreaData data, C element) {
        super.setProperties(controller, parent, data, element);

        // Primitive, as ITextArea.setEditable takes a boolean while the data holds a nullable
        // Boolean.
        boolean tempEditable;
        if (data.isEditable() != null) {
            tempEditable = data.isEditable();
        }
        else {
            // Null means unset, so the "editable" default from the type definition is used.
            tempEditable = ValueUtilities.toBoolean((Boolean) typeDefinition.getValueDefinition("editable").getDefaultValue());
        }
        element.setEditable(tempEditable);
    }

}
