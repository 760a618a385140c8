/*
 * Describes a subplan: a linked plan period, taken from LinkedPlanPeriod, that adds an optional
 * description, a list of plan phases and a list of nested subplans, so subplans can form a tree of
 * any depth. The ISubplan accessors are final, so subclasses cannot change how these fields are
 * read or set. completeClone extends the superclass clone by copying the description and cloning
 * both lists through CollectionUtilities.
 */
package org.lannorio.models.business.v4.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Subplan extends LinkedPlanPeriod implements ISubplan
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((Subplan)clone).description = this.description;
		((Subplan)clone).planPhases = CollectionUtilities.createClone(this.planPhases);;
		((Subplan)clone).subplans = CollectionUtilities.createClone(this.subplans);;
	}


	@Override
	public final String getDescription()
	{
		return(this.description);
	}

	@Override
	public final List<PlanPhase> getPlanPhases()
	{
		return(this.planPhases);
	}

	@Override
	public final List<ISubplan> getSubplans()
	{
		return(this.subplans);
	}

	@Override
	public final void setDescription(final String value)
	{
		this.description = value;
	}

	@Override
	public final void setPlanPhases(final List<PlanPhase> value)
	{
		this.planPhases = value;
	}

	@Override
	public final void setSubplans(final List<ISubplan> value)
	{
		this.subplans = value;
	}

	/**
	 * Description is optional, but when set it must be 1 to 4096 characters and begin and end with
	 * a non-whitespace character.
	 */
	@StringValidator(maxLength=4096, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable=true)
	private String description;

	@Relation(editable=true, referenceType=PlanPhase.class, relationType=RelationType.OneToMany)
	private List<PlanPhase> planPhases;

	/**
	 * Elements are typed by the ISubplan interface, so any implementation can be nested, not only
	 * this class.
	 */
	@Relation(editable=true, referenceType=ISubplan.class, relationType=RelationType.OneToMany)
	private List<ISubplan> subplans;
}
