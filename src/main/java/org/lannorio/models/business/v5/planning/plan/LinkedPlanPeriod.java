/*
 * Adds predecessor and successor link lists to a tracked plan period, each list holding PeriodLink
 * entries that point to other linked periods. Cloning runs the superclass clone first, then gives
 * the clone the results of CollectionUtilities.createClone for both lists instead of the original
 * list references.
 */
package org.lannorio.models.business.v5.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * This class defines a tracked plan period with links to predecessors and successors.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class LinkedPlanPeriod extends TrackedPlanPeriod implements ILinkedPlanPeriod {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The <code>predecessors</code> property. */
    @Relation(editable = true, referenceType = PeriodLink.class, relationType = RelationType.OneToMany)
    private List<PeriodLink> predecessors;
    /** The <code>successors</code> property. */
    @Relation(editable = true, referenceType = PeriodLink.class, relationType = RelationType.OneToMany)
    private List<PeriodLink> successors;

    /**
     * @see TrackedPlanPeriod#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass call comes first so the inherited tracked-period fields are completed
        // before this class replaces its own lists on the clone.
        super.completeClone(clone);
        ((LinkedPlanPeriod)clone).predecessors = CollectionUtilities.createClone(predecessors);
        ((LinkedPlanPeriod)clone).successors = CollectionUtilities.createClone(successors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<PeriodLink> getPredecessors() {
        // The stored list itself is returned, so changes a caller makes to it change this period's
        // links; the field has no initializer and is null until set.
        return predecessors;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<PeriodLink> getSuccessors() {
        return successors;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPredecessors(final List<PeriodLink> value) {
        // The given reference is stored without copying, and null is accepted.
        predecessors = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setSuccessors(final List<PeriodLink> value) {
        successors = value;
    }
}
