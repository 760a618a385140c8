/*
 * Converts a v4 project into a v5 project. Abbreviation, name, offer and order data, document
 * filings, events and tracking id are passed straight from the source getters. Category and state
 * are translated enum-to-enum by toCategory and toState. Phases are converted one by one with
 * ProjectPhaseV4_to_ProjectPhaseV5_Mapper, which gets the same V4_toV5MappingContext. The customer
 * is taken from the context's parent object rather than from the source, and subprojects and the
 * parent subproject are set to null. An enum constant without a matching case raises
 * UnsupportedOptionException, which propagates out of setAttributes.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.team.project.Project;
import org.lannorio.apps.openteam.service.model.v4.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v5.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v5.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v5.team.project.ProjectState;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.value.UnsupportedOptionException;

public final class ProjectV4_to_ProjectV5_Mapper
        extends
        AbstractEntityV4_to_EntityV5_Mapper<Project, org.lannorio.apps.openteam.service.model.v5.team.project.Project>
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param context
     *            [IContext]<br>
     *            The current context.
     * @throws IllegalArgumentException
     *             Thrown if the parameter is null.
     */
    public ProjectV4_to_ProjectV5_Mapper(
            final IContext context)
            throws IllegalArgumentException
    {
        super(context, Project.class,
                org.lannorio.apps.openteam.service.model.v5.team.project.Project.class,
                false);
    }

    // Internal methods
    // /////////////////////////////////////////////////////////////////////////

    private List<org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase> mapProjectPhases(
            final List<ProjectPhase> values,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        // Stays null unless the source list passes hasContent, so a project without phases gets a
        // null phase list rather than an empty one. Each mapped phase is added by reassigning the
        // list returned from CollectionUtilities.addItems.
        List<org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase> result = null;

        if (CollectionUtilities.hasContent(values))
        {
            // A single phase mapper is used for every phase and closed after the loop, or on an
            // exception. Every phase receives the same mappingParameters this project was mapped
            // with.
            try (final IMapper<?, ProjectPhase, org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase, V4_toV5MappingContext> mapper = new ProjectPhaseV4_to_ProjectPhaseV5_Mapper(
                    context))
            {
                for (final ProjectPhase value : values)
                {
                    result = CollectionUtilities
                            .addItems(
                                    result,
                                    mapper.map(
                                            value,
                                            mappingParameters));
                }
            }
        }

        return result;
    }

    // AbstractMapper methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void setAttributes(
            final Project sourceObject,
            final org.lannorio.apps.openteam.service.model.v5.team.project.Project destinationObject,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        super.setAttributes(
                sourceObject,
                destinationObject,
                mappingParameters);

        destinationObject.setAbbreviation(sourceObject.getAbbreviation());
        destinationObject
                .setCategory(toCategory(
                        sourceObject.getCategory(),
                        mappingParameters));
        // The customer comes from getParentObject on the mapping context, not from the source
        // project. The cast throws ClassCastException if that object is not a Customer, while null
        // passes through.
        destinationObject
                .setCustomer((Customer) getParentObject(mappingParameters));
        destinationObject.setName(sourceObject.getName());
        destinationObject
                .setOfferDocumentFiling(sourceObject.getOfferDocumentFiling());
        destinationObject.setOfferedEnd(sourceObject.getOfferedEnd());
        destinationObject.setOfferedStart(sourceObject.getOfferedStart());
        destinationObject.setOfferNumber(sourceObject.getOfferNumber());
        destinationObject.setOrderNumber(sourceObject.getOrderNumber());
        destinationObject.setProjectDocumentFiling(sourceObject
                .getProjectDocumentFiling());
        destinationObject.setProjectEvents(sourceObject.getProjectEvents());
        // Phases are converted through mapProjectPhases, unlike the project events above, which
        // are passed on unconverted.
        destinationObject.setProjectPhases(mapProjectPhases(
                sourceObject.getProjectPhases(),
                mappingParameters));
        destinationObject
                .setState(toState(
                        sourceObject.getState(),
                        mappingParameters));
        // Subprojects are explicitly set to null here, and so is the parent subproject below,
        // whatever the source holds.
        destinationObject.setSubprojects(null);
        destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
        destinationObject.setParentSubProject(null);
    }

    private ProjectCategory toCategory(
            org.lannorio.apps.openteam.service.model.v4.team.project.ProjectCategory value,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException
    {
        // Declared final and assigned exactly once on each path; every switch branch must either
        // assign it or throw.
        final ProjectCategory result;

        // A missing category stays missing: null returns null without reaching the switch, since
        // switching on a null enum would throw NullPointerException.
        if (value == null)
        {
            result = null;
        }
        else
        {
            // Each of the five handled v4 categories maps to the v5 constant with the same name;
            // for example, v4 Maintenance becomes ProjectCategory.Maintenance. A v4 constant not
            // listed here reaches default and throws UnsupportedOptionException, so any new v4
            // constant needs its own case.
            switch (value)
            {
                case CustomerProject:
                    result = ProjectCategory.CustomerProject;
                    break;
                case Maintenance:
                    result = ProjectCategory.Maintenance;
                    break;
                case ProductDevelopment:
                    result = ProjectCategory.ProductDevelopment;
                    break;
                case UpgradeService:
                    result = ProjectCategory.UpgradeService;
                    break;
                case Warranty:
                    result = ProjectCategory.Warranty;
                    break;
                default:
                    throw new UnsupportedOptionException(value);
            }
        }

        return result;
    }

    private ProjectState toState(
            org.lannorio.apps.openteam.service.model.v4.team.project.ProjectState value,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException
    {
        final ProjectState result;

        // As in toCategory, null returns null before the switch.
        if (value == null)
        {
            result = null;
        }
        else
        {
            // The eight handled v4 states map by name; for example, v4 InPlanning becomes
            // ProjectState.InPlanning and v4 Rejected becomes ProjectState.Rejected. Any other
            // constant falls to default and throws UnsupportedOptionException.
            switch (value)
            {
                case Accepted:
                    result = ProjectState.Accepted;
                    break;
                case Active:
                    result = ProjectState.Active;
                    break;
                case Commissioned:
                    result = ProjectState.Commissioned;
                    break;
                case Completed:
                    result = ProjectState.Completed;
                    break;
                case InPlanning:
                    result = ProjectState.InPlanning;
                    break;
                case InPreparation:
                    result = ProjectState.InPreparation;
                    break;
                case Offered:
                    result = ProjectState.Offered;
                    break;
                case Rejected:
                    result = ProjectState.Rejected;
                    break;
                default:
                    throw new UnsupportedOptionException(value);
            }
        }

        return result;
    }
}
