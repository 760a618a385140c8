/*
 * Holds one absence row of a vacation request: start and end dates plus a text value for
 * acceptance. The @Value alternate names "Von", "Bis" and "j/n" label these fields. Both dates are
 * required and validated with the pattern M/d/yy, month first, so "3/7/24" means 7 March 2024.
 * BerlinVacationRequestEmployeeDto keeps a list of these as its absences. clone builds a fresh
 * instance through the no-argument constructor and lets completeClone copy the fields.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;

public final class BerlinVacationRequestAbsenceDto implements IModelObject
{
	private static final long serialVersionUID = 1L;



	/** Name of the property holding the {@link #getAccepted() accepted} value. */
	public static final String PROPERTY_ACCEPTED = "accepted";

	/** Name of the property holding the {@link #getEnd() end} value. */
	public static final String PROPERTY_END = "end";

	/** Name of the property holding the {@link #getStart() start} value. */
	public static final String PROPERTY_START = "start";



	/**
	 * No validator is declared for this text value, unlike the two dates below.
	 */
	@Value(
			alternateName = "j/n",
			editable = true)
	private String accepted;

	@Value(
			alternateName = "Bis",
			editable = true,
			nullable = false)
	@LocalDateValidator(pattern = "M/d/yy")
	private LocalDate end;

	@Value(
			alternateName = "Von",
			editable = true,
			nullable = false)
	@LocalDateValidator(pattern = "M/d/yy")
	private LocalDate start;



	/**
	 * Because the class is final, getClass() always yields this class. Any reflection failure is
	 * rethrown as FatalException, not as CloneNotSupportedException.
	 */
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public Object clone() throws CloneNotSupportedException
	{
		Object result;

		try
		{
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (final IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception)
		{
			throw new FatalException(exception);
		}

		completeClone(result);

		return result;
	}

	/**
	 * Plain field copies are enough here because String and LocalDate are immutable, so original
	 * and clone can share them.
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		((BerlinVacationRequestAbsenceDto)clone).accepted = this.accepted;
		((BerlinVacationRequestAbsenceDto)clone).end = this.end;
		((BerlinVacationRequestAbsenceDto)clone).start = this.start;
	}

	public String getAccepted()
	{
		return this.accepted;
	}

	public LocalDate getEnd()
	{
		return this.end;
	}

	public LocalDate getStart()
	{
		return this.start;
	}

	public void setAccepted(final String value)
	{
		this.accepted = value;
	}

	public void setEnd(final LocalDate value)
	{
		this.end = value;
	}

	public void setStart(final LocalDate value)
	{
		this.start = value;
	}
}
