/*
 * Converts a v7 project into a v8 project, building on the linked plan period base mapper. Most
 * scalar fields are copied unchanged, and category and state are converted into the v8 enums
 * through mapEnumValue. The v7 project-specific lists move to the generic plan fields: project
 * events become plan events, project phases become plan phases and subprojects become subplans.
 * Phases and subprojects are mapped by fresh mappers that share this context and
 * mappingParameters.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.Project;
import org.lannorio.apps.openteam.service.model.v8.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v8.team.project.ProjectState;
import org.lannorio.collection.CollectionUtilities;

public final class ProjectV7_to_ProjectV8_Mapper
    extends AbstractLinkedPlanPeriodV2_to_LinkedPlanPeriodV3_Mapper<Project, org.lannorio.apps.openteam.service.model.v8.team.project.Project> {

    private static final long serialVersionUID = 1L;

    public ProjectV7_to_ProjectV8_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, Project.class, org.lannorio.apps.openteam.service.model.v8.team.project.Project.class, false);
    }

    @Override
    protected void setAttributes(
        final Project sourceObject,
        final org.lannorio.apps.openteam.service.model.v8.team.project.Project destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        // The base mapper's attributes are set first, then the project fields follow.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setAbbreviation(sourceObject.getAbbreviation());
        destinationObject.setCategory(mapEnumValue(ProjectCategory.class, sourceObject.getCategory()));
        destinationObject.setDescription(sourceObject.getDescription());
        destinationObject.setDurationOfWarrantyPeriod(sourceObject.getDurationOfWarrantyPeriod());
        destinationObject.setEndOfBiddingPeriod(sourceObject.getEndOfBiddingPeriod());
        destinationObject.setEndOfBindingPeriod(sourceObject.getEndOfBindingPeriod());
        destinationObject.setName(sourceObject.getName());
        destinationObject.setOfferDate(sourceObject.getOfferDate());
        destinationObject.setOfferDocumentFiling(sourceObject.getOfferDocumentFiling());
        destinationObject.setOfferNumber(sourceObject.getOfferNumber());
        destinationObject.setOrderNumber(sourceObject.getOrderNumber());
        destinationObject.setProjectDocumentFiling(sourceObject.getProjectDocumentFiling());
        // Events are passed on as the same objects without a mapper; only the field changes, from
        // project events to plan events.
        destinationObject.setPlanEvents(sourceObject.getProjectEvents());
        // Phases go through ProjectPhaseV7_to_ProjectPhaseV8_Mapper, and castList adapts the
        // mapped list's element type to the general plan-phase list that setPlanPhases takes.
        destinationObject.setPlanPhases(
            CollectionUtilities.castList(
                mapToListRelation(
                    new ProjectPhaseV7_to_ProjectPhaseV8_Mapper(context),
                    null,
                    null,
                    mappingParameters,
                    sourceObject.getProjectPhases()
                )
            )
        );
        // mapEnumValue converts the v7 state into the v8 ProjectState constant, as for the
        // category above.
        destinationObject.setState(mapEnumValue(ProjectState.class, sourceObject.getState()));
        // Subprojects are mapped the same way and stored as subplans, with castList again fitting
        // the list type.
        destinationObject.setSubplans(
            CollectionUtilities.castList(
                mapToListRelation(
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
