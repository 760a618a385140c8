package org.lannorio.apps.openteam.service.model.v6.team.project;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort;
import org.lannorio.apps.openteam.service.model.v6.team.task.Ticket;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Project phases serve two purposes: Project management and structuring complex projects into more manageable smaller
 * parts. The management aspect mainly relates to the concept of having a fixed start and end date attached to a phase.
 * Structuring the project plan is done through subs. Each project phase needs to get assigned to exactly one sub, keeping all phases in
 * an hierarchical order.
 */
@Deprecated
@SuppressWarningsReason( reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation } )
public final class ProjectPhase extends AbstractUuidIdentifiedEntity
{
    private static final long                                                                      serialVersionUID = 1L;

    public static final String                                                                     PROPERTY_CURRENT_DUE_DATE = "currentDueDate";
    public static final String                                                                     PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";
    public static final String                                                                     PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";
    public static final String                                                                     PROPERTY_DUE_DATE = "dueDate";
    public static final String                                                                     PROPERTY_PARENT_SUB_PROJECT = "parentSubProject";
    public static final String                                                                     PROPERTY_PLANNED_END = "plannedEnd";
    public static final String                                                                     PROPERTY_PLANNED_START = "plannedStart";
    public static final String                                                                     PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
    public static final String                                                                     PROPERTY_SUMMARY = "summary";
    public static final String                                                                     PROPERTY_TASK_TYPE = "taskType";
    public static final String                                                                     PROPERTY_TICKETS = "tickets";

    /**
     * The due date within the currently planned interval.
     */
    @Value(editable   = true)
    private LocalDate                                                                              currentDueDate;

    /**
     * The date up to which all corresponding tasks have been fixedly planned.
     */
    @Value(editable   = true)
    private LocalDate                                                                              currentlyPlannedEnd;

    /**
     * The date beyond which all corresponding tasks have been fixedly planned.
     */
    @Value(editable   = true)
    private LocalDate                                                                              currentlyPlannedStart;

    /**
     * The absolute deadline of the phase. It must lie within the planned start and end dates of this phase.
     */
    @Value(editable   = true)
    private LocalDate                                                                              dueDate;

    /**
     * The sub-project this phase belongs to. It cannot be null.
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, referenceType = Subproject.class, relationType = RelationType.ManyToOne, editable = true)
    private Subproject                                                                             parentSubProject;

    /**
     * The planned end of the phase. This should not be confused with the currently planned end, which is the date up
     * to which everything has been fixedly planned.
     */
    @Value(editable    = true, nullable = false)
    private LocalDate                                                                              plannedEnd;

    /**
     * The planned start of the phase.
     */
    @Value(editable    = true, nullable = false)
    private LocalDate                                                                              plannedStart;

    /**
     * The skill kind efforts define the effort estimates for each skill kind in this phase.
     */
    @Relation(referenceType = SkillKindEffort.class, relationType = RelationType.OneToMany, editable = true)
    private List<SkillKindEffort>                                                                  skillKindEfforts;

    // The summary must be 1 to 255 characters and must not start or end with whitespace. A single
    // non-whitespace character matches the first alternative. Longer values need a non-whitespace
    // first and last character, so "Plan A" passes while " Plan A" and "Plan A " fail.
    @StringValidator(minLength = 1, maxLength = 255, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, nullable = false)
    private String                                                                                 summary;

    /**
     * The task type of the work done in this phase.
     */
    @Relation(associationType = AssociationType.Aggregation, referenceType = TaskType.class, relationType = RelationType.ManyToOne, editable = true)
    private TaskType                                                                               taskType;

    /**
     * The tickets belonging to a project phase define the amount of work to be done and the staffing requirements for
     * the latter.
     */
    @Relation(referenceType = Ticket.class, relationType = RelationType.OneToMany, editable = true)
    private List<Ticket>                                                                           tickets;

    /**
     * currentDueDate must be between the currentlyPlannedStart and the currentlyPlannedEnd (if these values are set).
     */
    @AttributeValidator(attributeName = PROPERTY_CURRENT_DUE_DATE)
    public static final class CurrentDueDateValidator implements IAttributeValidator<ProjectPhase>
    {
        private static final long serialVersionUID = 1L;

        /**
         * Checks that currentDueDate lies within the currently planned interval. A bound that is
         * not set is replaced by the widest date, so only the bounds that are present restrict the
         * value.
         */
        @Override
        public Throwable check(final ProjectPhase pOwner, final IAttributeDefinition<ProjectPhase, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            // An unset current due date is always accepted, because the field is not marked as
            // non-nullable.
            if (pValue == null)
            {
                result = null;
            }
            else
            {
                final LocalDate minValue;

                // With no currentlyPlannedStart there is no lower bound.
                // DateDefaults.MIN_LOCAL_DATE keeps the range check uniform instead of adding a
                // separate branch.
                if (pOwner.currentlyPlannedStart == null)
                {
                    minValue = DateDefaults.MIN_LOCAL_DATE;
                }
                else
                {
                    minValue = pOwner.currentlyPlannedStart;
                }

                final LocalDate maxValue;

                if (pOwner.currentlyPlannedEnd == null)
                {
                    maxValue = DateDefaults.MAX_LOCAL_DATE;
                }
                else
                {
                    maxValue = pOwner.currentlyPlannedEnd;
                }

                // Whether the end points themselves count as inside is decided by
                // DateUtilities.isInRange, not here.
                if (DateUtilities.isInRange((LocalDate) pValue, minValue, maxValue))
                {
                    result = null;
                }
                else
                {
                    // The out-of-range cause carries the effective bounds, including the
                    // substituted minimum or maximum, so the message shows the interval actually
                    // used.
                    result = new InvalidValueException(pDefinition.getName(),
                                                       new ValueOutOfRangeException(pDefinition.getName(), (LocalDate) pValue, minValue, maxValue));
                }
            }

            return result;
        }
    }

    /**
     * The end of the planned interval must not be before the start of that interval.
     */
    @AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_END)
    public static final class CurrentlyPlannedEndValidator implements IAttributeValidator<ProjectPhase>
    {
        private static final long serialVersionUID = 1L;

        /**
         * Only the two interval fields are compared; currentDueDate is not rechecked here. A value
         * equal to currentlyPlannedStart passes, because isBefore is false for equal dates.
         */
        @Override
        public Throwable check(final ProjectPhase pOwner, final IAttributeDefinition<ProjectPhase, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            // The check is skipped until both ends are set, so either end can be entered first
            // without failing.
            if ((pValue == null) || (pOwner.currentlyPlannedStart == null))
            {
                result = null;
            }
            else if (((LocalDate) pValue).isBefore(pOwner.currentlyPlannedStart))
            {
                // No range cause is attached here, unlike the due-date validators.
                result = new InvalidValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    /**
     * The start of the planned interval must not be after the end of that interval.
     */
    @AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_START)
    public static final class CurrentlyPlannedStartValidator implements IAttributeValidator<ProjectPhase>
    {
        private static final long serialVersionUID = 1L;

        /**
         * This mirrors CurrentlyPlannedEndValidator from the other side, so the pair is checked
         * whichever field is being validated. A start equal to the end passes.
         */
        @Override
        public Throwable check(final ProjectPhase pOwner, final IAttributeDefinition<ProjectPhase, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            if ((pValue == null) || (pOwner.currentlyPlannedEnd == null))
            {
                result = null;
            }
            else if (((LocalDate) pValue).isAfter(pOwner.currentlyPlannedEnd))
            {
                result = new InvalidValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    /**
     * The due date must be between the planned start and the planned end (if these values are set).
     */
    @AttributeValidator(attributeName = PROPERTY_DUE_DATE)
    public static final class DueDateValidator implements IAttributeValidator<ProjectPhase>
    {
        private static final long serialVersionUID = 1L;

        /**
         * This has the same structure as CurrentDueDateValidator but uses the planned interval.
         * plannedStart and plannedEnd are non-nullable, yet a missing one is still treated as an
         * open bound, so the check can run before both are filled in.
         */
        @Override
        public Throwable check(final ProjectPhase pOwner, final IAttributeDefinition<ProjectPhase, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            if (pValue == null)
            {
                result = null;
            }
            else
            {
                final LocalDate minValue;

                if (pOwner.plannedStart == null)
                {
                    minValue = DateDefaults.MIN_LOCAL_DATE;
                }
                else
                {
                    minValue = pOwner.plannedStart;
                }

                final LocalDate maxValue;

                if (pOwner.plannedEnd == null)
                {
                    maxValue = DateDefaults.MAX_LOCAL_DATE;
                }
                else
                {
                    maxValue = pOwner.plannedEnd;
                }

                if (DateUtilities.isInRange((LocalDate) pValue, minValue, maxValue))
                {
                    result = null;
                }
                else
                {
                    result = new InvalidValueException(pDefinition.getName(),
                                                       new ValueOutOfRangeException(pDefinition.getName(), (LocalDate) pValue, minValue, maxValue));
                }
            }

            return result;
        }
    }

    /**
     * The planned end must not be before the planned start (if these values are set).
     */
    @AttributeValidator(attributeName = PROPERTY_PLANNED_END)
    public static final class PlannedEndValidator implements IAttributeValidator<ProjectPhase>
    {
        private static final long serialVersionUID = 1L;

        /**
         * A planned end on the same day as the planned start is allowed; only an earlier end is
         * rejected.
         */
        @Override
        public Throwable check(final ProjectPhase pOwner, final IAttributeDefinition<ProjectPhase, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            if ((pValue == null) || (pOwner.plannedStart == null))
            {
                result = null;
            }
            else if (((LocalDate) pValue).isBefore(pOwner.plannedStart))
            {
                result = new InvalidValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    /**
     * The planned start must not be after the planned end (if these values are set).
     */
    @AttributeValidator(attributeName = PROPERTY_PLANNED_START)
    public static final class PlannedStartValidator implements IAttributeValidator<ProjectPhase>
    {
        private static final long serialVersionUID = 1L;

        /**
         * This is the counterpart of PlannedEndValidator. It reads the stored plannedEnd, so it
         * sees the end as currently set on the owner.
         */
        @Override
        public Throwable check(final ProjectPhase pOwner, final IAttributeDefinition<ProjectPhase, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            if ((pValue == null) || (pOwner.plannedEnd == null))
            {
                result = null;
            }
            else if (((LocalDate) pValue).isAfter(pOwner.plannedEnd))
            {
                result = new InvalidValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    // Dates, the summary and the aggregated references (parentSubProject, taskType) are
    // assigned as is, so the clone shares the referenced objects. Only the
    // owned one-to-many lists, skillKindEfforts and tickets, go through createClone.
    @Override
    protected void completeClone(final Object pClone) throws CloneNotSupportedException
    {
        // The superclass runs first so its state is set before the fields of this class are
        // copied.
        super.completeClone(pClone);
        ((ProjectPhase) pClone).currentDueDate = currentDueDate;
        ((ProjectPhase) pClone).currentlyPlannedEnd = currentlyPlannedEnd;
        ((ProjectPhase) pClone).currentlyPlannedStart = currentlyPlannedStart;
        ((ProjectPhase) pClone).dueDate = dueDate;
        ((ProjectPhase) pClone).parentSubProject = parentSubProject;
        ((ProjectPhase) pClone).plannedEnd = plannedEnd;
        ((ProjectPhase) pClone).plannedStart = plannedStart;
        ((ProjectPhase) pClone).skillKindEfforts = CollectionUtilities.createClone(skillKindEfforts);
        ((ProjectPhase) pClone).summary = summary;
        ((ProjectPhase) pClone).taskType = taskType;
        ((ProjectPhase) pClone).tickets = CollectionUtilities.createClone(tickets);
    }


    public LocalDate getCurrentDueDate()
    {
        return currentDueDate;
    }

    public LocalDate getCurrentlyPlannedEnd()
    {
        return currentlyPlannedEnd;
    }

    public LocalDate getCurrentlyPlannedStart()
    {
        return currentlyPlannedStart;
    }

    public LocalDate getDueDate()
    {
        return dueDate;
    }

    public Subproject getParentSubProject()
    {
        return parentSubProject;
    }

    public LocalDate getPlannedEnd()
    {
        return plannedEnd;
    }

    public LocalDate getPlannedStart()
    {
        return plannedStart;
    }

    public List<SkillKindEffort> getSkillKindEfforts()
    {
        return skillKindEfforts;
    }

    public String getSummary()
    {
        return summary;
    }

    public TaskType getTaskType()
    {
        return taskType;
    }

    public List<Ticket> getTickets()
    {
        return tickets;
    }


    // The setters only assign. The date rules in the nested validators are enforced only when the
    // attribute validators are run.
    public void setCurrentDueDate(final LocalDate pValue)
    {
        this.currentDueDate = pValue;
    }

    public void setCurrentlyPlannedEnd(final LocalDate pValue)
    {
        this.currentlyPlannedEnd = pValue;
    }

    public void setCurrentlyPlannedStart(final LocalDate pValue)
    {
        this.currentlyPlannedStart = pValue;
    }

    public void setDueDate(final LocalDate pValue)
    {
        this.dueDate = pValue;
    }

    public void setParentSubProject(final Subproject pValue)
    {
        this.parentSubProject = pValue;
    }

    public void setPlannedEnd(final LocalDate pValue)
    {
        this.plannedEnd = pValue;
    }

    public void setPlannedStart(final LocalDate pValue)
    {
        this.plannedStart = pValue;
    }

    public void setSkillKindEfforts(final List<SkillKindEffort> pValue)
    {
        this.skillKindEfforts = pValue;
    }

    public void setSummary(final String pValue)
    {
        this.summary = pValue;
    }

    public void setTaskType(final TaskType pValue)
    {
        this.taskType = pValue;
    }

    public void setTickets(final List<Ticket> pValue)
    {
        this.tickets = pValue;
    }
}
