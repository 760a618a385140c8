package org.lannorio.models.calendar.v1.elements;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Base class implementation of entities provider.
 */
@Deprecated
public abstract class AbstractCalendarElementTypeProvider
    extends AbstractEntitiesProvider<CalendarElementType>
{
    /** Calendar element types kept in memory.  */
    private transient IIndexedList<IKey, CalendarElementType> calendarElementTypes = null;

    /**
     * Bent constructor.
     * @param context application context.
     * @throws IllegalArgumentException if context is null.
     */
    protected AbstractCalendarElementTypeProvider(final IContext context)
        throws IllegalArgumentException
    {
        super(context, CalendarElementType.class);
    }

    /**
     * Simple creation of a new instance of calendar element types collection.
     * @return a newly created collection.
     */
    protected abstract IIndexedList<IKey, CalendarElementType> createNewCalendarElementTypes();

    /**
     * {@inheritDoc}
     */
    @Override
    public final IIndexedList<IKey, CalendarElementType> findAll(FetchType fetchType)
    {
        // Only null is rejected; every fetch type gets the same cached list.
        Assertions.assertNotNull("fetchType", fetchType);

        // An empty list counts as not loaded. If the factory returns an empty list, the list is
        // rebuilt on every call.
        if (!CollectionUtilities.hasContent(this.calendarElementTypes))
        {
            this.calendarElementTypes = createNewCalendarElementTypes();
        }

        // The same instance is returned every time, so changes a caller makes to it show up in
        // later calls.
        return this.calendarElementTypes;
    }
}
