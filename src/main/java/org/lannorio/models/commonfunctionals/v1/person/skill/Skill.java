/*
 * Entity that links a skill kind to a level. Annotations declare that the kind is a required
 * many-to-one aggregation and that the level is a required Byte from 1 to 100 in steps of 10, with
 * a default of "100". The accessors store and return these values without checking them.
 * completeClone copies both fields into a clone.
 */
package org.lannorio.models.commonfunctionals.v1.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A {@link ISkill} with a {@link ISkillKind} and a level.
 */
@Deprecated
public final class Skill extends AbstractUuidIdentifiedEntity implements ISkill {
	
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_KIND = ISkill.PROPERTY_KIND;
	public static final String PROPERTY_LEVEL = ISkill.PROPERTY_LEVEL;
	
	/**
	 * The kind is a reference, so many Skill objects can share one ISkillKind.
	 */
	@ReferenceValidator(
			nullable = false)
	@Relation(
			associationType = AssociationType.Aggregation,
			editable = true,
			referenceType = ISkillKind.class,
			relationType = RelationType.ManyToOne)
	private ISkillKind kind;
	
	@ByteValidator(
			maxValue = 100,
			minValue = 1,
			stepSize = 10)
	@Value(
			defaultValue = "100",
			editable = true,
			nullable = false)
	private Byte level;
	
	/**
	 * The kind reference is copied as it is, so the clone points to the same ISkillKind instance
	 * as the original.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((Skill) clone).kind = this.kind;
		((Skill) clone).level = this.level;
	}
	
	@Override
	public ISkillKind getKind() {
		return this.kind;
	}
	
	@Override
	public Byte getLevel() {
		return this.level;
	}
	
	@Override
	public void setKind(ISkillKind kind) {
		this.kind = kind;
	}
	
	/**
	 * The level is stored as given; this setter does not apply the 1 to 100 range or the step
	 * size.
	 */
	@Override
	public void setLevel(Byte evaluation) {
		this.level = evaluation;
	}
}
