/*
 * Maps a v6 task-and-product skill kind onto its v7 counterpart. After the inherited attribute
 * copy, it replaces the product and task-type references with the instances found in the
 * product-family and task-type lists held by the V6_toV7MappingContext, rather than creating new
 * objects.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v2.planning.task.TaskType;
import org.lannorio.models.business.v2.product.ProductFamily;

public final class TaskAndProductSkillKindV6_to_TaskAndProductSkillKindV7_Mapper
		extends
			AbstractEntityV6_to_EntityV7_Mapper<
					TaskAndProductSkillKind,
					org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind> {

	private static final long serialVersionUID = 1L;

	public TaskAndProductSkillKindV6_to_TaskAndProductSkillKindV7_Mapper(final IContext context)
			throws IllegalArgumentException {
		// The trailing false is passed as suspendInit, so initialisation is not held back.
		super(context, TaskAndProductSkillKind.class,
				org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind.class, false);
	}

	@Override
	protected void setAttributes(final TaskAndProductSkillKind sourceObject,
			final org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind destinationObject,
			final V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {

		// The inherited mapping runs before the references are set, and these two setters come
		// last.
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// The product family is resolved against mappingParameters.productFamilies, so that list
		// must be filled before this mapper runs.
		destinationObject
				.setProduct(findCachedReference(mappingParameters.productFamilies, ProductFamily.class,
						sourceObject.getProduct()));
		// The task type is resolved the same way, through mappingParameters.taskTypes.
		destinationObject.setTaskType(
				findCachedReference(mappingParameters.taskTypes, TaskType.class, sourceObject.getTaskType()));
	}
}
