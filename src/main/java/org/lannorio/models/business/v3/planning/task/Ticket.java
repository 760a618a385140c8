package org.lannorio.models.business.v3.planning.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v3.organization.resource.Employee;
import org.lannorio.models.business.v3.person.skill.SkillKind;
import org.lannorio.models.business.v3.planning.plan.PlanPhase;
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

/**
 * Class describing tickets.
 * 
 * <p>
 * Encapsulating type: {@link AbstractUuidIdentifiedEntity UUID identified entity}
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Ticket extends AbstractUuidIdentifiedEntity {

    /**
     * Kept fixed so serialized tickets stay readable. Changing it makes streams written earlier
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    // -----------------------------------------------------------------------------------------------------------------
    // Public types
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * The <code>assignee</code> property name.
     */
    public static final String PROPERTY_ASSIGNEE = "assignee";

    /**
     * The <code>components</code> property name.
     */
    public static final String PROPERTY_COMPONENTS = "components";

    /**
     * The <code>created</code> property name.
     */
    public static final String PROPERTY_CREATED = "created";

    /**
     * The <code>effort</code> property name.
     */
    public static final String PROPERTY_EFFORT = "effort";

    /**
     * The <code>labels</code> property name.
     */
    public static final String PROPERTY_LABELS = "labels";

    /**
     * The <code>origin</code> property name.
     */
    public static final String PROPERTY_ORIGIN = "origin";

    /**
     * The <code>planPhase</code> property name.
     */
    public static final String PROPERTY_PLAN_PHASE = "planPhase";

    /**
     * The <code>priority</code> property name.
     */
    public static final String PROPERTY_PRIORITY = "priority";

    /**
     * The <code>remainingEffort</code> property name.
     */
    public static final String PROPERTY_REMAINING_EFFORT = "remainingEffort";

    /**
     * The <code>reporter</code> property name.
     */
    public static final String PROPERTY_REPORTER = "reporter";

    /**
     * The <code>resolution</code> property name.
     */
    public static final String PROPERTY_RESOLUTION = "resolution";

    /**
     * The <code>resolved</code> property name.
     */
    public static final String PROPERTY_RESOLVED = "resolved";

    /**
     * The <code>skillKind</code> property name.
     */
    public static final String PROPERTY_SKILL_KIND = "skillKind";

    /**
     * The <code>source</code> property name.
     */
    public static final String PROPERTY_SOURCE = "source";

    /**
     * The <code>sprints</code> property name.
     */
    public static final String PROPERTY_SPRINTS = "sprints";

    /**
     * The <code>status</code> property name.
     */
    public static final String PROPERTY_STATUS = "status";

    /**
     * The <code>summary</code> property name.
     */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * The <code>ticketType</code> property name.
     */
    public static final String PROPERTY_TICKET_TYPE = "ticketType";

    /**
     * The <code>updated</code> property name.
     */
    public static final String PROPERTY_UPDATED = "updated";

    // -----------------------------------------------------------------------------------------------------------------
    // Private fields
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Reference to the assignee.
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class,
        relationType = RelationType.ManyToOne)
    private Employee assignee;

    /**
     * Components assigned to the ticket.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class,
        relationType = RelationType.ManyToMany)
    private List<Label> components;

    /**
     * Creation date of the ticket.
     */
    @LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
    @Value(editable = true)
    private LocalDateTime created;

    /**
     * Planned effort for the ticket.
     */
    @FloatValidator(minValue = 0)
    @Value(defaultValue = "8", editable = true)
    private Float effort;

    /**
     * Labels assigned to the ticket.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class,
        relationType = RelationType.ManyToMany)
    private List<Label> labels;

    /**
     * Origin of the ticket (not editable).
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, referenceType = Label.class, relationType = RelationType.ManyToOne)
    private Label origin;

    /**
     * Plan phase assigned to the ticket.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = PlanPhase.class,
        relationType = RelationType.ManyToOne)
    private PlanPhase planPhase;

    /**
     * Importance of the ticket (1 to 5).
     */
    @ByteValidator(maxValue = 5, minValue = 1)
    @Value(editable = true)
    private Byte priority;

    /**
     * Effort remaining.
     */
    @FloatValidator(minValue = 0)
    @Value(editable = true)
    private Float remainingEffort;

    /**
     * Reference to the reporter.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class,
        relationType = RelationType.ManyToOne)
    private Employee reporter;

    /**
     * Resolution of the ticket.
     */
    @StringValidator(maxLength = 64)
    @Value(editable = true)
    private String resolution;

    /**
     * Resolution date of the ticket.
     */
    @LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
    @Value(editable = true)
    private LocalDateTime resolved;

    /**
     * Reference to the skill kind needed to handle the ticket.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = SkillKind.class,
        relationType = RelationType.ManyToOne)
    private SkillKind skillKind;

    /**
     * Source the ticket is related to.
     */
    @ReferenceValidator(nullable = false)
    @Relation(editable = true, referenceType = ILocation.class)
    private ILocation source;

    /**
     * List of sprints assigned to the ticket.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class,
        relationType = RelationType.OneToMany)
    private List<Sprint> sprints;

    /**
     * Status of the ticket.
     */
    @Value(editable = true)
    private TicketStatus status;

    /**
     * Summary (<i>long format</i>) of the ticket.
     */
    @StringValidator(maxLength = 255, minLength = 1)
    @Value(editable = true, nullable = false)
    private String summary;

    /**
     * Reference to the ticket type.
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class,
        relationType = RelationType.ManyToOne)
    private Label ticketType;

    /**
     * Date the ticket has been last modified.
     */
    @LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
    @Value(editable = true)
    private LocalDateTime updated;

    // -----------------------------------------------------------------------------------------------------------------
    // Base class overrides
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Base fields are copied first. Most fields are assigned by reference, so the clone shares
        // all referenced entities with this ticket. The components and labels lists are copied
        // into new lists, and source and sprints get their own objects below.
        super.completeClone(clone);
        ((Ticket) clone).assignee = this.assignee;
        ((Ticket) clone).components = this.components == null ? null : new ArrayList<Label>(this.components);
        ((Ticket) clone).created = this.created;
        ((Ticket) clone).effort = this.effort;
        ((Ticket) clone).labels = this.labels == null ? null : new ArrayList<Label>(this.labels);
        ((Ticket) clone).origin = this.origin;
        ((Ticket) clone).planPhase = this.planPhase;
        ((Ticket) clone).priority = this.priority;
        ((Ticket) clone).remainingEffort = this.remainingEffort;
        ((Ticket) clone).reporter = this.reporter;
        ((Ticket) clone).resolution = this.resolution;
        ((Ticket) clone).resolved = this.resolved;
        ((Ticket) clone).skillKind = this.skillKind;

        // Source is the one reference duplicated through its own clone(). The null branch avoids
        // calling clone on a missing source.
        if (this.source == null) {
            ((Ticket) clone).source = null;
        } else {
            ((Ticket) clone).source = (ILocation) this.source.clone();
        }

        // Sprints go into a new ArrayList holding the same Sprint objects, so adding to or
        // removing from the clone's list leaves this ticket's list alone. Null is kept as null
        // because the ArrayList copy constructor throws NullPointerException on a null collection.
        if (this.sprints == null) {
            ((Ticket) clone).sprints = null;
        } else {
            ((Ticket) clone).sprints = new ArrayList<Sprint>(this.sprints);
        }
        ((Ticket) clone).status = this.status;
        ((Ticket) clone).summary = this.summary;
        ((Ticket) clone).ticketType = this.ticketType;
        ((Ticket) clone).updated = this.updated;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Accessors
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Get the assignee.
     * 
     * @return Assignee.
     */
    public Employee getAssignee() {
        return this.assignee;
    }

    /**
     * Get the components assigned to the ticket.
     * 
     * @return Components assigned to the ticket.
     */
    public List<Label> getComponents() {
        // Returns the stored list itself. A clone holds its own copy, so changes here do not reach it.
        return this.components;
    }

    /**
     * Get the creation date of the ticket.
     * 
     * @return Creation date of the ticket
     */
    public LocalDateTime getCreated() {
        return this.created;
    }

    /**
     * Get the planned effort for the ticket.
     * 
     * @return Planned effort for the ticket
     */
    public Float getEffort() {
        return this.effort;
    }

    /**
     * Get the labels assigned to the ticket.
     * 
     * @return Labels assigned to the ticket
     */
    public List<Label> getLabels() {
        // Returns the stored list itself. A clone holds its own copy, so changes here do not reach it.
        return this.labels;
    }

    /**
     * Get the origin of the ticket.
     * 
     * @return Origin of the ticket
     */
    public Label getOrigin() {
        return this.origin;
    }

    /**
     * Get the plan phase assigned to the ticket.
     * 
     * @return Plan phase assigned to the ticket
     */
    public PlanPhase getPlanPhase() {
        return this.planPhase;
    }

    /**
     * Get the priority of the ticket.
     * 
     * @return Priority of the ticket
     */
    public Byte getPriority() {
        return this.priority;
    }

    /**
     * Get the remaining effort for the ticket.
     * 
     * @return Remaining effort for the ticket
     */
    public Float getRemainingEffort() {
        return this.remainingEffort;
    }

    /**
     * Get the reporter.
     * 
     * @return Reporter.
     */
    public Employee getReporter() {
        return this.reporter;
    }

    /**
     * Get the resolution of the ticket.
     * 
     * @return Resolution of the ticket
     */
    public String getResolution() {
        return this.resolution;
    }

    /**
     * Get the resolution date of the ticket.
     * 
     * @return Resolution date of the ticket
     */
    public LocalDateTime getResolved() {
        return this.resolved;
    }

    /**
     * Get the skill kind needed to resolve the ticket.
     * 
     * @return Skill kind needed to resolve the ticket
     */
    public SkillKind getSkillKind() {
        return this.skillKind;
    }

    /**
     * Get the source the ticket is related to.
     * 
     * @return Source the ticket is related to
     */
    public ILocation getSource() {
        return this.source;
    }

    /**
     * Get the sprints assigned to the ticket.
     * 
     * @return Sprints assigned to the ticket
     */
    public List<Sprint> getSprints() {
        // Returns the stored list itself. A clone holds its own copy, so changes here do not reach
        // it.
        return this.sprints;
    }

    /**
     * Get the status of the ticket.
     * 
     * @return Status of the ticket
     */
    public TicketStatus getStatus() {
        return this.status;
    }

    /**
     * Get the summary (<i>long format</i>) of the ticket.
     * 
     * @return Summary
     */
    public String getSummary() {
        return this.summary;
    }

    /**
     * Get the ticket type assigned to the ticket.
     * 
     * @return Ticket type assigned to the ticket
     */
    public Label getTicketType() {
        return this.ticketType;
    }

    /**
     * Get the last modification date of the ticket.
     * 
     * @return Last modification date of the ticket
     */
    public LocalDateTime getUpdated() {
        return this.updated;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Mutators
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Set the assignee.
     * 
     * @param value
     *            Assignee.
     */
    public void setAssignee(Employee value) {
        // Null is accepted here, even though the assignee reference is declared non-nullable for
        // validation.
        this.assignee = value;
    }

    /**
     * Set the components assigned to the ticket.
     * 
     * @param value
     *            Components assigned to the ticket
     */
    public void setComponents(List<Label> value) {
        this.components = value;
    }

    /**
     * Set the creation date of the ticket.
     * 
     * @param value
     *            Creation date of the ticket
     */
    public void setCreated(LocalDateTime value) {
        // Stored as given, seconds included. The field's validation pattern only goes down to
        // minutes.
        this.created = value;
    }

    /**
     * Set the planned effort for the ticket.
     * 
     * @param value
     *            Planned effort for the ticket
     */
    public void setEffort(Float value) {
        // Negative values are accepted here. The field declares a minimum of 0 and a default of 8.
        this.effort = value;
    }

    /**
     * Set the labels assigned to the ticket.
     * 
     * @param value
     *            Labels assigned to the ticket.
     */
    public void setLabels(List<Label> value) {
        this.labels = value;
    }

    /**
     * Set the origin of the ticket.
     * 
     * @param value
     *            Origin of the ticket.
     */
    public void setOrigin(Label value) {
        // Origin is the one reference declared without editable=true, and it is also declared
        // non-nullable. This setter applies neither rule.
        this.origin = value;
    }

    /**
     * Set the plan phase assigned to the ticket.
     * 
     * @param value
     *            Plan phase assigned to the ticket.
     */
    public void setPlanPhase(PlanPhase value) {
        this.planPhase = value;
    }

    /**
     * Set the priority of the ticket.
     * 
     * @param value
     *            Priority of the ticket
     */
    public void setPriority(Byte value) {
        // Any byte is accepted here. The declared range is 1 through 5, so values such as 0 or 6
        // are stored and only fall outside the field's validation.
        this.priority = value;
    }

    /**
     * Set the remaining effort for the ticket.
     * 
     * @param value
     *            Remaining effort for the ticket
     */
    public void setRemainingEffort(Float value) {
        // Nothing ties this to the planned effort, so a remaining effort above the effort is
        // stored as given. The only declared rule is a minimum of 0.
        this.remainingEffort = value;
    }

    /**
     * Set the reporter.
     * 
     * @param value
     *            Reporter.
     */
    public void setReporter(Employee value) {
        this.reporter = value;
    }

    /**
     * Set the resolution of the ticket.
     * 
     * @param value
     *            Resolution of the ticket
     */
    public void setResolution(String value) {
        // Limited to 64 characters by declaration. Null is allowed, since the field is not
        // declared non-nullable.
        this.resolution = value;
    }

    /**
     * Set the resolution date of the ticket.
     * 
     * @param value
     *            Resolution date of the ticket
     */
    public void setResolved(LocalDateTime value) {
        // The status is neither checked nor changed here. The resolved date and the Resolved
        // status must be kept in step separately.
        this.resolved = value;
    }

    /**
     * Set the skill kind needed to resolve the ticket.
     * 
     * @param value
     *            Skill kind needed to resolve the ticket.
     */
    public void setSkillKind(SkillKind value) {
        this.skillKind = value;
    }

    /**
     * Set the source the ticket is related to.
     * 
     * @param value
     *            Source the ticket is related to.
     */
    public void setSource(ILocation value) {
        // Declared non-nullable. The stored location is the instance that completeClone duplicates
        // through clone().
        this.source = value;
    }

    /**
     * Set the sprints assigned to the ticket.
     * 
     * @param value
     *            Sprints assigned to the ticket
     */
    public void setSprints(List<Sprint> value) {
        // Stored as given, without copying. Clones get their own list.
        this.sprints = value;
    }

    /**
     * Set the status of the ticket.
     * 
     * @param value
     *            Status of the ticket.
     */
    public void setStatus(TicketStatus value) {
        // Any status may follow any other, since no transition order is enforced here. The
        // resolved date is not touched.
        this.status = value;
    }

    /**
     * Set the summary (<i>long format</i>) of the ticket.
     * 
     * @param value
     *            Summary
     */
    public void setSummary(String value) {
        // Declared non-nullable and 1 to 255 characters. The setter stores whatever it gets.
        this.summary = value;
    }

    /**
     * Set the ticket type assigned to the ticket.
     * 
     * @param value
     *            Ticket type assigned to the ticket
     */
    public void setTicketType(Label value) {
        // The ticket type is a Label, not a TaskType, and is declared non-nullable.
        this.ticketType = value;
    }

    /**
     * Set the last modification date of the ticket.
     * 
     * @param value
     *            Last modification date of the ticket
     */
    public void setUpdated(LocalDateTime value) {
        // None of the other setters refresh this date, so it changes only when set here or copied
        // by a clone.
        this.updated = value;
    }
}
