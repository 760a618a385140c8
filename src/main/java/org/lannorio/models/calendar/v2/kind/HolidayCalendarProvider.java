package org.lannorio.models.calendar.v2.kind;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Entities source provider for {@link HolidayCalendar holiday calendar} entities.
 * 
 */
public final class HolidayCalendarProvider extends AbstractEntitiesProvider<HolidayCalendar> {

	/**
	 * Constructor.
	 * @param context associated context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public HolidayCalendarProvider(final IContext context)
		throws IllegalArgumentException {
		super(context, HolidayCalendar.class);
	}
	
	@Override
	public IIndexedList<IKey, HolidayCalendar> findAll(final FetchType fetchType)
		throws IOException {
		// fetchType must not be null, even though it does not change the result.
		Assertions.assertNotNull("fetchType", fetchType);
		// The app must be OpenTeam. The holiday calendars are taken from its current team; with no
		// current team this returns null, not an empty list, so callers must handle null.
		final Team team = ((OpenTeam) context.getApp()).getTeam();
		return team == null ? null : team.getHolidayCalendars();
	}
	
}
