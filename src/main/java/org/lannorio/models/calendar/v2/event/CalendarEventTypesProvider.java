package org.lannorio.models.calendar.v2.event;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * The Class CalendarEventTypesProvider.
 */
public final class CalendarEventTypesProvider extends AbstractModelObjectTypesProvider
{
	/**
	 * Instantiates a new calendar event types provider.
	 * 
	 * @param context
	 *        the context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public CalendarEventTypesProvider(final IContext context) throws IllegalArgumentException
	{
		super(context);
	}

	/**
	 * @see org.lannorio.system.type.provider.AbstractModelObjectTypesProvider#createNewModelObjectTypes()
	 */
	@Override
	protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes()
	{
		// Each concrete event class must be added here; a class left out is not among the model
		// object types this provider returns.
		IIndexedList<IKey, ModelObjectType> result = new IndexedList<>();

		// Add the model object types
		result.add(toModelObjectType(SingleDateCalendarEvent.class));
		// Each entry is built from the class alone by toModelObjectType.
		result.add(toModelObjectType(PeriodCalendarEvent.class));
		result.add(toModelObjectType(ComplexScheduledCalendarEvent.class));

		return result;
	}
}
