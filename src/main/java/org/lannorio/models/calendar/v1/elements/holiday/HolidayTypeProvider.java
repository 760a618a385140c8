package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.models.calendar.v1.elements.AbstractCalendarElementTypeProvider;
import org.lannorio.models.calendar.v1.elements.CalendarElementType;
import org.lannorio.value.key.IKey;

/**
 * Specific holiday provider.
 */
@Deprecated
public final class HolidayTypeProvider
    extends AbstractCalendarElementTypeProvider
{
    /**
     * Bent constructor.
     * @param context application context.
     * @throws IllegalArgumentException if context is null.
     */
    public HolidayTypeProvider(final IContext context)
        throws IllegalArgumentException
    {
        super(context);
    }

    /**
     * Simple creation of a new instance of calendar element types collection.
     * @return a newly created collection.
     */
    @Override
    protected IIndexedList<IKey, CalendarElementType> createNewCalendarElementTypes()
    {
        // A new list is built on each call, and the base class keeps it once it is non-empty.
        IIndexedList<IKey, CalendarElementType> result = new IndexedList<IKey, CalendarElementType>();

        // List order follows the add order: SingleDate, Period, WeeklySeries. Period and
        // WeeklySeries reuse the names from the absence provider with holiday classes.
        result.add(new CalendarElementType("SingleDate", HolidaySingleDate.class));
        result.add(new CalendarElementType("Period", HolidayPeriod.class));
        result.add(new CalendarElementType("WeeklySeries", HolidayWeeklySeries.class));

        return result;
    }
}
