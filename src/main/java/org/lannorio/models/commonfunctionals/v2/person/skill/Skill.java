package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A skill of a certain kind at a certain level.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public final class Skill extends AbstractUuidIdentifiedEntity implements ISkill {

	/**
	 * The class identifier in terms of object serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These hide the ISkill constants of the same values.
	 */
	public final static String PROPERTY_KIND = "kind";
	public final static String PROPERTY_LEVEL = "level";

	/**
	 * Every skill must have a kind. As a many-to-one aggregation, many skills may share one kind
	 * instance.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class, relationType = RelationType.ManyToOne)
	private ISkillKind kind;
	/**
	 * The level ranges from 1 to 100 with a step size of 10 and defaults to 100; SkillRenderer
	 * shows it as a percentage.
	 */
	@ByteValidator(maxValue = 100, minValue = 1, stepSize = 10)
	@Value(defaultValue = "100", editable = true, nullable = false)
	private Byte level;

	/**
	 * Copies this skill's values into the specified clone.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {

		// The clone shares the same kind instance as the original, not a copy of it.
		super.completeClone(clone);
		((Skill)clone).kind = this.kind;
		((Skill)clone).level = this.level;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setKind(org.lannorio.models.commonfunctionals.v2.person.skill.ISkillKind)
	 */
	@Override
	public ISkillKind getKind() {

		return this.kind;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setLevel(java.lang.Byte)
	 */
	@Override
	public Byte getLevel() {

		return this.level;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getKind()
	 */
	@Override
	public void setKind(ISkillKind value) {

		this.kind = value;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getLevel()
	 */
	@Override
	public void setLevel(Byte value) {

		// The level is stored unchecked, so values outside 1 to 100 are not rejected here.
		this.level = value;

	}

}
