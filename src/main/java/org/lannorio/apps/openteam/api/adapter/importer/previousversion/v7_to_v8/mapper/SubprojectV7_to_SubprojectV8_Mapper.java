/*
 * Converts a v7 Subproject into a v8 Subproject, which the base class handles as a linked plan
 * period. Plain text fields and the tracking system id are copied directly. The source's project
 * phases become the destination's plan phases, and its child subprojects become subplans; each
 * list is built by its own mapper and passed through CollectionUtilities.castList before it is
 * set. Child subprojects are handled by a new instance of this class, so the whole subproject tree
 * is converted recursively with one shared mapping context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;

public final class SubprojectV7_to_SubprojectV8_Mapper
extends 
    AbstractLinkedPlanPeriodV2_to_LinkedPlanPeriodV3_Mapper
    <
        Subproject,
        org.lannorio.apps.openteam.service.model.v8.team.project.Subproject
    >
{
    private static final long serialVersionUID = 1;

    public SubprojectV7_to_SubprojectV8_Mapper(IContext context) throws IllegalArgumentException
    {
        super
        (
            context,
            Subproject.class,
            org.lannorio.apps.openteam.service.model.v8.team.project.Subproject.class,
            false
        );
    }

    @Override
    protected void setAttributes
    (
        Subproject sourceObject,
        org.lannorio.apps.openteam.service.model.v8.team.project.Subproject destinationObject,
        V7_toV8MappingContext mappingParameters
    )
        throws IllegalArgumentException, IOException
    {
        // The base linked-plan-period mapper fills the inherited attributes first, and the fields
        // below only add to them.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        
        destinationObject.setAbbreviation(sourceObject.getAbbreviation());
        destinationObject.setDescription(sourceObject.getDescription());
        destinationObject.setName(sourceObject.getName());
        destinationObject.setPlanPhases
        (
            CollectionUtilities.castList
            (
                mapToListRelation
                (
                    new ProjectPhaseV7_to_ProjectPhaseV8_Mapper(context),
                    null,
                    null,
                    mappingParameters,
                    sourceObject.getProjectPhases()
                )
            )
        );
        // Recursive step: nested subprojects are mapped by a new instance of this mapper and
        // stored as subplans.
        destinationObject.setSubplans
        (
            CollectionUtilities.castList
            (
                mapToListRelation
                (
                    new SubprojectV7_to_SubprojectV8_Mapper(context),
                    null,
                    null,
                    mappingParameters,
                    sourceObject.getSubprojects()
                )
            )
        );
        destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
    }
}
