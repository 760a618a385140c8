/*
 * Converts a business v1 Employee into a business v2 Employee. After the inherited attribute copy,
 * most values are passed straight across, including absences, presences and the site holiday
 * calendar. The organization position goes through mapEnumValue into the v2 OrganizationPosition
 * enum. Skills are converted element by element through mapToListRelation with a skill mapper.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.models.business.v2.organization.resource.OrganizationPosition;

public final class EmployeeV6_to_EmployeeV7_Mapper
	extends AbstractEntityV6_to_EntityV7_Mapper<Employee, org.lannorio.models.business.v2.organization.resource.Employee>
{

	/* ---------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;
	
	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public EmployeeV6_to_EmployeeV7_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, Employee.class, org.lannorio.models.business.v2.organization.resource.Employee.class, false);
	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.mapper.AbstractEntityMapper#setAttributes(org.lannorio.model.IEntity, org.lannorio.model.IEntity, org.lannorio.service.core.adapter.mapper.IMappingContext)
	 */
	@Override
	protected void setAttributes(Employee sourceObject,
			org.lannorio.models.business.v2.organization.resource.Employee destinationObject,
			V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		
		// Absences are passed through without conversion, and so are presences and the holiday
		// calendar further down.
		destinationObject.setAbsences(sourceObject.getAbsences());
		destinationObject.setBirthday(sourceObject.getBirthday());
		destinationObject.setExternal(sourceObject.isExternal());
		destinationObject.setFirstName(sourceObject.getFirstName());
		destinationObject.setGender(sourceObject.getGender());
		// mapEnumValue receives the target enum class, so the v1 position is turned into a v2
		// OrganizationPosition value instead of being copied.
		destinationObject.setOrganizationPosition(mapEnumValue(OrganizationPosition.class, sourceObject.getOrganizationPosition()));
		destinationObject.setPersonalIdentifier(sourceObject.getPersonalIdentifier());
		destinationObject.setPresences(sourceObject.getPresences());
		destinationObject.setSiteHolidayCalendar(sourceObject.getSiteHolidayCalendar());
		// A new SkillV6_to_SkillV7Mapper is created on each call and given to mapToListRelation
		// with the shared mapping parameters.
		destinationObject.setSkills(mapToListRelation(new SkillV6_to_SkillV7Mapper(context), null, null, mappingParameters, sourceObject.getSkills()));
		destinationObject.setSurname(sourceObject.getSurname());
		destinationObject.setTitle(sourceObject.getTitle());
	}

}
