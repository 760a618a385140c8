/*
 * Defines a release as a subrelease that is also a plan. It adds an editable one-to-many list of
 * calendar events, exposed through the plan accessors. That list is recreated through
 * CollectionUtilities.createClone when a release is cloned.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v5.planning.plan.IPlan;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Release extends Subrelease implements IPlan
{
  //
  // Constants
  //

  private static final long serialVersionUID = 1L;

  //
  // Attributes
  //

  @Relation(editable = true,
            relationType = RelationType.OneToMany,
            referenceType = CalendarEvent.class)
  private IIndexedList<IKey,CalendarEvent> planEvents;

  //
  // Methods
  //

  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    super.completeClone(clone);

    Release _clone = (Release)clone;

    // Runs after super.completeClone, giving the clone the list that
    // CollectionUtilities.createClone produces from this release's events.
    _clone.planEvents = CollectionUtilities.createClone(this.planEvents);
  }

  @Override
  public IIndexedList<IKey,CalendarEvent> getPlanEvents()
  {
    return planEvents;
  }

  @Override
  public void setPlanEvents(IIndexedList<IKey,CalendarEvent> value)
  {
    planEvents = value;
  }
}
// end of class

//
// End-of-file
//
