package org.lannorio.apps.openteam.service.model.v2.team.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v2.team.project.ProjectPhase;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v2.misc.Label;
import org.lannorio.models.commonfunctionals.v2.organization.resource.Employee;
import org.lannorio.models.commonfunctionals.v2.person.skill.SkillKind;
import org.lannorio.models.jira.v6.model.entities.Component;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Définition de la tâche au sein d'un projet.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Issue extends AbstractStringIdentifiedEntity {

	/**
	 * Version de la classe pour la sérialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Libellé de la propriété "created" décrivant la date de création de
	 * l'anomalie.
	 */
	public static final String PROPERTY_CREATED = "created";

	/**
	 * Libellé de la propriété "updated" décrivant la date de dernière
	 * modification de l'anomalie.
	 */
	public static final String PROPERTY_UPDATED = "updated";

	/**
	 * Libellé de la propriété "resolved" décrivant la date de résolution de
	 * l'anomalie.
	 */
	public static final String PROPERTY_RESOLVED = "resolved";

	/**
	 * Libellé de la propriété "status" décrivant le statut de l'anomalie.
	 */
	public static final String PROPERTY_STATUS = "status";

	/**
	 * Libellé de la propriété "summary" décrivant le résumé de l'anomalie.
	 */
	public static final String PROPERTY_SUMMARY = "summary";

	/**
	 * Libellé de la propriété "issueType" décrivant le type de l'anomalie.
	 */
	public static final String PROPERTY_ISSUE_TYPE = "issueType";

	/**
	 * Libellé de la propriété "skillKind" décrivant le type de compétence
	 * associé à l'anomalie.
	 */
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/**
	 * Libellé de la propriété "assignee" décrivant la personne affectée à
	 * l'anomalie.
	 */
	public static final String PROPERTY_ASSIGNEE = "assignee";

	/**
	 * Libellé de la propriété "reporter" décrivant le demandeur de l'anomalie.
	 */
	public static final String PROPERTY_REPORTER = "reporter";

	/**
	 * Libellé de la propriété "resolution" décrivant la résolution de
	 * l'anomalie.
	 */
	public static final String PROPERTY_RESOLUTION = "resolution";

	/**
	 * Libellé de la propriété "priority" décrivant la priorité de l'anomalie.
	 */
	public static final String PROPERTY_PRIORITY = "priority";

	/**
	 * Libellé de la propriété "components" décrivant les composants de
	 * l'anomalie.
	 */
	public static final String PROPERTY_COMPONENTS = "components";

	/**
	 * Libellé de la propriété "labels" décrivant les libellés de l'anomalie.
	 */
	public static final String PROPERTY_LABELS = "labels";

	/**
	 * Libellé de la propriété "effort" décrivant l'effort défini pour
	 * l'anomalie.
	 */
	public static final String PROPERTY_EFFORT = "effort";

	/**
	 * Libellé de la propriété "remainingEffort" décrivant l'effort restant
	 * pour l'anomalie.
	 */
	public static final String PROPERTY_REMAINING_EFFORT = "remainingEffort";

	/**
	 * Libellé de la propriété "plannedSprints" décrivant les cohortes
	 * planifiées pour l'anomalie.
	 */
	public static final String PROPERTY_PLANNED_SPRINTS = "plannedSprints";

	/**
	 * Libellé de la propriété "projectPhase" décrivant la phase associée à
	 * l'anomalie.
	 */
	public static final String PROPERTY_PROJECT_PHASE = "projectPhase";

	/**
	 * Libellé de la propriété "sprint" décrivant le Sprint lié à l'anomalie.
	 */
	public static final String PROPERTY_SPRINT = "sprint";

	/**
	 * Date de création de l'anomalie.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime created;

	/**
	 * Date de mise à jour de l'anomalie.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime updated;

	/**
	 * Date de résolution de l'anomalie.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime resolved;

	/**
	 * Statut de l'anomalie.
	 */
	@Value(editable = true)
	private IssueStatus status;

	/**
	 * Résumé de l'anomalie.
	 */
	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;

	/**
	 * Type de l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = IssueType.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private IssueType issueType;

	/**
	 * Type de compétence associée à l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = SkillKind.class, relationType = RelationType.ManyToOne)
	private SkillKind skillKind;

	/**
	 * Personne affectée à l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private Employee assignee;

	/**
	 * Demandeur de l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee reporter;

	/**
	 * Résolution de l'anomalie.
	 */
	@StringValidator(maxLength = 64)
	@Value(editable = true)
	private String resolution;

	/**
	 * Priorité de l'anomalie.
	 */
	@ByteValidator(minValue = 1, maxValue = 5)
	@Value(editable = true)
	private Byte priority;

	/**
	 * Composants de l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Component.class, relationType = RelationType.ManyToMany)
	private List<Component> components;

	/**
	 * Libellés de l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class, relationType = RelationType.ManyToMany)
	private List<Label> labels;

	/**
	 * Effort défini pour l'anomalie.
	 */
	@FloatValidator(minValue = 0f)
	@Value(defaultValue = "8", editable = true)
	private Float effort;

	/**
	 * Effort restant pour l'anomalie.
	 */
	@FloatValidator(minValue = 0f)
	@Value(editable = true)
	private Float remainingEffort;

	/**
	 * Cohortes planifiées pour l'anomalie.
	 */
	@Relation(editable = true, referenceType = SprintPlanning.class, relationType = RelationType.OneToMany)
	private List<SprintPlanning> plannedSprints;

	/**
	 * Période du projet auquel est lié l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ProjectPhase.class, relationType = RelationType.ManyToOne)
	private ProjectPhase projectPhase;

	/**
	 * Cohorte associée à l'anomalie.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.ManyToOne)
	private Sprint sprint;

	/**
	 * Instancie un objet de type {@link Issue}.
	 */
	public Issue() {
		// Every field is left null here, effort included. Its default of 8 is only declared in the
		// field annotation and is not applied by this constructor.
		super();
	}

	/**
	 * Carries this issue's fields over to the given clone. Only plannedSprints goes through
	 * CollectionUtilities.createClone. Components and labels are copied into new lists, so a
	 * change made to one list is not seen by the other issue. Referenced entities such as
	 * assignee, sprint and projectPhase are shared.
	 * A field added to this class has to be listed here to be carried over.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The base class completes its own part first. The casts below assume the clone is an
		// Issue and throw ClassCastException otherwise.
		super.completeClone(clone);

		((Issue) clone).assignee = this.assignee;
		((Issue) clone).components = this.components == null ? null : new ArrayList<Component>(this.components);
		((Issue) clone).created = this.created;
		((Issue) clone).effort = this.effort;
		((Issue) clone).issueType = this.issueType;
		((Issue) clone).labels = this.labels == null ? null : new ArrayList<Label>(this.labels);

		((Issue) clone).plannedSprints = CollectionUtilities.createClone(this.plannedSprints);
		((Issue) clone).priority = this.priority;
		((Issue) clone).projectPhase = this.projectPhase;
		((Issue) clone).remainingEffort = this.remainingEffort;
		((Issue) clone).reporter = this.reporter;
		((Issue) clone).resolution = this.resolution;
		((Issue) clone).resolved = this.resolved;
		((Issue) clone).skillKind = this.skillKind;
		((Issue) clone).sprint = this.sprint;
		((Issue) clone).status = this.status;
		((Issue) clone).summary = this.summary;
		((Issue) clone).updated = this.updated;
	}

	/**
	 * Retourne la personne affectée à l'anomalie.
	 *
	 * @return personne.
	 */
	public Employee getAssignee() {
		return this.assignee;
	}

	/**
	 * Retourne les composants de l'anomalie.
	 *
	 * @return liste de composants.
	 */
	public List<Component> getComponents() {
		// Returns the stored list itself, not a copy, and may return null. Changing it changes
		// this issue only; a clone holds its own copy.
		return this.components;
	}

	/**
	 * Retourne la date de création de l'anomalie.
	 *
	 * @return date de création.
	 */
	public LocalDateTime getCreated() {
		return this.created;
	}

	/**
	 * Retourne l'effort défini pour l'anomalie.
	 *
	 * @return effort.
	 */
	public Float getEffort() {
		return this.effort;
	}

	/**
	 * Retourne le type de l'anomalie.
	 *
	 * @return type.
	 */
	public IssueType getIssueType() {
		return this.issueType;
	}

	/**
	 * Retourne les libellés de l'anomalie.
	 *
	 * @return liste de libellés.
	 */
	public List<Label> getLabels() {
		// Like components, this is the live list; a clone holds its own copy.
		return this.labels;
	}

	/**
	 * Retourne les cohortes planifiées pour l'anomalie.
	 *
	 * @return liste de cohortes planifiées.
	 */
	public List<SprintPlanning> getPlannedSprints() {
		// Unlike components and labels, a clone's value for this list comes from
		// CollectionUtilities.createClone rather than from this reference.
		return this.plannedSprints;
	}

	/**
	 * Retourne la priorité de l'anomalie.
	 *
	 * @return priorité.
	 */
	public Byte getPriority() {
		return this.priority;
	}

	/**
	 * Retourne la période du projet auquel est liée l'anomalie.
	 *
	 * @return période.
	 */
	public ProjectPhase getProjectPhase() {
		return this.projectPhase;
	}

	/**
	 * Retourne l'effort restant pour l'anomalie.
	 *
	 * @return effort.
	 */
	public Float getRemainingEffort() {
		return this.remainingEffort;
	}

	/**
	 * Retourne le demandeur de l'anomalie.
	 *
	 * @return demandeur.
	 */
	public Employee getReporter() {
		return this.reporter;
	}

	/**
	 * Retourne la résolution de l'anomalie.
	 *
	 * @return résolution.
	 */
	public String getResolution() {
		return this.resolution;
	}

	/**
	 * Retourne la date de résolution de l'anomalie.
	 *
	 * @return date de résolution.
	 */
	public LocalDateTime getResolved() {
		return this.resolved;
	}

	/**
	 * Retourne le type de compétence de l'anomalie.
	 *
	 * @return type de compétence.
	 */
	public SkillKind getSkillKind() {
		return this.skillKind;
	}

	/**
	 * Retourne la cohorte associée à l'anomalie.
	 *
	 * @return cohorte.
	 */
	public Sprint getSprint() {
		return this.sprint;
	}

	/**
	 * Retourne le statut de l'anomalie.
	 *
	 * @return statut.
	 */
	public IssueStatus getStatus() {
		return this.status;
	}

	/**
	 * Retourne le résumé de l'anomalie.
	 *
	 * @return résumé.
	 */
	public String getSummary() {
		return this.summary;
	}

	/**
	 * Retourne la date de mise à jour de l'anomalie.
	 *
	 * @return date de mise à jour.
	 */
	public LocalDateTime getUpdated() {
		return this.updated;
	}

	/**
	 * Enregistre la personne affectée à l'anomalie.
	 *
	 * @param value personne.
	 */
	public void setAssignee(final Employee value) {
		// Declared non-null by its reference validator, but the setter still accepts null. The
		// reporter, by contrast, may be null.
		this.assignee = value;
	}

	/**
	 * Enregistre les composants de l'anomalie.
	 *
	 * @param value liste de composants.
	 */
	public void setComponents(final List<Component> value) {
		this.components = value;
	}

	/**
	 * Enregistre la date de création de l'anomalie.
	 *
	 * @param value date de création.
	 */
	public void setCreated(final LocalDateTime value) {
		// Dates are declared with the pattern yyyy-MM-dd HH:mm, so their declared text form
		// carries minutes but no seconds.
		this.created = value;
	}

	/**
	 * Enregistre l'effort défini pour l'anomalie.
	 *
	 * @param value effort.
	 */
	public void setEffort(final Float value) {
		// The setter does not enforce the declared minimum of 0. That limit lives only on the
		// field annotation, together with the default of 8.
		this.effort = value;
	}

	/**
	 * Enregistre le type de l'anomalie.
	 *
	 * @param value type.
	 */
	public void setIssueType(final IssueType value) {
		// Declared non-null by its reference validator, but the setter stores null as given.
		this.issueType = value;
	}

	/**
	 * Enregistre les libellés de l'anomalie.
	 *
	 * @param value liste de libellés.
	 */
	public void setLabels(final List<Label> value) {
		this.labels = value;
	}

	/**
	 * Enregistre les cohortes planifiées pour l'anomalie.
	 *
	 * @param value liste de cohortes planifiées.
	 */
	public void setPlannedSprints(final List<SprintPlanning> value) {
		// Keeps the caller's list reference. A later change to that list is visible through this
		// issue.
		this.plannedSprints = value;
	}

	/**
	 * Enregistre la priorité de l'anomalie.
	 *
	 * @param value priorité.
	 */
	public void setPriority(final Byte value) {
		// The field declares a range of 1 to 5 and allows null. The setter accepts any Byte,
		// including 0 and negative values.
		this.priority = value;
	}

	/**
	 * Enregistre la période du projet auquel est liée l'anomalie.
	 *
	 * @param value période.
	 */
	public void setProjectPhase(final ProjectPhase value) {
		this.projectPhase = value;
	}

	/**
	 * Enregistre l'effort restant pour l'anomalie.
	 *
	 * @param value effort.
	 */
	public void setRemainingEffort(final Float value) {
		// Declared with the same minimum of 0 as effort, but with no default. Nothing here relates
		// it to effort, so it may exceed it.
		this.remainingEffort = value;
	}

	/**
	 * Enregistre le demandeur de l'anomalie.
	 *
	 * @param value demandeur.
	 */
	public void setReporter(final Employee value) {
		this.reporter = value;
	}

	/**
	 * Enregistre la résolution de l'anomalie.
	 *
	 * @param value résolution.
	 */
	public void setResolution(final String value) {
		// The declared limit is 64 characters, and null is allowed.
		this.resolution = value;
	}

	/**
	 * Enregistre la date de résolution de l'anomalie.
	 *
	 * @param value date de résolution.
	 */
	public void setResolved(final LocalDateTime value) {
		this.resolved = value;
	}

	/**
	 * Enregistre le type de compétence de l'anomalie.
	 *
	 * @param value type de compétence.
	 */
	public void setSkillKind(final SkillKind value) {
		this.skillKind = value;
	}

	/**
	 * Enregistre la cohorte associée à l'anomalie.
	 *
	 * @param value cohorte.
	 */
	public void setSprint(final Sprint value) {
		// A single sprint reference, kept apart from plannedSprints. Nothing here keeps the two
		// consistent or updates the sprint's own issue list.
		this.sprint = value;
	}

	/**
	 * Enregistre le statut de l'anomalie.
	 *
	 * @param value statut.
	 */
	public void setStatus(final IssueStatus value) {
		this.status = value;
	}

	/**
	 * Enregistre le résumé de l'anomalie.
	 *
	 * @param value résumé.
	 */
	public void setSummary(final String value) {
		// The field is declared non-null with 1 to 255 characters. An empty string or a
		// 256-character summary is still stored here as is.
		this.summary = value;
	}

	/**
	 * Enregistre la date de mise à jour de l'anomalie.
	 *
	 * @param value date de mise à jour.
	 */
	public void setUpdated(final LocalDateTime value) {
		this.updated = value;
	}

}
