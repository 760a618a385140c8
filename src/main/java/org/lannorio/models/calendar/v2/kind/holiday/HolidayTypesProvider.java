package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Source provider of the types that can be chosen to create a new {@link IHoliday}.
 * 
 */
public final class HolidayTypesProvider extends AbstractModelObjectTypesProvider {

	/**
	 * Constructor.
	 * @param context associated context
	 * @throws IllegalArgumentException invalid argument
	 */
	public HolidayTypesProvider(final IContext context) throws IllegalArgumentException {
		super(context);
	}
	
	@Override
	protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes() {
		final IIndexedList<IKey, ModelObjectType> result;
		
		// Only these three holiday classes are offered as creatable types. A new IHoliday subclass
		// must be added here before it can be chosen as a new calendar entry.
		result = new IndexedList<IKey, ModelObjectType>();
		
		result.add(toModelObjectType(SingleDateHoliday.class));
		result.add(toModelObjectType(PeriodHoliday.class));
		result.add(toModelObjectType(ComplexScheduledHoliday.class));
		
		return result;
	}

}
