package org.lannorio.models.calendar.v1.elements.holiday;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.calendar.v1.elements.AbstractCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Holiday on a single date.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalMagicNumberInEntity })
public final class HolidaySingleDate
		extends AbstractCalendarElement
		implements IHolidayCalendarElement
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Date attribute name.
	 */
	public static final String PROPERTY_DATE = "date";

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// LocalDate and String are immutable, so sharing them with the clone is enough.
		super.completeClone(clone);
		((HolidaySingleDate) clone).date = date;
		((HolidaySingleDate) clone).name = name;
	}

	/**
	 * Like AbstractCalendarPeriod, the date is returned as one period when it lies in the range
	 * (null bounds are open), and {@code null} otherwise.
	 */
	@Override
	protected List<IPeriod<LocalDate>> createPeriods(IContext context, LocalDate rangeStart, LocalDate rangeEnd)
	{
		List<IPeriod<LocalDate>> result;

		if ((date != null) && ((rangeStart == null) || !date.isBefore(rangeStart)) && ((rangeEnd == null) || !date.isAfter(rangeEnd)))
		{
			result = CollectionUtilities.toUnmodifiableList(CollectionUtilities.toList(new IPeriod[] { new Period(
					date,
					date) }));
		}
		else
		{
			result = null;
		}

		return result;
	}

	public LocalDate getDate()
	{
		return date;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public void setDate(LocalDate value)
	{
		date = value;
	}

	// Same rule as HolidayPeriod: at most 64 characters, with non-whitespace at both ends. This
	// setter does not check it.
	public void setName(String value)
	{
		name = value;
	}

	/**
	 * Date.
	 */
	@Value(editable = true, nullable = false)
	private LocalDate date;

	/**
	 * Name.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String name;
}
