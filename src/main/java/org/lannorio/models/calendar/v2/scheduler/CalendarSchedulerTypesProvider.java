/*
 * Declares the five calendar scheduler kinds offered to the type system by building an indexed
 * list of model object types when the inherited provider calls createNewModelObjectTypes. Each
 * scheduler class is turned into a type entry through the inherited toModelObjectType, and they
 * are added in the order single date, period, monthly, weekly, yearly.
 */
package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Calendar schedulers {@link IModelObjectTypesProvider types provider}.
 * 
 */
public final class CalendarSchedulerTypesProvider extends AbstractModelObjectTypesProvider {

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The application {@link IContext Context}, may not be
	 *            <code>null</code>.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code>.
	 * 
	 */
	public CalendarSchedulerTypesProvider(final IContext context) throws IllegalArgumentException {
		super(context);
	}

	/**
	 * A new list is built on each call, so supporting another scheduler kind means adding one more
	 * toModelObjectType entry here.
	 */
	@Override
	protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes() {
		final IIndexedList<IKey, ModelObjectType> result = new IndexedList<IKey, ModelObjectType>();

		result.add(toModelObjectType(SingleDateCalendarScheduler.class));

		result.add(toModelObjectType(PeriodCalendarScheduler.class));

		result.add(toModelObjectType(MonthlyDateSeriesCalendarScheduler.class));

		result.add(toModelObjectType(WeeklyDateSeriesCalendarScheduler.class));

		result.add(toModelObjectType(YearlyDateSeriesCalendarScheduler.class));

		return result;
	}

}
