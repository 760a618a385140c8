/*
 * Base for evaluators that take a Team plus timetable generation data and produce a result of type
 * R. The public execute checks the caller's privileges and the parameters, stores the team and
 * parameters in fields, then runs the subclass's execute hook. A null team returns null without
 * running the hook. Working-day helpers use a working calendar that is built on demand from the
 * team's main holiday calendar and cached in a transient field, so they need execute to have
 * stored input and parameters first. The countWorkingDays overloads that take holiday calendars
 * build a separate calendar from those calendars alone.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

public abstract class AbstractEvaluator<C extends EvaluatorProperties, R>
	extends AbstractLogicTask<C, Team, R, ITimetableGenerationData> implements IEvaluator<C, R>
{

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by execute before the hook runs, and read by getWorkingCalendar for the display
	 * period.
	 */
	protected ITimetableGenerationData		executionParameters;
	/**
	 * The team being evaluated; its main holiday calendar is the source of the cached working
	 * calendar.
	 */
	protected Team							input;
	/**
	 * Cache rebuilt when it is null or does not contain a requested period; transient, so it is
	 * not serialized and is rebuilt after deserialization.
	 */
	private transient EquidistantBooleanTimeseries<LocalDate>	workingCalendar;

	protected AbstractEvaluator(Class<C> configurationType, IContext context, boolean suspendInit)
		throws IllegalArgumentException
	{
		super(configurationType, context, ITimetableGenerationData.class, suspendInit);
	}

	public final long countWorkingDays(IPeriod<LocalDate> period)
	{
		// Uses the cached calendar, so input and executionParameters must already be set by
		// execute.
		return DateUtilities.countDays(getWorkingCalendar(period), period);
	}

	public final long countWorkingDays(IPeriod<LocalDate> period, HolidayCalendar... holidayCalendars)
	{
		return countWorkingDays(period, CollectionUtilities.toList(holidayCalendars));
	}

	public final long countWorkingDays(IPeriod<LocalDate> period, Collection<HolidayCalendar> holidayCalendars)
	{
		long result = 0;
		// Every day of the period starts as working (true); holiday periods from each given
		// calendar are then set to false, without using the team or the cached calendar.
		final EquidistantBooleanTimeseries<LocalDate> workingCalendar =
			EquidistantBooleanTimeseries.create(period, true);

		// Days covered by holidays from several calendars are simply set to false more than once.
		for (final HolidayCalendar holidayCalendar : CollectionUtilities.toSafeCollection(holidayCalendars))
		{
			final List<IPeriod<LocalDate>> holidayPeriods = findAllHolidayPeriods(holidayCalendar, period);

			if (CollectionUtilities.hasContent(holidayPeriods))
			{
				for (final IPeriod<LocalDate> holidayPeriod : holidayPeriods)
				{
					workingCalendar.setValues(false, holidayPeriod);
				}
			}
		}

		result = DateUtilities.countDays(workingCalendar, period);

		return result;
	}

	/**
	 * Subclass hook, called only from the public execute after the fields are assigned.
	 */
	protected abstract R execute() throws IOException;

	@Override
	public final R execute(IAuthContext authContext, Team input, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// Privileges are checked before the parameters, so an unauthorized caller fails before
		// validation runs.
		Assertions.assertCanExecute(context, authContext, getFeatureId());
		Assertions.assertIsValid("executionParameters", context, executionParameters);

		final R result;

		// A null team skips the hook and leaves the fields from any earlier call unchanged.
		if (input == null)
		{
			result = null;
		}

		else
		{
			// Assigned before the hook so it and the working-day helpers can read them; they stay
			// set afterwards, so the instance keeps the state of its last call.
			this.executionParameters = executionParameters;
			this.input = input;

			result = execute();
		}

		return result;
	}

	public final List<IPeriod<LocalDate>> findAllHolidayPeriods(HolidayCalendar holidayCalendar,
		IPeriod<LocalDate> period)
	{
		// Stays null when the calendar is null or empty or no non-workday entry yields periods, so
		// callers must handle null as countWorkingDays does.
		List<IPeriod<LocalDate>> result = null;

		if ((holidayCalendar != null) && CollectionUtilities.hasContent(holidayCalendar.getEntries()))
		{
			for (final Holiday calendarElement : holidayCalendar.getEntries())
			{
				// Entries flagged as workdays add nothing; only non-working holidays contribute
				// periods.
				if (!calendarElement.isWorkday())
				{
					final List<IPeriod<LocalDate>> periods = calendarElement.selectPeriods(context, period);

					if (CollectionUtilities.hasContent(periods))
					{
						if (result == null)
						{
							result = new ArrayList<>();
						}

						result.addAll(periods);
					}
				}
			}

			return result;
		}

		return result;
	}

	public final boolean isWorkingDay(LocalDate date)
	{
		// Passes a method reference so the utility can request a calendar that covers the period
		// it needs.
		return PlanningUtilities.isWorkingDay(this::getWorkingCalendar, date);
	}

	@Deprecated
	protected final IPeriod<LocalDate> toDisplayable(TemporalResolution temporalResolution, IPeriod<LocalDate> value)
	{
		// Uses the configured coverage percentage along with the working calendar to shape the
		// period.
		return DateUtilities.toPeriodSuitableForTemporalResolution(temporalResolution, getWorkingCalendar(value),
			getConfiguration().getCoverageWithinOneTemporalResolutionUnit(), value);
	}

	protected final String translate(String text)
	{
		final String result;

		// Null or empty text returns null and no translation lookup happens.
		if (!StringUtilities.hasContent(text))
		{
			result = null;
		}

		else
		{
			// The lookup key is the evaluator key plus the train-case form of the text, and the
			// original text is the default.
			final String id = StringUtilities.toTrainCase(text);
			result = TranslationUtilities.getText(context, getKey() + "." + id, text);
		}

		return result;
	}

	public final EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> containedPeriod)
	{
		// A rebuild happens only when there is no cache or the cache does not cover the requested
		// period.
		if ((workingCalendar == null)
			|| !DateUtilities.containsLocalDatePeriod(workingCalendar, containedPeriod))
		{
			// Builds over a period merged from the display period, the previous calendar and the
			// requested period, so the new calendar covers all three.
			workingCalendar =
				PlanningUtilities.createWorkingCalendar(context, input.getMainHolidayCalendar(),
					DateUtilities.mergeLocalDatePeriods(executionParameters.getDisplayPeriod(), workingCalendar,
						containedPeriod));
		}

		return workingCalendar;
	}

}
