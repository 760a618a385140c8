package org.lannorio.apps.openteam.service.model.v2.team.task;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

/**
 * Définition de la planification des cohortes de résolution des tickets.
 *
 */
@Deprecated
public final class SprintPlanning extends AbstractUuidIdentifiedEntity {

	/**
	 * Version de la classe pour la sérialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Libellé de la propriété "end" décrivant la cohorte de fin.
	 */
	public static final String PROPERTY_END = "end";

	/**
	 * Libellé de la propriété "start" décrivant la cohorte de début.
	 */
	public static final String PROPERTY_START = "start";

	/**
	 * Début de cohorte.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private Sprint start;

	/**
	 * Fin de cohorte.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.ManyToOne)
	private Sprint end;

	/**
	 * Instancie un objet de type {@link SprintPlanning}.
	 */
	public SprintPlanning() {
		super();
	}

	/**
	 * Both sprints are shared by reference, so the clone and the original point at the same Sprint
	 * instances.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((SprintPlanning) clone).end = this.end;
		((SprintPlanning) clone).start = this.start;
	}

	/**
	 * Retourne la cohorte de fin.
	 *
	 * @return cohorte.
	 */
	public Sprint getEnd() {
		return this.end;
	}

	/**
	 * Retourne la cohorte de début.
	 *
	 * @return cohorte.
	 */
	public Sprint getStart() {
		return this.start;
	}

	/**
	 * Enregistre la cohorte de fin.
	 *
	 * @param value cohorte.
	 */
	public void setEnd(final Sprint value) {
		// Null is allowed. The two sprints are stored independently, with no ordering check
		// between them.
		this.end = value;
	}

	/**
	 * Enregistre la cohorte de début.
	 *
	 * @param value cohorte.
	 */
	public void setStart(final Sprint value) {
		// The start sprint is declared non-null while end may be null. This setter still stores
		// null without complaint.
		this.start = value;
	}

}
