/*
 * Renders a holiday calendar as its name alone. A null or empty name gives "?", and a null value
 * is left to the inherited toText.
 */
package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Holiday calendar renderer.
 */
@Deprecated
public final class HolidayCalendarRenderer extends ModelObjectRenderer<HolidayCalendar>
{
    /** Serialization. */
    private static final long serialVersionUID = 1L;

    /** Constructor used by clone only. */
    public HolidayCalendarRenderer()
    {
        super();
    }

    /**
     * Bent constructor.
     * @param context UI Context.
     * @throws IllegalArgumentException if context is null.
     */
    public HolidayCalendarRenderer(final IUIContext context)
        throws IllegalArgumentException
    {
        super(context, HolidayCalendar.class, false);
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

        HolidayCalendar decodedValue = (HolidayCalendar) value;
        StringBuffer result = new StringBuffer();

        // For example, a calendar named "National" renders as "National", and one with an empty
        // name renders as "?".
        if (StringUtilities.hasContent(decodedValue.getName()))
        {
            result.append(decodedValue.getName());
        }
        else
        {
            result.append('?');
        }

        return result.toString();
    }
}
