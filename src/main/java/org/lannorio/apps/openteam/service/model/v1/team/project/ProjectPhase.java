/*
 * Holds one phase of a project: a summary, two pairs of start and end dates (planned and currently
 * planned), each with its own due date, plus a kind, labels, issues, skill-kind efforts and links
 * to a project and a subproject. Six nested validators are bound to the date attributes through
 * the PROPERTY_ name constants. Each compares a candidate date with dates already stored on the
 * same object. Each returns an InvalidValueException rather than throwing it, or null when the
 * date passes. Start and end are checked from both sides, so either may be set first. A due date
 * must lie between its own pair's start and end, and a missing date leaves that bound open.
 */
package org.lannorio.apps.openteam.service.model.v1.team.project;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v1.team.task.Issue;
import org.lannorio.apps.openteam.service.model.v1.team.task.SkillKindEffort;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v1.misc.Label;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectPhase
	extends AbstractStringIdentifiedEntity
{

	/**
	 * Rejects a start later than the stored plannedEnd, and an equal date passes because isAfter
	 * is strict. With plannedEnd on day 10, a start on day 11 yields an InvalidValueException
	 * naming the attribute, while day 10 yields null. A null start or an unset end skips the
	 * check.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator
		implements IAttributeValidator<ProjectPhase>
	{

		private static final long serialVersionUID = 1L;


		@Override
		public Throwable check(final ProjectPhase object, final IAttributeDefinition<ProjectPhase, ?> attributeDefinition, final Object value)
		{

			Throwable result = null;

			if (value != null && object.getPlannedEnd() != null)
			{
				// The cast expects the attribute to hold a LocalDate; any other non-null value
				// ends in a ClassCastException.
				if (((LocalDate) value).isAfter(object.getPlannedEnd()))
				{
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}

			return result;
		}

	}

	/**
	 * Mirrors PlannedStartValidator from the other side: an end earlier than the stored
	 * plannedStart fails, and an end on the same day passes.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator
		implements IAttributeValidator<ProjectPhase>
	{

		private static final long serialVersionUID = 1L;


		@Override
		public Throwable check(final ProjectPhase object, final IAttributeDefinition<ProjectPhase, ?> attributeDefinition, final Object value)
		{

			Throwable result = null;

			if (value != null && object.getPlannedStart() != null)
			{
				if (((LocalDate) value).isBefore(object.getPlannedStart()))
				{
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}

			return result;
		}

	}

	/**
	 * Checks the due date against the planned pair only; the currently planned dates play no part
	 * here.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_DUE_DATE)
	public static final class DueDateValidator
		implements IAttributeValidator<ProjectPhase>
	{

		private static final long serialVersionUID = 1L;


		@Override
		public Throwable check(final ProjectPhase object, final IAttributeDefinition<ProjectPhase, ?> attributeDefinition, final Object value)
		{

			Throwable result = null;

			if (value != null)
			{
				// A missing start becomes DateDefaults.MIN_LOCAL_DATE and a missing end becomes
				// DateDefaults.MAX_LOCAL_DATE, so with neither set no due date fails, and with
				// only an end set only the upper bound applies.
				final LocalDate minValue =
					object.getPlannedStart() == null
						? DateDefaults.MIN_LOCAL_DATE
						: object.getPlannedStart();

				final LocalDate maxValue =
					object.getPlannedEnd() == null
						? DateDefaults.MAX_LOCAL_DATE
						: object.getPlannedEnd();

				if (!DateUtilities.isInRange(((LocalDate) value), minValue, maxValue))
				{
					// The nested ValueOutOfRangeException carries the value and the bounds
					// actually used. With a start on day 1 and an end on day 10, a due date on day
					// 12 reports bounds of day 1 and day 10, and a missing bound is reported as
					// its default extreme.
					result =
						new InvalidValueException(attributeDefinition.getName(),
							new ValueOutOfRangeException(attributeDefinition.getName(),
								((LocalDate) value),
								minValue, maxValue));
				}
			}

			return result;
		}

	}

	/**
	 * Applies the PlannedStartValidator rule to the currently planned pair; planned and currently
	 * planned dates are never compared with each other.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_CURRENTLY_PLANNED_START)
	public static final class CurrentlyPlannedStartValidator
		implements IAttributeValidator<ProjectPhase>
	{

		private static final long serialVersionUID = 1L;


		@Override
		public Throwable check(final ProjectPhase object, final IAttributeDefinition<ProjectPhase, ?> attributeDefinition, final Object value)
		{

			Throwable result = null;

			if (value != null && object.getCurrentlyPlannedEnd() != null)
			{
				if (((LocalDate) value).isAfter(object.getCurrentlyPlannedEnd()))
				{
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}

			return result;
		}

	}

	/**
	 * Applies the PlannedEndValidator rule to the currently planned pair.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_CURRENTLY_PLANNED_END)
	public static final class CurrentlyPlannedEndValidator
		implements IAttributeValidator<ProjectPhase>
	{

		private static final long serialVersionUID = 1L;


		@Override
		public Throwable check(final ProjectPhase object, final IAttributeDefinition<ProjectPhase, ?> attributeDefinition, final Object value)
		{

			Throwable result = null;

			if (value != null && object.getCurrentlyPlannedStart() != null)
			{
				if (((LocalDate) value).isBefore(object.getCurrentlyPlannedStart()))
				{
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}

			return result;
		}

	}

	/**
	 * Applies the DueDateValidator rule to the current due date, bounded by currentlyPlannedStart
	 * and currentlyPlannedEnd instead of the planned pair.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_CURRENT_DUE_DATE)
	public static final class CurrentDueDateValidator
		implements IAttributeValidator<ProjectPhase>
	{

		private static final long serialVersionUID = 1L;


		@Override
		public Throwable check(final ProjectPhase object, final IAttributeDefinition<ProjectPhase, ?> attributeDefinition, final Object value)
		{

			Throwable result = null;

			if (value != null)
			{
				final LocalDate minValue =
					object.getCurrentlyPlannedStart() == null
						? DateDefaults.MIN_LOCAL_DATE
						: object.getCurrentlyPlannedStart();

				final LocalDate maxValue =
					object.getCurrentlyPlannedEnd() == null
						? DateDefaults.MAX_LOCAL_DATE
						: object.getCurrentlyPlannedEnd();

				if (!DateUtilities.isInRange(((LocalDate) value), minValue, maxValue))
				{
					result =
						new InvalidValueException(attributeDefinition.getName(),
							new ValueOutOfRangeException(attributeDefinition.getName(),
								((LocalDate) value),
								minValue, maxValue));
				}
			}

			return result;
		}

	}

	private static final long serialVersionUID = 1L;

	/**
	 * Each PROPERTY_ constant spells the name of the field below it, and the validator annotations
	 * refer to attributes through these constants, so a renamed field needs its constant changed
	 * too.
	 */
	public static final String PROPERTY_CURRENT_DUE_DATE = "currentDueDate";
	@Value(editable = true)
	private LocalDate currentDueDate;

	public static final String PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";
	@Value(editable = true)
	private LocalDate currentlyPlannedEnd;

	public static final String PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";
	@Value(editable = true)
	private LocalDate currentlyPlannedStart;

	public static final String PROPERTY_DUE_DATE = "dueDate";
	@Value(editable = true)
	private LocalDate dueDate;

	public static final String PROPERTY_ISSUES = "issues";
	/**
	 * Issues belong to the phase one-to-many, unlike labels, which are shared many-to-many as an
	 * aggregation.
	 */
	@Relation(editable = true, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> issues;

	public static final String PROPERTY_KIND = "kind";
	@Relation(associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = ProjectPhaseKind.class,
		relationType = RelationType.ManyToOne)
	private ProjectPhaseKind kind;

	public static final String PROPERTY_LABELS = "labels";
	@Relation(associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Label.class,
		relationType = RelationType.ManyToMany)
	private List<Label> labels;

	public static final String PROPERTY_PLANNED_END = "plannedEnd";
	/**
	 * nullable = false on both planned dates, yet the validators still treat an unset date as an
	 * open bound, so a start passes while no end is stored.
	 */
	@Value(editable = true, nullable = false)
	private LocalDate plannedEnd;

	public static final String PROPERTY_PLANNED_START = "plannedStart";
	@Value(editable = true, nullable = false)
	private LocalDate plannedStart;

	public static final String PROPERTY_PROJECT = "project";
	@Relation(associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Project.class,
		relationType = RelationType.ManyToOne)
	private Project project;

	public static final String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
	@Relation(editable = true, referenceType = SkillKindEffort.class, relationType = RelationType.OneToMany)
	private List<SkillKindEffort> skillKindEfforts;

	public static final String PROPERTY_SUBPROJECT = "subproject";
	/**
	 * Unlike the other relations, this one does not set editable = true.
	 */
	@Relation(associationType = AssociationType.Aggregation,
		referenceType = Subproject.class,
		relationType = RelationType.ManyToOne)
	private Subproject subproject;

	public static final String PROPERTY_SUMMARY = "summary";
	/**
	 * Must hold 1 to 255 characters and may not be null.
	 */
	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;


	/**
	 * issues and skillKindEfforts get new lists through CollectionUtilities.createClone. The
	 * labels list is copied into a new list holding the same Label references, so changes to one
	 * list do not show in the other. kind, project and subproject stay shared references.
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The base class fills its own state first; the assignments below then cover all 13 fields
		// this class declares, so a new field must be added here or the clone keeps its default.
		// LocalDate and String are immutable, so sharing those values is harmless.
		super.completeClone(clone);

		((ProjectPhase) clone).currentDueDate = this.currentDueDate;
		((ProjectPhase) clone).currentlyPlannedEnd = this.currentlyPlannedEnd;
		((ProjectPhase) clone).currentlyPlannedStart = this.currentlyPlannedStart;
		((ProjectPhase) clone).dueDate = this.dueDate;
		((ProjectPhase) clone).issues = CollectionUtilities.createClone(this.issues);
		((ProjectPhase) clone).kind = this.kind;
		((ProjectPhase) clone).labels = this.labels == null ? null : new ArrayList<>(this.labels);
		((ProjectPhase) clone).plannedEnd = this.plannedEnd;
		((ProjectPhase) clone).plannedStart = this.plannedStart;
		((ProjectPhase) clone).project = this.project;
		((ProjectPhase) clone).skillKindEfforts = CollectionUtilities.createClone(this.skillKindEfforts);
		((ProjectPhase) clone).subproject = this.subproject;
		((ProjectPhase) clone).summary = this.summary;
	}

	public LocalDate getCurrentDueDate()
	{
		return this.currentDueDate;
	}

	public LocalDate getCurrentlyPlannedEnd()
	{
		return this.currentlyPlannedEnd;
	}

	public LocalDate getCurrentlyPlannedStart()
	{
		return this.currentlyPlannedStart;
	}

	public LocalDate getDueDate()
	{
		return this.dueDate;
	}

	/**
	 * Returns the live list rather than a copy, so changes made through it alter this phase.
	 */
	public List<Issue> getIssues()
	{
		return this.issues;
	}

	public ProjectPhaseKind getKind()
	{
		return this.kind;
	}

	public List<Label> getLabels()
	{
		return this.labels;
	}

	public LocalDate getPlannedEnd()
	{
		return this.plannedEnd;
	}

	public LocalDate getPlannedStart()
	{
		return this.plannedStart;
	}

	public Project getProject()
	{
		return this.project;
	}

	public List<SkillKindEffort> getSkillKindEfforts()
	{
		return this.skillKindEfforts;
	}

	public Subproject getSubproject()
	{
		return this.subproject;
	}

	public String getSummary()
	{
		return this.summary;
	}

	public void setCurrentDueDate(final LocalDate value)
	{
		this.currentDueDate = value;
	}

	public void setCurrentlyPlannedEnd(final LocalDate value)
	{
		this.currentlyPlannedEnd = value;
	}

	public void setCurrentlyPlannedStart(final LocalDate value)
	{
		this.currentlyPlannedStart = value;
	}

	public void setDueDate(final LocalDate value)
	{
		this.dueDate = value;
	}

	/**
	 * Stores the caller's list as given, so later changes to that list show in this phase.
	 */
	public void setIssues(final List<Issue> value)
	{
		this.issues = value;
	}

	public void setKind(final ProjectPhaseKind value)
	{
		this.kind = value;
	}

	public void setLabels(final List<Label> value)
	{
		this.labels = value;
	}

	public void setPlannedEnd(final LocalDate value)
	{
		this.plannedEnd = value;
	}

	public void setPlannedStart(final LocalDate value)
	{
		this.plannedStart = value;
	}

	public void setProject(final Project value)
	{
		this.project = value;
	}

	public void setSkillKindEfforts(final List<SkillKindEffort> value)
	{
		this.skillKindEfforts = value;
	}

	public void setSubproject(final Subproject value)
	{
		this.subproject = value;
	}

	public void setSummary(final String value)
	{
		this.summary = value;
	}

}
