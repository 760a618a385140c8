/*
 * A release is a subrelease that also serves as a plan. On top of the inherited release number and
 * state, it keeps a list of calendar events keyed by IKey, which it exposes through the IPlan
 * getter and setter. Cloning runs the inherited copy first and then adds this event list.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v3.planning.plan.IPlan;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

/**
 * Represents a product release.
 */
@Deprecated
@SuppressWarningsReason(reasons = {
    Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class Release extends Subrelease implements IPlan {

    private static final long serialVersionUID = 1L;

    // Editable one-to-many relation to calendar events. The field has no initializer, so it is
    // null until the setter is called.
    @Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> planEvents;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass fields are copied first. The event list is then passed through
        // CollectionUtilities.createClone rather than assigned directly.
        super.completeClone(clone);
        ((Release) clone).planEvents = CollectionUtilities.createClone(this.planEvents);
    }

    // getter and setter

    @Override
    public IIndexedList<IKey, ICalendarEvent> getPlanEvents() {
        return this.planEvents;
    }

    @Override
    public void setPlanEvents(final IIndexedList<IKey, ICalendarEvent> value) {
        this.planEvents = value;
    }

}
