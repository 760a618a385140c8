package org.lannorio.apps.openteam.service.model.v2.team.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.DateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Définition de la cohorte de résolution des tickets.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Sprint extends AbstractStringIdentifiedEntity implements INamedObject {

	/**
	 * Version de la classe pour la sérialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Libellé de la propriété "end" décrivant la date de fin du sprint.
	 */
	public static final String PROPERTY_END = "end";

	/**
	 * Libellé de la propriété "issues" décrivant les anomalies associées au
	 * sprint.
	 */
	public static final String PROPERTY_ISSUES = "issues";

	/**
	 * Libellé de la propriété "name" décrivant le nom du sprint.
	 */
	public static final String PROPERTY_NAME = "name";

	/**
	 * Libellé de la propriété "start" décrivant la date de début du sprint.
	 */
	public static final String PROPERTY_START = "start";

	/**
	 * Date de fin du sprint.
	 */
	@DateValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime end;

	/**
	 * Tickets associés au sprint.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> issues;

	/**
	 * Nom du sprint.
	 */
	@StringValidator(maxLength = 1024)
	@Value(editable = true, nullable = false)
	private String name;

	/**
	 * Date de début du sprint.
	 */
	@DateValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime start;

	/**
	 * Instancie un objet de type {@link Sprint}.
	 */
	public Sprint() {
		super();
	}

	/**
	 * The clone gets its own ArrayList holding the same Issue objects. Adding or removing issues
	 * on the clone leaves the original's list untouched, but editing an issue is visible through
	 * both. Name and dates are immutable values and are assigned directly.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((Sprint) clone).end = this.end;
		// A null list stays null, because passing null to the ArrayList copy constructor would
		// throw NullPointerException.
		if (this.issues == null) {
			((Sprint) clone).issues = null;
		} else {
			((Sprint) clone).issues = new ArrayList<Issue>(this.issues);
		}
		((Sprint) clone).name = this.name;
		((Sprint) clone).start = this.start;
	}

	/**
	 * Retourne la date de fin du sprint.
	 *
	 * @return date de fin.
	 */
	public LocalDateTime getEnd() {
		return this.end;
	}

	/**
	 * Retourne les tickets associés au sprint.
	 *
	 * @return liste de tickets.
	 */
	public List<Issue> getIssues() {
		// Returns the live list. Changes made through it affect this sprint but not a clone made
		// earlier.
		return this.issues;
	}

	/**
	 * Retourne le nom du sprint.
	 *
	 * @return nom.
	 */
	@Override
	public String getName() {
		// Required by INamedObject. The name is declared non-null and up to 1024 characters long.
		return this.name;
	}

	/**
	 * Retourne la date de début du sprint.
	 *
	 * @return date de début.
	 */
	public LocalDateTime getStart() {
		return this.start;
	}

	/**
	 * Enregistre la date de fin du sprint.
	 *
	 * @param value date de fin.
	 */
	public void setEnd(final LocalDateTime value) {
		this.end = value;
	}

	/**
	 * Enregistre les tickets associés au sprint.
	 *
	 * @param value liste de tickets.
	 */
	public void setIssues(final List<Issue> value) {
		// Keeps the caller's list, and Issue.setSprint is not called for its elements. Each side
		// of the link has to be set separately.
		this.issues = value;
	}

	/**
	 * Enregistre le nom du sprint.
	 *
	 * @param value nom.
	 */
	public void setName(final String value) {
		this.name = value;
	}

	/**
	 * Enregistre la date de début du sprint.
	 *
	 * @param value date de début.
	 */
	public void setStart(final LocalDateTime value) {
		this.start = value;
	}

}
