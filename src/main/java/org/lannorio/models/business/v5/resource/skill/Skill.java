package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/** A fact of savoir-faire specific to a context or an environment.
 * @see ISkillKind
 *
 */
public final class Skill
	extends AbstractUuidIdentifiedEntity {

	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;
	/** Property name: "kind". 
	 */
	public static final String PROPERTY_KIND = "kind";
	/** Property name: "level". 
	 */
	public static final String PROPERTY_LEVEL = "level";
	

	
	/*----- Attributes -----*/
	/** Skill kind.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation,
			editable = true,
			referenceType = ISkillKind.class,
			relationType = RelationType.ManyToOne)
	private ISkillKind kind;
	
	/** Skill level (unit is %).
	 */
	@ByteValidator(maxValue = 100,
			minValue = 1,
			stepSize = 10)
	@Value(defaultValue = "100", editable = true, nullable = false)
	private Byte level;
	
		
	
	/*----- Clonable interface implementation -----*/
	@Override
	protected void completeClone(final Object clone)
												throws CloneNotSupportedException {
		// The base state is copied first, then kind and level. The clone shares the same kind
		// instance, because the relation is an aggregation. Byte is immutable, so sharing level is
		// enough.
		super.completeClone(clone);

		((Skill) clone).kind = this.kind;  
		((Skill) clone).level = this.level;
	}

	
	/*----- Methods -----*/
	/** @return {@link #kind}
	 */
	public ISkillKind getKind() {
		return this.kind;
	}

	/** @return {@link #level}
	 */
	public Byte getLevel() {
		return this.level;
	}
	
	/** @param kind {@link #kind}
	 */
	public void setKind(final ISkillKind kind) {
		this.kind = kind;
	}

	/** @param level {@link #level}
	 */
	public void setLevel(final Byte level) {
		// This setter does no check. The 1 to 100 range in steps of 10, and non-null, are declared
		// only by the annotations.
		this.level = level;
	}
	
	
}
