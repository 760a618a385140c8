package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.models.business.v1.person.skill.ISkill;
import org.lannorio.models.business.v1.person.skill.Skill;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * The Class EmployeeV5_to_EmployeeV6_Mapper is a mapper between V5 and V6 Employee model objects.
 */
public final class EmployeeV5_to_EmployeeV6_Mapper
extends AbstractEntityV5_to_EntityV6_Mapper<Employee, Employee> {

	/**
	 * Default serialisation ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Initiate a new instance and set the context.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found).
	 */
	public EmployeeV5_to_EmployeeV6_Mapper(final IContext context)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			context,
			Employee.class,
			Employee.class,
			false);
	}

	/**
	 * Convert the employee skill list.
	 *
	 * @param values A skills instance list to map.
	 * @param mappingParameters Mapping context parameters.
	 *
	 * @return The mapped skill list.<br>
	 *         Null if the specified value is null or empty.
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	private List<ISkill> mapSkills(
		final List<ISkill> values,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		List<ISkill> result = null;

		if (CollectionUtilities.hasContent(values)) {

			// One skill mapper is created only when there are skills. It serves every element and
			// is closed after the loop.
			try (IMapper<?, Skill, Skill, V5_toV6MappingContext> mapper = new SkillV5_to_SkillV6Mapper(this.context)) {

				for (final ISkill value : values) {

					// Each element must be a Skill instance. Any other ISkill implementation
					// throws ClassCastException here.
					result = CollectionUtilities.addItems(result, mapper.map((Skill)value, mappingParameters));

				}

			}

		}

		// Null when the source list is null or empty, never an empty list.
		return result;

	}

	/**
	 * Employee is the same class in V5 and V6, so every field except skills is passed through by
	 * reference. Skills go through a mapper because the V5 TaskAndProductSkillKind has a distinct
	 * V6 class.
	 */
	@Override
	protected void setAttributes(
		final Employee sourceObject,
		final Employee destinationObject,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Call the superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setAbsences(sourceObject.getAbsences());
		destinationObject.setBirthday(sourceObject.getBirthday());
		destinationObject.setExternal(sourceObject.isExternal());
		destinationObject.setFirstName(sourceObject.getFirstName());
		destinationObject.setGender(sourceObject.getGender());
		destinationObject.setOrganizationPosition(sourceObject.getOrganizationPosition());
		destinationObject.setPersonalIdentifier(sourceObject.getPersonalIdentifier());
		destinationObject.setPresences(sourceObject.getPresences());
		destinationObject.setSiteHolidayCalendar(sourceObject.getSiteHolidayCalendar());
		destinationObject.setSkills(mapSkills(sourceObject.getSkills(), mappingParameters));
		destinationObject.setSurname(sourceObject.getSurname());
		destinationObject.setTitle(sourceObject.getTitle());

	}

}
