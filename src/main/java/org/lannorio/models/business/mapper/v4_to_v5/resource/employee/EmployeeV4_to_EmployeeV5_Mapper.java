/*
 * Converts a v4 employee into a v5 employee on top of the shared person mapper, which gets the
 * employee classes from the constructor. setAttributes lets that base run first, then copies the
 * external flag and personal identifier unchanged and translates the organization position enum.
 * It maps absences, presences and skills as list relations, employee events as an index relation,
 * and the site holiday calendar as a single reference. Every nested mapping gets the same
 * holiday-calendar mapping context, which the class's type parameter fixes as its context type.
 */
package org.lannorio.models.business.mapper.v4_to_v5.resource.employee;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.business.v5.resource.employee.OrganizationPosition;
import org.lannorio.models.calendar.mapper.v2_to_v3.kind.holiday.HolidayCalendarV2_to_HolidayCalendarV3_Mapper;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.commonfunctionals.mapper.v3.person.AbstractPersonV3_MapperBase;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>EmployeeV4</code> as an <code>EmployeeV5</code> object.
 */
@ObjectMapper
public class EmployeeV4_to_EmployeeV5_Mapper
		extends AbstractPersonV3_MapperBase<Employee, org.lannorio.models.business.v5.resource.employee.Employee, HolidayCalendarV2_to_HolidayCalendarV3_Mapper.IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext>
{

	private static final long serialVersionUID = 1L;

	/**
	 * 	Constructor of mapper that convert a <code>EmployeeV4</code> as an <code>EmployeeV5</code> object.
	 * @param	context
	 * @throws	IllegalArgumentException
	 */
	public EmployeeV4_to_EmployeeV5_Mapper(IContext context) throws IllegalArgumentException {
		super(context, Employee.class, org.lannorio.models.business.v5.resource.employee.Employee.class, false);
	}

	/** {@inheritDoc}
	 */
	@Override
	protected void setAttributes(Employee sourceObject, org.lannorio.models.business.v5.resource.employee.Employee destinationObject, long objectIndex, HolidayCalendarV2_to_HolidayCalendarV3_Mapper.IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext mappingParameters)
			throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		
		// Absences, presences and skills go through mapToListRelation and employee events through
		// mapToIndexRelation, each matching the relation type its v5 setter takes.
		destinationObject.setAbsences(mapToListRelation(sourceObject.getAbsences(), mappingParameters));
		destinationObject.setEmployeeEvents(mapToIndexRelation(sourceObject.getEmployeeEvents(), mappingParameters));
		destinationObject.setExternal(sourceObject.isExternal());
		// The v4 and v5 organization positions are separate enum types, so the value goes through
		// mapEnumValue instead of being copied.
		destinationObject.setOrganizationPosition(mapEnumValue(OrganizationPosition.class, sourceObject.getOrganizationPosition()));
		destinationObject.setPersonalIdentifier(sourceObject.getPersonalIdentifier());
		destinationObject.setPresences(mapToListRelation(sourceObject.getPresences(), mappingParameters));
		// mapToReference returns a general type, so the result is cast to the v3 HolidayCalendar
		// that the v5 employee stores.
		destinationObject.setSiteHolidayCalendar((HolidayCalendar) mapToReference(sourceObject.getSiteHolidayCalendar(), mappingParameters));
		destinationObject.setSkills(mapToListRelation(sourceObject.getSkills(), mappingParameters));
	}

}
