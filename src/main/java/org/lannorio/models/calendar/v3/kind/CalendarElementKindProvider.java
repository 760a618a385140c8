/*
 * Supplies the calendar event kinds of the application's current team as the entity source for
 * kinds. findAll casts the app to OpenTeam, so the context must belong to that app, and it ignores
 * fetchType.
 */
package org.lannorio.models.calendar.v3.kind;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.value.key.IKey;

/**
 * Provider to retrieve calendar event kinds
 */
public final class CalendarElementKindProvider
 extends AbstractEntitiesProvider<CalendarEventKind> {

  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if the parameter is null
   */
  public CalendarElementKindProvider(
   final IContext context)
   throws IllegalArgumentException {
    super(context, CalendarEventKind.class);
  }

  /**
   * @see org.lannorio.model.entity.source.IEntitiesProvider#findAll(org.lannorio.model.entity.source.FetchType)
   */
  @Override
  public IIndexedList<IKey, CalendarEventKind> findAll(
   final FetchType fetchType) throws IOException {
    // If the context's app is not an OpenTeam, this cast throws ClassCastException.
    final Team team = ((OpenTeam) this.context.getApp()).getTeam();
    final IIndexedList<IKey, CalendarEventKind> result;
    // With no current team the result is null rather than an empty list, so callers must check for
    // null before iterating.
    if (team == null) {
      result = null;
    } else {
      result = team.getCalendarEventKinds();
    }
    return result;
  }
}
