/*
 * Orders calendar events by start date, then by end date, then by summary text; each later key is
 * consulted only when every earlier one compares equal.
 */
package org.lannorio.models.calendar.v2.event;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.string.StringUtilities;

/**
 * The Class CalendarEventComparator.
 */
public final class CalendarEventComparator extends AbstractComparator<ICalendarEvent>
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Instantiates a new calendar event comparator.
	 */
	public CalendarEventComparator()
	{
		super(null);
	}

	/**
	 * @see org.lannorio.interaction.comparator.AbstractComparator#compare(java.lang.Object, java.lang.Object, java.lang.String)
	 */
	@Override
	protected int compare(final ICalendarEvent value1, final ICalendarEvent value2, final String flavor)
	{
		int result = DateUtilities.compare(value1.getStart(), value2.getStart());
		if (result == 0)
		{
			// Example: two events starting at the same moment but ending at 10:00 and 11:00 are
			// ordered by this end-date comparison, so their summaries are never compared.
			result = DateUtilities.compare(value1.getEnd(), value2.getEnd());
			if (result == 0)
			{
				result = StringUtilities.compare(value1.getSummary(), value2.getSummary());
			}
		}
		return result;
	}
}
