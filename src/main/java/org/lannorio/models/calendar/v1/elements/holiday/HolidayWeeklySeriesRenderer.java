/*
 * Renders a weekly holiday series as "start - end name". initAttributes looks up the "start" and
 * "end" local-date definitions of the HolidayWeeklySeries type and caches them. toText formats
 * each present date through them, and completeClone gives clones the same cached references. The
 * text carries only the range and the name, so series that differ in other attributes can render
 * the same.
 */
package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Holiday weekly for the week series renderer.
 */
@Deprecated
public final class HolidayWeeklySeriesRenderer extends ModelObjectRenderer<HolidayWeeklySeries>
{
    /** Serialization. */
    private static final long serialVersionUID = 1L;

    /** Optimization reference for the attribute. */
    private LocalDateValueDefinition<HolidayWeeklySeries> endAttributeDefinition;

    /** Optimization reference for the attribute. */
    private LocalDateValueDefinition<HolidayWeeklySeries> startAttributeDefinition;

    /** Constructor used by clone only. */
    public HolidayWeeklySeriesRenderer()
    {
        super();
    }

    /**
     * Bent constructor.
     * @param context UI Context.
     * @throws IllegalArgumentException if context is null.
     */
    public HolidayWeeklySeriesRenderer(final IUIContext context)
        throws IllegalArgumentException
    {
        super(context, HolidayWeeklySeries.class, false);
    }

    /**
     * The clone receives the very same definition objects, so it can render without running
     * initAttributes again.
     */
    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException
    {
        super.completeClone(clone);

        ((HolidayWeeklySeriesRenderer) clone).endAttributeDefinition = this.endAttributeDefinition;
        ((HolidayWeeklySeriesRenderer) clone).startAttributeDefinition = this.startAttributeDefinition;
    }

    /**
     * Initialize attribute definitions.
     * @param context application context.
     */
    @Override
    protected void initAttributes(IContext context)
    {
        super.initAttributes(context);

        // The lookup is by name, so the type definition must expose attributes named "end" and
        // "start".
        this.endAttributeDefinition = (LocalDateValueDefinition<HolidayWeeklySeries>) this.typeDefinition.getValueDefinition("end");
        this.startAttributeDefinition = (LocalDateValueDefinition<HolidayWeeklySeries>) this.typeDefinition.getValueDefinition("start");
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

        HolidayWeeklySeries decodedValue = (HolidayWeeklySeries) value;
        StringBuffer result = new StringBuffer();

        // A missing date prints "?" on its side of the range, so a series with a start but no end
        // renders as "<start> - ?".
        if (decodedValue.getStart() != null)
        {
            result.append(this.startAttributeDefinition.getValueAsString(decodedValue));
        }
        else
        {
            result.append('?');
        }

        // The separator is written unconditionally, keeping the "start - end" shape whatever dates
        // are present.
        result.append(" - ");

        if (decodedValue.getEnd() != null)
        {
            result.append(this.endAttributeDefinition.getValueAsString(decodedValue));
        }
        else
        {
            result.append('?');
        }

        // The name is appended after one space only when it is not null or empty. For example,
        // both dates set and the name "Fridays" give "<start> - <end> Fridays".
        if (StringUtilities.hasContent(decodedValue.getName()))
        {
            result.append(' ');
            result.append(decodedValue.getName());
        }

        return result.toString();
    }
}
