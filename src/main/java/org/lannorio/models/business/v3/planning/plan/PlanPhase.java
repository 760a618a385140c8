package org.lannorio.models.business.v3.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v3.planning.task.SkillKindEffort;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.planning.task.Ticket;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Linked plan period describing a phase of a plan.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class PlanPhase
  extends LinkedPlanPeriod
{
  private static final long serialVersionUID = 1L;
  
  public static final String PROPERTY_DESCRIPTION = "description";
  public static final String PROPERTY_SKILL_KIND_EFFORTS = "skillKindEfforts";
  public static final String PROPERTY_SUMMARY = "summary";
  public static final String PROPERTY_TASK_TYPE = "taskType";
  public static final String PROPERTY_TICKETS = "tickets";
  
  // The description holds at least 1 and at most 4 * 1024 = 4096 characters and must not begin or
  // end with whitespace.
  @StringValidator(
    maxLength = 4 * 1024,
    minLength = 1,
    regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true)
  private String description;
  
  // The skills required by this phase, held as SkillKindEffort entries in a one-to-many relation.
  @Relation(
    editable = true,
    referenceType = SkillKindEffort.class,
    relationType = RelationType.OneToMany)
  private List<SkillKindEffort> skillKindEfforts;
  
  // The summary identifies the phase. It is limited to 128 characters and must not begin or end
  // with whitespace.
  @StringValidator(
    maxLength = 128,
    minLength = 1,
    regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(
    editable = true,
    identifying = true)
  private String summary;
  
  // Every phase must reference a TaskType. The type is aggregated, so many phases can share the
  // same one.
  @ReferenceValidator(nullable = false)
  @Relation(
    associationType = AssociationType.Aggregation,
    editable = true,
    referenceType = TaskType.class,
    relationType = RelationType.ManyToOne)
  private TaskType taskType;
  
  // Tickets of this phase. setTickets replaces the whole list at once.
  @Relation(
    editable = true,
    referenceType = Ticket.class,
    relationType = RelationType.OneToMany)
  private List<Ticket> tickets;

  // The superclass runs first, so the link lists are handled as in LinkedPlanPeriod. The strings
  // and the task type are shared with the original, while both lists pass through
  // CollectionUtilities.createClone.
  @Override
  protected void completeClone(
    Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((PlanPhase) clone).description = this.description;
    ((PlanPhase) clone).skillKindEfforts =
      CollectionUtilities.createClone(this.skillKindEfforts);
    ((PlanPhase) clone).summary = this.summary;
    ((PlanPhase) clone).taskType = this.taskType;
    ((PlanPhase) clone).tickets = CollectionUtilities.createClone(this.tickets);
  }
  
  /**
   * @return Descriptive text.
   */
  public final String getDescription()
  {
    return this.description;
  }
  
  /**
   * @return Required skills.
   */
  public final List<SkillKindEffort> getSkillKindEfforts()
  {
    return this.skillKindEfforts;
  }
  
  /**
   * @return Summary.
   */
  public final String getSummary()
  {
    return this.summary;
  }
  
  /**
   * @return Associated task type.
   */
  public final TaskType getTaskType()
  {
    return this.taskType;
  }
  
  /**
   * @return Tickets.
   */
  public final List<Ticket> getTickets()
  {
    return this.tickets;
  }
  
  /**
   * Defines the description, if available. The <i>description</i> is a
   * descriptive text; it should be some sentences long.
   *
   * @param value Phase description.
   */
  public final void setDescription(
    String value)
  {
    this.description = value;
  }
  
  /**
   * Defines the skills required to perform the plan phase, if available.
   *
   * @param skillKindEfforts The skills.
   */
  public final void setSkillKindEfforts(
    List<SkillKindEffort> skillKindEfforts)
  {
    this.skillKindEfforts = skillKindEfforts;
  }
  
  /**
   * Defines the summary, if available. The <i>summary</i> is a short sentence.
   *
   * @param value The new summary.
   */
  public final void setSummary(
    String value)
  {
    this.summary = value;
  }
  
  /**
   * Defines the task type of this plan phase. The <i>task type</i> provides
   * more details about what tasks will be needed to perform the work.
   *
   * @param value Task type.
   */
  public final void setTaskType(
    TaskType value)
  {
    this.taskType = value;
  }
  
  /**
   * Defines the tickets.
   *
   * @param value The new tickets.
   */
  public final void setTickets(
    List<Ticket> value)
  {
    this.tickets = value;
  }
}
