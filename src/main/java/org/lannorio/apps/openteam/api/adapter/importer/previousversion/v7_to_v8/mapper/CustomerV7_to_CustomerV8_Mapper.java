/*
 * Maps a v7 customer onto a v8 customer. The colour and name are copied, the customer events
 * become the plan-container events, and the projects are mapped with the project mapper and stored
 * as the customer's plans.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.Customer;
import org.lannorio.collection.CollectionUtilities;

public final class CustomerV7_to_CustomerV8_Mapper
		extends
			AbstractEntityV7_to_EntityV8_Mapper<
					Customer, org.lannorio.apps.openteam.service.model.v8.team.project.Customer> {

	private static final long serialVersionUID = 1L;

	public CustomerV7_to_CustomerV8_Mapper(final IContext context) throws IllegalArgumentException {

		super(context, Customer.class, org.lannorio.apps.openteam.service.model.v8.team.project.Customer.class, false);
	}

	@Override
	protected void setAttributes(	final Customer sourceObject,
									final org.lannorio.apps.openteam.service.model.v8.team.project.Customer destinationObject,
									final V7_toV8MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {

		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		/* @formatter:off */
		destinationObject.setColor(sourceObject.getColor());
		destinationObject.setName(sourceObject.getName());
		// The v7 customer events are passed unchanged as the v8 plan-container events.
		destinationObject.setPlanContainerEvents(sourceObject.getCustomerEvents());
		// The projects are mapped to v8 projects. castList then retypes that list to the element
		// type setPlans expects.
		destinationObject.setPlans(
				CollectionUtilities.castList(
						mapToListRelation(
								new ProjectV7_to_ProjectV8_Mapper(context), null, null, mappingParameters,
								sourceObject.getProjects())));
		/* @formatter:on */
	}
}
