/*
 * Builds a working calendar with PlanningUtilities.createWorkingCalendar on demand and keeps it
 * until a request falls outside it. The stored period starts as the merge of the constructor's
 * periods. Each rebuild merges that period with the old calendar and the requested period, so
 * later calendars span all earlier requests.
 */
package org.lannorio.models.business.v5.planning;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.ISimpleGetter;

public final class WorkingCalendarProvider
implements IWorkingCalendarProvider{

	private IContext context;
	private ISimpleGetter<HolidayCalendar> holidayCalendarProvider;
	private IPeriod<LocalDate> initialPeriod;
	
	public WorkingCalendarProvider(IContext context, ISimpleGetter<HolidayCalendar> holidayCalendarProvider, IPeriod<LocalDate>... initialPeriods) throws IllegalArgumentException{
		Assertions.assertNotNull("context", context);
		this.context = context;
		// This may be null, in which case calendars are built without a holiday calendar.
		this.holidayCalendarProvider = holidayCalendarProvider;
		this.initialPeriod = DateUtilities.mergeLocalDatePeriods(initialPeriods);
	}
	
	private EquidistantBooleanTimeseries<LocalDate> workingCalendar;
	@Override
	public EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> containedPeriod){
		// The first call always builds; after that, a rebuild happens only when the cached
		// calendar does not contain the requested period.
		if(workingCalendar == null || !DateUtilities.containsLocalDatePeriod(this.workingCalendar, containedPeriod)){
			this.initialPeriod = DateUtilities.mergeLocalDatePeriods(this.initialPeriod, workingCalendar, containedPeriod);
			// The holiday getter is read again on each rebuild, not once at construction.
			workingCalendar = PlanningUtilities.createWorkingCalendar(this.context, this.holidayCalendarProvider == null ? null : this.holidayCalendarProvider.getValue(), this.initialPeriod);  
		}
		
		return workingCalendar;
	}
	
}
