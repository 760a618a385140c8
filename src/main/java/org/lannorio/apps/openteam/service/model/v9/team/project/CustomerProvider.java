/*
 * Supplies the customer list of the team held by the running OpenTeam application, so customer
 * lookups read straight from that team.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Provider for customers.
 */
public final class CustomerProvider extends AbstractEntitiesProvider<Customer> {

	/**
	 * Constructor.
	 *
	 * @param context the application context
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public CustomerProvider(final IContext context) throws IllegalArgumentException {
		super(context, Customer.class);
	}

	/**
	 * @see org.lannorio.model.entity.source.IEntitiesProvider#findAll(org.lannorio.model.entity.source.FetchType)
	 */
	@Override
	public IIndexedList<IKey, Customer> findAll(FetchType fetchType) throws IOException {
		// fetchType must not be null, but it does not change the result.
		Assertions.assertNotNull("fetchType", fetchType);
		// The context's app must be an OpenTeam instance, or the cast throws. With no team loaded,
		// the method returns null rather than an empty list.
		final Team team = ((OpenTeam) context.getApp()).getTeam();
		return team == null ? null : team.getCustomers();
	}

}
