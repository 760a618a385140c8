package org.lannorio.models.calendar.v1.elements.presence;

import org.lannorio.models.calendar.v1.seriespattern.WeeklySeriesPattern;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * Presence in a weekly series.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalMagicNumberInEntity })
public final class PresenceWeeklySeries
		extends WeeklySeriesPattern
		implements IPresenceCalendarElement
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// The parent copies its own state; only the availability is added here.
		super.completeClone(clone);
		((PresenceWeeklySeries) clone).availability = availability;
	}

	@Override
	public Byte getAvailability()
	{
		return availability;
	}

	// The availability is a percentage from 1 to 100. This setter does not check it.
	public void setAvailability(Byte value)
	{
		availability = value;
	}

	/**
	 * Availability in percent.
	 */
	@ByteValidator(maxValue = 100, minValue = 1)
	@Value(defaultValue = "100", editable = true, nullable = false)
	private Byte availability;
}
