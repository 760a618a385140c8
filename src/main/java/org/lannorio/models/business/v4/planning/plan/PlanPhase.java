package org.lannorio.models.business.v4.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Linked period that groups tickets and per-skill-kind efforts under one task type.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation, })
public class PlanPhase extends LinkedPlanPeriod {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_DESCRIPTION = "description";
    public static final String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
    public static final String PROPERTY_SUMMARY = "summary";
    public static final String PROPERTY_TASK_TYPE = "taskType";
    public static final String PROPERTY_TICKETS = "tickets";

    // The description may be up to 4096 characters, against 128 for the summary. Both reject
    // leading or trailing whitespace, so " x" fails while "x y" passes.
    @StringValidator(maxLength = 4096, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true)
    private String description;
    @Relation(editable = true, referenceType = SkillKindEffort.class, relationType = RelationType.OneToMany)
    private List<SkillKindEffort> skillKindEfforts;
    // The summary identifies the phase.
    @StringValidator(maxLength = 128, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true)
    private String summary;
    // Every phase needs a task type. The type is aggregated, so many phases may share it.
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = TaskType.class,
            relationType = RelationType.ManyToOne)
    private TaskType taskType;
    @Relation(editable = true, referenceType = Ticket.class, relationType = RelationType.OneToMany)
    private List<Ticket> tickets;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // The super call has already handled the link lists. Here the two own collections go
        // through createClone, while the strings and the task type are assigned.
        super.completeClone(clone);
        ((PlanPhase) clone).description = this.description;
        ((PlanPhase) clone).skillKindEfforts = CollectionUtilities.createClone(this.skillKindEfforts);
        ((PlanPhase) clone).summary = this.summary;
        ((PlanPhase) clone).taskType = this.taskType;
        ((PlanPhase) clone).tickets = CollectionUtilities.createClone(this.tickets);
    }

    /**
     * Gets the {@link #description} value.
     * @return the {@link #description}
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns the {@link #skillKindEfforts} collection.
     * @return demanded collection
     */
    public final List<SkillKindEffort> getSkillKindEfforts() {
        // Returns the stored list without a copy.
        return this.skillKindEfforts;
    }

    /**
     * Gets the {@link #summary} value.
     * @return the {@link #summary}
     */
    public final String getSummary() {
        return this.summary;
    }

    /**
     * Gets the {@link #taskType} value.
     * @return the {@link #taskType}
     */
    public final TaskType getTaskType() {
        return this.taskType;
    }

    /**
     * Returns the {@link #tickets} collection.
     * @return demanded collection
     */
    public final List<Ticket> getTickets() {
        // Returns the stored list without a copy.
        return this.tickets;
    }

    /**
     * Sets the {@link #description} value.
     * @param value the {@link #description} to set
     */
    public final void setDescription(final String value) {
        this.description = value;
    }

    /**
     * Sets the {@link #skillKindEfforts} collection.
     * @param value collection to set
     */
    public final void setSkillKindEfforts(final List<SkillKindEffort> value) {
        this.skillKindEfforts = value;
    }

    /**
     * Sets the {@link #summary} value.
     * @param value the {@link #summary} to set
     */
    public final void setSummary(final String value) {
        this.summary = value;
    }

    /**
     * Sets the {@link #taskType} value.
     * @param value the {@link #taskType} to set
     */
    public final void setTaskType(final TaskType value) {
        this.taskType = value;
    }

    /**
     * Sets the {@link #tickets} collection.
     * @param value collection to set
     */
    public final void setTickets(final List<Ticket> value) {
        this.tickets = value;
    }
}
