package org.lannorio.models.business.v5.planning.task;

import java.util.Collection;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.value.functionalinterfaces.IFilter;

/** A {@link TicketComponentFilter} filters only those {@link IModelObject model objects} that are
 * {@link Ticket Tickets} being related to a {@link Label} having the name of one out of a given
 * set. */
public final class TicketComponentFilter implements IFilter<IModelObject> {

	private Set<String> permittedComponentNames;

	/** Creates a new {@link TicketComponentFilter} instance with the given parameters.
	 * @param permittedComponentNames May be <code>null</code> - all {@link Ticket Tickets} will
	 * pass then. If given, only {@link Ticket Tickets} having a {@link Ticket#getComponents()
	 * Component} named like one of them will pass.
	 */
	public TicketComponentFilter(String... permittedComponentNames) {

		super();

		// With no names given, the set has no content and accept lets everything pass.
		this.permittedComponentNames = CollectionUtilities.toSet(permittedComponentNames);
	}

	/** Filters only those {@link IModelObject model objects} that are {@link Ticket Tickets} being
	 * related to a {@link Label} having the name of one out of a given set.
	 * @return See {@link IFilter#accept(Object)}.
	 */
	@Override
	public boolean accept(IModelObject modelObject) {

		boolean result;

		result = false;
		// Without names, even null and non-Ticket objects pass.
		if (!CollectionUtilities.hasContent(this.permittedComponentNames)) {
			result = true;
		} else if ((modelObject != null) && (modelObject instanceof Ticket)) {
			Collection<Label> components;
			components = ((Ticket) modelObject).getComponents();
			// A ticket with no components never passes once names are set.
			if (CollectionUtilities.hasContent(components)) {
				for (Label component : components) {
					// Names must match exactly, and one matching component is enough.
					if (this.permittedComponentNames.contains(component.getName())) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
}
