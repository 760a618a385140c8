package org.lannorio.apps.openteam.service.model.v2.team.task;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v2.person.skill.ISkillKind;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Définition de l'effort associé à un type de compétence.
 *
 */
@Deprecated
public final class SkillKindEffort extends AbstractUuidIdentifiedEntity {

	/**
	 * Version de la classe pour la sérialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Libellé de la propriété "effort" décrivant l'effort associé à un type de
	 * compétence.
	 */
	public static final String PROPERTY_EFFORT = "effort";

	/**
	 * Libellé de la propriété "skillKind" décrivant le type de compétence
	 * associé.
	 */
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/**
	 * Type de compétence associé.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private ISkillKind skillKind;

	/**
	 * Effort associé au type de compétence.
	 */
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(defaultValue = "8", editable = true, nullable = false)
	private Integer effort;

	/**
	 * Instancie un objet de type {@link SkillKindEffort}.
	 */
	public SkillKindEffort() {
		// Effort stays null here, although the field is declared non-null with a default of 8
		// hours. The default is not applied by this constructor.
		super();
	}

	/**
	 * Both fields are copied by reference, so the clone points at the same skill kind instance.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((SkillKindEffort) clone).effort = this.effort;
		((SkillKindEffort) clone).skillKind = this.skillKind;
	}

	/**
	 * Retourne l'effort associé au type de compétence.
	 *
	 * @return effort.
	 */
	public Integer getEffort() {
		return this.effort;
	}

	/**
	 * Retourne le type de compétence associé.
	 *
	 * @return type de compétence.
	 */
	public ISkillKind getSkillKind() {
		// Typed as the ISkillKind interface, whereas Issue refers to the concrete SkillKind.
		return this.skillKind;
	}

	/**
	 * Enregistre l'effort associé au type de compétence.
	 *
	 * @param value effort.
	 */
	public void setEffort(final Integer value) {
		// Effort is a whole number of hours, declared as at least 1 and non-null. The setter still
		// accepts null, zero and negative values as given.
		this.effort = value;
	}

	/**
	 * Enregistre le type de compétence associé.
	 *
	 * @param value type de compétence.
	 */
	public void setSkillKind(final ISkillKind value) {
		this.skillKind = value;
	}

}
