/*
 * Entity that rates one skill kind with a Byte level, where the kind is a required many-to-one
 * reference and the level a required, editable value. Field rules live only in annotations, since
 * the setters assign whatever they get, including null. Copying runs through completeClone, which
 * lets the base class fill its own state before this class adds kind and level.
 */
package org.lannorio.models.business.v1.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

@Deprecated
public final class Skill extends AbstractUuidIdentifiedEntity implements ISkill {
	private static final long serialVersionUID = 1L;
	
	// Property IDs.
	public final static String PROPERTY_KIND = "kind";
	/**
	 * Both constants repeat the names and values of the ISkill constants, so either set names the
	 * same two properties.
	 */
	public final static String PROPERTY_LEVEL = "level";
	
	// Property definitions.
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class,
		relationType = RelationType.ManyToOne)
	private ISkillKind kind;
	
	/**
	 * Level must lie between 1 and 100 with a step size of 10 and defaults to 100, e.g. 0 or 101
	 * fall outside the bounds.
	 */
	@ByteValidator(maxValue = 100, minValue = 1, stepSize = 10)
	@Value(defaultValue = "100", editable = true, nullable = false)
	private Byte level;
	
	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Base state is copied first; the copy then shares the very same kind object as this
		// skill, while the level Byte is carried over as is.
		super.completeClone(clone);
		
		((Skill)clone).kind = this.kind;
		((Skill)clone).level = this.level;
	}
	
	// ISkill
	public ISkillKind getKind() {
		return this.kind;
	}
	public Byte getLevel() {
		return this.level;
	}
	public void setKind(ISkillKind value) {
		this.kind = value;
	}
	public void setLevel(Byte value) {
		this.level = value;
	}
}
