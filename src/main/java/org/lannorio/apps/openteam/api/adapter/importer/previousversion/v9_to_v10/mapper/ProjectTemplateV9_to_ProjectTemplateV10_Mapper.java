package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * ProjectTemplateV9_to_ProjectTemplateV10_Mapper maps a version 9 ProjectTemplate to a version 10 ProjectTemplate
 * 
 */
@ObjectMapper
public final class ProjectTemplateV9_to_ProjectTemplateV10_Mapper
			extends SubprojectTemplateV9_to_SubprojectTemplateV10_Mapper<
						ProjectTemplate,
						org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the ProjectTemplateV9_to_ProjectTemplateV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ProjectTemplateV9_to_ProjectTemplateV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// The protected constructor passes the concrete types, so the generic base creates v10
		// ProjectTemplate objects rather than plain SubprojectTemplate objects.
		super(	pContext, 
				ProjectTemplate.class,
				org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate.class,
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
	protected void setAttributes(	final ProjectTemplate pSourceObject,
			final org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate pDestinationObject,
			final long pObjectIndex,
			final IMappingContext pMappingParameters) throws IllegalArgumentException, IOException {
		// Name, task templates and nested subproject templates are filled by the subproject
		// template mapper before the project-only fields below.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		// The v9 category is converted into the v10 ProjectCategory enum rather than assigned,
		// because the two versions use different enum types.
		pDestinationObject.setCategory(mapEnumValue(	ProjectCategory.class,
				pSourceObject.getCategory()));
		// Events use mapToIndexRelation, unlike the list relations used for the child templates,
		// and get the same mapping context.
		pDestinationObject.setProjectTemplateEvents(mapToIndexRelation(	pSourceObject.getProjectTemplateEvents(),
				pMappingParameters));
	}
}
