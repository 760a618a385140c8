/*
 * Converts a v7 project template into the v8 form. The name is copied, the category is converted
 * into the v8 ProjectCategory enum by mapEnumValue, and template events are handed over as the
 * same objects without mapping. Phase templates and subproject templates each go through their own
 * mapper, created fresh per call and sharing this context and mappingParameters. As a result,
 * phase templates resolve their task type and skill kinds from the same cache.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v8.team.project.ProjectCategory;

public final class ProjectTemplateV7_to_ProjectTemplateV8_Mapper
    extends AbstractEntityV7_to_EntityV8_Mapper<ProjectTemplate, org.lannorio.apps.openteam.service.model.v8.team.project.ProjectTemplate> {

    private static final long serialVersionUID = 1L;

    public ProjectTemplateV7_to_ProjectTemplateV8_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ProjectTemplate.class, org.lannorio.apps.openteam.service.model.v8.team.project.ProjectTemplate.class, false);
    }

    @Override
    protected void setAttributes(
        final ProjectTemplate sourceObject,
        final org.lannorio.apps.openteam.service.model.v8.team.project.ProjectTemplate destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setCategory(mapEnumValue(ProjectCategory.class, sourceObject.getCategory()));
        destinationObject.setName(sourceObject.getName());
        // Both list mappings pass null for the cache getter and setter that the team mapper
        // supplies for task types and similar lists.
        destinationObject.setProjectPhaseTemplates(
            mapToListRelation(
                new ProjectPhaseTemplateV7_to_ProjectPhaseTemplateV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getProjectPhaseTemplates()
            )
        );
        destinationObject.setProjectTemplateEvents(sourceObject.getProjectTemplateEvents());
        destinationObject.setSubprojectTemplates(
            mapToListRelation(
                new SubprojectTemplateV7_to_SubprojectTemplateV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getSubprojectTemplates()
            )
        );
    }
}
