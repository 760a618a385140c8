package org.lannorio.models.business.v4.organization.resource;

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
 * Supplies the employees of the current OpenTeam team, for example as candidates when selecting a
 * lead.
 */
public final class EmployeeProvider extends AbstractEntitiesProvider<Employee>	{

	/**
	 * Creates an employee provider for a given context.
	 * 
	 * @param context the context to use.
	 * 
	 * @throws IllegalArgumentException if one of the parameters is {@code null}.
	 */
	public EmployeeProvider(final IContext context) throws IllegalArgumentException	{
		super(context, Employee.class);
	}


	@Override
	public IIndexedList<IKey, Employee> findAll(final FetchType fetchType) throws IOException	{
		// fetchType must not be null, but it does not change the result.
		Assertions.assertNotNull("fetchType", fetchType);
		
		// The application in the context must be OpenTeam, otherwise this cast fails. With no
		// current team this returns null, not an empty list.
		OpenTeam openTeam = (OpenTeam)context.getApp();		
		Team team = openTeam.getTeam();
		return team == null ? null : team.getEmployees();
	}
	
}
