package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v4.team.project.Project;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Mapper that converts a {@link org.lannorio.apps.openteam.service.model.v4.team.project.Customer} to a {@link org.lannorio.apps.openteam.service.model.v5.team.project.Customer}
 */
public final class CustomerV4_to_CustomerV5_Mapper
	extends AbstractEntityV4_to_EntityV5_Mapper
	<
		Customer,
		org.lannorio.apps.openteam.service.model.v5.team.project.Customer
	>
{
	/** The serial version UID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs the mapper
	 * @param context The context of the service
	 * @throws IllegalArgumentException if one parameter is illegal
	 */
	public CustomerV4_to_CustomerV5_Mapper(final IContext context)
		throws IllegalArgumentException
	{
		super(context, Customer.class, org.lannorio.apps.openteam.service.model.v5.team.project.Customer.class, false);
	}//CustomerV4_to_CustomerV5_Mapper()
	
	/**
	 * @param values The source objects to map
	 * @param mappingParameters The mapping parameters to convoke
	 * @return The result, may be null, new list containing all mapped objects in the same order that the source collection
	 * @throws IllegalArgumentException If one parameter is illegal
	 * @throws IOException If a problem occurs when reading/writing data stream or during the entity mapping
	 */
	protected List<org.lannorio.apps.openteam.service.model.v5.team.project.Project> mapProjects(
		final List<Project> values,
		final V4_toV5MappingContext mappingParameters
	) throws IllegalArgumentException, IOException
	{
		// Null for a null or empty list; one project mapper serves all items and is closed after
		// the loop, and the order of the source is kept.
		List<org.lannorio.apps.openteam.service.model.v5.team.project.Project> result = null;
		if(CollectionUtilities.hasContent(values))
		{
			try(final IMapper
					<
						?,
						Project,
						org.lannorio.apps.openteam.service.model.v5.team.project.Project,
						V4_toV5MappingContext
					>
					mapper = new ProjectV4_to_ProjectV5_Mapper(this.context))
			{
				for(final Project value : values)
				{
					result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));
				}//for
			}
		}//if
		return result;
	}//mapProjects()
	
	@SuppressWarnings("deprecation")
	@Override
	protected void setAttributes(
		final Customer sourceObject,
		final org.lannorio.apps.openteam.service.model.v5.team.project.Customer destinationObject,
		final V4_toV5MappingContext mappingParameters
	)
		throws IllegalArgumentException, IOException
	{
		// Base attributes are set first, then the customer ones.
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		// Color, events and name are set directly from the source; only the projects need mapping
		// to the V5 model.
		destinationObject.setColor(sourceObject.getColor());
		destinationObject.setCustomerEvents(sourceObject.getCustomerEvents());
		destinationObject.setName(sourceObject.getName());
		destinationObject.setProjects(this.mapProjects(sourceObject.getProjects(), mappingParameters));
	}//setAttributes()
	
}//CustomerV4_to_CustomerV5_Mapper
