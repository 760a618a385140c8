/*
 * Builds toggle buttons from ToggleButtonData, reusing the command factory's property handling and
 * then copying the marked state onto the element.
 */
package org.lannorio.ui.faces.control.controls.togglebutton;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.abstractcommand.AbstractCommandFactory;
import org.lannorio.ui.faces.control.controls.togglebutton.data.ToggleButtonData;
import org.lannorio.ui.faces.controller.IController;

/**
 * @opt operations
 */
public abstract class AbstractToggleButtonFactory<C extends IToggleButton> extends AbstractCommandFactory<C, ToggleButtonData> {

    /**
     * Konstruktor.
     */
    protected AbstractToggleButtonFactory(IUIContext context) throws IllegalArgumentException {
        super(context, context.getTypeContext().getTypeDefinition(ToggleButtonData.class));
    }

    @Override
    protected void setProperties(IController controller, IViewElement parent, ToggleButtonData data, C element) {
        super.setProperties(controller, parent, data, element);

        // No null fallback is needed here, unlike the text area and tree factories, because
        // ToggleButtonData stores marked as a primitive boolean.
        element.setMarked(data.isMarked());
    }

}
