/*
 * Configures a date display element from DateDisplayData after the inherited control properties
 * are applied. The pattern and the editable flag are set on the element. Each comes from the data
 * when present, otherwise from the defaults declared in the DateDisplayData type definition.
 */
package org.lannorio.ui.faces.control.controls.datedisplay;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.datedisplay.data.DateDisplayData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * The date display component factory base class.
 * <p>
 *
 * @param <C> the element type
 */
public abstract class AbstractDateDisplayFactory<C extends IDateDisplay>
    extends AbstractControlFactory<C, DateDisplayData>
{

    /**
     * Creates a new instance.
     *
     * @param context the user interface context
     */
    protected AbstractDateDisplayFactory(IUIContext context)
    {
        super(context, context.getTypeContext().getTypeDefinition(DateDisplayData.class));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(final IController controller, final IViewElement parent, final DateDisplayData data,
                                 final C element)
    {
        super.setProperties(controller, parent, data, element);

        final String pattern;
        // Unlike the editable flag, the pattern is tested with StringUtilities.hasContent rather
        // than a null check. A pattern that check rejects falls back to the declared default.
        if (StringUtilities.hasContent(data.getPattern()))
        {
            pattern = data.getPattern();
        }
        else
        {
            pattern = (String)this.typeDefinition.getValueDefinition("pattern").getDefaultValue();
        }
        // IDateDisplay.setPattern documents an IllegalArgumentException for a null or invalid
        // pattern, so the resolved value must be usable here.
        element.setPattern(pattern);

        final boolean editable;
        // Null means the data leaves the flag undefined, which selects the type definition's
        // default.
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
