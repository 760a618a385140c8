package org.lannorio.models.icalendar;

import java.time.LocalDate;
import java.time.temporal.Temporal;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IEventComponentDto;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Utilities for the {@link ICalendar} model module.
 */
public final class ICalendarUtilities {

	// ******************************************************************************************
	// Construction prevention
	// ******************************************************************************************

	/**
	 * Prevents instantiation.
	 */
	@SuppressWarningsReason(
			reasons	= Reason.Checkstyle_ConstructorWithoutParameter
	)
	private ICalendarUtilities() {
		super();
	}

	// ******************************************************************************************
	// Methods
	// ******************************************************************************************

	/**
	 * Provide an {@linkplain LocalDate}-based {@link IPeriod period} usable in the actual model
	 * from an {@linkplain IEventComponentDto event component}. If an icalendar's element provides a start-date only, this date is
	 * used as start-date and end-date. If an icalendar's element provides an end-date only, this date is used as end-date and start-
	 * date. If the provided parameter is {@code null}, or both, the start-date and the end-date are missing, the result is also
	 * {@code null}. The {@link Temporal} values of the {@link IEventComponentDto event component} are converted to
	 * {@linkplain LocalDate} values, and in case an end-date has been provided that lies after the start-date (or without a
	 * start-date), the value is reduced by one day because the iCalendar end-date is exclusive.
	 *
	 * @param eventComponent The {@linkplain IEventComponentDto event component} to convert
	 * @return The {@linkplain LocalDate}-based {@link IPeriod period} representing user-relevant information
	 */
	public static IPeriod<LocalDate> toUsableLocalDatePeriod(final IEventComponentDto<?> eventComponent) {
		// A null event component returns null.
		IPeriod<LocalDate> result = null;
		if (null != eventComponent) {
			// The casts assume DTEND and DTSTART hold Temporal values; anything else throws
			// ClassCastException.
			LocalDate end	= DateUtilities.toLocalDate((Temporal)eventComponent.getDtend());
			LocalDate start	= DateUtilities.toLocalDate((Temporal)eventComponent.getDtstart());
			// RFC 5545 DTEND is exclusive, so DTSTART on day D with DTEND on day D+1 becomes the
			// one-day period D to D. The shift comes before the fallbacks, so an end-only event
			// uses the day before DTEND as both bounds.
			if (null != end && (null == start || end.isAfter(start))) end = end.minusDays(1L);
			// A missing bound takes the other bound's value, giving a one-day period.
			if (null == start) {
				if (null != end) result = new Period<>(end, end);
				// Otherwise there is neither a start-date nor an end-date and the result remains "null".
			} else if (null == end) {
				result = new Period<>(start, start);
			} else {
				result = new Period<>(start, end);
			}
		}
		return result;
	}

}
