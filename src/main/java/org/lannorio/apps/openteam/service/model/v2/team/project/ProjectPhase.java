/*
 * Models a deprecated project phase with two schedules: a planned start, end and due date, and a
 * currently planned start, end and due date. It also holds a summary, a kind, labels, issues,
 * skill-kind efforts and the owning project or subproject. Six nested validators are bound to
 * attributes by name through @AttributeValidator. In each schedule they keep the start from
 * falling after the end and keep the due date between the two. Each validator checks the passed
 * value against the other bound as currently stored on the entity, so the result can depend on
 * which field is changed first.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v2.team.task.Issue;
import org.lannorio.apps.openteam.service.model.v2.team.task.SkillKindEffort;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v2.misc.Label;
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
		extends
			AbstractStringIdentifiedEntity {
	/**
	 * Accepts a current due date only inside the currently planned span. A missing start is
	 * replaced by DateDefaults.MIN_LOCAL_DATE and a missing end by DateDefaults.MAX_LOCAL_DATE,
	 * which leaves that side open. For example, with only the end set, the due date is compared by
	 * DateUtilities.isInRange against the minimum default and that end.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_CURRENT_DUE_DATE)
	public final static class CurrentDueDateValidator
			implements
				IAttributeValidator<ProjectPhase> {
		private final static long serialVersionUID = 1L;

		public CurrentDueDateValidator() {
			super();
		}

		@Override
		public Throwable check(final ProjectPhase object,
				final IAttributeDefinition<ProjectPhase, ?> attributeDefinition,
				final Object value) {
			// Null means the value passed. A problem is returned rather than thrown, so the caller
			// decides how to report it.
			Throwable result = null;

			// A null due date is never range-checked, so clearing it always passes here.
			if (value != null) {
				final LocalDate minValue =
						(object.getCurrentlyPlannedStart() == null)
								? DateDefaults.MIN_LOCAL_DATE
								: object.getCurrentlyPlannedStart();
				final LocalDate maxValue =
						(object.getCurrentlyPlannedEnd() == null)
								? DateDefaults.MAX_LOCAL_DATE
								: object.getCurrentlyPlannedEnd();

				if (!DateUtilities.isInRange((LocalDate) value, minValue,
						maxValue)) {
					// The out-of-range cause records the value and both bounds that were actually
					// used, including any substituted default.
					result = new InvalidValueException(
							attributeDefinition.getName(),
							new ValueOutOfRangeException(
									attributeDefinition.getName(),
									(LocalDate) value, minValue, maxValue));
				}
			}

			return result;
		}
	}

	/**
	 * Rejects a currently planned end that falls before the stored currently planned start. The
	 * same day passes because isBefore is strict. A null end or a null stored start skips the
	 * check.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_CURRENTLY_PLANNED_END)
	public final static class CurrentlyPlannedEndValidator
			implements
				IAttributeValidator<ProjectPhase> {
		private final static long serialVersionUID = 1L;

		public CurrentlyPlannedEndValidator() {
			super();
		}

		@Override
		public Throwable check(final ProjectPhase object,
				final IAttributeDefinition<ProjectPhase, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;

			if ((value != null) && (object.getCurrentlyPlannedStart() != null)
					&& ((LocalDate) value)
							.isBefore(object.getCurrentlyPlannedStart())) {
				result = new InvalidValueException(
						attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * Mirrors the end check: a start after the stored end fails, and the same day passes. Each
	 * side is checked against the other's stored value, so moving a span later by more than its
	 * length is rejected when the start is changed before the end.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_CURRENTLY_PLANNED_START)
	public final static class CurrentlyPlannedStartValidator
			implements
				IAttributeValidator<ProjectPhase> {
		private final static long serialVersionUID = 1L;

		public CurrentlyPlannedStartValidator() {
			super();
		}

		@Override
		public Throwable check(final ProjectPhase object,
				final IAttributeDefinition<ProjectPhase, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;

			if ((value != null) && (object.getCurrentlyPlannedEnd() != null)
					&& ((LocalDate) value)
							.isAfter(object.getCurrentlyPlannedEnd())) {
				result = new InvalidValueException(
						attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * Applies the same range rule as CurrentDueDateValidator, but against plannedStart and
	 * plannedEnd, with the same open defaults when either is null.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_DUE_DATE)
	public final static class DueDateValidator
			implements
				IAttributeValidator<ProjectPhase> {
		private final static long serialVersionUID = 1L;

		public DueDateValidator() {
			super();
		}

		@Override
		public Throwable check(final ProjectPhase object,
				final IAttributeDefinition<ProjectPhase, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;

			if (value != null) {
				final LocalDate minValue = (object.getPlannedStart() == null)
						? DateDefaults.MIN_LOCAL_DATE
						: object.getPlannedStart();
				final LocalDate maxValue = (object.getPlannedEnd() == null)
						? DateDefaults.MAX_LOCAL_DATE
						: object.getPlannedEnd();

				if (!DateUtilities.isInRange((LocalDate) value, minValue,
						maxValue)) {
					result = new InvalidValueException(
							attributeDefinition.getName(),
							new ValueOutOfRangeException(
									attributeDefinition.getName(),
									(LocalDate) value, minValue, maxValue));
				}
			}

			return result;
		}
	}

	/**
	 * Rejects a planned end before the stored planned start. A null on either side skips the
	 * check. Being non-null is declared separately, by nullable = false on the fields.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_PLANNED_END)
	public final static class PlannedEndValidator
			implements
				IAttributeValidator<ProjectPhase> {
		private final static long serialVersionUID = 1L;

		public PlannedEndValidator() {
			super();
		}

		@Override
		public Throwable check(final ProjectPhase object,
				final IAttributeDefinition<ProjectPhase, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;

			if ((value != null) && (object.getPlannedStart() != null)
					&& ((LocalDate) value)
							.isBefore(object.getPlannedStart())) {
				result = new InvalidValueException(
						attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * Rejects a planned start after the stored planned end, under the same null and equality rules
	 * as PlannedEndValidator.
	 */
	@AttributeValidator(attributeName = ProjectPhase.PROPERTY_PLANNED_START)
	public final static class PlannedStartValidator
			implements
				IAttributeValidator<ProjectPhase> {
		private final static long serialVersionUID = 1L;

		public PlannedStartValidator() {
			super();
		}

		@Override
		public Throwable check(final ProjectPhase object,
				final IAttributeDefinition<ProjectPhase, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;

			if ((value != null) && (object.getPlannedEnd() != null)
					&& ((LocalDate) value).isAfter(object.getPlannedEnd())) {
				result = new InvalidValueException(
						attributeDefinition.getName());
			}

			return result;
		}
	}

	private final static long serialVersionUID = 1L;

	/**
	 * Each constant equals the name of the field it labels, and the validator annotations above
	 * bind to attributes through these strings.
	 */
	public final static String PROPERTY_CURRENT_DUE_DATE = "currentDueDate";
	public final static String PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";
	public final static String PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";
	public final static String PROPERTY_DUE_DATE = "dueDate";
	public final static String PROPERTY_ISSUES = "issues";
	public final static String PROPERTY_KIND = "kind";
	public final static String PROPERTY_LABELS = "labels";
	public final static String PROPERTY_PLANNED_END = "plannedEnd";
	public final static String PROPERTY_PLANNED_START = "plannedStart";
	public final static String PROPERTY_PROJECT = "project";
	public final static String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
	public final static String PROPERTY_SUBPROJECT = "subproject";
	public final static String PROPERTY_SUMMARY = "summary";

	@Value(editable = true)
	private LocalDate currentDueDate;

	@Value(editable = true)
	private LocalDate currentlyPlannedEnd;

	@Value(editable = true)
	private LocalDate currentlyPlannedStart;

	@Value(editable = true)
	private LocalDate dueDate;

	@Relation(editable = true, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> issues;

	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ProjectPhaseKind.class, relationType = RelationType.ManyToOne)
	private ProjectPhaseKind kind;

	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class, relationType = RelationType.ManyToMany)
	private List<Label> labels;

	/**
	 * Both planned dates are required. The four current-schedule dates may stay null, and the
	 * current validators then treat a missing bound as open.
	 */
	@Value(editable = true, nullable = false)
	private LocalDate plannedEnd;

	@Value(editable = true, nullable = false)
	private LocalDate plannedStart;

	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Project.class, relationType = RelationType.ManyToOne)
	private Project project;

	@Relation(editable = true, referenceType = SkillKindEffort.class, relationType = RelationType.OneToMany)
	private List<SkillKindEffort> skillKindEfforts;

	/**
	 * Unlike every other relation here, subproject is not marked editable.
	 */
	@Relation(associationType = AssociationType.Aggregation, referenceType = Subproject.class, relationType = RelationType.ManyToOne)
	private Subproject subproject;

	/**
	 * A summary is required and must hold 1 to 255 characters.
	 */
	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;

	public ProjectPhase() {
		super();
	}

	/**
	 * issues and skillKindEfforts go through CollectionUtilities.createClone. labels is copied into
	 * a new list of the same Label references. kind, project and subproject are assigned directly,
	 * so the clone and the original hold the same referenced objects.
	 */
	@Override
	protected void completeClone(final Object clone)
			throws CloneNotSupportedException {
		// Base state is copied first. Every LocalDate field can be shared with the clone because
		// LocalDate is immutable.
		super.completeClone(clone);

		((ProjectPhase) clone).currentDueDate = this.currentDueDate;
		((ProjectPhase) clone).currentlyPlannedEnd = this.currentlyPlannedEnd;
		((ProjectPhase) clone).currentlyPlannedStart = this.currentlyPlannedStart;
		((ProjectPhase) clone).dueDate = this.dueDate;
		((ProjectPhase) clone).issues = CollectionUtilities
				.createClone(this.issues);
		((ProjectPhase) clone).kind = this.kind;
		((ProjectPhase) clone).labels = this.labels == null ? null : new ArrayList<>(this.labels);
		((ProjectPhase) clone).plannedEnd = this.plannedEnd;
		((ProjectPhase) clone).plannedStart = this.plannedStart;
		((ProjectPhase) clone).project = this.project;
		((ProjectPhase) clone).skillKindEfforts = CollectionUtilities
				.createClone(this.skillKindEfforts);
		((ProjectPhase) clone).subproject = this.subproject;
		((ProjectPhase) clone).summary = this.summary;
	}

	public LocalDate getCurrentDueDate() {
		return this.currentDueDate;
	}

	public LocalDate getCurrentlyPlannedEnd() {
		return this.currentlyPlannedEnd;
	}

	public LocalDate getCurrentlyPlannedStart() {
		return this.currentlyPlannedStart;
	}

	public LocalDate getDueDate() {
		return this.dueDate;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter this entity. The same
	 * holds for getLabels and getSkillKindEfforts.
	 */
	public List<Issue> getIssues() {
		return this.issues;
	}

	public ProjectPhaseKind getKind() {
		return this.kind;
	}

	public List<Label> getLabels() {
		return this.labels;
	}

	public LocalDate getPlannedEnd() {
		return this.plannedEnd;
	}

	public LocalDate getPlannedStart() {
		return this.plannedStart;
	}

	public Project getProject() {
		return this.project;
	}

	public List<SkillKindEffort> getSkillKindEfforts() {
		return this.skillKindEfforts;
	}

	public Subproject getSubproject() {
		return this.subproject;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setCurrentDueDate(final LocalDate value) {
		this.currentDueDate = value;
	}

	public void setCurrentlyPlannedEnd(final LocalDate value) {
		this.currentlyPlannedEnd = value;
	}

	public void setCurrentlyPlannedStart(final LocalDate value) {
		this.currentlyPlannedStart = value;
	}

	public void setDueDate(final LocalDate value) {
		this.dueDate = value;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show
	 * through this entity.
	 */
	public void setIssues(final List<Issue> value) {
		this.issues = value;
	}

	public void setKind(final ProjectPhaseKind value) {
		this.kind = value;
	}

	public void setLabels(final List<Label> value) {
		this.labels = value;
	}

	public void setPlannedEnd(final LocalDate value) {
		this.plannedEnd = value;
	}

	public void setPlannedStart(final LocalDate value) {
		this.plannedStart = value;
	}

	public void setProject(final Project value) {
		this.project = value;
	}

	public void setSkillKindEfforts(final List<SkillKindEffort> value) {
		this.skillKindEfforts = value;
	}

	public void setSubproject(final Subproject value) {
		this.subproject = value;
	}

	public void setSummary(final String value) {
		this.summary = value;
	}
}
