/*
 * Top-level plan that adds calendar events, indexed by IKey, to the subplan hierarchy; cloning
 * runs the inherited completeClone methods before the events list is replaced with the result of
 * CollectionUtilities.createClone.
 */
package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation, })
public class Plan extends Subplan implements IPlan {

    private static final long serialVersionUID = 1L;

    // Null until setPlanEvents is called.
    @Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> planEvents;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // Inherited fields are handled by super first, so this step only adds the events list.
        super.completeClone(clone);
        ((Plan) clone).planEvents = CollectionUtilities.createClone(this.planEvents);
    }

    /**
     * @see org.lannorio.models.business.v4.planning.plan.IPlan#getPlanEvents()
     */
    @Override
    public final IIndexedList<IKey, ICalendarEvent> getPlanEvents() {
        // Returns the live indexed list, so changes made through it change this plan.
        return this.planEvents;
    }

    /**
     * @param value collection to set
     * @see org.lannorio.models.business.v4.planning.plan.IPlan#setPlanEvents(org.lannorio.collection.IIndexedList)
     */
    @Override
    public final void setPlanEvents(final IIndexedList<IKey, ICalendarEvent> value) {
        // Stores the reference as given; null is allowed.
        this.planEvents = value;
    }
}
