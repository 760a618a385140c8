package org.lannorio.models.calendar.v3.kind.holiday;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents one holiday in the year.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Holiday
extends AbstractCalendarElement
{
	/**
	 * Serialization version of this class; change it only when the serialized form is meant to
	 * break.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Names of the properties of this class.
	 */
	public static final String PROPERTY_NAME = "name";
	/**
	 * Each property constant holds exactly the name of the field it stands for.
	 */
	public static final String PROPERTY_WORKDAY = "workday";

	/**
	 * Name describing the nature of the holiday.
	 */
	@StringValidator ( minLength = 1 , maxLength = 64 , regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
	@Value ( nullable = false , editable = true , identifying = true )
	private String name;

	/**
	 * Controls if the day is a workday.
	 */
	@Value ( defaultValue = "false" , nullable = false , editable = true )
	private boolean workday;

	@Override
	protected void completeClone(
		final Object clone )
	throws
		CloneNotSupportedException
	{
		// The base class copies its own state first. Both fields here are immutable values, so
		// copying them directly is enough.
		super.completeClone( clone );
		((Holiday)clone).name = name;
		((Holiday)clone).workday = workday;
	}


	/**
	 * Indicates if the day is planable as work time.
	 */
	public boolean isWorkday( )
	{
		return workday;
	}

	/**
	 * Name of the holiday like {@code Christmas}.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Define the name of the holiday.
	 * @param value Name to be given to the holiday.
	 */
	public void setName(
		final String value )
	{
		// Nothing is checked here. The field's validator asks for 1 to 64 characters with no
		// leading or trailing whitespace, so "New Year" passes and " Easter" does not.
		name = value;
	}

	/**
	 * Defines if the holiday is to be worked time or free time.
	 * @param value {@code true} if the day is a workday.
	 */
	public void setWorkday(
		final boolean value )
	{
		workday = value;
	}
}
