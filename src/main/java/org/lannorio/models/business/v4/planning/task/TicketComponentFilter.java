/*
 * Filters model objects down to tickets that carry at least one component label whose name is
 * among the permitted names. With no permitted names every object passes, including null and
 * objects that are not tickets.
 */
package org.lannorio.models.business.v4.planning.task;

import java.util.Collection;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.value.functionalinterfaces.IFilter;

public final class TicketComponentFilter implements IFilter<IModelObject>
{
    private Set<String> permittedComponentNames;

    public TicketComponentFilter(final String... permittedComponentNames)
    {
        this.permittedComponentNames = CollectionUtilities.toSet(permittedComponentNames);
    }

    @Override
    public boolean accept(final IModelObject modelObject)
    {
        boolean result = false;
        if (!CollectionUtilities.hasContent(this.permittedComponentNames)) {
            result = true;
        } else if ((modelObject != null) && (modelObject instanceof Ticket)) {
            final Collection<Label> components = ((Ticket) modelObject).getComponents();
            if (CollectionUtilities.hasContent(components)) {
                for (final Label component : components) {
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
