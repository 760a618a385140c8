/*
 * Holiday period: adds a name to the date period inherited from AbstractCalendarPeriod, so it can
 * sit among a holiday calendar's IHolidayCalendarElement entries.
 */
package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.models.calendar.v1.elements.AbstractCalendarPeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Holiday period.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalMagicNumberInEntity })
public final class HolidayPeriod
		extends AbstractCalendarPeriod
		implements IHolidayCalendarElement
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	// The superclass copies the period state first; only the name is added here, and as an
	// immutable String the clone shares it.
	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((HolidayPeriod) clone).name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	// The name must be 1 to 64 characters with non-whitespace at both ends; this setter stores any
	// value unchecked.
	public void setName(String value)
	{
		name = value;
	}

	/**
	 * Name.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String name;
}
