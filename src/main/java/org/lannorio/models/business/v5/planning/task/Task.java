package org.lannorio.models.business.v5.planning.task;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v5.planning.plan.LinkedPlanPeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents a sequence of concrete actions that describe how to reach a (work) goal.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Task extends LinkedPlanPeriod {

    private static final long serialVersionUID = 1L;

    /**
     * Each constant must equal the name of the field it stands for, so renaming a field means
     * changing its constant too.
     */
    public static final String PROPERTY_ACTION_ITEMS = "actionItems";
    public static final String PROPERTY_DESCRIPTION = "description";
    public static final String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
    public static final String PROPERTY_SUMMARY = "summary";
    public static final String PROPERTY_TASK_TYPE = "taskType";

    @Relation(
            editable = true,
            referenceType = IActionItem.class,
            relationType = RelationType.OneToMany)
    private List<IActionItem> actionItems;

    /**
     * Allows 1 to 4096 characters: either a single non-whitespace character, or text whose first
     * and last characters are non-whitespace with anything in between, so no leading or trailing
     * blanks.
     */
    @StringValidator(
            maxLength = 4096,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true)
    private String description;

    @Relation(
            editable = true,
            referenceType = SkillKindEffort.class,
            relationType = RelationType.OneToMany)
    private List<SkillKindEffort> skillKindEfforts;

    /**
     * Same rule as the description but capped at 128 characters; the summary identifies the task.
     */
    @StringValidator(
            maxLength = 128,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true)
    private String summary;

    /**
     * A task must always have a task type.
     */
    @ReferenceValidator(nullable = false)
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = TaskType.class,
            relationType = RelationType.ManyToOne)
    private TaskType taskType;

    /**
     * The lists go through CollectionUtilities.createClone, while the strings and the task type
     * are assigned directly, so the clone refers to the same TaskType instance as this task.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Runs first so the inherited state is filled in before this class's fields.
        super.completeClone(clone);

        ((Task) clone).actionItems = CollectionUtilities.createClone(this.actionItems);
        ((Task) clone).description = this.description;
        ((Task) clone).skillKindEfforts = CollectionUtilities.createClone(this.skillKindEfforts);
        ((Task) clone).summary = this.summary;
        ((Task) clone).taskType = this.taskType;
    }

    /** Provides the list of action items that have to be executed to finish the task. */
    public final List<IActionItem> getActionItems() {
        // Returns the stored list itself, so changes made by the caller change this task.
        return this.actionItems;
    }

    /** Provides a short text description of the task. */
    public final String getDescription() {
        return this.description;
    }

    public final List<SkillKindEffort> getSkillKindEfforts() {
        return this.skillKindEfforts;
    }

    /** Provides a name that summarize the content / goal of the task. */
    public final String getSummary() {
        return this.summary;
    }

    /** Provides the task type categorization of this task. */
    public final TaskType getTaskType() {
        return this.taskType;
    }

    /**
     * Modifies the list of action items that have to be executed to finish the task.
     *
     * @param value
     *            The new list of action items.
     *
     * @see #getActionItems
     */
    public final void setActionItems(List<IActionItem> value) {
        // Stores the given list as it is, with no check, so null is accepted here.
        this.actionItems = value;
    }

    /**
     * Modifies a short text description of the task.
     *
     * @param value
     *            A description.
     */
    public final void setDescription(String value) {
        this.description = value;
    }

    public final void setSkillKindEfforts(List<SkillKindEffort> value) {
        this.skillKindEfforts = value;
    }

    /**
     * Modifies the name that summarize the content / goal of the task.
     *
     * @param value
     *            A summary.
     */
    public final void setSummary(String value) {
        this.summary = value;
    }

    /**
     * Modifies the task type categorization of this task.
     *
     * @param value
     *            The new task type.
     */
    public final void setTaskType(TaskType value) {
        this.taskType = value;
    }

}
