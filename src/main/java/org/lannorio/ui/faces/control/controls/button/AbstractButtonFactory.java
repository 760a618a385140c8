/*
 * Base factory for buttons that ties the command factory to the ButtonData type definition.
 */
package org.lannorio.ui.faces.control.controls.button;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractcommand.AbstractCommandFactory;
import org.lannorio.ui.faces.control.controls.button.data.ButtonData;

public abstract class
            AbstractButtonFactory<C extends IButton>
    extends AbstractCommandFactory<C, ButtonData> {

    protected

        AbstractButtonFactory(final IUIContext   context )
                             throws IllegalArgumentException {

        // The definition is looked up from the context before the base class runs, so a null
        // context fails here rather than in the superclass.
        super(context, context.getTypeContext().getTypeDefinition(ButtonData.class));
    }

}
