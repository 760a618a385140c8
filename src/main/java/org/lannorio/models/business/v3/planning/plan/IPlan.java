/*
 * Extends the subplan contract with a keyed list of calendar events, exposed under the property
 * name held in PROPERTY_PLAN_EVENTS.
 */
package org.lannorio.models.business.v3.planning.plan;

import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.value.key.IKey;

/**
 * Business interface for plans.
 */
@Deprecated
public interface IPlan extends ISubplan
{
  String PROPERTY_PLAN_EVENTS = "planEvents";

  IIndexedList<IKey, ICalendarEvent> getPlanEvents();
  void setPlanEvents(IIndexedList<IKey, ICalendarEvent> value);
}
