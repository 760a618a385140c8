/*
 * Builds and caches a boolean working-calendar series that covers the requested date periods. The
 * constructor stores the context, an optional holiday-calendar getter, and the merged initial
 * periods. getWorkingCalendar reuses the cached series while it contains the requested period.
 * Otherwise it merges the stored period, the old series and the request, then rebuilds through
 * PlanningUtilities.createWorkingCalendar.
 */
package org.lannorio.models.business.v3.planning;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.ISimpleGetter;

/**
 * Implementare a {@link IWorkingCalendarProvider}.<br>
 * Seria generata contine si perioadele initiale; este regenerata doar cand perioada ceruta
 * nu este continuta.
 */
public final class WorkingCalendarProvider implements IWorkingCalendarProvider {

	private IContext context;
	private ISimpleGetter<HolidayCalendar> holidayCalendarProvider;
	private IPeriod<LocalDate> initialPeriod;
	/**
	 * Cached series; it is null until the first request.
	 */
	private EquidistantBooleanTimeseries<LocalDate> workingCalendar;

	public WorkingCalendarProvider(IContext context, ISimpleGetter<HolidayCalendar> holidayCalendarProvider, IPeriod<LocalDate>... initialPeriods) throws IllegalArgumentException {
		super();

		// Only the context is required, and the holiday getter may be null.
		Assertions.assertNotNull("context", context);

		this.context = context;
		this.holidayCalendarProvider = holidayCalendarProvider;
		// [ adaugarea oricarei perioade specificata ]
		this.initialPeriod = DateUtilities.mergeLocalDatePeriods(initialPeriods);
	}

	@Override
	public EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> containedPeriod) {
		if ((this.workingCalendar == null) || !DateUtilities.containsLocalDatePeriod(this.workingCalendar, containedPeriod)) {
			// [ extinderea perioadei cu seria existenta si perioada ceruta ]
			this.initialPeriod = DateUtilities.mergeLocalDatePeriods(this.initialPeriod, this.workingCalendar, containedPeriod);
			// The holiday getter is read only when a rebuild happens; without a getter, null is
			// passed as the calendar.
			this.workingCalendar = PlanningUtilities.createWorkingCalendar(this.context, (this.holidayCalendarProvider == null) ? null : this.holidayCalendarProvider.getValue(), this.initialPeriod);
		}
		return this.workingCalendar;
	}
}
