package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.time.MonthDay;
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
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Pair;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.KeyUtilities;

/**
 * A task to create a birthdays calendar for a team.
 */
@LogicTask(featureId = CreateBirthdaysCalendar_1_Task.FEATURE_ID, name = "Birthdays", description = "Creates the birthdays calendar of the employees.")
public final class CreateBirthdaysCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<BirthdaysCalendarProperties> {
    private static final long serialVersionUID = 1L;
    
    /**
     * The identifier of the feature implemented by the logic task.
     */
    public static final String FEATURE_ID = "create-birthdays-calendar";
    
    /**
     * Creates a new instance relative to the given context.
     *
     * @param context The context relative to which the task will be executed.
     * @throws IllegalArgumentException if the context is not suitable for the task.
     */
    public CreateBirthdaysCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(BirthdaysCalendarProperties.class, context, false);
    }
    
    private List<ICalendarSheetRow> createEmployeesBirthdaysRows(Collection<Employee> employees) {
        BirthdaysCalendarProperties configuration = getConfiguration();
        List<ICalendarSheetRow> result = null;
        
        if (CollectionUtilities.hasContent(employees)) {
            CalendarSheetRowOutfitter<?, Collection<Employee>, BirthdaysCalendarProperties> rowOutfitter = new CalendarSheetRowOutfitter<>(
                    context, configuration, Collection.class, null, executionParameters);
            
            // Birthday rows carry no label. Each period names the employee through its source.
            rowOutfitter.withTextProvider(value -> {
                // The rows show no text.
                return null;
            });
            
            // Periods are ordered by the employee's key.
            CalendarSheetPeriodOutfitter<?, Pair<Employee, IPeriod<LocalDate>>, BirthdaysCalendarProperties> periodOutfitter = new CalendarSheetPeriodOutfitter<>(
                    context, configuration, Pair.class,
                    (value1, value2) -> KeyUtilities.compare(value1.getPrimary().getKey(), value2.getPrimary().getKey()), null, executionParameters);
            
            // The pair's period runs from the birth date to that year's birthday. Only its end,
            // the birthday itself, is the actual period. A null pair or period gives null.
            periodOutfitter.withActualPeriodProvider(value -> (value == null || value.getSecondary() == null ? null
                                                                                                            : new Period<>(value.getSecondary().getEnd())));
            
            periodOutfitter.withContentAlignmentProvider(value -> {
                // Display the period's text centrally.
                return ContentAlignment.MiddleCenter;
            });
            
            periodOutfitter.withColorProvider(this::toColor);
            
            periodOutfitter.withSourceProvider(value -> {
                // The employee is the source.
                return value.getPrimary();
            });
            
            // The age is the number of full years from birth to this birthday. Example: born
            // 1990-05-01, birthday 2020-05-01, text "30".
            periodOutfitter.withTextProvider(value -> {
                // The age reached on the birthday is the text of the period.
                return Long.toString(value.getSecondary().getEnd().getYear() - value.getSecondary().getStart().getYear());
            });
            
            // Birthdays are laid out across as many rows as needed so that no two periods in one
            // row overlap.
            result = CollectionUtilities.addItems(result, createRowsWithMultipleNonOverlappingPeriods(rowOutfitter, periodOutfitter,
                    items -> determineEmployeesBirthdays(items, executionParameters.getDisplayPeriod()), employees));
        }
        
        return result;
    }
    
    /**
     * Determines the birthdays of the given {@link Collection} of {@link Employee} relative to the given {@link IPeriod}.
     *
     * @param employees The {@link Collection} of {@link Employee} for which to determine the birthdays.
     * @param period The {@link IPeriod} relative to which to determine the birthdays.
     * @return The resulting {@link Collection} of {@link IPeriod}s relative to which to display the respective birthdays.
     */
    private Collection<Pair<Employee, IPeriod<LocalDate>>> determineEmployeesBirthdays(Collection<Employee> employees,
                                                                                       IPeriod<LocalDate> period) {
        // Stays null when no birthday falls into the period.
        List<Pair<Employee, IPeriod<LocalDate>>> result = null;
        
        if (CollectionUtilities.hasContent(employees)) {
            int endYear = period.getEnd().getYear();
            int startYear = period.getStart().getYear();
            
            for (Employee employee : employees) {
                LocalDate birthday = employee.getBirthday();
                
                if (birthday != null) {
                    int birthdayYear = birthday.getYear();
                    int day = birthday.getDayOfMonth();
                    int month = birthday.getMonthValue();
                    
                    // Starts at the later of the birth year and the display start year, so no
                    // birthday before birth is produced. The birth year itself yields an age of 0.
                    // The end year is inclusive.
                    for (int i = Math.max(birthdayYear, startYear); i <= endYear; i++) {
                        // Check whether the birthday of the respective year is within the display period.
                        LocalDate currentBirthday = MonthDay.of(month, day).atYear(i);
                        
                        // For a 29 February birthday, MonthDay.atYear gives 28 February in
                        // non-leap years.
                        if (DateUtilities.isInRange(currentBirthday, period)) {
                            // The period is kept from the birth date to this birthday. Its end is
                            // the day shown, and its length in years is the age.
                            result = CollectionUtilities.addItems(result, new Pair[] { new Pair<>(employee, new Period<>(birthday, currentBirthday)) });
                        }
                    }
                }
            }
        }
        
        return result;
    }
    
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {
        IFilter<Employee> filter = (IFilter<Employee>) executionParameters.getFilter();
        List<ICalendarSheetRow> result = null;
        
        // Only employees accepted by the filter are considered. Without any, execute returns null.
        List<Employee> filteredEmployees = CollectionUtilities.filter(filter, input.getEmployees());
        
        if (CollectionUtilities.hasContent(filteredEmployees)) {
            result = CollectionUtilities.toList(createEmployeesBirthdaysRows(filteredEmployees));
        }
        
        return result;
    }
    
    /**
     * The color uses the special birthday color when the age is a multiple of the configured
     * multiplier. With 10, ages 0, 10, 20 and so on are highlighted.
     */
    private Color toColor(Pair<Employee, IPeriod<LocalDate>> birthdayInfo) {
        BirthdaysCalendarProperties configuration = getConfiguration();
        Color result = configuration.getBithdayColor();
        
        // Highlight all employees with their n-th birthday.
        if (birthdayInfo != null) {
            long anniversary = birthdayInfo.getSecondary().getEnd().getYear() - birthdayInfo.getSecondary().getStart().getYear();
            
            if (anniversary % configuration.getSpecialBirthdayMultiplier() == 0) {
                result = configuration.getSpecialBirthdayColor();
            }
        }
        
        // The chosen color, with the configured intensity as alpha, is laid over the base color.
        if (configuration.isOverlapBaseColor()) {
            result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
        }
        
        return result;
    }
}
