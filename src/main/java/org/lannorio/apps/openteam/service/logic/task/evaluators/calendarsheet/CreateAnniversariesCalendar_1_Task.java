/*
 * Builds calendar-sheet rows that mark each filtered employee's company-entry anniversaries inside
 * the display period. execute filters the input employees, and createEmployeesAnniversariesRows
 * sets up a row outfitter and a period outfitter, then has the inherited
 * createRowsWithMultipleNonOverlappingPeriods turn the pairs from determineEmployeesAnniversaries
 * into rows. Each pair holds an employee and a period from the entry date to one anniversary, and
 * the entry date is the start of the latest continuous employment period, used only when it
 * intersects the display period. Each marker shows the years since entry, and toColor picks the
 * regular or special colour, optionally blended onto the base colour.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.value.Pair;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.KeyUtilities;

@LogicTask(featureId = CreateAnniversariesCalendar_1_Task.FEATURE_ID, name = "Anniversaries", description = "Creates the anniversaries calendar of the employees.")
public final class CreateAnniversariesCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<AnniversariesCalendarProperties>
{
	/* *********************************************************************************************
	 * FIELD CONSTANTS
	 ********************************************************************************************* */

	private static final long serialVersionUID = 1L;

	public static final String FEATURE_ID = "create-anniversaries-calendar";

	/* *********************************************************************************************
	 * CONSTRUCTORS
	 ********************************************************************************************* */

	public CreateAnniversariesCalendar_1_Task(IContext context) throws IllegalArgumentException
	{
		super(AnniversariesCalendarProperties.class, context, false);
	}

	/* *********************************************************************************************
	 * METHODS
	 ********************************************************************************************* */

	private List<org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow> createEmployeesAnniversariesRows(Collection<Employee> employees)
	{
		AnniversariesCalendarProperties configuration = this.getConfiguration();

		// Stays null, not an empty list, when there are no employees.
		List<org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow> result = null;

		if (CollectionUtilities.hasContent(employees))
		{
			CalendarSheetRowOutfitter<?, Collection<Employee>, AnniversariesCalendarProperties> rowOutfitter = new CalendarSheetRowOutfitter<>(this.context,
				configuration,
				Collection.class,
				null,
				this.executionParameters);

			// Rows get no text from this outfitter; only the periods carry labels.
			rowOutfitter.withTextProvider(value -> null);

			// The comparator looks only at the employee's key, so two anniversaries of the same
			// employee compare as equal.
			CalendarSheetPeriodOutfitter<?, Pair<Employee, IPeriod<LocalDate>>, AnniversariesCalendarProperties> periodOutfitter = new CalendarSheetPeriodOutfitter<>(this.context,
				configuration,
				Pair.class,
				(value1, value2) -> KeyUtilities.compare(value1.getPrimary().getKey(), value2.getPrimary().getKey()),
				null,
				this.executionParameters);

			// The drawn period shrinks to the anniversary day alone, e.g. entry 2015-03-10 paired
			// with 2024-03-10 is drawn on 2024-03-10 only; a null pair or null period gives null.
			periodOutfitter.withActualPeriodProvider(value -> value != null && value.getSecondary() != null ? new Period<>(value.getSecondary().getEnd()) : null);

			periodOutfitter.withContentAlignmentProvider(value -> ContentAlignment.MiddleCenter);

			periodOutfitter.withColorProvider(this::toColor);

			// The employee is the source behind each marker.
			periodOutfitter.withSourceProvider(value -> value.getPrimary());

			// The label is the difference in years, e.g. 2024 - 2015 gives "9"; an anniversary in
			// the entry year itself is labelled "0".
			periodOutfitter.withTextProvider(value -> Long.toString(value.getSecondary().getEnd().getYear() - value.getSecondary().getStart().getYear()));

			// Anniversaries are computed against the display period held in the execution
			// parameters, the same period the row outfitters receive.
			result = CollectionUtilities.addItems(result,
				createRowsWithMultipleNonOverlappingPeriods(rowOutfitter,
					periodOutfitter,
					items -> determineEmployeesAnniversaries(items, this.executionParameters.getDisplayPeriod()),
					employees));
		}

		return result;
	}

	private Collection<Pair<Employee, IPeriod<LocalDate>>> determineEmployeesAnniversaries(Collection<Employee> employees, IPeriod<LocalDate> period)
	{
		List<Pair<Employee, IPeriod<LocalDate>>> result = null;

		if (CollectionUtilities.hasContent(employees))
		{
			// Only the years of the display period bounds drive the loop; the exact day check
			// follows per anniversary.
			int endYear = period.getEnd().getYear();
			int startYear = period.getStart().getYear();

			for (Employee employee : employees)
			{
				LocalDate companyEntry = determineEmployeeCompanyEntry(employee, period);

				if (companyEntry != null)
				{
					int companyEntryYear = companyEntry.getYear();

					// Starting at the later of entry year and start year skips years before the
					// entry; e.g. entry 2015 and a period over 2024 to 2025 checks 2024 and 2025,
					// and an entry in 2024 also yields the entry day itself as year 0.
					for (int i = Math.max(companyEntryYear, startYear); i <= endYear; i++)
					{
						// An entry on February 29 falls on February 28 in non-leap years.
						LocalDate currentAnniversary = companyEntry.withYear(i);

						// A year's anniversary can still fall outside a period that starts or ends
						// mid-year, e.g. 2024-03-10 is dropped for a period beginning 2024-06-01.
						if (DateUtilities.isInRange(currentAnniversary, period))
						{
							result =
								CollectionUtilities.addItems(result, new Pair<>(employee, new Period<>(companyEntry, currentAnniversary)));
						}
					}
				}
			}

			// Null when no employee has an anniversary in the period.
			return result;
		}
		else
		{
			return result;
		}
	}

	private LocalDate determineEmployeeCompanyEntry(Employee employee, IPeriod<LocalDate> period)
	{
		LocalDate result = null;

		if (employee != null)
		{
			// Earlier employment spells are ignored; only the latest continuous period supplies
			// the entry date.
			IPeriod<LocalDate> latestContinuousEmploymentPeriod = calculateLatestContinuousEmploymentPeriod(employee);

			// If that period does not intersect the display period, the result stays null and the
			// employee gets no markers.
			if (DateUtilities.areLocalDatePeriodsIntersecting(period, latestContinuousEmploymentPeriod))
			{
				result = latestContinuousEmploymentPeriod.getStart();
			}
		}

		return result;
	}

	/* -----------------------------------------------------
	- Summary: Public Methods/Protected Methods
	- ----------------------------------------------------- */

	@Override
	protected List<org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow> execute() throws IOException
	{
		// The filter arrives untyped and is cast to an employee filter.
		IFilter<Employee> filter = (IFilter<Employee>) this.executionParameters.getFilter();

		List<org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow> result = null;

		List<Employee> filteredEmployees = CollectionUtilities.filter(filter, this.input.getEmployees());

		if (CollectionUtilities.hasContent(filteredEmployees))
		{
			// Reached only when filtering leaves at least one employee; otherwise execute returns
			// null.
			result = CollectionUtilities.toList(createEmployeesAnniversariesRows(filteredEmployees));
		}

		return result;
	}

// Private Methods

	private Color toColor(Pair<Employee, IPeriod<LocalDate>> anniversaryInfo)
	{
		AnniversariesCalendarProperties configuration = this.getConfiguration();
		// The regular colour is the fallback, including when anniversaryInfo is null.
		Color result = configuration.getAnniversaryColor();

		if (anniversaryInfo != null)
		{
			// E.g. entry 2015 and anniversary 2025 gives 10; with multiplier 5, 10 % 5 == 0
			// selects the special colour, and a year-0 marker also matches because 0 % m is 0.
			long anniversary = anniversaryInfo.getSecondary().getEnd().getYear() - anniversaryInfo.getSecondary().getStart().getYear();

			if (anniversary % configuration.getSpecialAnniversaryMultiplier() == 0)
			{
				result = configuration.getSpecialAnniversaryColor();
			}
		}

		// With the flag set, the chosen colour gets overlapIntensity as its alpha, passed as the
		// stored percentage, and is overlapped onto the base colour, so the default 25 gives a
		// light tint over the background.
		if (configuration.isOverlapBaseColor())
		{
			result = ColorUtilities.overlap(configuration.getBaseColor(),
				ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
		}

		return result;
	}
}
