/*
 * Adds dependency links to a tracked plan period: predecessors and successors are lists of
 * PeriodLink, and each link names a target period and a LinkProperty. Cloning runs the inherited
 * completeClone first, then sets the clone's lists to the results of
 * CollectionUtilities.createClone rather than to this instance's list fields.
 */
package org.lannorio.models.business.v4.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation, })
public class LinkedPlanPeriod extends TrackedPlanPeriod implements ILinkedPlanPeriod {

    private static final long serialVersionUID = 1L;

    // Links to periods that come before this one; the field stays null until a list is set.
    @Relation(editable = true, referenceType = PeriodLink.class, relationType = RelationType.OneToMany)
    private List<PeriodLink> predecessors;
    @Relation(editable = true, referenceType = PeriodLink.class, relationType = RelationType.OneToMany)
    private List<PeriodLink> successors;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // Inherited tracked-period state must be copied before the link lists are assigned.
        super.completeClone(clone);
        ((LinkedPlanPeriod) clone).predecessors = CollectionUtilities.createClone(this.predecessors);
        ((LinkedPlanPeriod) clone).successors = CollectionUtilities.createClone(this.successors);
    }

    /**
     * @see org.lannorio.models.business.v4.planning.plan.ILinkedPlanPeriod#getPredecessors()
     */
    @Override
    public final List<PeriodLink> getPredecessors() {
        // Returns the live list, so changes made through it affect this period; the method is
        // final, so subclasses such as PlanPhase cannot override it.
        return this.predecessors;
    }

    /**
     * @see org.lannorio.models.business.v4.planning.plan.ILinkedPlanPeriod#getSuccessors()
     */
    @Override
    public final List<PeriodLink> getSuccessors() {
        return this.successors;
    }

    /**
     * @param value collection to set
     * @see org.lannorio.models.business.v4.planning.plan.ILinkedPlanPeriod#setPredecessors(java.util.List)
     */
    @Override
    public final void setPredecessors(final List<PeriodLink> value) {
        // Keeps the caller's list reference without copying it; null is accepted.
        this.predecessors = value;
    }

    /**
     * @param value collection to set
     * @see org.lannorio.models.business.v4.planning.plan.ILinkedPlanPeriod#setSuccessors(java.util.List)
     */
    @Override
    public final void setSuccessors(final List<PeriodLink> value) {
        this.successors = value;
    }
}
