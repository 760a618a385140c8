/*
 * Builds two calendar-sheet rows for a team, one for normal working availability and one for real
 * availability, with at most one cell per temporal-resolution unit of the display period.
 * createAvailabilitiesRows first keeps the team's employees that the execution filter accepts. It
 * then asks calculateEmployeesAvailabilities for two availability sets over the display period and
 * walks that period one unit at a time. For each unit, calculateAvailabilityInformation sums the
 * daily values into an AvailabilityInformation. Real-availability cells are tinted by toColor
 * according to how far real availability falls short of normal availability.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.ICollectionBuilder;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.Availability;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * This class determines overall availabilities of a team and generates a calendar/sheet listing the availabilities.
 */
@LogicTask(featureId = CreateAvailabilitiesCalendar_1_Task.FEATURE_ID, name = "Availabilities", description = "Creates an overview of the FTE availabilities.")
public final class CreateAvailabilitiesCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<AvailabilitiesCalendarProperties> {
    private static final long serialVersionUID = 1L;
    
    /**
     * The identifier of the feature implemented by the logic task.
     */
    public static final String FEATURE_ID = "create-availabilities-calendar";
    
    /**
     * These labels are passed through translate before they become the text of the two rows.
     */
    private static final String TEXT_NORMAL_WORKING_AVAILABILITY = "Normal Working Availability";
    private static final String TEXT_REAL_AVAILABILITY = "Real Availability";
    
    /**
     * Creates a new instance relative to the given context.
     *
     * @param context The context relative to which the task will be executed.
     * @throws IllegalArgumentException if the context is not suitable for the task.
     */
    public CreateAvailabilitiesCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(AvailabilitiesCalendarProperties.class, context, false);
    }
    
    /**
     * Accumulates both sums over every day of the resolution unit starting at periodStart. For
     * example, take a 7-day unit in which two employees report 100 and 50 on each of 5 days and 0
     * on the others: realAvailability ends at 5 × (1.0 + 0.5) = 7.5.
     */
    @SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberDirectUseInAlgorithmForBetterReadability})
    private AvailabilityInformation calculateAvailabilityInformation(Collection<Pair<Employee, Availability<Byte>>> actualEmployeesPresences,
                                                                     Collection<Pair<Employee, Availability<Byte>>> employeesAvailabilities, LocalDate periodStart,
                                                                     TemporalResolution temporalResolution) {
        LocalDate currentDay = periodStart;
        // The loop below covers exactly this many consecutive days from periodStart, and the long
        // count is narrowed to int here.
        int numberOfDaysWithinPeriod = (int) DateUtilities.getNumberOfDaysWithinTemporalResolutionPeriod(temporalResolution, currentDay);
        
        AvailabilityInformation result = new AvailabilityInformation();
        
        for (int i = 0; i < numberOfDaysWithinPeriod; i++) {
            // The normal figure comes from calculateAvailabilityFactor on the presence set, once
            // per day, separately from the per-employee loop below.
            result.normalWorkingAvailability += calculateAvailabilityFactor(currentDay, actualEmployeesPresences);
            
            // With no availabilities, realAvailability gets nothing added for this day.
            if (CollectionUtilities.hasContent(employeesAvailabilities)) {
                for (Pair<Employee, Availability<Byte>> employeeAvailability : employeesAvailabilities) {
                    // The byte value is widened to double, so the division below is floating
                    // point: 80 becomes 0.8 rather than integer 0.
                    double employeeAvailabilityFactor = ValueUtilities.toByte(employeeAvailability.getSecondary().getValue(currentDay));
                    
                    result.realAvailability += employeeAvailabilityFactor / 100;
                }
            }
            
            currentDay = currentDay.plusDays(1);
        }
        
        return result;
    }
    
    /**
     * Gets all necessary data, calculates total availabilities for all given employees for the complete time-period relative to the current
     * temporal resolution and returns a {@link List} containing all resulting FTE blocks.
     */
    protected List<ICalendarSheetRow> createAvailabilitiesRows(Team team) {
        // Stays null until both rows are appended at the end.
        List<ICalendarSheetRow> result = null;
        
        // Add lines for real and working availability.
        ICalendarSheetRow normalWorkingAvailabilityRow = rowTypeDefinition.createInstance(true, true);
        normalWorkingAvailabilityRow.setText(translate(TEXT_NORMAL_WORKING_AVAILABILITY));
        normalWorkingAvailabilityRow.setContentAlignment(ContentAlignment.MiddleRight);
        
        ICalendarSheetRow realAvailabilityRow = rowTypeDefinition.createInstance(true, true);
        realAvailabilityRow.setText(translate(TEXT_REAL_AVAILABILITY));
        realAvailabilityRow.setContentAlignment(ContentAlignment.MiddleRight);
        
        // Get filter.
        IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();
        // Only accepted employees are added, using the ArrayList builder below. If the filter
        // accepts nobody, this is still null when it is handed to both availability calculations.
        List<Employee> filteredEmployees = null;
        
        // Unchecked cast: the filter from the execution parameters is used as an Employee filter.
        IFilter<Employee> filter = (IFilter<Employee>) executionParameters.getFilter();
        
        // Apply filter.
        for (Employee employee : team.getEmployees()) {
            if (filter.accept(employee)) {
                filteredEmployees = CollectionUtilities.addItems(new ICollectionBuilder<List<Employee>>() {
                    @Override
                    public List<Employee> create(int initialCapacity) {
                        return new ArrayList<>(initialCapacity);
                    }
                }, filteredEmployees, employee);
            }
        }
        
        // Real presence availabilities.
        Collection<Pair<Employee, Availability<Byte>>> actualEmployeesPresences = calculateEmployeesAvailabilities(filteredEmployees,
                team.getMainHolidayCalendar(), true, false, displayPeriod);
        
        // Availabilities.
        Collection<Pair<Employee, Availability<Byte>>> employeesAvailabilities = calculateEmployeesAvailabilities(filteredEmployees,
                team.getMainHolidayCalendar(), true, true, displayPeriod);
        
        // Build line.
        LocalDate currentDate = displayPeriod.getStart();
        // The two availability sets above differ only in their fourth boolean argument; the
        // holiday calendar and period are shared.
        LocalDate end = displayPeriod.getEnd();
        
        // The loop runs while currentDate is on or before end, so a unit that starts on the last
        // display day is still evaluated, summing days from currentDate onward.
        while (!end.isBefore(currentDate)) {
            // Calculate the total availability.
            AvailabilityInformation availabilityInformation = calculateAvailabilityInformation(actualEmployeesPresences, employeesAvailabilities,
                    currentDate, executionParameters.getTemporalResolution());
            
            // Create cell.
            if (availabilityInformation.normalWorkingAvailability != 0) {
                // The normal cell has neither a source nor a color, and its value is the unit's
                // normal sum.
                ICalendarSheetPeriod cell = createCell(null, currentDate, executionParameters.getTemporalResolution(), null,
                        availabilityInformation.normalWorkingAvailability);
                
                // Add the cell to the row.
                normalWorkingAvailabilityRow.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) normalWorkingAvailabilityRow.getPeriods(), cell));
            }
            
            // This is the same guard as above, so both rows get cells for the same units. It also
            // keeps toColor from dividing by zero.
            if (availabilityInformation.normalWorkingAvailability != 0) {
                ICalendarSheetPeriod cell = createCell(null, currentDate, executionParameters.getTemporalResolution(),
                        toColor(availabilityInformation.realAvailability, availabilityInformation.normalWorkingAvailability),
                        availabilityInformation.realAvailability);
                
                // Add the cell to the row.
                realAvailabilityRow.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) realAvailabilityRow.getPeriods(), cell));
            }
            
            // Steps by one resolution length, which matches the span that
            // calculateAvailabilityInformation summed.
            currentDate = currentDate.plus(executionParameters.getTemporalResolution().getResolutionLength());
        }
        
        // The row order is fixed: normal working availability first, real availability second.
        result = CollectionUtilities.addItems(result, normalWorkingAvailabilityRow);
        result = CollectionUtilities.addItems(result, realAvailabilityRow);
        
        return result;
    }
    
    /**
     * Returns null instead of an empty list when the team has no employees.
     */
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {
        List<ICalendarSheetRow> result = null;
        
        if (CollectionUtilities.hasContent(input.getEmployees())) {
            result = CollectionUtilities.addItems(result, createAvailabilitiesRows(input));
        }
        
        return result;
    }
    
    /**
     * The alpha is 100 − 100 × (real / normal). Real 7.5 of normal 10 gives 25, real equal to
     * normal gives 0, and real 0 gives 100. The lack-of-availability color therefore strengthens
     * as availability drops, and the callers only pass a non-zero normal value.
     */
    private Color toColor(double realAvailability, double normalWorkingAvailability) {
        Color result = getConfiguration().getLackOfAvailabilityDefaultColor();
        
        result = ColorUtilities.setAlpha(result, (byte) (100 - 100 * (realAvailability / normalWorkingAvailability)));
        
        return result;
    }
    
    /**
     * A mutable accumulator for one resolution unit, filled day by day by
     * calculateAvailabilityInformation. Both sums start at 0.
     */
    private static final class AvailabilityInformation {
        private double normalWorkingAvailability;
        private double realAvailability;
    }
}
