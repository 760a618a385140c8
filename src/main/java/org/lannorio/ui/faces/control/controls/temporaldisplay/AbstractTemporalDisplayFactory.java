package org.lannorio.ui.faces.control.controls.temporaldisplay;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.temporaldisplay.data.TemporalDisplayData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * The temporal display component factory base class.
 * <p>
 *
 * @param <C> the element type
 */
public abstract class AbstractTemporalDisplayFactory<C extends ITemporalDisplay>
    extends AbstractControlFactory<C, TemporalDisplayData>
{

    /**
     * Creates a new instance.
     *
     * @param context the user interface context
     */
    protected AbstractTemporalDisplayFactory(IUIContext context)
    {
        super(context, context.getTypeContext().getTypeDefinition(TemporalDisplayData.class));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(final IController controller, final IViewElement parent, final TemporalDisplayData data,
                                 final C element)
    {
        super.setProperties(controller, parent, data, element);

        final String pattern;
        // A null pattern, or one without content, falls back to the default declared on the
        // "pattern" value definition.
        if (StringUtilities.hasContent(data.getPattern()))
        {
            pattern = data.getPattern();
        }
        else
        {
            pattern = (String)this.typeDefinition.getValueDefinition("pattern").getDefaultValue();
        }
        element.setPattern(pattern);

        final boolean editable;
        if (data.isEditable() != null)
        {
            editable = data.isEditable().booleanValue();
        }
        else
        {
            editable = ValueUtilities
                .toBoolean((Boolean)this.typeDefinition.getValueDefinition("editable").getDefaultValue());
        }
        element.setEditable(editable);
    }
}
