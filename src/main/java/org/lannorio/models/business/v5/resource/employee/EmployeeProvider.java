package org.lannorio.models.business.v5.resource.employee;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * <i>Employee</i> provider.
 */
public final class EmployeeProvider extends AbstractEntitiesProvider<Employee> {
    /**
     * <i>EmployeeProvider</i>'s constructor.
     * 
     * @param context Application's context.
     * @throws IllegalArgumentException If <code>context</code> is <code>null</code>.
     */
    public EmployeeProvider(final IContext context) throws IllegalArgumentException {
        super(context, Employee.class);
    }

    @Override
    public IIndexedList<IKey, Employee> findAll(final FetchType fetchType) throws IOException {
        // fetchType must not be null but does not change the result: the team's whole employee
        // list is always returned; with no current team the result is null, not an empty list.
        Assertions.assertNotNull("fetchType", fetchType);
        final Team team = ((OpenTeam) context.getApp()).getTeam();
        return team == null ? null : team.getEmployees();
    }
}
