/*
 * Entry mapper that converts a whole V6 team into a V7 team and drives the nested mappers. Before
 * mapping any relation it creates one migration schedule shift reason and stores it in the shared
 * mapping context. It then maps product families, task types and skill kinds with cache getters
 * and setters, so that their V7 results land in the context for findCachedReference. Customers,
 * employees and project templates follow, while calendars, holiday calendars and the name are
 * assigned directly.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.model.v6.team.Team;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.models.business.v2.planning.period.ScheduleShiftReason;

/**
 * <p>Maps a V6 team to a V7 team.</p>
 */
@SuppressWarnings("unused")
public final class ReadTeamFromPreviousVersion_OpenTeamV6_OpenTeamV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<Team, org.lannorio.apps.openteam.service.model.v7.team.Team> {

	private static final long serialVersionUID = 1L;
	
	// <editor-fold defaultstate="collapsed" desc="SECTION: STATIC CONSTANTS">
	
	private static final String MIGRATION_SCHEDULE_SHIFT_REASON_SUMMARY = "migration";
	
	// </editor-fold>
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public ReadTeamFromPreviousVersion_OpenTeamV6_OpenTeamV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, Team.class, org.lannorio.apps.openteam.service.model.v7.team.Team.class, false);
		
	}
	
	/**
	 * Builds a new top-level schedule shift reason with no sub-reasons, the accent theme color,
	 * the current UTC timestamp as creation date, a translated summary and usuallyAccepted set to
	 * false.
	 */
	private ScheduleShiftReason createMigrationScheduleShiftReason() {
		final ScheduleShiftReason result;
		
		result = context.getTypeContext().getTypeDefinition(ScheduleShiftReason.class).createInstance(true, true);
		result.setColor(OpenTeamDefaults.THEME_COLOR_ACCENT_MAIN);
		result.setCreationDate(context.getTimer().getCurrentUtcTimestamp());
		result.setParent(null);
		result.setSubScheduleShiftReasons(null);
		result.setSummary(TranslationUtilities.getText(context, MIGRATION_SCHEDULE_SHIFT_REASON_SUMMARY, "migration"));
		result.setUsuallyAccepted(false);
		return result;
	}
	
	@Override
	protected void setAttributes(Team sourceObject, org.lannorio.apps.openteam.service.model.v7.team.Team destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		// The reason is created before any relation is mapped and stored on the shared context, so
		// deeper mappers that read it from mappingParameters all get this same instance.
		mappingParameters.migrationScheduleShiftReason = createMigrationScheduleShiftReason();
		// cached relations are mapped first so later mappers can resolve references to them
		destinationObject.setProductFamilies(mapToIndexRelation(
				new ProductFamilyV6_to_ProductFamilyV7_Mapper(context), 
				cache -> cache.productFamilies, 
				(cache, entities) -> cache.productFamilies = entities, 
				mappingParameters, 
				sourceObject.getProductFamilies()));
		destinationObject.setTaskTypes(mapToIndexRelation(
				new TaskTypeV6_to_TaskTypeV7_Mapper(context), 
				cache -> cache.taskTypes, 
				(cache, entities) -> cache.taskTypes = entities, 
				mappingParameters, 
				sourceObject.getTaskTypes()));
		// The V7 team's schedule shift reasons hold only the migration reason, the same object
		// kept in mappingParameters, so anything that takes it from the context refers to an entry
		// of this list.
		destinationObject.setScheduleShiftReasons(CollectionUtilities.toIndexedList(true, mappingParameters.migrationScheduleShiftReason));
		destinationObject.setSkillKinds(mapToIndexRelation(
				new ISkillKindV6_to_ISkillKindV7_Mapper(context), 
				cache -> cache.skillKinds, 
				(cache, entities) -> cache.skillKinds = entities, 
				mappingParameters, 
				sourceObject.getSkillKinds()));
		destinationObject.setCalendarElementKinds(sourceObject.getCalendarElementKinds());
		destinationObject.setCalendarEvents(sourceObject.getCalendarEvents());
		// Customers, employees and project templates are mapped without caching and after the
		// three cached relations, because mappers reached from project templates look up task
		// types and skill kinds through findCachedReference.
		destinationObject.setCustomers(mapToIndexRelation(new CustomerV6_to_CustomerV7_Mapper(context), null, null, mappingParameters, sourceObject.getCustomers()));
		destinationObject.setEmployees(mapToIndexRelation(new EmployeeV6_to_EmployeeV7_Mapper(context), null, null, mappingParameters, sourceObject.getEmployees()));
		destinationObject.setHolidayCalendars(sourceObject.getHolidayCalendars());
		destinationObject.setMainHolidayCalendar(sourceObject.getMainHolidayCalendar());
		destinationObject.setName(sourceObject.getName());
		destinationObject.setProjectTemplates(mapToIndexRelation(new ProjectTemplateV6_to_ProjectTemplateV7_Mapper(context), null, null, mappingParameters, sourceObject.getProjectTemplates()));
	}
}

/* end of file */
