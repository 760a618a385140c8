/*
 * Entry point of the V8 to V9 team import, registered through @Mapper for the
 * read-team-from-previous-version feature and the V8 and V9 namespaces. After the base entity
 * mapping, setAttributes fills each team collection in order. Products, task types, schedule shift
 * reasons and skill kinds go through nested mappers, together with getter and setter lambdas on
 * fields of the shared V8_toV9MappingContext. Customers, employees and project templates then
 * follow with no such fields. Calendars and calendar events pass over unchanged, and
 * organizational units are cleared.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.OpenTeamV8Namespace;
import org.lannorio.apps.openteam.service.model.v8.team.Team;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.service.core.adapter.mapper.Mapper;

/**
 * Mapper that maps {@link Team}s of model version V8 to the
 * {@link org.lannorio.apps.openteam.service.model.v9.team.Team team model version V9}.
 */
@Mapper(
	featureId = ("read-team-from-previous-version"),
	sourceNamespaceType = OpenTeamV8Namespace.class,
	destinationNamespaceType = OpenTeamV9Namespace.class)
public final class ReadTeamFromPreviousVersion_OpenTeamV8_OpenTeamV9_Mapper
	extends
	AbstractEntityV8_to_EntityV9_Mapper<Team, org.lannorio.apps.openteam.service.model.v9.team.Team> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 *
	 * @param context
	 *            Context of this mapper
	 */
	public ReadTeamFromPreviousVersion_OpenTeamV8_OpenTeamV9_Mapper(
			final IContext context) throws IllegalArgumentException {
		super(context, Team.class, org.lannorio.apps.openteam.service.model.v9.team.Team.class,
				false);
	}

	@Override
	protected void setAttributes(
			final Team sourceObject,
			final org.lannorio.apps.openteam.service.model.v9.team.Team destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setProducts(this.mapToIndexRelation(new ProductV3_to_ProductV4_Mapper(
				context), mapping -> mapping.products, (mapping,
				value) -> mapping.products = value,
				mappingParameters, sourceObject.getProducts()));
		destinationObject.setTaskTypes(this.mapToIndexRelation(new TaskTypeV3_to_TaskTypeV4_Mapper(
				context), mapping -> mapping.taskTypes, (mapping,
				value) -> mapping.taskTypes = value,
				mappingParameters, sourceObject.getTaskTypes()));
		// Schedule shift reasons are tied to the context's scheduleShiftReasons field.
		// ScheduleShiftV3_to_ScheduleShiftV4_Mapper searches that field when it resolves a shift's
		// reason.
		destinationObject.setScheduleShiftReasons(this.mapToIndexRelation(new ScheduleShiftReasonV3_to_ScheduleShiftReasonV4_Mapper(
				context), mapping -> mapping.scheduleShiftReasons, (mapping,
				value) -> mapping.scheduleShiftReasons = value,
				mappingParameters, sourceObject.getScheduleShiftReasons()));
		// Skill kinds are tied to the context's skillKinds field, which the skill and skill kind
		// effort mappers search. This call runs before the employee mapping below.
		destinationObject.setSkillKinds(this.mapToIndexRelation(new ISkillKindV3_to_ISkillKindV4_Mapper(
				context), mapping -> mapping.skillKinds, (mapping,
				value) -> mapping.skillKinds = value,
				mappingParameters, sourceObject.getSkillKinds()));
		destinationObject.setCalendarElementKinds(sourceObject.getCalendarElementKinds());
		destinationObject.setCalendarEvents(sourceObject.getCalendarEvents());
		// Customers, employees and project templates pass null for both accessors, so no context
		// field is given for their results.
		destinationObject.setCustomers(this.mapToIndexRelation(new CustomerV8_to_CustomerV9_Mapper(
				context), null, null, mappingParameters, sourceObject.getCustomers()));
		destinationObject.setEmployees(this.mapToIndexRelation(new EmployeeV3_to_EmployeeV4_Mapper(
				context), null, null, mappingParameters, sourceObject.getEmployees()));
		destinationObject.setHolidayCalendars(sourceObject.getHolidayCalendars());
		destinationObject.setMainHolidayCalendar(sourceObject.getMainHolidayCalendar());
		destinationObject.setName(sourceObject.getName());
		// Organizational units are always set to null, whatever the V8 team holds.
		destinationObject.setOrganizationalUnits(null);
		destinationObject
				.setProjectTemplates(this.mapToIndexRelation(new ProjectTemplateV8_to_ProjectTemplateV9_Mapper(
						context), null, null, mappingParameters,
						sourceObject.getProjectTemplates()));
	}

}
