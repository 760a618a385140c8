/*
 * Converts a whole v7 team into a v8 team and drives the mapping of everything below it. Product
 * families, task types, schedule shift reasons and skill kinds are mapped first, each with a
 * getter and setter for a matching cache field, so later mappers can find them through
 * findCachedReference. Customers, employees and project templates follow without cache access.
 * Calendar element kinds, calendar events, holiday calendars and the main holiday calendar are
 * handed over as they are, and the name is copied.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.Team;

public final class ReadTeamFromPreviousVersion_OpenTeamV7_OpenTeamV8_Mapper
    extends AbstractEntityV7_to_EntityV8_Mapper<Team, org.lannorio.apps.openteam.service.model.v8.team.Team> {

    private static final long serialVersionUID = 1L;

    public ReadTeamFromPreviousVersion_OpenTeamV7_OpenTeamV8_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, Team.class, org.lannorio.apps.openteam.service.model.v8.team.Team.class, false);
    }

    @Override
    protected void setAttributes(
        final Team sourceObject,
        final org.lannorio.apps.openteam.service.model.v8.team.Team destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        // The two lambdas read and write the productFamilies field of the cache, and the v2
        // product families become the v3 products.
        destinationObject.setProducts(
            mapToIndexRelation(
                new ProductFamilyV2_to_ProductV3_Mapper(context),
                cache -> cache.productFamilies,
                (cache, entities) -> cache.productFamilies = entities,
                mappingParameters,
                sourceObject.getProductFamilies()
            )
        );
        // Task types must be stored here before project templates are mapped below, because
        // ProjectPhaseTemplateV7_to_ProjectPhaseTemplateV8_Mapper looks them up in
        // mappingParameters.taskTypes; moving this call after setProjectTemplates would leave
        // those lookups without their entries.
        destinationObject.setTaskTypes(
            mapToIndexRelation(
                new TaskTypeV2_to_TaskTypeV3_Mapper(context),
                cache -> cache.taskTypes,
                (cache, entities) -> cache.taskTypes = entities,
                mappingParameters,
                sourceObject.getTaskTypes()
            )
        );
        destinationObject.setScheduleShiftReasons(
            mapToIndexRelation(
                new ScheduleShiftReasonV2_to_ScheduleShiftReasonV3_Mapper(context),
                cache -> cache.scheduleShiftReasons,
                (cache, entities) -> cache.scheduleShiftReasons = entities,
                mappingParameters,
                sourceObject.getScheduleShiftReasons()
            )
        );
        // Skill kinds are cached for the same reason: skill kind efforts inside project phase
        // templates resolve their skill kind from mappingParameters.skillKinds.
        destinationObject.setSkillKinds(
            mapToIndexRelation(
                new ISkillKindV2_to_ISkillKindV3_Mapper(context),
                cache -> cache.skillKinds,
                (cache, entities) -> cache.skillKinds = entities,
                mappingParameters,
                sourceObject.getSkillKinds()
            )
        );
        destinationObject.setCalendarElementKinds(sourceObject.getCalendarElementKinds());
        destinationObject.setCalendarEvents(sourceObject.getCalendarEvents());
        // No cache getter or setter is passed for customers, employees or project templates.
        destinationObject.setCustomers(
            mapToIndexRelation(
                new CustomerV7_to_CustomerV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getCustomers()
            )
        );
        destinationObject.setEmployees(
            mapToIndexRelation(
                new EmployeeV7_to_EmployeeV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getEmployees()
            )
        );
        destinationObject.setHolidayCalendars(sourceObject.getHolidayCalendars());
        destinationObject.setMainHolidayCalendar(sourceObject.getMainHolidayCalendar());
        destinationObject.setName(sourceObject.getName());
        destinationObject.setProjectTemplates(
            mapToIndexRelation(
                new ProjectTemplateV7_to_ProjectTemplateV8_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getProjectTemplates()
            )
        );
    }
}
