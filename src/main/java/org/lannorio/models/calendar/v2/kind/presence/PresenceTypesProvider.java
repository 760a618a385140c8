package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.type.provider.AbstractModelObjectTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.value.key.IKey;

/**
 * Presences {@link IModelObjectTypesProvider types provider}.
 * 
 */
public final class PresenceTypesProvider extends AbstractModelObjectTypesProvider {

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
	public PresenceTypesProvider(final IContext context) throws IllegalArgumentException {
		super(context);
	}

	@Override
	protected IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes() {
		// Each call builds a new list. The order of the adds below is the order of the presence
		// kinds in the result, and a new presence kind is only known as a type once it is added
		// here.
		final IIndexedList<IKey, ModelObjectType> result = new IndexedList<IKey, ModelObjectType>();

		result.add(toModelObjectType(SingleDatePresence.class));

		result.add(toModelObjectType(PeriodPresence.class));

		result.add(toModelObjectType(ComplexScheduledPresence.class));

		return result;
	}

}
