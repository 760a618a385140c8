/*
 * Converts a version 5 team into a version 6 team and fills the shared mapping context that nested
 * mappers receive. setAttributes maps task types and skill kinds before customers, writing the
 * mapped skill kinds into the context on the way. It then copies the remaining collections
 * unchanged and finally records the product families in the context. Customers go through one
 * CustomerV5_to_CustomerV6_Mapper per call, while each skill kind gets its own
 * ISkillKindV5_to_ISkillKindV6_Mapper.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.Team;
import org.lannorio.apps.openteam.service.model.v5.team.project.Customer;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.value.key.IKey;

public final class ReadTeamFromPreviousVersion_OpenTeamV5_OpenTeamV6_Mapper
   extends AbstractEntityV5_to_EntityV6_Mapper<Team, org.lannorio.apps.openteam.service.model.v6.team.Team>
{
   private static final long serialVersionUID = 1L;

	public ReadTeamFromPreviousVersion_OpenTeamV5_OpenTeamV6_Mapper(IContext context)
	   throws IllegalArgumentException
	{
		super(context, Team.class, org.lannorio.apps.openteam.service.model.v6.team.Team.class, false);
	}

	/**
	 * One customer mapper is opened for the whole loop and closed afterwards. result stays null
	 * when the v5 list has no content, so the team then receives null customers.
	 */
	private IIndexedList<IKey, org.lannorio.apps.openteam.service.model.v6.team.project.Customer> mapCustomers(IIndexedList<IKey, Customer> values, V5_toV6MappingContext mappingParameters)
	   throws IllegalArgumentException, IOException
	{
		IIndexedList<IKey, org.lannorio.apps.openteam.service.model.v6.team.project.Customer> result = null;

		if (CollectionUtilities.hasContent(values))
		{
			try (IMapper<?, Customer, org.lannorio.apps.openteam.service.model.v6.team.project.Customer, V5_toV6MappingContext> mapper = new CustomerV5_to_CustomerV6_Mapper(this.context))
			{
				for (Customer value : values)
				{
					result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));
				}
			}
		}

		return result;
	}

   /**
    * A null skill kind is returned as null without creating a mapper; otherwise a fresh mapper is
    * created, used once for this single value and closed.
    */
   private ISkillKind mapSkillKind(ISkillKind value, V5_toV6MappingContext mappingParameters)
      throws IllegalArgumentException, IOException
   {
      ISkillKind result;

      if (value == null)
      {
         result = null;
      }
      else
      {
         try (IMapper<?, ISkillKind, ISkillKind, V5_toV6MappingContext> mapper = new ISkillKindV5_to_ISkillKindV6_Mapper(this.context))
         {
            result = mapper.map(value, mappingParameters);
         }
      }

      return result;
   }

   /**
    * Builds the v6 list item by item through mapSkillKind. The list is assigned to the context's
    * skillKinds even when it is null, replacing any earlier value there.
    */
   private IIndexedList<IKey, ISkillKind> mapSkillKinds(IIndexedList<IKey, ISkillKind> values, V5_toV6MappingContext mappingParameters)
	   throws IllegalArgumentException, IOException
	{
		IIndexedList<IKey, ISkillKind> result = null;

		if (CollectionUtilities.hasContent(values))
		{
			for (ISkillKind value : values)
			{
				result = CollectionUtilities.addItems(result, mapSkillKind(value, mappingParameters));
			}
		}

		mappingParameters.skillKinds = result;

		return result;
	}

	/**
	 * Converts the source object into the destination object.
	 *
    * @param sourceObject The object to read from.
    * @param destinationObject The object to write to.
	 * @throws IllegalArgumentException In case of illegal parameter values.
	 * @throws IOException In case of I/O errors.
	 */
	@Override
	protected void setAttributes(Team sourceObject,
	                             org.lannorio.apps.openteam.service.model.v6.team.Team destinationObject,
	                             V5_toV6MappingContext mappingParameters)
	   throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setProductFamilies(sourceObject.getProductFamilies());
		destinationObject.setTaskTypes(this.mapTaskTypes(sourceObject.getTaskTypes(), mappingParameters));
		destinationObject.setSkillKinds(this.mapSkillKinds(sourceObject.getSkillKinds(), mappingParameters));

		destinationObject.setCalendarElementKinds(sourceObject.getCalendarElementKinds());
		destinationObject.setCalendarEvents(sourceObject.getCalendarEvents());
		// Customers are mapped after mapSkillKinds has stored the mapped skill kinds in the
		// context, so any nested mapper that reads the context's skill kinds during customer
		// mapping sees the v6 list.
		destinationObject.setCustomers(this.mapCustomers(sourceObject.getCustomers(), mappingParameters));
		destinationObject.setEmployees(sourceObject.getEmployees());
		destinationObject.setHolidayCalendars(sourceObject.getHolidayCalendars());
		destinationObject.setMainHolidayCalendar(sourceObject.getMainHolidayCalendar());
		destinationObject.setName(sourceObject.getName());

		// Project templates are not carried over; the v6 team is given none.
		destinationObject.setProjectTemplates(null);

		// The product families are recorded only after every other attribute, so mappers run
		// earlier in this method, including the customer mappers, do not get this value through
		// this assignment.
		mappingParameters.productFamilies = destinationObject.getProductFamilies();
	}

}
