/*
 * Maps a v2 employee onto a v3 employee. Nearly every attribute is copied as is; the organisation
 * position goes through enum mapping and the skills through the v2-to-v3 skill mapper.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.organization.resource.Employee;
import org.lannorio.models.business.v3.organization.resource.OrganizationPosition;

public final class EmployeeV7_to_EmployeeV8_Mapper
		extends
			AbstractEntityV7_to_EntityV8_Mapper<Employee, org.lannorio.models.business.v3.organization.resource.Employee> {

	private static final long serialVersionUID = 1L;

	public EmployeeV7_to_EmployeeV8_Mapper(final IContext context) throws IllegalArgumentException {

		super(context, Employee.class, org.lannorio.models.business.v3.organization.resource.Employee.class, false);
	}

	@Override
	protected void setAttributes(	final Employee sourceObject,
									final org.lannorio.models.business.v3.organization.resource.Employee destinationObject,
									final V7_toV8MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {

		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		/* @formatter:off */
		destinationObject.setAbsences(sourceObject.getAbsences());
		destinationObject.setBirthday(sourceObject.getBirthday());
		destinationObject.setEmployeeEvents(sourceObject.getEmployeeEvents());
		destinationObject.setExternal(sourceObject.isExternal());
		destinationObject.setFirstName(sourceObject.getFirstName());
		destinationObject.setGender(sourceObject.getGender());
		// mapEnumValue converts the v2 position into the v3 OrganizationPosition enum instead of
		// copying it, because the two types differ.
		destinationObject.setOrganizationPosition(
				mapEnumValue(OrganizationPosition.class, sourceObject.getOrganizationPosition()));
		destinationObject.setPersonalIdentifier(sourceObject.getPersonalIdentifier());
		destinationObject.setPresences(sourceObject.getPresences());
		destinationObject.setSiteHolidayCalendar(sourceObject.getSiteHolidayCalendar());
		// Skills are the only relation mapped entity by entity here. A new
		// SkillV2_to_SkillV3Mapper builds the list, while absences, presences and events are
		// passed through as they are.
		destinationObject.setSkills(
				mapToListRelation(
						new SkillV2_to_SkillV3Mapper(context), null, null, mappingParameters, sourceObject.getSkills()));
		destinationObject.setSurname(sourceObject.getSurname());
		destinationObject.setTitle(sourceObject.getTitle());
		/* @formatter:on */
	}
}
