package org.lannorio.ui.faces.control.controls.display;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.display.data.DisplayData;

/**
 * The display component factory base class.
 * <p>
 *
 * @param <C> the element type
 */
public abstract class AbstractDisplayFactory<C extends IDisplay>
    extends AbstractControlFactory<C, DisplayData>
{

    /**
     * Creates a new instance.
     *
     * @param context the user interface context
     */
    protected AbstractDisplayFactory(IUIContext context)
        throws IllegalArgumentException
    {
        // DisplayData adds no fields, so this factory needs no setProperties override. Only the
        // base control properties apply.
        super(context, context.getTypeContext().getTypeDefinition(DisplayData.class));
    }
}
