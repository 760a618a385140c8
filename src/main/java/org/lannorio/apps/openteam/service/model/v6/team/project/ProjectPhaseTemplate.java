package org.lannorio.apps.openteam.service.model.v6.team.project;

import java.util.List;

import org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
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
 * {@link ProjectPhaseTemplate} is the template of a project phase within a {@link SubprojectTemplate}: a summary, a
 * duration in working days, a task type and the skill kind efforts of the phase.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class ProjectPhaseTemplate extends AbstractUuidIdentifiedEntity
{
	/**
	 * Perform versioning.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_DURATION = "duration";
	public static final String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_TASK_TYPE = "taskType";

	/**
	 * The duration of the phase in working days, at least one day.
	 */
	@Value(defaultValue = "1", nullable = false, editable = true)
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.wd)
	private int duration;

	/**
	 * The effort estimates of the phase per skill kind.
	 */
	@Relation(referenceType = SkillKindEffort.class, relationType = RelationType.OneToMany, editable = true)
	private List<SkillKindEffort> skillKindEfforts;

	/**
	 * The summary must be present, 1 to 255 characters without leading or trailing whitespace.
	 */
	@Value(nullable = false, editable = true)
	@StringValidator(minLength = 1, maxLength = 255, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String summary;

	/**
	 * The task type of the work done in the phase; many templates may share one task type.
	 */
	@Relation(referenceType = TaskType.class, relationType = RelationType.ManyToOne, editable = true, associationType = AssociationType.Aggregation)
	private TaskType taskType;

	/**
	 * The superclass completes inherited state first. The task type is shared with the clone, the
	 * effort list goes through CollectionUtilities.createClone.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((ProjectPhaseTemplate) clone).duration = duration;
		((ProjectPhaseTemplate) clone).skillKindEfforts = CollectionUtilities.createClone(skillKindEfforts);
		((ProjectPhaseTemplate) clone).summary = summary;
		((ProjectPhaseTemplate) clone).taskType = taskType;
	}

	public final int getDuration()
	{
		return duration;
	}

	public final List<SkillKindEffort> getSkillKindEfforts()
	{
		return skillKindEfforts;
	}

	public final String getSummary()
	{
		return summary;
	}

	public final TaskType getTaskType()
	{
		return taskType;
	}

	public final void setDuration(int value)
	{
		this.duration = value;
	}

	public final void setSkillKindEfforts(List<SkillKindEffort> value)
	{
		this.skillKindEfforts = value;
	}

	public final void setSummary(String value)
	{
		this.summary = value;
	}

	public final void setTaskType(TaskType value)
	{
		this.taskType = value;
	}
}
