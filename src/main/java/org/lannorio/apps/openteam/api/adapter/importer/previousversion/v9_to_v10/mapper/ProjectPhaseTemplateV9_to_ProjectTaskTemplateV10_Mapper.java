package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskTemplate;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseTemplate;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * ProjectPhaseTemplateV9_to_ProjectTaskTemplateV10_Mapper maps a version 9 ProjectPhaseTemplate to a version 10 ProjectTaskTemplate
 * 
 */
@ObjectMapper
public final class ProjectPhaseTemplateV9_to_ProjectTaskTemplateV10_Mapper
			extends AbstractEntityMapper<
						ProjectPhaseTemplate,
						ProjectTaskTemplate, 
						IMappingContext> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the ProjectPhaseTemplateV9_to_ProjectTaskTemplateV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ProjectPhaseTemplateV9_to_ProjectTaskTemplateV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		super(	pContext, 
				ProjectPhaseTemplate.class,
				ProjectTaskTemplate.class,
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
	protected void setAttributes(	final ProjectPhaseTemplate pSourceObject,
			final ProjectTaskTemplate pDestinationObject,
			final long pObjectIndex,
			final IMappingContext pMappingParameters) throws IllegalArgumentException, IOException {
		// Inherited entity attributes are set first, then the template fields. A v9 phase template
		// becomes a v10 task template, matching the phase-to-task mapping of
		// ProjectPhaseV9_to_ProjectTaskV10_Mapper.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		// Duration and summary are copied unchanged, so their types must match between versions.
		pDestinationObject.setDuration(pSourceObject.getDuration());
		// Skill-kind efforts are converted element by element through mapToListRelation with the
		// same mapping context, not copied as v9 objects.
		pDestinationObject.setSkillKindEfforts(mapToListRelation(	pSourceObject.getSkillKindEfforts(),
				pMappingParameters));
		pDestinationObject.setSummary(pSourceObject.getSummary());
		// mapToReference returns a general type, hence the cast. If the referenced object does not
		// map to a v5 TaskType, the cast fails with ClassCastException.
		pDestinationObject.setTaskType((TaskType) mapToReference(	pSourceObject.getTaskType(),
				pMappingParameters));
	}
}
