package org.lannorio.apps.openteam.service.logic.task;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.TimetableData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Basic evaluation parameters for both, value evaluations and UI item
 * evaluations.
 */
public final class EvaluationProperties
	implements
	IPropertiesObject,
	ITimetableGenerationData
{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each list holds one TypeInformation per evaluator, whose id is used to create that
	 * evaluator. All three lists are assigned only in the constructor.
	 */
	private List<TypeInformation> calendarSheetColumnEvaluatorInformations;

	private List<TypeInformation> calendarSheetRowEvaluatorInformations;

	private IFilter<IEntity> filter;

	/**
	 * Holds the result of clone() on the constructor argument, not the caller's reference.
	 */
	private TimetableData timetableData;

	private List<TypeInformation> valueEvaluatorInformations;

	/**
	 * The default constructor setting all required parameters.
	 * 
	 * @param filter
	 *            The filter that determines whether an element is to be used in
	 *            this timetable run or not. Must not be <code>null</code>.
	 * @param timetableData
	 *            The timetable data component. Must not be <code>null</code>.
	 * @param calendarSheetColumnEvaluatorInformations
	 *            The list of calendar sheet column evaluator informations.
	 *            May be <code>null</code> if no calendar sheet columns are to
	 *            be evaluated.
	 * @param calendarSheetRowEvaluatorInformations
	 *            The list of calendar sheet row evaluator informations. May be
	 *            <code>null</code> if no calendar sheet rows are to be
	 *            evaluated.
	 * @param valueEvaluatorInformations
	 *            The list of value evaluator informations. May be
	 *            <code>null</code> if no values are to be evaluated.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>filter</code> and/or
	 *             <code>timetableData</code> are <code>null</code>.
	 */
	@SuppressWarningsReason(
			reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	public EvaluationProperties(
			final IFilter<IEntity> filter,
			final TimetableData timetableData,
			final List<TypeInformation> calendarSheetColumnEvaluatorInformations,
			final List<TypeInformation> calendarSheetRowEvaluatorInformations,
			final List<TypeInformation> valueEvaluatorInformations)
		throws
		IllegalArgumentException
	{
		// Check the arguments.
		Assertions.assertNotNull(
				"filter",
				filter);
		// Both checks run before any field is assigned, so a null argument throws before the
		// instance is filled.
		Assertions.assertNotNull(
				"timetableData",
				timetableData);

		// Now fill the item fields.
		this.calendarSheetColumnEvaluatorInformations = CollectionUtilities
				.toUnmodifiableList(calendarSheetColumnEvaluatorInformations);
		this.calendarSheetRowEvaluatorInformations = CollectionUtilities
				.toUnmodifiableList(calendarSheetRowEvaluatorInformations);
		this.filter = filter;
		this.valueEvaluatorInformations = CollectionUtilities
				.toUnmodifiableList(valueEvaluatorInformations);

		// Now fill the item timetableData field by clone.
		try
		{
			// The clone is taken only after the null check. The constructor declares only
			// IllegalArgumentException, so FatalException is unchecked and a
			// CloneNotSupportedException surfaces as an unchecked failure.
			this.timetableData = (TimetableData)timetableData.clone();
		}
		catch (final CloneNotSupportedException exception)
		{
			// This should not occur because an implementation of TimetableData
			// must not throw this exception.
			throw new FatalException(exception);
		}
	}

	/**
	 * {@inheritDoc}<br>
	 * Returns <code>this</code> because this is an immutable type. Also known
	 * as a value type.
	 */
	@Override
	@SuppressWarningsReason(
			reasons =
			{
					Reason.Checkstyle_CloneableEntity,
					Reason.Checkstyle_CloneableEntity,
			})
	public Object clone()
		throws
		CloneNotSupportedException
	{
		// Returning this is correct only while instances never change after construction: there
		// are no setters, and fields are assigned only in the constructor. Adding a setter would
		// make every "clone" share its changes.
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		// Only the timetable data appears in the text; the filter and the evaluator lists are left
		// out.
		final StringBuilder result = new StringBuilder();
		if (timetableData != null)
		{
			result.append(timetableData.toString());
		}
		else
		{
			result.append('?');
		}
		return result.toString();
	}

	/**
	 * Gets the list of calendar sheet column evaluator informations to evaluate
	 * by the executing calendar sheet column generator task.
	 * 
	 * @return the calendarSheetColumnEvaluatorInformations The list of
	 *         calendar sheet column evaluator informations. May be
	 *         <code>null</code>.
	 */
	public List<TypeInformation> getCalendarSheetColumnEvaluatorInformations()
	{
		return calendarSheetColumnEvaluatorInformations;
	}

	/**
	 * Gets the list of calendar sheet row evaluator informations to evaluate by
	 * the executing calendar sheet row generator task.
	 * 
	 * @return The list of calendar sheet row evaluator informations. May be
	 *         <code>null</code>.
	 */
	public List<TypeInformation> getCalendarSheetRowEvaluatorInformations()
	{
		return calendarSheetRowEvaluatorInformations;
	}

	/**
	 * Gets the display period that determines what is displayed on the
	 * calendar.
	 * 
	 * @return The display period. Never <code>null</code>.
	 */
	@Override
	public IPeriod<LocalDate> getDisplayPeriod()
	{
		// Display period, start, end and resolution all come from the cloned timetable data, so
		// they reflect the values it had at construction.
		return this.timetableData.getDisplayPeriod();
	}

	/**
	 * Gets the end of the timetable.
	 * 
	 * @return The end. Never <code>null</code>.
	 */
	@Override
	public LocalDate getEnd()
	{
		return this.timetableData.getEnd();
	}

	/**
	 * Gets the filter that determines whether an element is to be used in this
	 * timetable run or not.
	 * 
	 * @return The filter. Never <code>null</code>.
	 */
	@Override
	public IFilter<IEntity> getFilter()
	{
		// The filter is returned as given to the constructor; it is not cloned.
		return filter;
	}

	/**
	 * Gets the start of the timetable.
	 * 
	 * @return The start. Never <code>null</code>.
	 */
	@Override
	public LocalDate getStart()
	{
		return this.timetableData.getStart();
	}

	/**
	 * Gets the TemporalResolution of the timetable columns.
	 * 
	 * @return The resolution. Never <code>null</code>.
	 */
	@Override
	public TemporalResolution getTemporalResolution()
	{
		return this.timetableData.getTemporalResolution();
	}

	/**
	 * Gets the list of value evaluator informations to evaluate by the
	 * executing value evaluator task.
	 * 
	 * @return the valueEvaluatorInformations
	 */
	public List<TypeInformation> getValueEvaluatorInformations()
	{
		return valueEvaluatorInformations;
	}
}
