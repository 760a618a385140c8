package org.lannorio.models.calendar.v1;

import java.io.Serializable;
import java.util.Date;

import org.lannorio.date.DateUtilities;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.Assertions;

/**
 * An appointment.
 * 
 */
@Deprecated
public final class Appointment
		implements ICloneable, Serializable
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates an appointment.
	 * 
	 * @param start
	 *            The appointment start.
	 * @param end
	 *            The appointment end.
	 * 
	 * @throws IllegalArgumentException
	 *             If {@code start} or {@code end} argument is {@code null},
	 *             or if {@code start} argument value is after {@code end} one.
	 */
	public Appointment(Date start, Date end)
			throws IllegalArgumentException
	{
		this();
		// Both null checks run before the order comparison, so a missing date is reported by its
		// own name.
		Assertions.assertNotNull("start", start);
		Assertions.assertNotNull("end", end);

		// An equal start and end is allowed, giving a zero-length appointment. Only a start
		// strictly after the end is rejected.
		if (start.getTime() > end.getTime())
		{
			throw new IllegalArgumentException("end");
		}
		this.end = DateUtilities.createClone(end);
		this.start = DateUtilities.createClone(start);
	}

	/**
	 * Instantiates an empty appointment, completed by {@link #completeClone(Object)}.
	 */
	private Appointment()
	{
		super();
	}

	/**
	 * Overridden object clone creation.
	 * 
	 * @return The cloned object.
	 * @throws CloneNotSupportedException
	 *             on error.
	 */
	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		Object result;

		try
		{
			// Reflection needs an accessible no-argument constructor. Its failures surface as
			// UnsupportedOperationException, not CloneNotSupportedException.
			Object tempClone = getClass().newInstance();

			completeClone(tempClone);

			result = tempClone;
		}
		catch (InstantiationException exception)
		{
			throw new UnsupportedOperationException(exception);
		}
		catch (IllegalAccessException exception)
		{
			throw new UnsupportedOperationException(exception);
		}

		return result;
	}

	/**
	 * Completes clone for given object. To override by sub-classes.
	 * 
	 * @param clone
	 *            The clone to complete.
	 * @throws CloneNotSupportedException
	 *             If cloning is no supported on error.
	 */
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		((Appointment) clone).end = DateUtilities.createClone(end);
		((Appointment) clone).start = DateUtilities.createClone(start);
	}

	/**
	 * Gets appointment end.
	 * 
	 * @return The date.
	 */
	public Date getEnd()
	{
		// Returns the stored instance itself, so changing it changes this appointment.
		return end;
	}

	/**
	 * Gets appointment start.
	 * 
	 * @return The date.
	 */
	public Date getStart()
	{
		return start;
	}

	/**
	 * Appointment end.
	 */
	private Date end;

	/**
	 * Appointment start.
	 */
	private Date start;
}
