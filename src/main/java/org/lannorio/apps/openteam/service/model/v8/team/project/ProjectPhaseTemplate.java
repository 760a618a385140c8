/*
 * Describes a reusable project phase as an entity with a duration in working days, a required
 * summary, a task type and a list of SkillKindEffort entries. The constraints sit in the field
 * annotations. completeClone copies all four fields onto a clone after the superclass, passing the
 * effort list through CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v3.planning.task.SkillKindEffort;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Template for a project phase. Duration is at least 1 (unit wd, default 1), and the summary is
 * required.
 */
@SuppressWarningsReason(reasons = {
	Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class ProjectPhaseTemplate
	   extends AbstractUuidIdentifiedEntity {




	private static final long serialVersionUID = 1L;




	// PROPERTIES =================================================================================

	public static final String											PROPERTY_DURATION = "duration";
	// Each property constant equals the name of the field it stands for.
	public static final String											PROPERTY_SKILL_KIND_EFFORTS =
		"skillKindEfforts";
	public static final String											PROPERTY_SUMMARY = "summary";
	public static final String											PROPERTY_TASK_TYPE = "taskType";




	// PROPERTY DEFAULTS ==========================================================================

	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.wd)
	@Value(defaultValue = "1", editable = true, nullable = false)
	private int															duration;

	// A one-to-many list of effort entries; completeClone passes it through
	// CollectionUtilities.createClone instead of assigning the same reference.
	@Relation(editable = true, referenceType = SkillKindEffort.class,
			relationType = RelationType.OneToMany)
	private List<SkillKindEffort>										skillKindEfforts;

	// The summary has 1 to 255 characters with no leading or trailing whitespace, so "Design"
	// passes and "Design " fails.
	@StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, nullable = false)
	private String														summary;

	// A many-to-one aggregation reference to a TaskType; unlike duration and summary, it carries
	// no nullable = false.
	@Relation(associationType = AssociationType.Aggregation, editable = true,
			referenceType = TaskType.class, relationType = RelationType.ManyToOne)
	private TaskType													taskType;




	// IMPLEMENTATION =============================================================================

	@Override
	protected void completeClone(final Object clone)
	throws CloneNotSupportedException {

		// Superclass fields are copied first, then the four fields of this class.
		super.completeClone(clone);

		((ProjectPhaseTemplate) clone).duration = this.duration;

		((ProjectPhaseTemplate) clone).skillKindEfforts =
			CollectionUtilities.createClone(this.skillKindEfforts);

		((ProjectPhaseTemplate) clone).summary = this.summary;

		((ProjectPhaseTemplate) clone).taskType = this.taskType;
	}




	// GETTERS/SETTERS ============================================================================

	public int getDuration() {

		// A primitive int, so it can never be null; the validator requires at least 1 working day.
		return duration;
	}


	public List<SkillKindEffort> getSkillKindEfforts() {

		// Returns the stored list itself, not a copy.
		return skillKindEfforts;
	}


	public String getSummary() {

		return summary;
	}


	public TaskType getTaskType() {

		return taskType;
	}


	public void setDuration(final int value) {

		// No range check here: setDuration(0) is stored, and it fails the @IntegerValidator
		// minimum of 1 when validated.
		duration = value;
	}


	public void setSkillKindEfforts(final List<SkillKindEffort> value) {

		skillKindEfforts = value;
	}


	public void setSummary(final String value) {

		// Stored as given; the length and pattern rules are not checked here.
		summary = value;
	}


	public void setTaskType(final TaskType value) {

		taskType = value;
	}
}
