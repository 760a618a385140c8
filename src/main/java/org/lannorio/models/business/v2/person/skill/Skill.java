/*
 * Entity that pairs a required reference to an ISkillKind with a numeric level, and both fields
 * are editable. The annotations declare the rules: kind must not be null, and level is a non-null
 * Byte from 1 to 100 that defaults to 100. completeClone copies both fields by plain assignment
 * after the superclass has filled its part, so clone and original share the same kind object.
 */
package org.lannorio.models.business.v2.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

@Deprecated
public final class Skill extends AbstractUuidIdentifiedEntity {

	private static final long	serialVersionUID	= 1L;
	public static final String	PROPERTY_KIND		= "kind";
	public static final String	PROPERTY_LEVEL		= "level";
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class, relationType = RelationType.ManyToOne)
	private ISkillKind			kind;
	/**
	 * The 1 to 100 range fits inside a Byte, whose maximum is 127, and the default of 100 is the
	 * top of the range.
	 */
	@ByteValidator(maxValue = 100, minValue = 1, stepSize = 10)
	@Value(defaultValue = "100", editable = true, nullable = false)
	private Byte				level;

	/**
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass step runs first so its part of the clone is set before these two fields
		// are assigned.
		super.completeClone(clone);
		((Skill) clone).kind = this.kind;
		((Skill) clone).level = this.level;
	}

	/**
	 * @return kind
	 */
	public ISkillKind getKind() {
		return this.kind;
	}

	/**
	 * @return level
	 */
	public Byte getLevel() {
		return this.level;
	}

	/**
	 * @param value - a reference to kind
	 */
	public void setKind(final ISkillKind value) {
		this.kind = value;
	}

	/**
	 * @param value - a reference to level
	 */
	public void setLevel(final Byte value) {
		this.level = value;
	}
}
