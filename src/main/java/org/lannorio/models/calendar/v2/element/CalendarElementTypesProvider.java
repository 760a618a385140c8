package org.lannorio.models.calendar.v2.element;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Model object types provider for {@link ICalendarElement}.
 */
public final class CalendarElementTypesProvider extends AbstractModelObjectTypesProvider
{
  /**
   * Creates a new instance of {@link CalendarElementTypesProvider}.
   *
   * @param context
   *          the context for which to create a provider
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public CalendarElementTypesProvider(IContext context) throws IllegalArgumentException
  {
    super(context);
  }

  /*
   * @see org.lannorio.system.type.provider.AbstractModelObjectTypesProvider#createNewModelObjectTypes()
   */
  @Override
  protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes()
  {
    IIndexedList<IKey, ModelObjectType> result;

    // A new list is built on every call.
    result = new IndexedList<>();

    // The three element classes offered, in this order. An element class not added here is not
    // offered by this provider.
    result.add(toModelObjectType(SingleDateCalendarElement.class));
    result.add(toModelObjectType(PeriodCalendarElement.class));
    result.add(toModelObjectType(ComplexScheduledCalendarElement.class));

    return result;
  }
}
