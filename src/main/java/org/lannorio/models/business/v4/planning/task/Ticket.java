package org.lannorio.models.business.v4.planning.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.business.v4.person.skill.SkillKind;
import org.lannorio.models.business.v4.planning.plan.PlanPhase;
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
 * A ticket (task/issue/bug record&#47;description&#47;summary)
 * <p>It is usually the smallest measurable&#47;assessable unit of project work.</p>
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
@Deprecated
public final class Ticket extends AbstractUuidIdentifiedEntity {

  /** {@value} (version {@value} of this class) */
  private static final long serialVersionUID = 1L;

  /**
   * Each string equals the name of one field below, so renaming a field means changing its
   * constant as well, or the two no longer match.
   */
  public static final String PROPERTY_ASSIGNEE = "assignee",
                             PROPERTY_COMPONENTS = "components",
                             PROPERTY_CREATED = "created",
                             PROPERTY_EFFORT = "effort",
                             PROPERTY_LABELS = "labels",
                             PROPERTY_ORIGIN = "origin",
                             PROPERTY_PLAN_PHASE = "planPhase",
                             PROPERTY_PRIORITY = "priority",
                             PROPERTY_REMAINING_EFFORT = "remainingEffort",
                             PROPERTY_REPORTER = "reporter",
                             PROPERTY_RESOLUTION = "resolution",
                             PROPERTY_RESOLVED = "resolved",
                             PROPERTY_SKILL_KIND = "skillKind",
                             PROPERTY_SOURCE = "source",
                             PROPERTY_SPRINTS = "sprints",
                             PROPERTY_STATUS = "status",
                             PROPERTY_SUMMARY = "summary",
                             PROPERTY_TICKET_TYPE = "ticketType",
                             PROPERTY_UPDATED = "updated";

  /**
   * The assigned employee<br>
   * <star>0..1</star> -- <star>1</star>
   */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Employee.class,
            relationType = RelationType.ManyToOne)
  @ReferenceValidator(nullable = false)
  private Employee assignee;

  /** The components concerned */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Label.class,
            relationType = RelationType.ManyToMany)
  private List<Label> components;

  /**
   * The creation date<br>
   * In this case the date is given at the time of the entity's instantiation, that is, not at the time of persistence;
   * so this date is sychronizable, meaning it can be possibly overridden later.
   */
  @LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
  @Value(editable = true)
  private LocalDateTime created = LocalDateTime.now();

  /**
   * The estimated amount of initial effort necessary for completing the ticket in question<br>
   * This effort is expressed in <em>person</em>/<em>hour</em> units.
   */
  @FloatValidator(minValue = 0.0F)
  @Value(defaultValue = "8", editable = true)
  private Float effort;

  /**
   * The labels (arbitrary tags) attached to the ticket<br>
   * (for classifying, filtering or searching)
   */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Label.class,
            relationType = RelationType.ManyToMany)
  private List<Label> labels;

  /**
   * The ticket parent or master category<br>
   * (for example <em>Epic</em>, when its parent is a category of tickets, or <em>subtask</em>, when its parent is
   * another ticket intended to be broken down in smaller pieces)
   */
  @Relation(associationType = AssociationType.Aggregation,
            referenceType = Label.class,
            relationType = RelationType.ManyToOne)
  @ReferenceValidator(nullable = false)
  private Label origin;

  /**
   * The given plan phase concerned, if applying<br>
   * (assigns a category to the project work time frame in question)
   */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = PlanPhase.class,
            relationType = RelationType.ManyToOne)
  private PlanPhase planPhase;

  /**
   * The change's impact severity<br>
   * (a quantified value permitting to establish one's task priorities)<br>
   * A priority can be graded as 1 (unqualified) to 5 (leading to a system defect)
   */
  @ByteValidator(maxValue = 5, minValue = 1)
  @Value(editable = true)
  private Byte priority;

  /** The remaining effort needed to resolve the ticket */
  @FloatValidator(minValue = 0.0F)
  @Value(editable = true)
  private Float remainingEffort;

  /**
   * The employee having reported (submitted) the ticket
   * <p>(made the first request; or discovered an issue, and thus opened a bug ticket, etc.)</p>
   */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Employee.class,
            relationType = RelationType.ManyToOne)
  private Employee reporter;

  /**
   * The ticket resolution type
   * <p>
   * (examples : <em>not reproducible</em>, <em>as designed</em>, <em>temporary patch</em>, <em>casuistic case</em>,
   * <em>too costly to fix</em>, etc.)
   * </p>
   */
  @StringValidator(maxLength = 64)
  @Value(editable = true)
  private String resolution;

  /**
   * The date this ticket was resolved<br>
   * (completely resolved if applying; partially resolved, if applying, and further work is thus planned and estimated)
   */
  @LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
  @Value(editable = true)
  private LocalDateTime resolved;

  /**
   * The related skill kind
   * <p>(a given skill needed for correctly resolving the ticket)</p>
   */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = SkillKind.class,
            relationType = RelationType.ManyToOne)
  private SkillKind skillKind;

  /**
   * The party, location or application reporting/requesting this ticket
   * <p>
   * In case of an Information Technology system (for example), this can be a Jenkins, a SubVersion server, an
   * application server, a developer admin, etc. This is (approximately) the entity actually <em>instantiating</em>
   * the ticket in the ticketing software/record/file.
   * </p>
   */
  @Relation(editable = true,
            referenceType = ILocation.class)
  @ReferenceValidator(nullable = false)
  private ILocation source;

  /** The sprints this ticket was planned for */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Sprint.class,
            relationType = RelationType.ManyToMany)
  private List<Sprint> sprints;

  /** The current ticket status */
  @Value(editable = true)
  private TicketStatus status;

  /**
   * A short summary describing the ticket purpose ; it is described in your mother tongue ; external links are
   * tolerated
   */
  @StringValidator(maxLength = 255,
                   minLength = 1)
  @Value(editable = true,
         nullable = false)
  private String summary;

  /**
   * The ticket type<br>
   * (examples : <em>task</em>, <em>technical task</em>, <em>bug</em>, <em>research</em>, etc.)
   */
  @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Label.class,
            relationType = RelationType.ManyToOne)
  @ReferenceValidator(nullable = false)
  private Label ticketType;

  /**
   * The last date this ticket was updated (management-rwise, for example: its status/assignee/workload/priority/etc.)
   */
  @LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
  @Value(editable = true)
  private LocalDateTime updated;

  /**
   * Most fields are copied by reference, so the clone shares the same Employee, Label, PlanPhase
   * and SkillKind objects. The components and labels lists are copied into new lists, and source
   * and sprints get separate objects.
   */
  @Override
  protected void completeClone(final Object pClone) throws CloneNotSupportedException {

    // The superclass fills its own fields first. The casts below assume pClone is a Ticket and
    // throw ClassCastException otherwise.
    super.completeClone(pClone);

    ((Ticket) pClone).assignee = this.assignee;
    ((Ticket) pClone).components = this.components == null ? null : new ArrayList<Label>(this.components);
    ((Ticket) pClone).created = this.created;
    ((Ticket) pClone).effort = this.effort;
    ((Ticket) pClone).labels = this.labels == null ? null : new ArrayList<Label>(this.labels);
    ((Ticket) pClone).origin = this.origin;
    ((Ticket) pClone).planPhase = this.planPhase;
    ((Ticket) pClone).priority = this.priority;
    ((Ticket) pClone).remainingEffort = this.remainingEffort;
    ((Ticket) pClone).reporter = this.reporter;
    ((Ticket) pClone).resolution = this.resolution;
    ((Ticket) pClone).resolved = this.resolved;
    ((Ticket) pClone).skillKind = this.skillKind;

    // A null source stays null, since calling clone() on it would throw. Otherwise the clone holds
    // its own ILocation copy instead of the original's object.
    if (this.source == null) {

      ((Ticket) pClone).source = null;

    } else {

      ((Ticket) pClone).source = (ILocation) this.source.clone();
      // TODO Also clone cloneable children in ILocation, if applying

    }

    // new ArrayList would throw on a null list, hence the check. With the copy, adding or removing
    // sprints on the clone leaves the original's list unchanged, but both lists still hold the
    // same Sprint objects.
    if (this.sprints == null) {

      ((Ticket) pClone).sprints = null;

    } else {

      ((Ticket) pClone).sprints = new ArrayList<Sprint>(this.sprints);
      // TODO Also clone clonable items in the collection, if applying

    }

    ((Ticket) pClone).status = this.status;
    ((Ticket) pClone).summary = this.summary;
    ((Ticket) pClone).ticketType = this.ticketType;
    ((Ticket) pClone).updated = this.updated;

  }

  // Technical accessors ##################################################################################################

  public Employee getAssignee() {

    return this.assignee;

  }

  public List<Label> getComponents() {

    // Returns the stored list itself, not a copy, so changes made through it change this ticket
    // only; a clone holds its own copy. The value may be null.
    return this.components;

  }

  public LocalDateTime getCreated() {

    return this.created;

  }

  public Float getEffort() {

    // May be null, and unboxing null into a float throws. The default of 8 is declared on the
    // field annotation; this class never assigns it.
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

    // May be null. Neither this getter nor its setter checks the 1 to 5 range declared on the
    // field.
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

    // Returns the stored list itself, so edits through it change this ticket. After cloning they
    // no longer reach the clone, which holds its own list.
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

  public void setAssignee(final Employee pAssignee) {

    // Stores the value as given, null included, though the field is declared non-nullable.
    // setOrigin, setSource, setTicketType and setSummary do the same.
    this.assignee = pAssignee;

  }

  public void setComponents(final List<Label> pComponents) {

    // Keeps the caller's list rather than a copy, so later changes by the caller show up in this
    // ticket. setLabels and setSprints behave the same.
    this.components = pComponents;

  }

  public void setCreated(final LocalDateTime pCreated) {

    this.created = pCreated;

  }

  public void setEffort(final Float pEffort) {

    // No range check here: negative values and null are stored as given. setRemainingEffort
    // behaves the same.
    this.effort = pEffort;

  }

  public void setLabels(final List<Label> pLabels) {

    this.labels = pLabels;

  }

  public void setOrigin(final Label pOrigin) {

    this.origin = pOrigin;

  }

  public void setPlanPhase(final PlanPhase pPlanPhase) {

    this.planPhase = pPlanPhase;

  }

  public void setPriority(final Byte pPriority) {

    // Values outside 1 to 5, and null, are stored without complaint.
    this.priority = pPriority;

  }

  public void setRemainingEffort(final Float pRemainingEffort) {

    this.remainingEffort = pRemainingEffort;

  }

  public void setReporter(final Employee pReporter) {

    this.reporter = pReporter;

  }

  public void setResolution(final String pResolution) {

    this.resolution = pResolution;

  }

  public void setResolved(final LocalDateTime pResolved) {

    this.resolved = pResolved;

  }

  public void setSkillKind(final SkillKind pSkillKind) {

    this.skillKind = pSkillKind;

  }

  public void setSource(final ILocation pSource) {

    this.source = pSource;

  }

  public void setSprints(final List<Sprint> pSprints) {

    this.sprints = pSprints;

  }

  public void setStatus(final TicketStatus pStatus) {

    this.status = pStatus;

  }

  public void setSummary(final String pSummary) {

    // Neither null nor the 1 to 255 length limit is checked here.
    this.summary = pSummary;

  }

  public void setTicketType(final Label pTicketType) {

    this.ticketType = pTicketType;

  }

  public void setUpdated(final LocalDateTime pUpdated) {

    this.updated = pUpdated;

  }

}
