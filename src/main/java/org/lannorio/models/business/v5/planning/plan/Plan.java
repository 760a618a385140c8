/*
 * Extends Subplan with a list of plan-level calendar events keyed by IKey. Cloning runs the
 * Subplan clone chain first and then gives the clone the result of CollectionUtilities.createClone
 * for planEvents.
 */
package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

/**
 * This class defines plans.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Plan extends Subplan implements IPlan {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The <code>planEvents</code> property. */
    @Relation(editable = true, referenceType = CalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CalendarEvent> planEvents;

    /**
     * @see Subplan#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The super call stays first so Subplan and its ancestors fill in their fields on the
        // clone before planEvents is replaced.
        super.completeClone(clone);
        ((Plan)clone).planEvents = CollectionUtilities.createClone(planEvents);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IIndexedList<IKey, CalendarEvent> getPlanEvents() {
        // The stored list is returned directly, so callers editing it change this plan's events;
        // it is null until set.
        return planEvents;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPlanEvents(final IIndexedList<IKey, CalendarEvent> value) {
        // The reference is stored as given, without copying, and null is accepted.
        planEvents = value;
    }
}
