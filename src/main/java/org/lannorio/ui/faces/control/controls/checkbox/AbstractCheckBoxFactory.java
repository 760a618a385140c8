package org.lannorio.ui.faces.control.controls.checkbox;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.checkbox.data.CheckBoxData;

/**
 * The check box component factory base class.
 * <p>
 *
 * @param <C> the element type
 */
public abstract class AbstractCheckBoxFactory<C extends ICheckBox>
    extends AbstractControlFactory<C, CheckBoxData>
{

    /**
     * Creates a new instance.
     *
     * @param context the user interface context
     */
    protected AbstractCheckBoxFactory(final IUIContext context)
    {
        // The type definition is looked up by the data class through the context, so a null
        // context fails before the base constructor runs.
        super(context, context.getTypeContext().getTypeDefinition(CheckBoxData.class));
    }
}
