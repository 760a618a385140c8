/*
 * Records a work ticket: who reports it and who works on it, its type, origin, labels and
 * components, effort figures, priority, status and resolution, the plan phase and sprints it
 * belongs to, and its created, updated and resolved timestamps. The class has no behaviour beyond
 * field access and cloning. Its constraints are declared through validation and relation
 * annotations on the fields, not checked in code here. completeClone gives the clone its own
 * copies of the three lists and a cloned source location, and shares every other referenced
 * object.
 */
package org.lannorio.models.business.v2.planning.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v2.organization.resource.Employee;
import org.lannorio.models.business.v2.person.skill.SkillKind;
import org.lannorio.models.business.v2.planning.period.PlanPhase;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public final class Ticket
        extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_ASSIGNEE          = "assignee";
    public static final String PROPERTY_COMPONENTS        = "components";
    public static final String PROPERTY_CREATED           = "created";
    public static final String PROPERTY_EFFORT            = "effort";
    public static final String PROPERTY_LABELS            = "labels";
    public static final String PROPERTY_ORIGIN            = "origin";
    public static final String PROPERTY_PLAN_PHASE        = "planPhase";
    public static final String PROPERTY_PRIORITY          = "priority";
    public static final String PROPERTY_REMAINING_EFFORT  = "remainingEffort";
    public static final String PROPERTY_REPORTER          = "reporter";
    public static final String PROPERTY_RESOLUTION        = "resolution";
    public static final String PROPERTY_RESOLVED          = "resolved";
    public static final String PROPERTY_SKILL_KIND        = "skillKind";
    public static final String PROPERTY_SOURCE            = "source";
    public static final String PROPERTY_SPRINTS           = "sprints";
    public static final String PROPERTY_STATUS            = "status";
    public static final String PROPERTY_SUMMARY           = "summary";
    public static final String PROPERTY_TICKET_TYPE       = "ticketType";
    public static final String PROPERTY_UPDATED           = "updated";



    // Runs after the superclass copy. Each list becomes a new ArrayList holding the same elements,
    // so adding or removing on the clone does not affect this ticket; a null list stays null.
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((Ticket) clone).assignee           = this.assignee;
        ((Ticket) clone).components         = this.components == null ? null : new ArrayList<>(this.components);
        ((Ticket) clone).created            = this.created;
        ((Ticket) clone).effort             = this.effort;
        ((Ticket) clone).labels             = this.labels == null ? null : new ArrayList<>(this.labels);
        ((Ticket) clone).origin             = this.origin;
        ((Ticket) clone).planPhase          = this.planPhase;
        ((Ticket) clone).priority           = this.priority;
        ((Ticket) clone).remainingEffort    = this.remainingEffort;
        ((Ticket) clone).reporter           = this.reporter;
        ((Ticket) clone).resolution         = this.resolution;
        ((Ticket) clone).resolved           = this.resolved;
        ((Ticket) clone).skillKind          = this.skillKind;

        // Source is the only single reference that is cloned rather than shared; the result of
        // clone() is cast back to ILocation.
        if (this.source == null) {
            ((Ticket) clone).source = null;
        } else {
            ((Ticket) clone).source = (ILocation) this.source.clone();
        }

        if (this.sprints == null) {
            ((Ticket) clone).sprints = null;
        } else {
            ((Ticket) clone).sprints = new ArrayList<>(this.sprints);
        }

        ((Ticket) clone).status         = this.status;
        ((Ticket) clone).summary        = this.summary;
        ((Ticket) clone).ticketType     = this.ticketType;
        ((Ticket) clone).updated        = this.updated;
    }



    // Required employee working on the ticket; many tickets may share one assignee.
    @ReferenceValidator (
            nullable = false
    )
    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = Employee.class,
            relationType    = RelationType.ManyToOne
    )
    private Employee assignee;



    // Components and labels are both many-to-many lists of Label objects, told apart only by which
    // field holds them.
    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = Label.class,
            relationType    = RelationType.ManyToMany
    )
    private List<Label> components;



    // Creation time, checked against the year-month-day hour:minute pattern that updated and
    // resolved also use.
    @LocalDateTimeValidator (
            pattern = "yyyy-MM-dd HH:mm"
    )
    @Value (
            editable = true
    )
    private LocalDateTime created;



    // Estimated effort of zero or more, defaulting to 8.
    @FloatValidator (
            minValue = 0.0F
    )
    @Value (
            defaultValue    = "8",
            editable        = true
    )
    private Float effort;



    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = Label.class,
            relationType    = RelationType.ManyToMany
    )
    private List<Label> labels;



    // Required label for where the ticket came from. Unlike the other relations here, its
    // annotation sets no editable flag.
    @ReferenceValidator (
            nullable = false
    )
    @Relation (
            associationType = AssociationType.Aggregation,
            referenceType   = Label.class,
            relationType    = RelationType.ManyToOne
    )
    private Label origin;



    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = PlanPhase.class,
            relationType    = RelationType.ManyToOne
    )
    private PlanPhase planPhase;



    // Priority from 1 to 5 inclusive, held as a boxed Byte.
    @ByteValidator (
            maxValue    = 5,
            minValue    = 1
    )
    @Value (
            editable    = true
    )
    private Byte priority;



    // Effort still to spend, zero or more, with no default. It is validated on its own, without
    // reference to effort.
    @FloatValidator (
            minValue    = 0.0F
    )
    @Value (
            editable        = true
    )
    private Float remainingEffort;



    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = Employee.class,
            relationType    = RelationType.ManyToOne
    )
    private Employee reporter;



    // Resolution text of up to 64 characters. No code here ties it to status or to the resolved
    // timestamp.
    @StringValidator (
            maxLength   = 64
    )
    @Value (
            editable    = true
    )
    private String resolution;



    // Resolution time, using the same pattern as created.
    @LocalDateTimeValidator (
            pattern = "yyyy-MM-dd HH:mm"
    )
    @Value (
            editable    = true
    )
    private LocalDateTime resolved;



    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = SkillKind.class,
            relationType    = RelationType.ManyToOne
    )
    private SkillKind skillKind;



    // Required location the ticket came from. Its relation names no relation or association type,
    // and completeClone clones it instead of sharing it.
    @ReferenceValidator (
            nullable = false
    )
    @Relation (
            editable        = true,
            referenceType   = ILocation.class
    )
    private ILocation source;



    // Sprints this ticket is in. Sprint keeps its own ticket list, and setSprints does not update
    // it.
    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = Sprint.class,
            relationType    = RelationType.OneToMany
    )
    private List<Sprint> sprints;



    // Current state, one of the TicketStatus values or null.
    @Value (
            editable    = true
    )
    private TicketStatus status;



    // Required summary of 1 to 255 characters.
    @StringValidator (
            maxLength   = 255,
            minLength   = 1
    )
    @Value (
            nullable    = false,
            editable    = true
    )
    private String summary;



    // Required label giving the ticket's type.
    @ReferenceValidator (
            nullable        = false
    )
    @Relation (
            associationType = AssociationType.Aggregation,
            editable        = true,
            referenceType   = Label.class,
            relationType    = RelationType.ManyToOne
    )
    private Label ticketType;



    @LocalDateTimeValidator (
            pattern = "yyyy-MM-dd HH:mm"
    )
    @Value (
            editable        = true
    )
    private LocalDateTime updated;



    public Employee getAssignee() {
        return this.assignee;
    }



    // Returns the stored list itself, so a caller editing it edits this ticket; getLabels and
    // getSprints behave the same way.
    public List<Label> getComponents() {
        return this.components;
    }



    public LocalDateTime getCreated() {
        return this.created;
    }



    public Float getEffort() {
        return this.effort;
    }



    public List<Label> getLabels() {
        return this.labels;
    }



    public Label getOrigin() {
        return this.origin;
    }



    public PlanPhase getPlanPhase() {
        return this.planPhase;
    }



    public Byte getPriority() {
        return this.priority;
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



    public ILocation getSource() {
        return this.source;
    }



    public List<Sprint> getSprints() {
        return this.sprints;
    }



    public TicketStatus getStatus() {
        return this.status;
    }



    public String getSummary() {
        return this.summary;
    }



    public Label getTicketType() {
        return this.ticketType;
    }



    public LocalDateTime getUpdated() {
        return this.updated;
    }



    // Setters assign directly and run none of the declared validations.
    public void setAssignee(Employee value) {
        this.assignee = value;
    }



    public void setComponents(List<Label> value) {
        this.components = value;
    }



    public void setCreated(LocalDateTime value) {
        this.created = value;
    }



    public void setEffort(Float value) {
        this.effort = value;
    }



    public void setLabels(List<Label> value) {
        this.labels = value;
    }



    public void setOrigin(Label value) {
        this.origin = value;
    }



    public void setPlanPhase(PlanPhase value) {
        this.planPhase = value;
    }



    public void setPriority(Byte value) {
        this.priority = value;
    }



    public void setRemainingEffort(Float value) {
        this.remainingEffort = value;
    }



    public void setReporter(Employee value) {
        this.reporter = value;
    }



    public void setResolution(final String value) {
        this.resolution = value;
    }



    public void setResolved(final LocalDateTime value) {
        this.resolved = value;
    }



    public void setSkillKind(SkillKind value) {
        this.skillKind = value;
    }



    public void setSource(final ILocation value) {
        this.source = value;
    }



    // Stores the caller's list without copying it, so later changes to that list show through
    // here.
    public void setSprints(final List<Sprint> value) {
        this.sprints = value;
    }



    public void setStatus(final TicketStatus value) {
        this.status = value;
    }



    public void setSummary(final String value) {
        this.summary = value;
    }



    public void setTicketType(final Label value) {
        this.ticketType = value;
    }



    public void setUpdated(final LocalDateTime value) {
        this.updated = value;
    }

}
