/*
 * Filter that accepts a model object when its runtime class is the configured type or a subtype of
 * it, and rejects null.
 */
package org.lannorio.model.modelobject.filter;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

public final class InstanceOfFilter
implements IFilter<IModelObject>
{
	private Class<? extends IModelObject> modelObjectType;



	public InstanceOfFilter(Class<? extends IModelObject> modelObjectType)
	throws IllegalArgumentException
	{
		super();

		Assertions.assertNotNull("modelObjectType", modelObjectType);

		this.modelObjectType = modelObjectType;
	}



	@Override
	public boolean accept(IModelObject modelObject)
	{
		// isAssignableFrom lets subclasses match, e.g. a filter on A accepts an instance of B
		// extends A, whereas TypeFilter needs the exact class.
		if (modelObject != null && this.modelObjectType.isAssignableFrom(modelObject.getClass()))
		{
			return(true);
		}
		return(false);
	}

}
