/*
 * Maps a v7 subproject template into its v8 form, copying the name and rebuilding two child lists.
 * Phase templates go through their own mapper, and nested subproject templates go through a new
 * instance of this same mapper, so the conversion recurses as deep as the source templates nest.
 * Every level receives the same mapping context, so its lookup lists and mapping path are shared
 * across the whole template tree.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.SubprojectTemplate;

public final class SubprojectTemplateV7_to_SubprojectTemplateV8_Mapper
extends 
    AbstractEntityV7_to_EntityV8_Mapper
    <
        SubprojectTemplate,
        org.lannorio.apps.openteam.service.model.v8.team.project.SubprojectTemplate
    >
{
    private static final long serialVersionUID = 1;

    public SubprojectTemplateV7_to_SubprojectTemplateV8_Mapper(IContext context) throws IllegalArgumentException
    {
        super
        (
            context,
            SubprojectTemplate.class,
            org.lannorio.apps.openteam.service.model.v8.team.project.SubprojectTemplate.class,
            false
        );
    }

    @Override
    protected void setAttributes
    (
        SubprojectTemplate sourceObject,
        org.lannorio.apps.openteam.service.model.v8.team.project.SubprojectTemplate destinationObject,
        V7_toV8MappingContext mappingParameters
    )
        throws IllegalArgumentException, IOException
    {
        // Runs first so the entity attributes handled by the base mapper are set before the
        // template's own fields are added.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        
        destinationObject.setName(sourceObject.getName());
        destinationObject.setProjectPhaseTemplates
        (
            mapToListRelation
            (
                new ProjectPhaseTemplateV7_to_ProjectPhaseTemplateV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getProjectPhaseTemplates()
            )
        );
        // Recursive step: each nested template is mapped by a fresh instance of this class that
        // uses the same context.
        destinationObject.setSubprojectTemplates
        (
            mapToListRelation
            (
                new SubprojectTemplateV7_to_SubprojectTemplateV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getSubprojectTemplates()
            )
        );
    }
}
