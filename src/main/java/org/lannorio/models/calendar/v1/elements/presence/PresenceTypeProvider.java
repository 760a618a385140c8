package org.lannorio.models.calendar.v1.elements.presence;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.models.calendar.v1.elements.AbstractCalendarElementTypeProvider;
import org.lannorio.models.calendar.v1.elements.CalendarElementType;
import org.lannorio.value.key.IKey;

/**
 * Provider of presence calendar element types.
 */
@Deprecated
public final class PresenceTypeProvider extends AbstractCalendarElementTypeProvider
{
  /**
   * Creates a new instance of {@link PresenceTypeProvider}.
   * 
   * @param context
   *          the context for which to create a provider
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public PresenceTypeProvider(IContext context) throws IllegalArgumentException
  {
    // The context goes to the base provider, which rejects null.
    super(context);
  }

  /*
   * @see org.lannorio.models.calendar.v1.elements.AbstractCalendarElementTypeProvider#createNewCalendarElementTypes()
   */
  @Override
  protected IIndexedList<IKey, CalendarElementType> createNewCalendarElementTypes()
  {
    // A new list is built on every call, so callers never share one list instance.
    IIndexedList<IKey, CalendarElementType> result;

    result = new IndexedList<IKey, CalendarElementType>();

    // Two element types are offered in this order: a single period, then a weekly series. The
    // names are plain strings, and each is paired with the class it creates.
    result.add(new CalendarElementType("Period", PresencePeriod.class));
    result.add(new CalendarElementType("WeeklySeries", PresenceWeeklySeries.class));

    return result;
  }
}
