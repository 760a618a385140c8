package org.lannorio.models.business.v5.planning.task;

import java.util.HashSet;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.functionalinterfaces.IGetter;

/** A {@link TicketEmployeeFilter} filters only those {@link IModelObject model objects} that are
 * related to a particular {@link #permittedEmployees permitted} {@link Employee}. */
public final class TicketEmployeeFilter implements IFilter<IModelObject> {

	private IGetter<Ticket, Employee> getter;

	private Set<Employee> permittedEmployees;

	/** Creates a new {@link TicketEmployeeFilter} instance with the given parameters.
	 * @param getter Not <code>null</code>. Defines the property of the {@link Ticket}, this filter
	 * shall consider.
	 * @param permittedEmployees May be <code>null</code> - all {@link Ticket Tickets} will pass
	 * then. If given, only {@link Ticket Tickets} related to one of them will pass.
	 */
	public TicketEmployeeFilter(IGetter<Ticket, Employee> getter, Employee... permittedEmployees) {

		super();

		// Checked here because accept calls the getter for every ticket and would otherwise fail
		// there.
		Assertions.assertNotNull("getter", getter);

		this.getter = getter;
		// Lookups in accept rely on Employee equals and hashCode.
		this.permittedEmployees = CollectionUtilities.toSet(HashSet::new, permittedEmployees);
	}

	/** Filters only those {@link IModelObject model objects} that are related to one out of the
	 * given {@link #permittedEmployees}.
	 * @return See {@link IFilter#accept(Object)}.
	 */
	@Override
	public boolean accept(IModelObject modelObject) {

		boolean result;

		result = false;
		// Without permitted employees, even null and non-Ticket objects pass.
		if (!CollectionUtilities.hasContent(this.permittedEmployees)) {
			result = true;
		} else if ((modelObject != null) && (modelObject instanceof Ticket)) {
			Employee value;
			value = this.getter.getValue((Ticket) modelObject);
			// A ticket whose getter yields no employee is rejected.
			if (value != null) {
				result = this.permittedEmployees.contains(value);
			}
		}
		return result;
	}
}
