package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Source provider of the types that can be chosen to create a new {@link IAbsence}.
 * 
 */
public final class AbsenceTypesProvider extends AbstractModelObjectTypesProvider {

	/**
	 * Constructor.
	 * @param context associated context
	 * @throws IllegalArgumentException invalid argument
	 */
	public AbsenceTypesProvider(final IContext context) throws IllegalArgumentException {
		super(context);
	}
	
	@Override
	protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes() {
		final IIndexedList<IKey, ModelObjectType> result;
		
		// Only these three absence classes are offered as creatable types. A new IAbsence subclass
		// must be added here before it can be chosen when creating an absence.
		result = new IndexedList<IKey, ModelObjectType>();
		
		result.add(toModelObjectType(SingleDateAbsence.class));
		result.add(toModelObjectType(PeriodAbsence.class));
		result.add(toModelObjectType(ComplexScheduledAbsence.class));
		
		return result;
	}

}
