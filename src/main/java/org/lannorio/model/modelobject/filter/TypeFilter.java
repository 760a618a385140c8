/*
 * Filter that accepts only model objects whose runtime class is exactly the configured type; null
 * and subclass instances are rejected.
 */
package org.lannorio.model.modelobject.filter;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

public final class TypeFilter
implements IFilter<IModelObject>
{
	private Class<? extends IModelObject> modelObjectType;



	public TypeFilter(Class<? extends IModelObject> modelObjectType)
	throws IllegalArgumentException
	{
		super();

		Assertions.assertNotNull("modelObjectType", modelObjectType);

		this.modelObjectType = modelObjectType;
	}



	@Override
	public boolean accept(IModelObject modelObject)
	{
		// Class equality means an instance of B extends A fails a filter on A, even though it is
		// an A.
		if (modelObject != null && this.modelObjectType.equals(modelObject.getClass()))
		{
			return(true);
		}
		return(false);
	}
}
