package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Provides model object types for calendar schedulers.
 */
public final class CalendarSchedulerTypesProvider extends AbstractModelObjectTypesProvider {

  /**
   * Creates a new types provider for calendar schedulers.
   *
   * @param context The context to be used. Must not be null.
   *
   * @throws IllegalArgumentException if the specified context is null.
   */
  public CalendarSchedulerTypesProvider(final IContext context) throws IllegalArgumentException {
    super(context);
  }


  /**
   * Builds a new list on each call. The order of adding is the order of the indexed list. A
   * scheduler class not added here is not offered by this provider.
   */
  @Override
  protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes() {
    final IIndexedList<IKey, ModelObjectType> result = new IndexedList<>();

    result.add(toModelObjectType(SingleDateCalendarScheduler.class));
    result.add(toModelObjectType(PeriodCalendarScheduler.class));
    result.add(toModelObjectType(MonthlyDateSeriesCalendarScheduler.class));
    result.add(toModelObjectType(WeeklyDateSeriesCalendarScheduler.class));
    result.add(toModelObjectType(YearlyDateSeriesCalendarScheduler.class));

    return result;
  }

}
