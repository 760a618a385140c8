package org.lannorio.model.modelobject.filter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Stateful filter: it accepts only the first object of each concrete class it sees, and only if
 * that class is assignable to one of the listed types.
 */
public class ModelObjectTypeFilter
implements IFilter<IModelObject>
{
	private Set<Class<? extends IModelObject>> alreadyConsideredTypes;
	private List<Class<? extends IModelObject>> modelObjectTypes;



	public ModelObjectTypeFilter(Class<? extends IModelObject> ... modelObjectTypes)
	{
		this(CollectionUtilities.toList(modelObjectTypes));
	}

	public ModelObjectTypeFilter(List<Class<? extends IModelObject>> modelObjectTypes)
	{
		super();

		this.alreadyConsideredTypes = new HashSet<>();
		// The list is kept as given; an empty or null list makes every object rejected.
		this.modelObjectTypes = modelObjectTypes;
	}



	@Override
	public final boolean accept(IModelObject modelObject)
	{
		boolean result = false;

		// The order of these checks matters: isAlreadyConsidered records the class as a side
		// effect, so it only runs for non-null objects when types are present.
		if (modelObject != null
			&& CollectionUtilities.hasContent(this.modelObjectTypes)
			&& !this.isAlreadyConsidered(modelObject))
		{
			for (Class<?> modelObjectType : this.modelObjectTypes)
			{
				if (modelObjectType.isAssignableFrom(modelObject.getClass()))
				{
					result = true;
					break;
				}
			}
		}
		return(result);
	}

	/**
	 * Check if the model object's class was already input to the filter or not. If yes the class is regarded by this
	 * method and {@link #accept(IModelObject)} as "not acceptable".
	 *
	 * @param modelObject The model object to check.
	 * @return <code>true</code> if the model object's class was already input to the filter, <code>false</code>
	 *         otherwise.
	 */
	protected boolean isAlreadyConsidered(IModelObject modelObject)
	{
		boolean result;

		if (this.alreadyConsideredTypes.contains(modelObject.getClass()))
		{
			result = true;
		}
		else
		{
			this.alreadyConsideredTypes.add(modelObject.getClass());
			result = false;
		}
		return(result);
	}
}
