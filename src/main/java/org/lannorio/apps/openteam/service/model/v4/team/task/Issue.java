/*
 * Holds the data of one task issue: its people, type, components, labels, effort figures,
 * priority, sprint links, status, resolution and timestamps. Annotations on the fields declare the
 * rules, such as required references, numeric bounds, string lengths and date text patterns, and
 * say how each reference relates to other entities. None of the setters checks anything, so these
 * rules are not enforced when a value is assigned. completeClone runs the superclass step first
 * and then fills the clone field by field. The clone gets its own components and labels lists but
 * shares the referenced entities, such as the assignee and the sprint.
 */
package org.lannorio.apps.openteam.service.model.v4.team.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v4.team.project.ProjectPhase;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.models.business.v1.person.skill.SkillKind;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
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
 * The magic-number warning is suppressed because the validation annotations below hold literal
 * bounds such as 5, 64 and 255.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Issue
	extends AbstractStringIdentifiedEntity
	{
	// ==========================================================================
	// CONSTANTS

	public static final String PROPERTY_ASSIGNEE = "assignee";
	/**
	 * The text of each constant equals the name of one field below: eighteen constants for
	 * eighteen fields, for example "issueType" for issueType. If a field is renamed, its constant
	 * must be changed with it.
	 */
	public static final String PROPERTY_COMPONENTS = "components";
	public static final String PROPERTY_CREATED = "created";
	public static final String PROPERTY_EFFORT = "effort";
	public static final String PROPERTY_ISSUE_TYPE = "issueType";
	public static final String PROPERTY_LABELS = "labels";
	public static final String PROPERTY_PLANNED_SPRINTS = "plannedSprints";
	public static final String PROPERTY_PRIORITY = "priority";
	public static final String PROPERTY_PROJECT_PHASE = "projectPhase";
	public static final String PROPERTY_REMAINING_EFFORT = "remainingEffort";
	public static final String PROPERTY_REPORTER = "reporter";
	public static final String PROPERTY_RESOLUTION = "resolution";
	public static final String PROPERTY_RESOLVED = "resolved";
	public static final String PROPERTY_SKILL_KIND = "skillKind";
	public static final String PROPERTY_SPRINT = "sprint";
	public static final String PROPERTY_STATUS = "status";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_UPDATED = "updated";

	/**
	 * The value is fixed, so Java serialization does not derive an id from the class shape.
	 * Changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	// ==========================================================================
	// FIELDS

	@ReferenceValidator(
		nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee assignee;

	/**
	 * No reference validator here, so the list may be null or empty. A clone gets its own copy of
	 * the list.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Component.class, relationType = RelationType.ManyToMany)
	private List<Component> components;

	/**
	 * The text form has minute precision and no seconds. The same pattern is used for resolved and
	 * updated.
	 */
	@LocalDateTimeValidator(
		pattern = "yyyy-MM-dd HH:mm")
	@Value(
		editable = true)
	private LocalDateTime created;

	/**
	 * Zero is allowed, since the minimum is 0. The default is given as the text "8", which differs
	 * from remainingEffort, which has no default.
	 */
	@FloatValidator(
		minValue = 0)
	@Value(
		defaultValue = "8", editable = true)
	private Float effort;

	/**
	 * Required, like assignee. The other single references, such as reporter, projectPhase,
	 * skillKind and sprint, carry no reference validator.
	 */
	@ReferenceValidator(
		nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = IssueType.class, relationType = RelationType.ManyToOne)
	private IssueType issueType;

	/**
	 * Copied into a new list for a clone, like components.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class, relationType = RelationType.ManyToMany)
	private List<Label> labels;

	/**
	 * This is the only relation here without an associationType. completeClone copies it through
	 * CollectionUtilities.createClone rather than through a new ArrayList.
	 */
	@Relation(
		editable = true, referenceType = SprintPlanning.class, relationType = RelationType.OneToMany)
	private List<SprintPlanning> plannedSprints;

	/**
	 * Allowed values are bounded by 1 and 5. A value of 0 or 6 falls outside the declared range.
	 */
	@ByteValidator(
		maxValue = 5, minValue = 1)
	@Value(
		editable = true)
	private Byte priority;

	/**
	 * Optional, because there is no reference validator, unlike assignee and issueType.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = ProjectPhase.class, relationType = RelationType.ManyToOne)
	private ProjectPhase projectPhase;

	/**
	 * This has the same lower bound of 0 as effort. Nothing here ties it to effort, so a remaining
	 * effort larger than the effort passes these rules.
	 */
	@FloatValidator(
		minValue = 0)
	@Value(
		editable = true)
	private Float remainingEffort;

	/**
	 * May be null, unlike assignee, which points to the same Employee type.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee reporter;

	/**
	 * Up to 64 characters. There is no minimum length and it may be null.
	 */
	@StringValidator(
		maxLength = 64)
	@Value(
		editable = true)
	private String resolution;

	@LocalDateTimeValidator(
		pattern = "yyyy-MM-dd HH:mm")
	@Value(
		editable = true)
	private LocalDateTime resolved;

	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = SkillKind.class, relationType = RelationType.ManyToOne)
	private SkillKind skillKind;

	/**
	 * This is a single current sprint, separate from plannedSprints. setSprint does not add this
	 * issue to the sprint's issues list, so the two sides are kept in step only by callers.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.ManyToOne)
	private Sprint sprint;

	/**
	 * An enum with no validator and no default, so it may be null.
	 */
	@Value(
		editable = true)
	private TaskStatus status;

	/**
	 * The only field whose value must not be null. It must hold between 1 and 255 characters, so
	 * an empty summary breaks the rule.
	 */
	@StringValidator(
		maxLength = 255, minLength = 1)
	@Value(
		editable = true,
		nullable = false)
	private String summary;

	/**
	 * Nothing in this class sets this field when other fields change. Callers must keep it
	 * current.
	 */
	@LocalDateTimeValidator(
		pattern = "yyyy-MM-dd HH:mm")
	@Value(
		editable = true)
	private LocalDateTime updated;

	// ==========================================================================
	// METHODS

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
		{
		// The superclass copies first, then every field is assigned. The components and labels
		// lists are copied, so changing one through either object leaves the other alone. Date,
		// Float and Byte values are immutable, so sharing them is harmless.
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

	public Employee getAssignee() {
		return this.assignee;
		}

	/**
	 * Returns the stored list itself, not a copy. Adding to it or removing from it changes this
	 * issue directly.
	 */
	public List<Component> getComponents() {
		return this.components;
		}

	public LocalDateTime getCreated() {
		return this.created;
		}

	public Float getEffort() {
		return this.effort;
		}

	public IssueType getIssueType() {
		return this.issueType;
		}

	public List<Label> getLabels() {
		return this.labels;
		}

	/**
	 * Also returns the live list, so edits to it change this issue's planning.
	 */
	public List<SprintPlanning> getPlannedSprints() {
		return this.plannedSprints;
		}

	public Byte getPriority() {
		return this.priority;
		}

	public ProjectPhase getProjectPhase() {
		return this.projectPhase;
		}

	public Float getRemainingEffort() {
		return this.remainingEffort;
		}

	public Employee getReporter() {
		return this.reporter;
		}

	public String getResolution() {
		return this.resolution;
		}

	public LocalDateTime getResolved() {
		return this.resolved;
		}

	public SkillKind getSkillKind() {
		return this.skillKind;
		}

	public Sprint getSprint() {
		return this.sprint;
		}

	public TaskStatus getStatus() {
		return this.status;
		}

	public String getSummary() {
		return this.summary;
		}

	public LocalDateTime getUpdated() {
		return this.updated;
		}

	/**
	 * Accepts null even though assignee is declared non-null. The check happens only wherever the
	 * annotations are evaluated.
	 */
	public void setAssignee(final Employee value) {
		this.assignee = value;
		}

	/**
	 * Stores the caller's list as it is. Later changes the caller makes to that list show up in
	 * this issue; only completeClone makes a copy.
	 */
	public void setComponents(final List<Component> value) {
		this.components = value;
		}

	public void setCreated(final LocalDateTime value) {
		this.created = value;
		}

	public void setEffort(final Float value) {
		this.effort = value;
		}

	public void setIssueType(final IssueType value) {
		this.issueType = value;
		}

	public void setLabels(final List<Label> value) {
		this.labels = value;
		}

	public void setPlannedSprints(final List<SprintPlanning> value) {
		this.plannedSprints = value;
		}

	/**
	 * No range check is made here. A value such as 9 is stored and fails only against the declared
	 * bounds of 1 to 5.
	 */
	public void setPriority(final Byte value) {
		this.priority = value;
		}

	public void setProjectPhase(final ProjectPhase value) {
		this.projectPhase = value;
		}

	public void setRemainingEffort(final Float value) {
		this.remainingEffort = value;
		}

	public void setReporter(final Employee value) {
		this.reporter = value;
		}

	public void setResolution(final String value) {
		this.resolution = value;
		}

	public void setResolved(final LocalDateTime value) {
		this.resolved = value;
		}

	public void setSkillKind(final SkillKind value) {
		this.skillKind = value;
		}

	public void setSprint(final Sprint value) {
		this.sprint = value;
		}

	public void setStatus(final TaskStatus value) {
		this.status = value;
		}

	/**
	 * Stores any value, including null or an empty string, despite the declared length of 1 to
	 * 255.
	 */
	public void setSummary(final String value) {
		this.summary = value;
		}

	/**
	 * Updated only when called; other setters do not touch this timestamp.
	 */
	public void setUpdated(final LocalDateTime value) {
		this.updated = value;
		}
	}
