/*
 * Groups a named, optionally coloured set of plans, together with the container's own calendar
 * events, into one UUID-identified entity. Field annotations describe editability, nullability and
 * relations, and the public constants name those attributes. completeClone runs the superclass
 * part first, then assigns color and name directly and passes both collections through
 * CollectionUtilities.createClone. Getters return the stored objects and setters keep the given
 * references, so lists handed in or out are shared with the caller.
 */
package org.lannorio.models.business.v3.planning.plan;

import java.awt.Color;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * Named container for plans and their events.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class PlanContainer
  extends AbstractUuidIdentifiedEntity
{
  private static final long serialVersionUID = 1L;
  
  // Each constant equals its field's name, e.g. PROPERTY_PLANS is "plans".
  public static final String PROPERTY_COLOR = "color";
  public static final String PROPERTY_NAME = "name";
  public static final String PROPERTY_PLAN_CONTAINER_EVENTS = "planContainerEvents";
  public static final String PROPERTY_PLANS = "plans";
  
  // Only the name is marked non-nullable; color has no such flag here.
  @Value(editable = true)
  private Color color;
  
  // The name must be 1 to 128 characters long and is marked identifying; unlike the skill kind
  // name it has no pattern, so this validator does not reject leading or trailing spaces.
  @StringValidator(maxLength = 128, minLength = 1)
  @Value(editable = true, identifying = true, nullable = false)
  private String name;
  
  @Relation(
    editable = true,
    referenceType = ICalendarEvent.class,
    relationType = RelationType.OneToMany)
  private IIndexedList<IKey, ICalendarEvent> planContainerEvents;
  
  // Plans are held through the IPlan interface, so any implementation of it can be added.
  @Relation(
    editable = true,
    referenceType = IPlan.class,
    relationType = RelationType.OneToMany)
  private List<IPlan> plans;

  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((PlanContainer) clone).color = this.color;
    ((PlanContainer) clone).name = this.name;
    ((PlanContainer) clone).planContainerEvents =
      CollectionUtilities.createClone(this.planContainerEvents);
    ((PlanContainer) clone).plans = CollectionUtilities.createClone(this.plans);
  }
  
  /**
   * @return Container color.
   */
  public final Color getColor()
  {
    return this.color;
  }

  /**
   * @return Container name.
   */
  public final String getName()
  {
    return this.name;
  }
  
  /**
   * @return Container events.
   */
  public final IIndexedList<IKey, ICalendarEvent> getPlanContainerEvents()
  {
    return this.planContainerEvents;
  }

  /**
   * @return Plans.
   */
  public final List<IPlan> getPlans()
  {
    return this.plans;
  }

  /**
   * Defines the container color.
   *
   * @param value The container color.
   */
  public final void setColor(
    Color value)
  {
    this.color = value;
  }

  /**
   * Defines the container name.
   *
   * @param value The container name.
   */
  public final void setName(
    String value)
  {
    this.name = value;
  }

  /**
   * Defines the plan container events, if any.
   *
   * @param value The plan container events.
   */
  public final void setPlanContainerEvents(
    IIndexedList<IKey, ICalendarEvent> value)
  {
    this.planContainerEvents = value;
  }

  /**
   * Defines the plans.
   *
   * @param value The plans.
   */
  public final void setPlans(
    List<IPlan> value)
  {
    this.plans = value;
  }
}
