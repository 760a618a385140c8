package org.lannorio.models.calendar.v1.elements;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;

/**
 * Calendar element.
 * 
 */
@Deprecated
public abstract class AbstractCalendarElement
		extends AbstractUuidIdentifiedEntity
		implements ICalendarElement
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates element periods in given interval.
	 * 
	 * @param context
	 *            Context in which find periods. Can be {@code null}.
	 * @param rangeStart
	 *            Rang start to take in account.
	 * @param rangeEnd
	 *            Rang end to take in account.
	 * @return All periods in specified range.
	 */
	protected abstract List<IPeriod<LocalDate>> createPeriods(IContext context, LocalDate rangeStart, LocalDate rangeEnd);

	/**
	 * Select periods of this element.
	 * 
	 * @param context
	 *            Context in which find periods. Can be {@code null}.
	 * @param rangeStart
	 *            Rang start to take in account.
	 * @param rangeEnd
	 *            Rang end to take in account.
	 * @return All periods in specified range.
	 */
	@Override
	public final List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate rangeStart, LocalDate rangeEnd)
	{
		// Final, so every element answers range queries the same way. Subclasses supply periods
		// only through createPeriods, which gets the bounds unchanged, nulls included. The result
		// may be null when nothing falls in the range, as AbstractCalendarPeriod returns.
		return createPeriods(
				context,
				rangeStart,
				rangeEnd);
	}
}
