package org.lannorio.models.calendar.v1;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.Assertions;

/**
 * Value class representing a day with its appointments.
 * 
 */
@Deprecated
public final class Day
		implements ICloneable, Serializable
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a day.
	 * 
	 * @param date
	 *            The day.
	 * @param appointments
	 *            The appointments;
	 */
	public Day(Date date, List<Appointment> appointments)
			throws IllegalArgumentException
	{
		super();

		// Only the date is checked here. Appointments are handed to the clone helper as given.
		Assertions.assertNotNull(
				"date",
				date);

		try
		{
			this.appointments = CollectionUtilities.createClone(appointments);
		}
		catch (CloneNotSupportedException exception)
		{
			// A clone failure on the list is reported as an invalid appointments argument, keeping
			// to the constructor's declared exception.
			throw new IllegalArgumentException("appointments", exception);
		}

		// Date.clone makes a copy, so later changes to the caller's Date do not alter this day.
		this.date = (Date) date.clone();
	}

	/**
	 * Instantiates an empty day, completed by {@link #completeClone(Object)}.
	 */
	private Day()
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
		((Day) clone).appointments = CollectionUtilities.createClone(appointments);
		((Day) clone).date = (Date) date.clone();
	}

	/**
	 * The appointments.
	 */
	private List<Appointment> appointments;

	/**
	 * The day.
	 */
	private Date date;
}
