/*
 * Builds one calendar-sheet row per employee that the execution filter accepts, with the rows
 * ordered by surname. execute sorts a copy of the team's employees, applies the filter and
 * delegates each accepted employee to toEmployeeRow. toEmployeeRow fills the row with periods from
 * four sources: presence availability, absences, non-workday site holidays and employee events.
 * Each period keeps both its exact dates and a display period aligned to the current temporal
 * resolution. Presence, absence and holiday periods are aligned using the configured coverage
 * threshold and are dropped when alignment yields null; event periods are aligned without that
 * threshold.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorDefaults;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.Availability;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.employee.EmployeeComparator;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * This class generates a calendar/sheet listing the individual employees.
 */
@LogicTask(featureId = CreateEmployeesCalendar_1_Task.FEATURE_ID, name = "Employees", description = "Creates the calendar of the individual employees.")
public final class CreateEmployeesCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<EmployeesCalendarProperties> {
    private static final long serialVersionUID = 1L;
    
    /**
     * The identifier of the feature implemented by the logic task.
     */
    public static final String FEATURE_ID = "create-employees-calendar";
    
    /**
     * Creates a new instance relative to the given context.
     *
     * @param context The context relative to which the task will be executed.
     * @throws IllegalArgumentException if the context is not suitable for the task.
     */
    public CreateEmployeesCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(EmployeesCalendarProperties.class, context, false);
    }
    
    /**
     * Returns null when the team has no employees, but an empty list when there are employees and
     * none pass the filter.
     */
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {
        List<ICalendarSheetRow> result;
        
        if (CollectionUtilities.hasContent(input.getEmployees())) {
            IFilter<Employee> filter = (IFilter<Employee>) executionParameters.getFilter();
            // Sorting a copy leaves the team's own employee list in its original order.
            List<Employee> sortedEmployees = new ArrayList<>(input.getEmployees());
            // The filter is applied after sorting, so the rows that survive keep surname order.
            Collections.sort(sortedEmployees, new EmployeeComparator(context, "lexically-by-surname"));
            // The capacity is sized for every employee, because the number that will pass the
            // filter is not yet known.
            result = new ArrayList<>(sortedEmployees.size());
            
            for (Employee employee : sortedEmployees) {
                if (filter.accept(employee)) {
                    ICalendarSheetRow row = toEmployeeRow(employee);
                    
                    result.add(row);
                }
            }
        } else {
            result = null;
        }
        
        return result;
    }
    
    /**
     * The row's source is the employee and its text is the employee rendered by the UI context.
     * Periods are appended in a fixed order: presences, absences, holidays, events. Overlapping
     * periods are kept as separate entries, not merged.
     */
    private ICalendarSheetRow toEmployeeRow(Employee employee) {
        List<CalendarSheetPeriod> calendarSheetPeriods = new ArrayList<>();
        ICalendarSheetRow result;
        EmployeesCalendarProperties configuration = getConfiguration();
        IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();
        
        result = rowTypeDefinition.createInstance(true, true);
        result.setSource(employee);
        result.setText(context.getUIContext().getRenderer(Employee.class).toText(employee));
        result.setContentAlignment(ContentAlignment.MiddleRight);
        
        // Add employee presences.
        Availability<Byte> presenceAvailability = calculateEmployeeAvailability(employee, null, employee.getSiteHolidayCalendar(), null,
                displayPeriod);
        
        if (CollectionUtilities.hasContent(presenceAvailability.getPeriods())) {
            for (Availability.AvailabilityPeriod<Byte> availabilityPeriod : presenceAvailability.getPeriods()) {
                // Intersect the two periods to check for overlap.
                if (DateUtilities.areLocalDatePeriodsIntersecting(availabilityPeriod, displayPeriod)) {
                    // Aligns the period to whole resolution units using the working calendar and
                    // the coverage setting. A null result means the period is not shown, and the
                    // check below skips it.
                    IPeriod<LocalDate> displayablePeriod = DateUtilities.toPeriodSuitableForTemporalResolution(
                            executionParameters.getTemporalResolution(), getWorkingCalendar(displayPeriod),
                            configuration.getCoverageWithinOneTemporalResolutionUnit(), availabilityPeriod);
                                                        
                    if (displayablePeriod != null) {
                        CalendarSheetPeriod calendarSheetPeriod = periodTypeDefinition.createInstance(true, true);
                        calendarSheetPeriod.setSource(employee);
                        // The actual period keeps the exact availability dates, while the display
                        // period holds the aligned span.
                        calendarSheetPeriod.setActualPeriod(DateUtilities.toLocalDatePeriod(availabilityPeriod));
                        // Higher availability gives a darker fill, because brightness is set to
                        // 100 minus the value. For example, 80 gives brightness 20 and 100 gives
                        // 0, and the alpha is always 75.
                        calendarSheetPeriod.setColor(ColorUtilities.setAlpha(
                                ColorUtilities.setBrightness(configuration.getPresenceColor(),
                                        (byte) (100 - ValueUtilities.toByte(availabilityPeriod.getValue()))),
                                (byte) (75)));
                        calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayablePeriod));
                        // The label is the raw availability value followed by a percent sign, for
                        // example "80%".
                        calendarSheetPeriod.setText(Byte.toString(ValueUtilities.toByte(availabilityPeriod.getValue())) + "%");
                        // The text gets a grey that contrasts with the fill color chosen just
                        // above.
                        calendarSheetPeriod.setTextColor(ColorUtilities.createContrastingGrey(calendarSheetPeriod.getColor(),
                                ColorDefaults.MAX_CHANNEL_VALUE, true));
                        calendarSheetPeriods.add(calendarSheetPeriod);
                    }
                }
            }
        }
        
        // Add employee absences.
        for (Absence calendarAbsence : CollectionUtilities.toSafeCollection(employee.getAbsences())) {
            // Only the occurrences that selectPeriods yields for the display period are
            // considered. Each one is still checked for intersection before it is aligned.
            for (IPeriod<LocalDate> absencePeriod : CollectionUtilities
                    .toSafeCollection(calendarAbsence.selectPeriods(context, displayPeriod))) {
                // Intersect the two periods to check for overlap.
                if (DateUtilities.areLocalDatePeriodsIntersecting(absencePeriod, displayPeriod)) {
                    IPeriod<LocalDate> displayablePeriod = DateUtilities.toPeriodSuitableForTemporalResolution(
                            executionParameters.getTemporalResolution(), getWorkingCalendar(displayPeriod),
                            configuration.getCoverageWithinOneTemporalResolutionUnit(), absencePeriod);
                    
                    if (displayablePeriod != null) {
                        CalendarSheetPeriod calendarSheetPeriod = periodTypeDefinition.createInstance(true, true);
                        calendarSheetPeriod.setSource(employee);
                        calendarSheetPeriod.setActualPeriod(DateUtilities.toLocalDatePeriod(absencePeriod));
                        // Planned and unplanned absences are told apart only by their configured
                        // color.
                        calendarSheetPeriod.setColor(calendarAbsence.isPlannedAbsent() ? configuration.getPlannedAbsenceColor()
                                                                                       : configuration.getUnplannedAbsenceColor());
                        calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayablePeriod));
                        // The absence's additional information is the period text and may be
                        // whatever the absence carries.
                        calendarSheetPeriod.setText(calendarAbsence.getAdditionalInformation());
                        calendarSheetPeriod.setTextColor(ColorUtilities.createContrastingGrey(calendarSheetPeriod.getColor(), ColorDefaults.MAX_CHANNEL_VALUE, true));
                        calendarSheetPeriods.add(calendarSheetPeriod);
                    }
                }
            }
        }
        
        // Holidays come only from the employee's site calendar; when the employee has none, this
        // section adds nothing.
        HolidayCalendar siteHolidayCalendar = employee.getSiteHolidayCalendar();
        
        // Add site holidays.
        if (siteHolidayCalendar != null) {
            for (Holiday calenderElement : CollectionUtilities.toSafeCollection(siteHolidayCalendar.getEntries())) {
                // Entries flagged as workdays produce no period.
                if (!calenderElement.isWorkday()) {
                    for (IPeriod<LocalDate> holidayPeriod : CollectionUtilities
                            .toSafeCollection(calenderElement.selectPeriods(context, displayPeriod))) {
                        // Unlike absences, holiday periods are not tested for intersection here;
                        // they rely on selectPeriods being given the display period.
                        IPeriod<LocalDate> displayablePeriod = DateUtilities.toPeriodSuitableForTemporalResolution(
                                executionParameters.getTemporalResolution(), getWorkingCalendar(displayPeriod),
                                configuration.getCoverageWithinOneTemporalResolutionUnit(), holidayPeriod);
                        
                        if (displayablePeriod != null) {
                            CalendarSheetPeriod calendarSheetPeriod = periodTypeDefinition.createInstance(true, true);
                            calendarSheetPeriod.setSource(employee);
                            calendarSheetPeriod.setActualPeriod(DateUtilities.toLocalDatePeriod(holidayPeriod));
                            calendarSheetPeriod.setColor(configuration.getHolidayColor());
                            calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayablePeriod));
                            calendarSheetPeriod.setText(calenderElement.getName());
                            calendarSheetPeriod.setTextColor(ColorUtilities.createContrastingGrey(calendarSheetPeriod.getColor(), ColorDefaults.MAX_CHANNEL_VALUE, true));
                            calendarSheetPeriods.add(calendarSheetPeriod);
                        }
                    }
                }
            }
        }
        
        // Add employee events.
        for (CalendarEvent event : CollectionUtilities.toSafeCollection(employee.getEmployeeEvents())) {
            for (IPeriod<LocalDate> eventPeriod : CollectionUtilities.toSafeCollection(event.selectPeriods(context, displayPeriod))) {
                // Events are aligned with toTemporalResolutionPeriod, with no coverage threshold
                // and no null check. Every selected occurrence therefore becomes a period.
                IPeriod<LocalDate> displayEventPeriod = DateUtilities.toTemporalResolutionPeriod(executionParameters.getTemporalResolution(),
                        eventPeriod);
                
                CalendarSheetPeriod calendarSheetPeriod = periodTypeDefinition.createInstance(true, true);
                // An event period's source is the event itself, whereas every other period in the
                // row uses the employee.
                calendarSheetPeriod.setSource(event);
                calendarSheetPeriod.setActualPeriod(DateUtilities.toLocalDatePeriod(eventPeriod));
                calendarSheetPeriod.setColor(toColor(event));
                calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayEventPeriod));
                calendarSheetPeriod.setText(event.getSummary());
                calendarSheetPeriod.setTextColor(ColorUtilities.createContrastingGrey(calendarSheetPeriod.getColor(), ColorDefaults.MAX_CHANNEL_VALUE, true));
                calendarSheetPeriods.add(calendarSheetPeriod);
            }
        }
        
        // Periods are set only when at least one exists. An employee with nothing in the display
        // period still gets a row, but its periods are left unset.
        if (CollectionUtilities.hasContent(calendarSheetPeriods)) {
            result.setPeriods(calendarSheetPeriods);
        }
        
        return result;
    }
}
