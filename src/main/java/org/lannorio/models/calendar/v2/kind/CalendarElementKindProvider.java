/*
 * Supplies the calendar element kinds as an entity source, read each time from the current team of
 * the running OpenTeam app. Nothing is cached here, so each findAll call reflects the team at that
 * moment.
 */
package org.lannorio.models.calendar.v2.kind;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.key.IKey;

/**
 * Entities source provider for {@link CalendarElementKind calendar element kinds}.
 * 
 */
public final class CalendarElementKindProvider extends AbstractEntitiesProvider<CalendarElementKind> {
	
	/**
	 * Constructor
	 * @param context associated context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public CalendarElementKindProvider(final IContext context) throws IllegalArgumentException {
		super(context, CalendarElementKind.class);
	}

	/** {@inheritDoc} */
	@Override
	public IIndexedList<IKey, CalendarElementKind> findAll(final FetchType fetchType) throws IOException {
		// The app in the context must be an OpenTeam, or this cast throws ClassCastException.
		final Team team = ((OpenTeam) context.getApp()).getTeam();
		// With no current team this returns null, not an empty list, so callers must handle null.
		return team == null ? null : team.getCalendarElementKinds();
	}
	
}
