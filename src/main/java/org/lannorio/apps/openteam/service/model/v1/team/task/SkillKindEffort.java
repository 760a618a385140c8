/*
 * Pairs one skill kind with a whole number of hours of effort, as a mutable entity with a UUID
 * identifier. The annotations declare both fields required, and declare effort at least one hour
 * with a default of 8. completeClone gives the copy the same Integer and the same skill-kind
 * reference, so the skill kind is shared and not duplicated.
 */
package org.lannorio.apps.openteam.service.model.v1.team.task;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v1.person.skill.ISkillKind;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

@Deprecated
public final class SkillKindEffort extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_EFFORT = "effort";

	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/**
	 * Unlike Issue.effort, this is an Integer with a declared hour unit and a minimum of 1. Zero
	 * and fractional hours are therefore outside the declared rule; a half-day, for example, must
	 * be written as 4.
	 */
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(
		defaultValue = "8",
		editable = true,
		nullable = false)
	private Integer effort;

	/**
	 * Typed by the ISkillKind interface, while Issue.skillKind uses the SkillKind class.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = ISkillKind.class,
		relationType = RelationType.ManyToOne)
	private ISkillKind skillKind;

	@Override
	protected void completeClone(final Object _clone) throws CloneNotSupportedException
	{
		super.completeClone(_clone);
		((SkillKindEffort) _clone).effort = this.effort;
		((SkillKindEffort) _clone).skillKind = this.skillKind;
	}

	public Integer getEffort()
	{
		return this.effort;
	}

	public ISkillKind getSkillKind()
	{
		return this.skillKind;
	}

	public void setEffort(final Integer _value)
	{
		this.effort = _value;
	}

	public void setSkillKind(final ISkillKind _value)
	{
		this.skillKind = _value;
	}
}
