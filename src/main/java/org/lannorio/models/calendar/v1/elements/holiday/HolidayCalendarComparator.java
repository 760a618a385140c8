/*
 * Orders holiday calendars by name, using the lexical collator taken from the application's i18n
 * context. The flavor passed to compare selects the ordering. Only the lexically-by-name flavor is
 * implemented, and it is also the default one.
 */
package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Holiday calendar comparator.
 */
@Deprecated
public final class HolidayCalendarComparator extends AbstractComparatorWithContext<HolidayCalendar>
{
    /** Serialization. */
    private static final long serialVersionUID = 1L;

    /** Lexical comparison. */
    public static final String FLAVOR_LEXICALLY_BY_NAME = "lexically-by-name";

    /** Implemented flavors. */
    public static final String[] SUPPORTED_FLAVORS =
    {
        FLAVOR_LEXICALLY_BY_NAME
    };

    /** Default flavor. */
    public static final String DEFAULT_FLAVOR = FLAVOR_LEXICALLY_BY_NAME;

    /** No-arg contructor for clone. */
    public HolidayCalendarComparator()
    {
        super();
    }

    /**
     * Bent constructor.
     * @param context   application context.
     * @param flavors   requested flavors.
     * @throws IllegalArgumentException if arguments are invalid.
     */
    public HolidayCalendarComparator(final IContext context, final String... flavors)
        throws IllegalArgumentException
    {
        super(context, SUPPORTED_FLAVORS, flavors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(HolidayCalendar value1, HolidayCalendar value2, String flavor)
    {
        int result;
        // The collator is read from the context on every comparison instead of being kept in a
        // field.
        SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);

        // A null or empty flavor falls back to DEFAULT_FLAVOR, so compare(a, b, "") sorts by name.
        switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR)
        {
            case FLAVOR_LEXICALLY_BY_NAME:
                result = collator.compare(value1.getName(), value2.getName());
                break;

            // Any other non-empty flavor throws, and the exception carries the flavor exactly as
            // it was passed in.
            default:
                throw new UnsupportedOptionException(getClass(), flavor);
        }

        return result;
    }
}
