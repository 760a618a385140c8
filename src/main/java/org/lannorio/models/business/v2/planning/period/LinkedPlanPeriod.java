/*
 * Extends a tracked plan period with two lists of PeriodLink objects, one for predecessors and one
 * for successors, and each link names a target period and a LinkProperty. Getters return the
 * stored list references and setters store the caller's list as given, so edits through either
 * side change this period. These setters never touch the target period's lists, so keeping both
 * directions matched is up to the caller.
 */
package org.lannorio.models.business.v2.planning.period;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class LinkedPlanPeriod extends TrackedPlanPeriod {

	private static final long								serialVersionUID	= 1L;
	public static final String								PROPERTY_PREDECESSORS	= "predecessors";
	public static final String								PROPERTY_SUCCESSORS	= "successors";
	@Relation(editable = true, referenceType = PeriodLink.class, relationType = RelationType.OneToMany)
	private List<PeriodLink>	predecessors;
	@Relation(editable = true, referenceType = PeriodLink.class, relationType = RelationType.OneToMany)
	private List<PeriodLink>	successors;

	/**
	 * @see org.lannorio.models.business.v2.planning.period.TrackedPlanPeriod#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass has already handled the planned dates and schedule shifts. Both link
		// lists then go through CollectionUtilities.createClone instead of being assigned
		// directly.
		super.completeClone(clone);
		((LinkedPlanPeriod) clone).predecessors = CollectionUtilities.createClone(this.predecessors);
		((LinkedPlanPeriod) clone).successors = CollectionUtilities.createClone(this.successors);
	}

	/**
	 * @return predecessors
	 */
	public final List<PeriodLink> getPredecessors() {
		return this.predecessors;
	}

	/**
	 * @return successors
	 */
	public final List<PeriodLink> getSuccessors() {
		return this.successors;
	}

	/**
	 * @param value - a reference to predecessors
	 */
	public final void setPredecessors(final List<PeriodLink> value) {
		this.predecessors = value;
	}

	/**
	 * @param value - a reference to successors
	 */
	public final void setSuccessors(final List<PeriodLink> value) {
		this.successors = value;
	}
}
