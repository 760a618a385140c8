package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.employee.EmployeeComparator;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.RoundedCalendarSheetPeriod;
import org.lannorio.value.Pair;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Creates the vacations calendar.
 *
 */
@LogicTask(featureId = CreateVacationsCalendar_1_Task.FEATURE_ID, name = "Vacations", description = "Creates the vacations calendar.")
public final class CreateVacationsCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<VacationsCalendarProperties> {
    private static final long serialVersionUID = 1L;
    
    /**
     * The ID of this feature.
     */
    public static final String FEATURE_ID = "create-vacations-calendar";
    
    /*      c o n s t r u c t o r      */
    /**
     * Creates a new task.
     * 
     * @throws IllegalArgumentException thrown in case of missing arguments.
     */
    public CreateVacationsCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(VacationsCalendarProperties.class, context, false);
    }
    //  ---------------------------------------------------------------------  //
    /* (non-Javadoc)
     * @see org.lannorio.service.core.logic.evaluator.IEvaluator#execute()
     */
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {

        // Initialize the result
        List<ICalendarSheetRow> result;
        
        // Check whether there is something to do
        if (!CollectionUtilities.hasContent(input.getEmployees())) result = null;
        else {
            
            // The filter
            IFilter<Employee> filter = (IFilter<Employee>) executionParameters.getFilter();
            
            // A temporary copy for sorting
            List<Employee> sortedEmployees = new ArrayList<>(input.getEmployees());
            // Sort the employees by surname
            Collections.sort(sortedEmployees, new EmployeeComparator(context, "lexically-by-surname"));
            
            // The result
            result = new ArrayList<>(sortedEmployees.size());
            // Iterates the sorted copy, so rows come out by surname while the input collection
            // keeps its order.
            for (Employee employee : sortedEmployees)
                if (filter.accept(employee)) {
                    // Every accepted employee gets a row, even one with no planned absences in the
                    // period. That row simply has no periods.
                    ICalendarSheetRow row = toVacationsRow(employee);
                    result.add(row);
            }
        }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Returns the {@linkplain Color} of the given {@linkplain Pair} of {@linkplain Employee} and 
     * {@linkplain IPeriod}.
     * 
     * @param vacationInfo  The {@linkplain Pair} of {@linkplain Employee} and {@linkplain IPeriod}.
     * @return  The {@linkplain Color} of the given {@linkplain Pair} of {@linkplain Employee} and 
     *          {@linkplain IPeriod}.
     */
    private Color toColor(Pair<Employee, IPeriod<LocalDate>> vacationInfo) {
        // The color does not depend on the employee or period passed in, so every vacation period
        // is drawn alike.
        VacationsCalendarProperties configuration = getConfiguration();
        Color                       result        = configuration.getVacationColor();
        // When enabled, the vacation color is blended over the base color at the configured
        // intensity.
        if (configuration.isOverlapBaseColor())
            result = ColorUtilities.overlap(configuration.getBaseColor(), 
                                            ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Returns an {@linkplain ICalendarSheetRow} representing all planned 
     * absences of the given {@linkplain Employee}.
     * 
     * @param employee  The {@linkplain Employee} to create the {@linkplain 
     *                  ICalendarSheetRow} for.
     * 
     * @return An {@linkplain ICalendarSheetRow} representing all planned 
     *         absences of the given {@linkplain Employee}.
     */
    private ICalendarSheetRow toVacationsRow(Employee employee) {
        
        // The CalendarSheetPeriod created for all intersecting vacation periods
        List<CalendarSheetPeriod> calendarSheetPeriods                         = new ArrayList<>();
        
        // The configuration
        VacationsCalendarProperties                                       configuration = getConfiguration();
        
        // The period of interest
        IPeriod<LocalDate>                                                displayPeriod = executionParameters.getDisplayPeriod();
        
        // The type definition for rounded CalendarSheetPeriods
        TypeDefinition<RoundedCalendarSheetPeriod>                        roundedCalendarSheetPeriodTypeDefinition = context.getTypeContext()
                                                                                                                            .getTypeDefinition(RoundedCalendarSheetPeriod.class);
        
        // Create the result
        ICalendarSheetRow result                                               = rowTypeDefinition.<ICalendarSheetRow> createInstance(true, true);
        // The row's source is the employee, and each of its periods uses the same source.
        result.setSource(employee);
        result.setText(context.getUIContext().getRenderer(Employee.class).toText(employee));
        result.setContentAlignment(ContentAlignment.MiddleRight);

        // Create the CalendarSheetPeriods for all intersecting vacation periods
        for (Absence calendarAbsence : CollectionUtilities.toSafeCollection(employee.getAbsences())) {
            
            // Activate only planned absences
            if (calendarAbsence.isPlannedAbsent()) {
                // Absence periods are selected for the display period. Each is checked for
                // intersection again before it is drawn.
                for (IPeriod<LocalDate> absencePeriod : CollectionUtilities.toSafeCollection(calendarAbsence.selectPeriods(context, displayPeriod))) {
                    
                    // Visualize only intersecting vacations
                    if (DateUtilities.areLocalDatePeriodsIntersecting(absencePeriod, displayPeriod)) {
                        
                        // Adapt the absence period to the temporal resolution
                        IPeriod<LocalDate> displayablePeriod = DateUtilities.toPeriodSuitableForTemporalResolution(executionParameters.getTemporalResolution(), 
                                                                                                             getWorkingCalendar(displayPeriod), 
                                                                                                             configuration.getCoverageWithinOneTemporalResolutionUnit(), 
                                                                                                             absencePeriod);
                        
                        // A period with no displayable form at this temporal resolution is
                        // skipped.
                        if (displayablePeriod != null) {
                            
                            // Add the calculated period to the row
                            CalendarSheetPeriod calendarSheetPeriod = roundedCalendarSheetPeriodTypeDefinition.<CalendarSheetPeriod> createInstance(true, true);
                            calendarSheetPeriod.setSource(employee);
                            // The actual period keeps the exact absence dates. The display period
                            // below is the one adjusted to the resolution.
                            calendarSheetPeriod.setActualPeriod(DateUtilities.toLocalDatePeriod(absencePeriod));
                            calendarSheetPeriod.setColor(toColor(new Pair<>(employee, absencePeriod)));
                            calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayablePeriod));
                            // Vacation periods carry no text, only color.
                            calendarSheetPeriod.setText(null);
                            calendarSheetPeriod.setTextColor(null);
                            calendarSheetPeriods.add(calendarSheetPeriod);
                        }
                    }
                }
            }
        }
        
        // Set the resulting CalendarSheetPeriods to the calculated row
        if (CollectionUtilities.hasContent(calendarSheetPeriods)) result.setPeriods(calendarSheetPeriods);
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
}
