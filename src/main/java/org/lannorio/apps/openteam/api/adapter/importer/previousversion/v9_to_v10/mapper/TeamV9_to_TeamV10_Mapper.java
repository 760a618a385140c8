/*
 * Builds a version 10 team from a version 9 team, field by field, on top of the generic entity
 * mapping. The base class fills its common attributes first. Then each related collection is
 * turned into an index relation, and the main holiday calendar into a single reference, all
 * through the shared V9_toV10MappingContext passed to every call. The name is copied unchanged,
 * and resource plannings are not carried over.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.value.mapping.ObjectMapper;

@ObjectMapper
public final class TeamV9_to_TeamV10_Mapper
		extends
			AbstractEntityMapper<Team, org.lannorio.apps.openteam.service.model.v10.team.Team, V9_toV10MappingContext>
{
	/** UID for serialization. */
	private static final long serialVersionUID = 1L;


	/**
	 * Creates a new mapper.
	 * 
	 * @param context
	 *            The context.
	 */
	public TeamV9_to_TeamV10_Mapper(final IContext context)
			throws IllegalArgumentException
	{
		super(context, Team.class,
				org.lannorio.apps.openteam.service.model.v10.team.Team.class,
				false);
	}

	@Override
	protected void setAttributes(final Team sourceObject,
			final org.lannorio.apps.openteam.service.model.v10.team.Team destinationObject,
			final long objectIndex, final V9_toV10MappingContext mappingParameters)
			throws IllegalArgumentException, IOException
	{
		// The base attributes must be set before the team-specific ones, so that the fields below
		// are the last word on this object.
		super.setAttributes(sourceObject, destinationObject, objectIndex,
				mappingParameters);

		// The source getter is named for calendar element kinds, while the destination setter is
		// named for calendar event kinds; this line pairs them.
		destinationObject.setCalendarEventKinds(this.mapToIndexRelation(
				sourceObject.getCalendarElementKinds(), mappingParameters));
		destinationObject.setCalendarEvents(this.mapToIndexRelation(
				sourceObject.getCalendarEvents(), mappingParameters));
		destinationObject.setCustomers(this.mapToIndexRelation(
				sourceObject.getCustomers(), mappingParameters));
		destinationObject.setEmployees(this.mapToIndexRelation(
				sourceObject.getEmployees(), mappingParameters));
		destinationObject.setHolidayCalendars(this.mapToIndexRelation(
				sourceObject.getHolidayCalendars(), mappingParameters));
		// mapToReference gives back a general type, so the cast ties this mapping to producing the
		// version 3 HolidayCalendar; any other result type fails here with a ClassCastException.
		destinationObject.setMainHolidayCalendar((HolidayCalendar) this.mapToReference(
				sourceObject.getMainHolidayCalendar(), mappingParameters));
		destinationObject.setName(sourceObject.getName());
		destinationObject.setOrganizationalUnits(this.mapToIndexRelation(
				sourceObject.getOrganizationalUnits(), mappingParameters));
		destinationObject.setProducts(this.mapToIndexRelation(
				sourceObject.getProducts(), mappingParameters));
		destinationObject.setProjectTemplates(this.mapToIndexRelation(
				sourceObject.getProjectTemplates(), mappingParameters));
		// Resource plannings are always cleared, so a converted team starts with none, whatever
		// the version 9 team held.
		destinationObject.setResourcePlannings(null);
		destinationObject
				.setScheduleShiftReasons(this.mapToIndexRelation(
						sourceObject.getScheduleShiftReasons(), mappingParameters));
		destinationObject.setSkillKinds(this.mapToIndexRelation(
				sourceObject.getSkillKinds(), mappingParameters));
		destinationObject.setTaskTypes(this.mapToIndexRelation(
				sourceObject.getTaskTypes(), mappingParameters));
	} /* Method. */

}
