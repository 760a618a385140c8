package org.lannorio.models.calendar.v1.elements.absence;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.models.calendar.v1.elements.AbstractCalendarElementTypeProvider;
import org.lannorio.models.calendar.v1.elements.CalendarElementType;
import org.lannorio.value.key.IKey;

/**
 * Simple provider.
 */
@Deprecated
public final class AbsenceTypeProvider
    extends AbstractCalendarElementTypeProvider
{
    /**
     * Bent constructor.
     * @param context application context.
     * @throws IllegalArgumentException if context is null.
     */
    public AbsenceTypeProvider(final IContext context)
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

        // List order follows the add order: Period, then WeeklySeries. The same names are used by
        // the holiday provider with its own classes.
        result.add(new CalendarElementType("Period", AbsencePeriod.class));
        result.add(new CalendarElementType("WeeklySeries", AbsenceWeeklySeries.class));

        return result;
    }
}
