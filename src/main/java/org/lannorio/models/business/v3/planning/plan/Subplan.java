package org.lannorio.models.business.v3.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Defines a sub plan.
 */
@Deprecated
@SuppressWarningsReason(reasons =
{
	Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public class Subplan
	extends LinkedPlanPeriod
	implements ISubplan
{
	/* information regarding serialization */
	private static final long serialVersionUID = 1L;

	/* data model */
	/* properties */
	/**
	 * References a description.
	 */
	@StringValidator(maxLength = 4096,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String description;

	/**
	 * References a list of plan phases.
	 */
	@Relation(editable = true,
		referenceType = PlanPhase.class,
		relationType = RelationType.OneToMany)
	private List<PlanPhase> planPhases;

	/**
	 * References a list of sub plans.
	 */
	@Relation(editable = true,
		referenceType = ISubplan.class,
		relationType = RelationType.OneToMany)
	private List<ISubplan> subplans;

	/* clone / equals / hash code */
	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.models.business.v3.planning.plan.LinkedPlanPeriod#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The superclass handles the LinkedPlanPeriod state first. The description string is
		// shared. Both lists go through createClone, so the clone does not hold the original's
		// list fields.
		super.completeClone(clone);
		((Subplan) clone).description = this.description;
		((Subplan) clone).planPhases = CollectionUtilities.createClone(this.planPhases);
		((Subplan) clone).subplans = CollectionUtilities.createClone(this.subplans);
	}

	/* properties */
	/* get */
	/**
	 * Gets a description.
	 *
	 * @return a description
	 */
	@Override
	public final String getDescription()
	{
		return this.description;
	}

	/**
	 * Gets a list of plan phases.
	 *
	 * @return a list of plan phases
	 */
	@Override
	public final List<PlanPhase> getPlanPhases()
	{
		return this.planPhases;
	}

	/**
	 * Gets a list of sub plans.
	 *
	 * @return a list of sub plans
	 */
	@Override
	public final List<ISubplan> getSubplans()
	{
		return this.subplans;
	}

	/* set */
	/**
	 * Sets a description.
	 *
	 * @param value
	 *            a description
	 */
	@Override
	public final void setDescription(final String value)
	{
		// Null is allowed here. A present value must be 1 to 4096 characters with non-whitespace
		// at both ends, but only validation enforces that.
		this.description = value;
	}

	/**
	 * Sets a list of plan phases.
	 *
	 * @param value
	 *            a list of plan phases
	 */
	@Override
	public final void setPlanPhases(final List<PlanPhase> value)
	{
		// Stores the given list itself; no copy is made.
		this.planPhases = value;
	}

	/**
	 * Sets a list of sub plans.
	 *
	 * @param value
	 *            a list of sub plans
	 */
	@Override
	public final void setSubplans(final List<ISubplan> value)
	{
		// Stores the given list itself; no copy is made.
		this.subplans = value;
	}
}
