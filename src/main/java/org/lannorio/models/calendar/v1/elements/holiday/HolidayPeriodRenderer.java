/*
 * Renders a holiday period as "start - end name". The "start" and "end" local-date attribute
 * definitions of the HolidayPeriod type are resolved in initAttributes and cached. toText uses
 * them to format each present date, and completeClone copies the cached references into clones.
 * toText depends on that initialisation when a date is set, since the definitions start out null.
 */
package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Holiday period renderer.
 */
@Deprecated
public final class HolidayPeriodRenderer extends ModelObjectRenderer<HolidayPeriod>
{
    /** Serialization. */
    private static final long serialVersionUID = 1L;

    /** Optimization reference for the attribute. */
    private LocalDateValueDefinition<HolidayPeriod> endAttributeDefinition;

    /** Optimization reference for the attribute. */
    private LocalDateValueDefinition<HolidayPeriod> startAttributeDefinition;

    /** Constructor used by clone only. */
    public HolidayPeriodRenderer()
    {
        super();
    }

    /**
     * Bent constructor.
     * @param context UI Context.
     * @throws IllegalArgumentException if context is null.
     */
    public HolidayPeriodRenderer(final IUIContext context)
        throws IllegalArgumentException
    {
        super(context, HolidayPeriod.class, false);
    }

    /**
     * The cached definitions are shared with the clone by reference, so both renderers format
     * dates through the same objects.
     */
    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException
    {
        super.completeClone(clone);

        ((HolidayPeriodRenderer) clone).endAttributeDefinition = this.endAttributeDefinition;
        ((HolidayPeriodRenderer) clone).startAttributeDefinition = this.startAttributeDefinition;
    }

    /**
     * Initialize attribute definitions.
     * @param context application context.
     */
    @Override
    protected void initAttributes(IContext context)
    {
        super.initAttributes(context);

        // Both lookups use fixed attribute names, which must exist in the HolidayPeriod type
        // definition for dates to be formatted.
        this.endAttributeDefinition = (LocalDateValueDefinition<HolidayPeriod>) this.typeDefinition.getValueDefinition("end");
        this.startAttributeDefinition = (LocalDateValueDefinition<HolidayPeriod>) this.typeDefinition.getValueDefinition("start");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toText(Object value)
    {
        if (value == null)
        {
            return super.toText(value);
        }

        HolidayPeriod decodedValue = (HolidayPeriod) value;
        StringBuffer result = new StringBuffer();

        // A null date is replaced by "?", so a period with only an end renders as "? - <end>".
        if (decodedValue.getStart() != null)
        {
            result.append(this.startAttributeDefinition.getValueAsString(decodedValue));
        }
        else
        {
            result.append('?');
        }

        // The separator is always present, even when both dates are missing ("? - ?").
        result.append(" - ");

        if (decodedValue.getEnd() != null)
        {
            result.append(this.endAttributeDefinition.getValueAsString(decodedValue));
        }
        else
        {
            result.append('?');
        }

        // The name follows a single space only when it has content. With the name "Summer" and
        // both dates set, the text is "<start> - <end> Summer".
        if (StringUtilities.hasContent(decodedValue.getName()))
        {
            result.append(' ');
            result.append(decodedValue.getName());
        }

        return result.toString();
    }
}
