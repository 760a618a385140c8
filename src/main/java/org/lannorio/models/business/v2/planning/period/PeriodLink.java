/*
 * Entity for one link from a period to a target LinkedPlanPeriod, with a LinkProperty telling how
 * the two relate. Both fields are editable. property is declared non-null, while target carries no
 * null rule. completeClone assigns both fields directly, so the original and the clone point at
 * the same target period.
 */
package org.lannorio.models.business.v2.planning.period;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PeriodLink extends AbstractUuidIdentifiedEntity {

	private static final long	serialVersionUID	= 1L;
	public static final String	PROPERTY_PROPERTY	= "property";
	public static final String	PROPERTY_TARGET		= "target";
	@Value(editable = true, nullable = false)
	private LinkProperty		property;
	/**
	 * Many-to-one aggregation: many links may target the same period, and the link does not own
	 * it. The target's own predecessor and successor lists are separate and are not changed here.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = LinkedPlanPeriod.class, relationType = RelationType.ManyToOne)
	private LinkedPlanPeriod	target;

	/**
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((PeriodLink) clone).property = this.property;
		((PeriodLink) clone).target = this.target;
	}

	/**
	 * @return property
	 */
	public LinkProperty getProperty() {
		return this.property;
	}

	/**
	 * @return target
	 */
	public LinkedPlanPeriod getTarget() {
		return this.target;
	}

	/**
	 * @param value - a reference to property
	 */
	public void setProperty(final LinkProperty value) {
		this.property = value;
	}

	/**
	 * @param value - a reference to target
	 */
	public void setTarget(final LinkedPlanPeriod value) {
		this.target = value;
	}
}
