/*
 * Converts a v4 team into a v5 team. After the base attributes are set, product families, calendar
 * element kinds, calendar events, employees, holiday calendars and name are passed through from
 * the source. Task types are converted via mapTaskTypes, skill kinds one at a time via
 * ISkillKindV4_to_ISkillKindV5_Mapper, and customers via CustomerV4_to_CustomerV5_Mapper. Besides
 * filling the destination, the code writes into the shared V4_toV5MappingContext: the mapped skill
 * kinds during mapSkillKinds and the product families at the very end. The order of steps in
 * setAttributes therefore decides which of those values the nested mappers can read from the
 * context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.team.Team;
import org.lannorio.apps.openteam.service.model.v4.team.project.Customer;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.value.key.IKey;

/**
 * Mapper from a V4 team to a V5 team.
 */
public final class ReadTeamFromPreviousVersion_OpenTeamV4_OpenTeamV5_Mapper
        extends
        AbstractEntityV4_to_EntityV5_Mapper<Team, org.lannorio.apps.openteam.service.model.v5.team.Team>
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
    public ReadTeamFromPreviousVersion_OpenTeamV4_OpenTeamV5_Mapper(
            final IContext context)
            throws IllegalArgumentException
    {
        super(context, Team.class,
                org.lannorio.apps.openteam.service.model.v5.team.Team.class,
                false);
    }

    // Internal methods
    // /////////////////////////////////////////////////////////////////////////

    private IIndexedList<IKey, org.lannorio.apps.openteam.service.model.v5.team.project.Customer> mapCustomers(
            final IIndexedList<IKey, Customer> values,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        // Null unless the source list passes hasContent, so a team without customers gets a null
        // customer list. Mapped customers are collected by reassigning the list returned from
        // CollectionUtilities.addItems.
        IIndexedList<IKey, org.lannorio.apps.openteam.service.model.v5.team.project.Customer> result = null;

        if (CollectionUtilities.hasContent(values))
        {
            // One customer mapper is reused for every customer and closed after the loop. Each
            // customer is mapped with the same context in which mapSkillKinds has already stored
            // the skill kinds.
            try (final IMapper<?, Customer, org.lannorio.apps.openteam.service.model.v5.team.project.Customer, V4_toV5MappingContext> mapper = new CustomerV4_to_CustomerV5_Mapper(
                    context))
            {
                for (final Customer value : values)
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

    private ISkillKind mapSkillKind(
            final ISkillKind value,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        final ISkillKind result;

        // A null skill kind returns null without creating a mapper.
        if (value == null)
        {
            result = null;
        }
        else
        {
            // A fresh mapper is opened and closed for each non-null value. When called from
            // mapSkillKinds, that means one mapper per skill kind in the list.
            try (final IMapper<?, ISkillKind, ISkillKind, V4_toV5MappingContext> mapper = new ISkillKindV4_to_ISkillKindV5_Mapper(
                    context))
            {
                result = mapper.map(
                        value,
                        mappingParameters);
            }
        }

        return result;
    }

    private IIndexedList<IKey, ISkillKind> mapSkillKinds(
            final IIndexedList<IKey, ISkillKind> values,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        IIndexedList<IKey, ISkillKind> result = null;

        if (CollectionUtilities.hasContent(values))
        {
            for (final ISkillKind value : values)
            {
                result = CollectionUtilities
                        .addItems(
                                result,
                                mapSkillKind(
                                        value,
                                        mappingParameters));
            }
        }

        // Stored in the context even when null, so a team without skill kinds replaces any earlier
        // mappingParameters.skillKinds value with null. What is stored is the mapped v5 list, not
        // the source list.
        mappingParameters.skillKinds = result;

        return result;
    }

    // AbstractMapper methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void setAttributes(
            final Team sourceObject,
            final org.lannorio.apps.openteam.service.model.v5.team.Team destinationObject,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        super.setAttributes(
                sourceObject,
                destinationObject,
                mappingParameters);

        destinationObject.setProductFamilies(sourceObject.getProductFamilies());
        destinationObject.setTaskTypes(mapTaskTypes(
                sourceObject.getTaskTypes(),
                mappingParameters));
        // Skill kinds are mapped, and thereby stored in mappingParameters.skillKinds, before the
        // customers below. Moving this after mapCustomers would mean the customer mapping runs
        // without this team's skill kinds in the context.
        destinationObject.setSkillKinds(mapSkillKinds(
                sourceObject.getSkillKinds(),
                mappingParameters));
        destinationObject.setCalendarElementKinds(sourceObject
                .getCalendarElementKinds());
        destinationObject.setCalendarEvents(sourceObject.getCalendarEvents());
        destinationObject
                .setCustomers(mapCustomers(
                        sourceObject.getCustomers(),
                        mappingParameters));
        destinationObject.setEmployees(sourceObject.getEmployees());
        destinationObject.setHolidayCalendars(sourceObject.getHolidayCalendars());
        destinationObject.setMainHolidayCalendar(sourceObject
                .getMainHolidayCalendar());
        destinationObject.setName(sourceObject.getName());

        // Assigned only after customers and every other attribute are mapped, and read from the
        // destination rather than the source. Mappers run earlier in this method do not get this
        // team's product families from this line.
        mappingParameters.productFamilies = destinationObject.getProductFamilies();
    }
}
