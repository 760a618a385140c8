/*
 * Accepts tickets whose employee, read through a supplied getter, is in a permitted set; with no
 * permitted employees every object passes. The getter lets one class filter by any ticket property
 * that holds an employee.
 */
package org.lannorio.models.business.v4.planning.task;

import java.util.HashSet;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.functionalinterfaces.IGetter;

public final class TicketEmployeeFilter implements IFilter<IModelObject>
{
    private IGetter<Ticket, Employee> getter;

    private Set<Employee> permittedEmployees;

    public TicketEmployeeFilter(final IGetter<Ticket, Employee> getter, final Employee... permittedEmployees)
    {
        Assertions.assertNotNull("getter", getter);

        this.getter = getter;
        // Permitted employees go into a HashSet, so membership is decided by Employee equals and
        // hashCode.
        this.permittedEmployees = CollectionUtilities.toSet((initialCapacity) -> new HashSet<>(initialCapacity), permittedEmployees);
    }

    @Override
    public boolean accept(final IModelObject modelObject)
    {
        boolean result = false;
        if (!CollectionUtilities.hasContent(this.permittedEmployees)) {
            result = true;
        } else if ((modelObject != null) && (modelObject instanceof Ticket)) {
            final Employee employee = this.getter.getValue((Ticket) modelObject);
            // When a permitted set exists, a ticket whose getter returns null is rejected.
            if (employee != null) {
                result = this.permittedEmployees.contains(employee);
            }
        }

        return result;
    }
}
