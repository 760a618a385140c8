/*
 * Converts a v6 Customer into a v7 Customer. After the inherited attribute copy, color, customer
 * events and name are passed through, and the project list is converted through mapToListRelation
 * with a project mapper.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.Customer;

public final class CustomerV6_to_CustomerV7_Mapper
	extends AbstractEntityV6_to_EntityV7_Mapper<Customer, org.lannorio.apps.openteam.service.model.v7.team.project.Customer>
{

	/* ---------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;
	
	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public CustomerV6_to_CustomerV7_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, Customer.class, org.lannorio.apps.openteam.service.model.v7.team.project.Customer.class, false);
	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.mapper.AbstractEntityMapper#setAttributes(org.lannorio.model.IEntity, org.lannorio.model.IEntity, org.lannorio.service.core.adapter.mapper.IMappingContext)
	 */
	@Override
	protected void setAttributes(Customer sourceObject,
			org.lannorio.apps.openteam.service.model.v7.team.project.Customer destinationObject,
			V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		
		destinationObject.setColor(sourceObject.getColor());
		// Customer events are handed over as they are, with no conversion step.
		destinationObject.setCustomerEvents(sourceObject.getCustomerEvents());
		destinationObject.setName(sourceObject.getName());
		// A new ProjectV6_to_ProjectV7_Mapper is created on each setAttributes call and given to
		// mapToListRelation along with the shared mapping parameters.
		destinationObject.setProjects(mapToListRelation(new ProjectV6_to_ProjectV7_Mapper(context), null, null, mappingParameters, sourceObject.getProjects()));
	}

}
