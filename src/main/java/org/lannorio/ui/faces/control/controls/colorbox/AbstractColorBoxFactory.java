package org.lannorio.ui.faces.control.controls.colorbox;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.colorbox.data.ColorBoxData;
import org.lannorio.ui.faces.controller.IController;

/**
 * The color box component factory base class.
 * <p>
 *
 * @param <C> the element type
 */
public abstract class AbstractColorBoxFactory<C extends IColorBox>
    extends AbstractControlFactory<C, ColorBoxData>
{

    /**
     * Creates a new instance.
     *
     * @param context the user interface context
     */
    protected AbstractColorBoxFactory(IUIContext context)
    {
        // The type definition is resolved by the data class, so ColorBoxData fields drive the
        // declared defaults.
        super(context, context.getTypeContext().getTypeDefinition(ColorBoxData.class));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(final IController controller, final IViewElement parent, final ColorBoxData data,
                                 final C element)
    {
        super.setProperties(controller, parent, data, element);

        // Runs after the base properties are applied. The color may be null, since the field is
        // declared nullable with no default, and is passed on as is.
        element.setValue(data.getColor());
    }
}
