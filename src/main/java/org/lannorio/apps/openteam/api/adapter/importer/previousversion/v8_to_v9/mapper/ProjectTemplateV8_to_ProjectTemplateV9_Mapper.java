/*
 * Maps a V8 project template to its V9 counterpart. The subproject template superclass fills
 * everything the two share first: the name, the phase templates and the nested subproject
 * templates. This class then sets only the category and the template events.
 * ReadTeamFromPreviousVersion_OpenTeamV8_OpenTeamV9_Mapper creates one of these to map the team's
 * project templates.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectCategory;

public final class ProjectTemplateV8_to_ProjectTemplateV9_Mapper
	extends
	SubprojectTemplateV8_to_SubprojectTemplateV9_Mapper<ProjectTemplate, org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate> {

	private static final long serialVersionUID = 1L;

	public ProjectTemplateV8_to_ProjectTemplateV9_Mapper(
			final IContext context) throws IllegalArgumentException {
		super(context, ProjectTemplate.class,
				org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate.class,
				false);
	}

	@Override
	protected void setAttributes(
			final ProjectTemplate sourceObject,
			final org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setCategory(this.<ProjectCategory> mapEnumValue(
				ProjectCategory.class, sourceObject.getCategory()));
		// Template events are handed over exactly as the source getter returns them, with no
		// nested mapper. The category just above is different, because it is converted into the V9
		// ProjectCategory enum.
		destinationObject.setProjectTemplateEvents(sourceObject
				.getProjectTemplateEvents());
	}

}
