/*
 * Holds one project phase: a summary, a planned and a currently planned start and end, a due date
 * for each pair, and links to a project, subproject, task type, labels, issues and skill kind
 * efforts. Six nested validators are each bound by @AttributeValidator to one property name. Each
 * takes the phase, the attribute definition and a candidate value, and returns a Throwable on
 * failure or null on success. Each validator reads the other end of its date pair from the phase
 * itself, so a check only applies once that field is set. The planned pair and the currently
 * planned pair are checked separately and never against each other.
 */
package org.lannorio.apps.openteam.service.model.v4.team.project;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v4.team.task.Issue;
import org.lannorio.apps.openteam.service.model.v4.team.task.SkillKindEffort;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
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

/**
 * Project phase description. A project phase groups the issues and the skill kind 
 * efforts that are necessary to perform the corresponding work package.
 * <p>
 * Each property of the domain object is annotated with the {@link Value} or the {@link Relation} annotation. 
 */
@Deprecated
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class ProjectPhase extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * @see #getCurrentDueDate() 
     */
    public static final String PROPERTY_CURRENT_DUE_DATE = "currentDueDate";
    
    /**
     * @see #getCurrentlyPlannedEnd() 
     */
    public static final String PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";
    
    /**
     * @see #getCurrentlyPlannedStart() 
     */
    public static final String PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";
    
    /**
     * @see #getDueDate() 
     */
    public static final String PROPERTY_DUE_DATE = "dueDate";
    
    /**
     * @see #getIssues() 
     */
    public static final String PROPERTY_ISSUES = "issues";
    
    /**
     * @see #getLabels() 
     */
    public static final String PROPERTY_LABELS = "labels";
    
    /**
     * @see #getPlannedEnd() 
     */
    public static final String PROPERTY_PLANNED_END = "plannedEnd";
    
    /**
     * @see #getPlannedStart() 
     */
    public static final String PROPERTY_PLANNED_START = "plannedStart";
    
    /**
     * @see #getProject() 
     */
    public static final String PROPERTY_PROJECT = "project";
    
    /**
     * @see #getSkillKindEfforts() 
     */
    public static final String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
    
    /**
     * @see #getSubproject() 
     */
    public static final String PROPERTY_SUBPROJECT = "subproject";
    
    /**
     * @see #getSummary() 
     */
    public static final String PROPERTY_SUMMARY = "summary";
    
    /**
     * @see #getTaskType() 
     */
    public static final String PROPERTY_TASK_TYPE = "taskType";
    
    /**
     * Adjusted due date
     */
    @Value(editable=true)
    private LocalDate currentDueDate;
    
    /**
     * Adjusted end of the development time
     */
    @Value(editable=true)
    private LocalDate currentlyPlannedEnd;
    
    /**
     * Adjusted beginning of the development time
     */
    @Value(editable=true)
    private LocalDate currentlyPlannedStart;
    
    /**
     * Standard due date
     */
    @Value(editable=true)
    private LocalDate dueDate;
    
    /**
     * Issues that need to be processed for the phase
     */
    @Relation(editable=true, referenceType=Issue.class, relationType=RelationType.OneToMany)
    private List<Issue> issues;
    
    /**
     * Semantic labels for filtering tasks
     */
    @Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=Label.class, relationType=RelationType.ManyToMany)
    private List<Label> labels;
    
    /**
     * End of the development time
     */
    @Value(editable=true, nullable=false)
    private LocalDate plannedEnd;
    
    /**
     * Beginning of the development time
     */
    @Value(editable=true, nullable=false)
    private LocalDate plannedStart;
    
    /**
     * Project to which this phase belongs to
     */
    @Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=Project.class, relationType=RelationType.ManyToOne)
    private Project project;
    
    /**
     * Work effort pools containing the effort/duration time to perform the corresponding work package.
     */
    @Relation(editable=true, referenceType=SkillKindEffort.class, relationType=RelationType.OneToMany)
    private List<SkillKindEffort> skillKindEfforts;
    
    /**
     * Subproject to which this phase belongs to
     */
    @Relation(associationType=AssociationType.Aggregation, referenceType=Subproject.class, relationType=RelationType.ManyToOne)
    private Subproject subproject;
    
    /**
     * Project phase description
     */
    @StringValidator(maxLength=255, minLength=1)
    @Value(editable=true, nullable=false)
    private String summary;
    
    /**
     * Issue type of the corresponding issues
     */
    @Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=TaskType.class, relationType=RelationType.ManyToOne)
    private TaskType taskType;
    
    /**
     * Attribute validator for the property {@link #getPlannedStart()}.
     */
    @AttributeValidator(attributeName = PROPERTY_PLANNED_START)
    public static final class PlannedStartValidator implements IAttributeValidator<ProjectPhase> {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * Rejects a planned start that lies strictly after the phase's current plannedEnd. A start
         * on the same day as the end passes because isAfter is strict, while a start one day past
         * the end yields an InvalidValueException naming the attribute.
         */
        @Override
        public Throwable check (final ProjectPhase object, final IAttributeDefinition<ProjectPhase,?> attributeDefinition, final Object value) {
            // The exception is returned, not thrown; null stands for an accepted value.
            Throwable result = null;
            // Both sides must be present: a null candidate or an unset plannedEnd returns null, so
            // the field's nullable=false is not enforced by this check.
            if ((value != null) && (object.getPlannedEnd() != null)) {
                // The cast assumes the candidate is a LocalDate; any other type throws
                // ClassCastException here.
                if (((LocalDate) value).isAfter(object.getPlannedEnd())) {
                    // Only the attribute name is attached; unlike the due date validators, no
                    // ValueOutOfRangeException carrying the bounds is given as cause.
                    result = new InvalidValueException(attributeDefinition.getName());
                }
            }
            return result;
        }
    }
    
    /**
     * Attribute validator for the property {@link #getPlannedEnd()}.
     */
    @AttributeValidator(attributeName = PROPERTY_PLANNED_END)
    public static final class PlannedEndValidator implements IAttributeValidator<ProjectPhase> {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * Mirror of the start check: an end strictly before plannedStart fails, an end on the same
         * day passes, and a null candidate or unset plannedStart yields null.
         */
        @Override
        public Throwable check (final ProjectPhase object, final IAttributeDefinition<ProjectPhase,?> attributeDefinition, final Object value) {
            Throwable result = null;
            if ((value != null) && (object.getPlannedStart() != null)) {
                if (((LocalDate) value).isBefore(object.getPlannedStart())) {
                    result = new InvalidValueException(attributeDefinition.getName());
                }
            }
            return result;
        }
    }
    
    /**
     * Attribute validator for the property {@link #getDueDate()}.
     */
    @AttributeValidator(attributeName = PROPERTY_DUE_DATE)
    public static final class DueDateValidator implements IAttributeValidator<ProjectPhase> {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * Checks dueDate against the planned window only, not the currently planned one; a null
         * due date is accepted.
         */
        @Override
        public Throwable check (final ProjectPhase object, final IAttributeDefinition<ProjectPhase,?> attributeDefinition, final Object value) {
            Throwable result = null;
            if (value != null) {
                // An unset plannedStart widens the lower bound to DateDefaults.MIN_LOCAL_DATE, so
                // a phase with only plannedEnd set constrains the due date from above only.
                LocalDate minValue = (object.getPlannedStart() == null) ? DateDefaults.MIN_LOCAL_DATE : object.getPlannedStart();
                // Likewise an unset plannedEnd becomes DateDefaults.MAX_LOCAL_DATE; with both ends
                // unset the range spans the two defaults.
                LocalDate maxValue = (object.getPlannedEnd() == null) ? DateDefaults.MAX_LOCAL_DATE : object.getPlannedEnd();
                if (!DateUtilities.isInRange((LocalDate) value, minValue, maxValue)) {
                    // The cause carries the candidate and the bounds actually used, including any
                    // substituted default, so the reported range is the one that was tested.
                    result = new InvalidValueException(attributeDefinition.getName(), new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, minValue, maxValue));
                }
            }
            return result;
        }
    }
    
    /**
     * Attribute validator for the property {@link #getCurrentlyPlannedStart()}.
     */
    @AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_START)
    public static final class CurrentlyPlannedStartValidator implements IAttributeValidator<ProjectPhase> {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * Same rule as PlannedStartValidator applied to the currently planned pair: a start
         * strictly after currentlyPlannedEnd fails, and plannedStart and plannedEnd play no part.
         */
        @Override
        public Throwable check (final ProjectPhase object, final IAttributeDefinition<ProjectPhase,?> attributeDefinition, final Object value) {
            Throwable result = null;
            if ((value != null) && (object.getCurrentlyPlannedEnd() != null)) {
                if (((LocalDate) value).isAfter(object.getCurrentlyPlannedEnd())) {
                    result = new InvalidValueException(attributeDefinition.getName());
                }
            }
            return result;
        }
    }
    
    /**
     * Attribute validator for the property {@link #getCurrentlyPlannedEnd()}.
     */
    @AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_END)
    public static final class CurrentlyPlannedEndValidator implements IAttributeValidator<ProjectPhase> {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * Rejects a currently planned end strictly before currentlyPlannedStart; an equal date, a
         * null candidate or an unset start passes.
         */
        @Override
        public Throwable check (final ProjectPhase object, final IAttributeDefinition<ProjectPhase,?> attributeDefinition, final Object value) {
            Throwable result = null;
            if ((value != null) && (object.getCurrentlyPlannedStart() != null)) {
                if (((LocalDate) value).isBefore(object.getCurrentlyPlannedStart())) {
                    result = new InvalidValueException(attributeDefinition.getName());
                }
            }
            return result;
        }
    }
    
    /**
     * Attribute validator for the property {@link #getCurrentDueDate()}.
     */
    @AttributeValidator(attributeName = PROPERTY_CURRENT_DUE_DATE)
    public static final class CurrentDueDateValidator implements IAttributeValidator<ProjectPhase> {
        
        private static final long serialVersionUID = 1L;
        
        /**
         * Bounds currentDueDate by currentlyPlannedStart and currentlyPlannedEnd, substituting the
         * DateDefaults extremes for an unset side, so it can lie outside the original planned
         * window without error.
         */
        @Override
        public Throwable check (final ProjectPhase object, final IAttributeDefinition<ProjectPhase,?> attributeDefinition, final Object value) {
            Throwable result = null;
            if (value != null) {
                LocalDate minValue = (object.getCurrentlyPlannedStart() == null) ? DateDefaults.MIN_LOCAL_DATE : object.getCurrentlyPlannedStart();
                LocalDate maxValue = (object.getCurrentlyPlannedEnd() == null) ? DateDefaults.MAX_LOCAL_DATE : object.getCurrentlyPlannedEnd();
                if (!DateUtilities.isInRange((LocalDate) value, minValue, maxValue)) {
                    result = new InvalidValueException(attributeDefinition.getName(), new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, minValue, maxValue));
                }
            }
            return result;
        }
    }
    
    /**
     * Copies the properties of this phase into the given clone; the issue and effort lists are cloned.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The base class state is completed first, and then this class's fields are copied. Issues
        // and skill kind efforts go through createClone. The labels list is copied into a new list
        // of the same Label references. Project, subproject and taskType are assigned as the same
        // references.
        super.completeClone(clone);
        ((ProjectPhase) clone).currentDueDate = this.currentDueDate;
        ((ProjectPhase) clone).currentlyPlannedEnd = this.currentlyPlannedEnd;
        ((ProjectPhase) clone).currentlyPlannedStart = this.currentlyPlannedStart;
        ((ProjectPhase) clone).dueDate = this.dueDate;
        ((ProjectPhase) clone).issues = CollectionUtilities.createClone(this.issues);
        ((ProjectPhase) clone).labels = this.labels == null ? null : new ArrayList<>(this.labels);
        ((ProjectPhase) clone).plannedEnd = this.plannedEnd;
        ((ProjectPhase) clone).plannedStart = this.plannedStart;
        ((ProjectPhase) clone).project = this.project;
        ((ProjectPhase) clone).skillKindEfforts = CollectionUtilities.createClone(this.skillKindEfforts);
        ((ProjectPhase) clone).subproject = this.subproject;
        ((ProjectPhase) clone).summary = this.summary;
        ((ProjectPhase) clone).taskType = this.taskType;
    }
    
    public LocalDate getCurrentDueDate () {
        return this.currentDueDate;
    }
    
    public LocalDate getCurrentlyPlannedEnd () {
        return this.currentlyPlannedEnd;
    }
    
    public LocalDate getCurrentlyPlannedStart () {
        return this.currentlyPlannedStart;
    }
    
    public LocalDate getDueDate () {
        return this.dueDate;
    }
    
    // Returns the held list itself, so changes made through it alter this phase; it is null until
    // setIssues assigns a list.
    public List<Issue> getIssues () {
        return this.issues;
    }
    
    // Returns the held list itself; the labels are the same Label objects that other phases may
    // also reference.
    public List<Label> getLabels () {
        return this.labels;
    }
    
    public LocalDate getPlannedEnd () {
        return this.plannedEnd;
    }
    
    public LocalDate getPlannedStart () {
        return this.plannedStart;
    }
    
    public Project getProject () {
        return this.project;
    }
    
    public List<SkillKindEffort> getSkillKindEfforts () {
        return this.skillKindEfforts;
    }
    
    public Subproject getSubproject () {
        return this.subproject;
    }
    
    public String getSummary () {
        return this.summary;
    }
    
    public TaskType getTaskType () {
        return this.taskType;
    }
    
    // Assigns without running CurrentDueDateValidator; a date outside the currently planned window
    // is held until that validator is applied.
    public void setCurrentDueDate (final LocalDate value) {
        this.currentDueDate = value;
    }
    
    public void setCurrentlyPlannedEnd (final LocalDate value) {
        this.currentlyPlannedEnd = value;
    }
    
    public void setCurrentlyPlannedStart (final LocalDate value) {
        this.currentlyPlannedStart = value;
    }
    
    public void setDueDate (final LocalDate value) {
        this.dueDate = value;
    }
    
    // Stores the caller's list reference, not a copy, so later changes by the caller show up here;
    // only completeClone gives a clone its own list.
    public void setIssues (final List<Issue> value) {
        this.issues = value;
    }
    
    public void setLabels (final List<Label> value) {
        this.labels = value;
    }
    
    // No check here that the end is not before plannedStart; PlannedEndValidator does that
    // separately and reads plannedStart from this object.
    public void setPlannedEnd (final LocalDate value) {
        this.plannedEnd = value;
    }
    
    // Setting the start first and then validating the end, or the reverse, decides which of the
    // two validators can see both dates.
    public void setPlannedStart (final LocalDate value) {
        this.plannedStart = value;
    }
    
    // Project and subproject are separate fields; setting one does not update the other, nor the
    // subproject's projectPhases list.
    public void setProject (final Project value) {
        this.project = value;
    }
    
    public void setSkillKindEfforts (final List<SkillKindEffort> value) {
        this.skillKindEfforts = value;
    }
    
    public void setSubproject (final Subproject value) {
        this.subproject = value;
    }
    
    // The setter itself does not enforce the 1 to 255 character limit declared on the field.
    public void setSummary (final String value) {
        this.summary = value;
    }
    
    public void setTaskType (final TaskType value) {
        this.taskType = value;
    }
    
}
