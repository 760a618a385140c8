/*
 * Converts a V6 project template into the V7 template. The name and template events are copied,
 * the category is translated to the V7 ProjectCategory enum, and the phase templates and
 * subproject templates are each mapped through their own mappers. Subproject templates in turn map
 * their own phase templates and subproject templates, so a whole template tree is converted from
 * this one call.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectCategory;

@SuppressWarnings("unused")
public final class ProjectTemplateV6_to_ProjectTemplateV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<ProjectTemplate, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectTemplate> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public ProjectTemplateV6_to_ProjectTemplateV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, ProjectTemplate.class, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectTemplate.class, false);
		
	}
	
	@Override
	protected void setAttributes(ProjectTemplate sourceObject, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectTemplate destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setCategory(mapEnumValue(ProjectCategory.class, sourceObject.getCategory()));
		destinationObject.setName(sourceObject.getName());
		// Phase templates here get no cache getter or setter, so they cannot later be found with
		// findCachedReference.
		destinationObject.setProjectPhaseTemplates(mapToListRelation(new ProjectPhaseTemplateV6_to_ProjectPhaseTemplateV7_Mapper(context), null, null, mappingParameters, sourceObject.getProjectPhaseTemplates()));
		// Template events are assigned straight from the source, with no mapper, unlike the nested
		// templates.
		destinationObject.setProjectTemplateEvents(sourceObject.getProjectTemplateEvents());
		destinationObject.setSubprojectTemplates(mapToListRelation(new SubprojectTemplateV6_to_SubprojectTemplateV7_Mapper(context), null, null, mappingParameters, sourceObject.getSubprojectTemplates()));
	}
}

/* end of file */
