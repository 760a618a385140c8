package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v5.team.project.Project;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * The Class CustomerV5_to_CustomerV6_Mapper is a V5 to V6 Customer mapper.
 */
public final class CustomerV5_to_CustomerV6_Mapper
extends AbstractEntityV5_to_EntityV6_Mapper<
	Customer, org.lannorio.apps.openteam.service.model.v6.team.project.Customer> {

	/**
	 * The default serialization ID.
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
	public CustomerV5_to_CustomerV6_Mapper(final IContext context)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			context,
			Customer.class,
			org.lannorio.apps.openteam.service.model.v6.team.project.Customer.class,
			false);
	}

	/**
	 * Convert a list of projects from V5 to V6.
	 *
	 * @param values The projects to transform
	 * @param mappingParameters the transformation parameters.
	 *
	 * @return the new projects list
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialising, deserialising.
	 */
	protected List<org.lannorio.apps.openteam.service.model.v6.team.project.Project> mapProjects(
		final List<Project> values,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		List<org.lannorio.apps.openteam.service.model.v6.team.project.Project> result = null;

		if (CollectionUtilities.hasContent(values)) {

			// One project mapper is created only when there are projects. It serves the whole list
			// and is closed after the loop.
			try (IMapper<?, Project, org.lannorio.apps.openteam.service.model.v6.team.project.Project, V5_toV6MappingContext> mapper =
				new ProjectV5_to_ProjectV6_Mapper(this.context)) {

				for (final Project value : values) {

					// Call the mapper
					result =
						CollectionUtilities.addItems(
							result,
							mapper.map(value, mappingParameters));
				}

			}

		}

		// Null when the source list is null or empty, never an empty list.
		return result;

	}

	@Override
	protected void setAttributes(
		final Customer sourceObject,
		final org.lannorio.apps.openteam.service.model.v6.team.project.Customer destinationObject,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Call the superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setColor(sourceObject.getColor());
		// Customer events are passed through by reference; they are not mapped.
		destinationObject.setCustomerEvents(sourceObject.getCustomerEvents());
		destinationObject.setName(sourceObject.getName());
		// The projects are mapped with this same context, so the known task types and skill kinds
		// are shared across all of them.
		destinationObject.setProjects(mapProjects(sourceObject.getProjects(), mappingParameters));

	}

}
