package org.lannorio.models.calendar.v3.kind;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Provider for holiday calendars
 */
public final class HolidayCalendarProvider
 extends AbstractEntitiesProvider<HolidayCalendar> {
  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if any parameter is null
   */
  public HolidayCalendarProvider(
   final IContext context)
   throws IllegalArgumentException {
    super(context, HolidayCalendar.class);

  }

  /**
   * @see org.lannorio.model.entity.source.IEntitiesProvider#findAll(org.lannorio.model.entity.source.FetchType)
   */
  @Override
  public IIndexedList<IKey, HolidayCalendar> findAll(
   final FetchType fetchType)
   throws IOException {
    // fetchType must not be null, but its value has no other effect.
    Assertions.assertNotNull("fetchType", fetchType);
    // Requires an OpenTeam app. The current team's list is returned as it is held.
    final Team team = ((OpenTeam) this.context.getApp()).getTeam();
    // Without a team the result is null, not an empty list, so callers must handle null.
    return team == null ? null : team.getHolidayCalendars();
  }
}
