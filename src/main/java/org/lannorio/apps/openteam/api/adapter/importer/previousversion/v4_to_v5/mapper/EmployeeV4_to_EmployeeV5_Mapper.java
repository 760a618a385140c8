package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.models.business.v1.person.skill.ISkill;
import org.lannorio.models.business.v1.person.skill.Skill;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Mapper that converts a {@link Employee} of model V4 to a {@link Employee} of model V5.
 */
public final class EmployeeV4_to_EmployeeV5_Mapper
	extends AbstractEntityV4_to_EntityV5_Mapper
	<
		Employee,
		Employee
	>
{
	/** The serial version UID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs the mapper
	 * @param context The context of the service
	 * @throws IllegalArgumentException if one parameter is illegal
	 */
	public EmployeeV4_to_EmployeeV5_Mapper(final IContext context)
		throws IllegalArgumentException
	{
		// The same class is used on both sides, yet attributes are still set one by one in
		// setAttributes.
		super(context, Employee.class, Employee.class, false);
	}//EmployeeV4_to_EmployeeV5_Mapper()
	
	/**
	 * @param sourceCollection The source skills to map
	 * @param mappingParameters The convoked mapping parameters 
	 * @return The result, may be null, new list containing all mapped objects in the same order that the source collection
	 * @throws IllegalArgumentException If one parameter is illegal
	 * @throws IOException If a problem occurs when reading/writing data stream or during the entity mapping
	 */
	private List<ISkill> mapSkills(final List<ISkill> sourceCollection, final V4_toV5MappingContext mappingParameters)
		throws IllegalArgumentException, IOException
	{
		// Null for a null or empty list; one skill mapper is used for all items and closed
		// afterwards, keeping the source order.
		List<ISkill> result = null;
		if(CollectionUtilities.hasContent(sourceCollection))
		{
			try(final IMapper<?, Skill, Skill, V4_toV5MappingContext> mapper = new SkillV4_to_SkillV5Mapper(this.context))
			{
				for(final ISkill sourceObject : sourceCollection)
				{
					// Each skill is cast to Skill, so an ISkill of another class raises a
					// ClassCastException.
					result = CollectionUtilities.addItems(
						result,
						mapper.map((Skill) sourceObject, mappingParameters)
					);
				}//for
			}//try
		}//if
		return result;
	}//mapSkills()
	
	@SuppressWarnings("deprecation")
	@Override
	protected void setAttributes(
		final Employee sourceObject,
		final Employee destinationObject,
		final V4_toV5MappingContext mappingParameters
	)
		throws IllegalArgumentException, IOException
	{
		// Only skills go through a mapper; all other attributes are set directly from the source
		// after the base attributes.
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
		destinationObject.setSkills(this.mapSkills(sourceObject.getSkills(), mappingParameters));
		destinationObject.setSurname(sourceObject.getSurname());
		destinationObject.setTitle(sourceObject.getTitle());
	}//setAttributes()
	
}//EmployeeV4_to_EmployeeV5_Mapper
