/*
 * Adds a keyed list of calendar events to the subplan base class. The list is passed through
 * CollectionUtilities.createClone after the superclass has cloned its own state.
 */
package org.lannorio.models.business.v3.planning.plan;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

/**
 * Implementation of the {@link IPlan} interface.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class Plan
  extends Subplan
  implements IPlan
{
  private static final long serialVersionUID = 1L;
  
  // Events are keyed by IKey; the field stays null until setPlanEvents is called.
  @Relation(
    editable = true,
    referenceType = ICalendarEvent.class,
    relationType = RelationType.OneToMany)
  private IIndexedList<IKey, ICalendarEvent> planEvents;

  @Override
  protected void completeClone(
    Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((Plan) clone).planEvents = CollectionUtilities.createClone(this.planEvents);
  }
  
  @Override
  public final IIndexedList<IKey, ICalendarEvent> getPlanEvents()
  {
    // The list is returned as stored, so edits made through it affect this plan, and setPlanEvents
    // keeps the given reference rather than a copy.
    return this.planEvents;
  }

  @Override
  public final void setPlanEvents(
    IIndexedList<IKey, ICalendarEvent> value)
  {
    this.planEvents = value;
  }
}
