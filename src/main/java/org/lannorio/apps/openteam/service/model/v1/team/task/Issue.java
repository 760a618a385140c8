/*
 * Holds one tracked work item as a mutable entity with a string identifier. It records the people
 * involved, type, status, priority, effort figures, timestamps, the sprint it sits in and the
 * sprints it is planned for. The annotations on each field declare value limits and relation kinds
 * for the entity framework to read. The getters and setters only read and assign fields and check
 * none of those limits themselves. Copying goes through completeClone, which lets the copy share
 * the referenced entities while giving it its own list objects.
 */
package org.lannorio.apps.openteam.service.model.v1.team.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v1.team.project.ProjectPhase;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v1.misc.Label;
import org.lannorio.models.commonfunctionals.v1.organization.resource.Employee;
import org.lannorio.models.commonfunctionals.v1.person.skill.SkillKind;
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

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
@Deprecated
public final class Issue extends AbstractStringIdentifiedEntity
{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each PROPERTY_ constant spells the matching field name exactly; for example,
	 * PROPERTY_PLANNED_SPRINTS is "plannedSprints". Renaming a field means changing its constant
	 * too, so the two stay matched.
	 */
	public static final String PROPERTY_ASSIGNEE = "assignee";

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
	 * Declared required by the reference validator. Many issues may point at one employee, and the
	 * reporter below uses the same Employee type without that requirement.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Employee.class,
		relationType = RelationType.ManyToOne)
	private Employee assignee;

	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Component.class,
		relationType = RelationType.ManyToMany)
	private List<Component> components;

	/**
	 * The declared pattern stops at minutes, so seconds are not part of the text form of this
	 * value.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime created;

	/**
	 * The declared minimum of 0 admits zero but rejects negative values. The default is given as
	 * the text "8" in the annotation, and no unit is declared here.
	 */
	@FloatValidator(minValue = 0f)
	@Value(defaultValue = "8", editable = true)
	private Float effort;

	/**
	 * Required by the reference validator, like the assignee.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = IssueType.class,
		relationType = RelationType.ManyToOne)
	private IssueType issueType;

	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Label.class,
		relationType = RelationType.ManyToMany)
	private List<Label> labels;

	/**
	 * Kept apart from the single sprint field below. Each SprintPlanning entry names its own start
	 * and end sprints, and this is the only relation that completeClone does not simply share or
	 * shallow-copy.
	 */
	@Relation(
		editable = true,
		referenceType = SprintPlanning.class,
		relationType = RelationType.OneToMany)
	private List<SprintPlanning> plannedSprints;

	/**
	 * The declared range is 1 to 5, so a Byte of 0 or 6 breaks the rule even though the type could
	 * hold it.
	 */
	@ByteValidator(maxValue = 5, minValue = 1)
	@Value(editable = true)
	private Byte priority;

	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = ProjectPhase.class,
		relationType = RelationType.ManyToOne)
	private ProjectPhase projectPhase;

	/**
	 * Has no default, unlike effort. Nothing in this class ties it to effort or keeps it at or
	 * below that value.
	 */
	@FloatValidator(minValue = 0f)
	@Value(editable = true)
	private Float remainingEffort;

	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Employee.class,
		relationType = RelationType.ManyToOne)
	private Employee reporter;

	/**
	 * Limited to 64 characters. Nothing here sets it when the status changes to Resolved, and
	 * nothing clears it on Reopened.
	 */
	@StringValidator(maxLength = 64)
	@Value(editable = true)
	private String resolution;

	/**
	 * Set only through setResolved. It is not derived from the status or the resolution.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime resolved;

	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = SkillKind.class,
		relationType = RelationType.ManyToOne)
	private SkillKind skillKind;

	/**
	 * This is one side of the link whose other side is Sprint.issues. setSprint does not add this
	 * issue to that list, so callers keep both sides matched.
	 */
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Sprint.class,
		relationType = RelationType.ManyToOne)
	private Sprint sprint;

	/**
	 * Has no validator, so the declared rules accept any IssueStatus constant.
	 */
	@Value(editable = true)
	private IssueStatus status;

	/**
	 * Declared non-nullable with a length of 1 to 255, so an empty summary fails the minimum
	 * length.
	 */
	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;

	/**
	 * No setter or clone step refreshes this timestamp, so it changes only when setUpdated is
	 * called.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime updated;

	/**
	 * Most fields are copied by reference. The components and labels lists are copied into new
	 * lists, so changing either list on one issue is not seen by the other.
	 */
	@Override
	protected void completeClone(final Object _clone) throws CloneNotSupportedException
	{
		// Runs first so the superclass can copy its own state before this class copies its fields
		// into the same object. The cast assumes _clone is an Issue.
		super.completeClone(_clone);
		((Issue) _clone).assignee = this.assignee;
		((Issue) _clone).components = this.components == null ? null : new ArrayList<Component>(this.components);
		((Issue) _clone).created = this.created;
		((Issue) _clone).effort = this.effort;
		((Issue) _clone).issueType = this.issueType;
		((Issue) _clone).labels = this.labels == null ? null : new ArrayList<Label>(this.labels);
		// the planned sprints belong to this issue, so they are cloned instead of shared
		((Issue) _clone).plannedSprints = CollectionUtilities.createClone(this.plannedSprints);
		((Issue) _clone).priority = this.priority;
		((Issue) _clone).projectPhase = this.projectPhase;
		((Issue) _clone).remainingEffort = this.remainingEffort;
		((Issue) _clone).reporter = this.reporter;
		((Issue) _clone).resolution = this.resolution;
		((Issue) _clone).resolved = this.resolved;
		((Issue) _clone).skillKind = this.skillKind;
		((Issue) _clone).sprint = this.sprint;
		((Issue) _clone).status = this.status;
		((Issue) _clone).summary = this.summary;
		((Issue) _clone).updated = this.updated;
	}

	public Employee getAssignee()
	{
		return this.assignee;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter this issue's components.
	 */
	public List<Component> getComponents()
	{
		return this.components;
	}

	public LocalDateTime getCreated()
	{
		return this.created;
	}

	public Float getEffort()
	{
		return this.effort;
	}

	public IssueType getIssueType()
	{
		return this.issueType;
	}

	public List<Label> getLabels()
	{
		return this.labels;
	}

	/**
	 * Returns the live list. Adding or removing entries changes this issue's plans directly.
	 */
	public List<SprintPlanning> getPlannedSprints()
	{
		return this.plannedSprints;
	}

	public Byte getPriority()
	{
		return this.priority;
	}

	public ProjectPhase getProjectPhase()
	{
		return this.projectPhase;
	}

	public Float getRemainingEffort()
	{
		return this.remainingEffort;
	}

	public Employee getReporter()
	{
		return this.reporter;
	}

	public String getResolution()
	{
		return this.resolution;
	}

	public LocalDateTime getResolved()
	{
		return this.resolved;
	}

	public SkillKind getSkillKind()
	{
		return this.skillKind;
	}

	public Sprint getSprint()
	{
		return this.sprint;
	}

	public IssueStatus getStatus()
	{
		return this.status;
	}

	public String getSummary()
	{
		return this.summary;
	}

	public LocalDateTime getUpdated()
	{
		return this.updated;
	}

	public void setAssignee(final Employee _value)
	{
		this.assignee = _value;
	}

	/**
	 * Stores the caller's list without copying it, so later changes made through that reference
	 * show up here.
	 */
	public void setComponents(final List<Component> _value)
	{
		this.components = _value;
	}

	public void setCreated(final LocalDateTime _value)
	{
		this.created = _value;
	}

	public void setEffort(final Float _value)
	{
		this.effort = _value;
	}

	public void setIssueType(final IssueType _value)
	{
		this.issueType = _value;
	}

	public void setLabels(final List<Label> _value)
	{
		this.labels = _value;
	}

	public void setPlannedSprints(final List<SprintPlanning> _value)
	{
		// Stores the given list as is; only completeClone makes a separate copy.
		this.plannedSprints = _value;
	}

	public void setPriority(final Byte _value)
	{
		this.priority = _value;
	}

	public void setProjectPhase(final ProjectPhase _value)
	{
		this.projectPhase = _value;
	}

	public void setRemainingEffort(final Float _value)
	{
		this.remainingEffort = _value;
	}

	public void setReporter(final Employee _value)
	{
		this.reporter = _value;
	}

	public void setResolution(final String _value)
	{
		this.resolution = _value;
	}

	public void setResolved(final LocalDateTime _value)
	{
		this.resolved = _value;
	}

	public void setSkillKind(final SkillKind _value)
	{
		this.skillKind = _value;
	}

	public void setSprint(final Sprint _value)
	{
		this.sprint = _value;
	}

	public void setStatus(final IssueStatus _value)
	{
		this.status = _value;
	}

	public void setSummary(final String _value)
	{
		this.summary = _value;
	}

	public void setUpdated(final LocalDateTime _value)
	{
		this.updated = _value;
	}
}
