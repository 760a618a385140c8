package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * {@link org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind} Mapper Class to {@link org.lannorio.apps.openteam.service.model.v10.employee.TaskAndProductSkillKind}
 * 
 */
@ObjectMapper
public final class TaskAndProductSkillKindV9_to_TaskAndProductSkillKindV10_Mapper
			extends AbstractEntityMapper<
						TaskAndProductSkillKind,
						org.lannorio.apps.openteam.service.model.v10.employee.TaskAndProductSkillKind, 
						IMappingContext> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the TaskAndProductSkillKindV9_to_TaskAndProductSkillKindV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public TaskAndProductSkillKindV9_to_TaskAndProductSkillKindV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		super(	pContext, 
				TaskAndProductSkillKind.class,
				org.lannorio.apps.openteam.service.model.v10.employee.TaskAndProductSkillKind.class,
				false);
	}

	/**
	 * Sets the the attributes of the destination object using the attributes of the source object.
	 * 
	 * @param pSourceObject The source IObject.
	 * @param pDestinationObject The destination IOBject.
	 * @param pObjectIndex The global object index of pSourceObject.
	 * @param pMappingParameters The IMappingParameters that are required for the transformation.
	 * @exception IllegalArgumentException Thrown if one of the parameters is null.
	 * @exception IOException Thrown if the object can not be mapped for some reasons.
	 */
	@Override
	protected void setAttributes(	final TaskAndProductSkillKind pSourceObject,
			final org.lannorio.apps.openteam.service.model.v10.employee.TaskAndProductSkillKind pDestinationObject,
			final long pObjectIndex,
			final IMappingContext pMappingParameters) throws IllegalArgumentException, IOException {
		// Inherited entity attributes are set first, then the two references.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		// mapToReference returns a general type, hence the cast. If the mapped object is not a v5
		// Product, the cast throws ClassCastException.
		pDestinationObject.setProduct((Product) mapToReference(	pSourceObject.getProduct(),
				pMappingParameters));
		// The same cast rule applies to the task type, which must map to a v5 TaskType.
		pDestinationObject.setTaskType((TaskType) mapToReference(	pSourceObject.getTaskType(),
				pMappingParameters));
	}
}
