package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.TimeseriesRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.TimeseriesValuePeriodOutfitter;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.Availability;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantDoubleTimeseries;
import org.lannorio.date.timeseries.LocalDateTimeseriesValue;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.models.business.v5.resource.skill.Skill;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IGUIAuxContext;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.SingleCellNumberCalendarSheetPeriod;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Creates the skill-kind calendar.
 *
 */
@LogicTask(featureId = CreateSkillKindsCalendar_1_Task.FEATURE_ID, name = "Skill Kinds", description = "Creates the skill-kind calendar.")
public final class CreateSkillKindsCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<SkillKindsCalendarProperties> {
    private static final long serialVersionUID = 1L;
    
    /**
     * The ID of this feature.
     */
    public static final String FEATURE_ID = "create-skill-kinds-calendar";
    
    /** UI text: availability */
    private static final String TEXT_AVAILABILITY = "availability";
    
    /** UI text: deviation */
    private static final String TEXT_DEVIATION = "deviation";
    
    /** UI text: require */
    private static final String TEXT_REQUIRE = "require";
    
    /*      c o n s t r u c t o r      */
    /**
     * Creates a new task.
     * 
     * @throws IllegalArgumentException thrown in case of missing arguments.
     */
    public CreateSkillKindsCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(SkillKindsCalendarProperties.class, context, false);
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Calculates the availability for the given {@linkplain ISkillKind skill kind} at the given {@linkplain LocalDate date} within the given {@linkplain 
     * Employee}s' {@linkplain Availability}s.
     * 
     * @param skillKind The {@linkplain ISkillKind skill kind}.
     * @param employeesAvailabilities   The {@linkplain Employee}s' {@linkplain 
     *                                  Availability}s.
     * @param date The {@linkplain LocalDate date}.
     * 
     * @return The summed availability of all employees for the skill kind at 
     *         the given date as double value (0d on non-working days).
     */
    private double calculateSkillAvailability(ISkillKind skillKind, Collection<Pair<Employee, Availability<Byte>>> employeesAvailabilities, LocalDate date) {
        
        // Initialize the result
        double result = 0d;
        
        // Check the arguments are plausible
        if (!isWorkingDay(date) || !CollectionUtilities.hasContent(employeesAvailabilities)) return result;
        
        // Sum the skill-specific employee availability (date)
        for (Pair<Employee, Availability<Byte>> employeesAvailability : employeesAvailabilities) {
            // Each employee adds their own share. An empty collection or a non-working day has
            // already returned 0d above.
            result += calculateEmployeeSkillAvailability(skillKind, employeesAvailability, date);
        }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Calculates the {@linkplain ISkillKind skill kind} specific availability of 
     * the given {@linkplain Employee} at the given date.
     * 
     * @param skillKind The {@linkplain Employee}'s  {@linkplain ISkillKind 
     *                  skill kind}.
     * @param employeeAvailability  The {@linkplain Employee}'s {@linkplain 
     *                  Availability}.
     * @param date      The {@linkplain LocalDate date} of interest.
     * 
     * @return The employee skill kind specific availability at the given date as 
     *         double value.
     */
    private double calculateEmployeeSkillAvailability(ISkillKind skillKind, Pair<Employee, Availability<Byte>> employeeAvailability, LocalDate date) {
        
        // Initialize the result
        double result = 0d;
        
        // Calculate the skill-specific availability of the given employee at the 
        // given date
        
        // - Obtain the employee's availability factor and skill factor
        byte   availabilityFactor = ValueUtilities.toByte(employeeAvailability.getSecondary().getValue(date));
        // An employee without a skill of this kind gets factor 0d and so adds nothing to the sum,
        // whatever their availability.
        double employeeSkillFactor = calculateEmployeeSkillFactor(skillKind, employeeAvailability.getPrimary());
        
        // - Calculate the result
        double factor = (availabilityFactor * employeeSkillFactor);
        // Divides the product of the availability and skill-level values by 10000, e.g.
        // availability 80 and skill level 50 give 4000 / 10000 = 0.4. The multiplication runs in
        // double because the skill factor is a double, so the byte value cannot overflow here.
        result = factor / 10000;
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Calculates the factor for the given {@linkplain Employee} and {@linkplain 
     * ISkillKind skill kind}.
     * 
     * @param skillKind The {@linkplain ISkillKind} to calculate the factor for.
     * @param employee  The {@linkplain Employee} to calculate the factor for.
     * 
     * @return The level of the matching {@linkplain Skill} as double value or 
     *         0d if the {@linkplain Employee} does not own a matching {@linkplain Skill}.
     */
    private double calculateEmployeeSkillFactor(ISkillKind skillKind, Employee employee) {
        
        // Initialize the result
        double result = 0d;
        
        // Search for the matching skill
        if (CollectionUtilities.hasContent(employee.getSkills()))
            for (Skill skill : employee.getSkills()) {
                // Skills are matched with skillKindComparator, not equals(). The first matching
                // skill wins and any later skill of the same kind is ignored.
                if (skillKindComparator.compare(skill.getKind(), skillKind) == 0) {
                    // The skill level becomes the skill factor used in
                    // calculateEmployeeSkillAvailability.
                    result = skill.getLevel().doubleValue();
                    break;
                }
            }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Creates the timeseries of the available hours of the given {@linkplain ISkillKind skill kind}
     * over the display period.
     * 
     * @param skillKind The {@linkplain ISkillKind skill kind} of interest.
     * @param employeesAvailabilities The {@linkplain Employee}'s {@linkplain 
     *                                Availability}s for which to create the timeseries.
     * 
     * @return An {@linkplain EquidistantDoubleTimeseries} holding the available 
     *         hours of the skill kind per day.
     */
    private EquidistantDoubleTimeseries<LocalDate> createAvailableSkillKindTimeseries(ISkillKind skillKind, Collection<Pair<Employee, Availability<Byte>>> employeesAvailabilities) {
        
        // Obtain the configuration
        SkillKindsCalendarProperties configuration = getConfiguration();
        
        // Initialize the period over which to create the timeseries
        LocalDate currentDate = executionParameters.getDisplayPeriod().getStart();
        // The end date is inclusive. The loop below fills every day from start to end, and
        // non-working days get 0.
        LocalDate end = executionParameters.getDisplayPeriod().getEnd();
        
        // Create the result
        EquidistantDoubleTimeseries<LocalDate> result = EquidistantDoubleTimeseries.create(currentDate, end);
        // If the display period ends before it starts, no values are set and the series stays as
        // created.
        while (!end.isBefore(currentDate)) {
            double skillKindAvailability = calculateSkillAvailability(skillKind, employeesAvailabilities, currentDate);
            // Converts the day share into hours, e.g. a summed share of 0.4 with 8 hours per
            // working day stores 3.2.
            result.setValue(skillKindAvailability * configuration.getHoursPerWorkingDay(), currentDate);
            currentDate = currentDate.plusDays(1);
        }
        
        // Return the result
        return result;
        
    }
    
    //  ---------------------------------------------------------------------  //
    /**
     * Creates the timeseries of the difference between the available and the 
     * required timeseries.
     * 
     * @param availableSkillKindTimeseries The timeseries of the availability.
     * @param requiredSkillKindTimeseries  The timeseries of the requirement.
     * 
     * @return An {@linkplain EquidistantDoubleTimeseries} holding the available 
     *         minus the required values.
     */
    private EquidistantDoubleTimeseries<LocalDate> createDeviationTimeseries(EquidistantDoubleTimeseries<LocalDate> availableSkillKindTimeseries, EquidistantDoubleTimeseries<LocalDate> requiredSkillKindTimeseries) {
        // Indexes are taken from the availability series. The required series must have the same
        // start and at least as many values, or getValue(i) reads mismatched or missing days.
        int numberOfTimeseriesValues = availableSkillKindTimeseries.getSize();
        
        // Create the result
        EquidistantDoubleTimeseries<LocalDate> result = EquidistantDoubleTimeseries.create(availableSkillKindTimeseries.getStart(), availableSkillKindTimeseries.getEnd());
        // A positive value is spare capacity and a negative value is overbooking, e.g. 6 available
        // minus 8 required gives -2.
        for (int i = 0; i < numberOfTimeseriesValues; i++)
            result.setValue(i, (availableSkillKindTimeseries.getValue(i) - requiredSkillKindTimeseries.getValue(i)));
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Returns a {@linkplain Collection collection} of {@linkplain ICalendarSheetRow}s visualizing the availability of the given {@linkplain ISkillKind skill kind} with 
     * its {@linkplain ICalendarSheetPeriod}s.
     * <p>
     * @param skillKind                 The {@linkplain ISkillKind skill kind} whose {@linkplain ICalendarSheetRow}s and {@linkplain 
     *                                  ICalendarSheetPeriod}s to create.
     * @param employeesAvailabilities   The {@linkplain Employee}s' {@linkplain Availability}s to create the row for.
     * @param projectTasks              The {@linkplain ProjectTask}s for which to create the result.
     * <p>
     * @return  A {@linkplain Collection collection} of {@link ICalendarSheetRow}s representing the given skill kind with its {@link ICalendarSheetPeriod}s.
     */
    private Collection<ICalendarSheetRow> createSkillKindRows(ISkillKind skillKind, Collection<Pair<Employee, Availability<Byte>>> employeesAvailabilities, Collection<ProjectTask> projectTasks) {
        
        // Initialize the result
        Collection<ICalendarSheetRow> result = null;
        
        // Check the arguments
        if (skillKind != null) {
            
            // Obtain the configuration
            SkillKindsCalendarProperties configuration = getConfiguration();
            
            // Create the skill kind row
            CalendarSheetRowOutfitter<?, ISkillKind, SkillKindsCalendarProperties> rowOutfitter = new CalendarSheetRowOutfitter<>(context, configuration, 
                                                                                                                            ISkillKind.class, null, executionParameters);
            // These settings apply only to the section header row that names the skill kind. The
            // three value rows below use their own outfitters.
            rowOutfitter.withContentAlignmentProvider(value         -> ContentAlignment.MiddleCenter);
            rowOutfitter.withFontProvider(value                     -> ((IGUIAuxContext) context.getUIContext()).getFont(null).deriveFont(Font.BOLD));
            rowOutfitter.withTextProvider(this::toText);
            // The header row always comes first, followed by availability, requirement and
            // deviation rows, in that order.
            final ICalendarSheetRow row = createSectionRow(rowOutfitter, skillKind);
            
            // Add the created row to the result
            result = CollectionUtilities.addItems(result, row);
            
            // Create the skill kind's availability timeline
            EquidistantDoubleTimeseries<LocalDate> availableSkillKindTimeseries = createAvailableSkillKindTimeseries(skillKind, employeesAvailabilities);
            
            // Create the skill-kind availability row
            TimeseriesRowOutfitter<SkillKindsCalendarProperties> valueRowOutfitter = new TimeseriesRowOutfitter<>(context, configuration, executionParameters);
            // Each value row gets fresh outfitters, so providers set for one row do not carry over
            // to the next.
            valueRowOutfitter.withTextProvider(value                -> translate(TEXT_AVAILABILITY));
            TimeseriesValuePeriodOutfitter<SkillKindsCalendarProperties> periodOutfitter = new TimeseriesValuePeriodOutfitter<>(context, getConfiguration(), executionParameters);
            periodOutfitter.withCalendarSheetPeriodTypeProvider(value -> SingleCellNumberCalendarSheetPeriod.class);
            // Zero cells get no text, leaving days without capacity blank.
            periodOutfitter.withTextProvider(value          -> (value.value == 0d) ? null : toText(value.value, executionParameters.getTemporalResolution()));
            
            // The availability row passes no reference series.
            ICalendarSheetRow valueRow = createTimeseriesRow(valueRowOutfitter, periodOutfitter, availableSkillKindTimeseries, null);
            
            // Add the created availability row to the result
            result = CollectionUtilities.addItems(result, valueRow);
            
            
            // Collects this skill kind's efforts from all tasks accepted for the display period.
            // The requirement series is then built over that same period, so it lines up index by
            // index with the availability series in createDeviationTimeseries.
            Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> currentlyPlannedSkillKindEfforts = findCurrentlyPlannedSkillKindEfforts(skillKind, projectTasks);
            EquidistantDoubleTimeseries<LocalDate> requiredSkillKindTimeseries = 
                                                    PlanningUtilities.createSkillKindEffortTimeseries(this::getWorkingCalendar, currentlyPlannedSkillKindEfforts, 
                                                                                                        configuration.isCalculateWithGrossEffort(), executionParameters.getDisplayPeriod());
            
            // Create the skill-kind booking row
            valueRowOutfitter = new TimeseriesRowOutfitter<>(context, configuration, executionParameters);
            valueRowOutfitter.withTextProvider(value                -> translate(TEXT_REQUIRE));
            periodOutfitter = new TimeseriesValuePeriodOutfitter<>(context, getConfiguration(), executionParameters);
            periodOutfitter.withCalendarSheetPeriodTypeProvider(value -> SingleCellNumberCalendarSheetPeriod.class);
            periodOutfitter.withTextProvider(value          -> (value.value == 0d) ? null : toText(value.value, executionParameters.getTemporalResolution()));
            
            valueRow = createTimeseriesRow(valueRowOutfitter, periodOutfitter, requiredSkillKindTimeseries, null);
            
            // Add the created booking row to the result
            result = CollectionUtilities.addItems(result, valueRow);
            
            
            
            
            // Needs both the availability and the requirement series, so it must run after both
            // are built.
            EquidistantDoubleTimeseries<LocalDate> skillKindDeviationTimeseries = createDeviationTimeseries(availableSkillKindTimeseries, requiredSkillKindTimeseries);
            
            // Create the skill-kind deviation row
            valueRowOutfitter = new TimeseriesRowOutfitter<>(context, configuration, executionParameters);
            valueRowOutfitter.withTextProvider(value                -> translate(TEXT_DEVIATION));
            periodOutfitter = new TimeseriesValuePeriodOutfitter<>(context, getConfiguration(), executionParameters);
            periodOutfitter.withCalendarSheetPeriodTypeProvider(value -> SingleCellNumberCalendarSheetPeriod.class);
            // Only the deviation row is colored, through toColor.
            periodOutfitter.withColorProvider(this::toColor);
            periodOutfitter.withTextProvider(value          -> (value.value == 0d) ? null : toText(value.value, executionParameters.getTemporalResolution()));
            
            // Unlike the other rows, this one passes the availability series as the reference
            // series. toColor compares each deviation against that reference value.
            valueRow = createTimeseriesRow(valueRowOutfitter, periodOutfitter, skillKindDeviationTimeseries, availableSkillKindTimeseries);
            
            // Add the created deviation row to the result
            result = CollectionUtilities.addItems(result, valueRow);
            
        }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * {@inheritDoc}
     * 
     * @see IEvaluator#execute() 
     */
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {
        
        // Initialize the result
        List<ICalendarSheetRow> result = null;
        
        // Find the accepted employees
        Collection<Employee> acceptedEmployees = findAcceptedEmployees(input);
        
        // Calculate the employees' availabilities
        Collection<Pair<Employee, Availability<Byte>>> employeesAvailabilities = calculateEmployeesAvailabilities(acceptedEmployees, input.getMainHolidayCalendar(), 
                                                                                                                    true, true, executionParameters.getDisplayPeriod());
        
        // Fetch the tasks of the projects and subprojects to work with for the skill kinds
        Collection<ProjectTask> projectTasksOfAcceptedProjectsAndSubprojects = findProjectTasksOfAcceptedProjectsAndSubprojects();
        
        // Find the accepted skill kinds
        Collection<ISkillKind> acceptedSortedSkillKinds = findAndSortAcceptedSkillKinds(input);
        
        // For all accepted skill kinds
        for (ISkillKind skillKind : CollectionUtilities.toSafeCollection(acceptedSortedSkillKinds)) {
            
            // Create the rows (header, availability, booking, deviation)
            Collection<ICalendarSheetRow> rows = createSkillKindRows(skillKind, employeesAvailabilities, projectTasksOfAcceptedProjectsAndSubprojects);
            
            // Add the created rows to the result
            result = CollectionUtilities.addItems(result, rows);
            
        }
        
        // Return the result
        return result;
        
    }
    
    //  ---------------------------------------------------------------------  //
    /**
     * Returns a {@linkplain Collection collection} with all accepted {@linkplain Employee}s.
     * 
     * @param team  The {@linkplain Team} to fetch the accepted {@linkplain Employee}s from.
     * @return      A {@linkplain Collection collection} with all accepted {@linkplain Employee}s.
     */
    private Collection<Employee> findAcceptedEmployees(Team team) {
        
        // The team's employees
        Collection<Employee> employees = (team == null) ? null : team.getEmployees();
        
        // Initialize the result
        Collection<Employee> result    = null;
        
        // Filter
        IFilter<Employee> filter = (IFilter<Employee>) executionParameters.getFilter();
        
        // Filter the employees
        for (Employee employee : CollectionUtilities.toSafeCollection(employees))
            if (filter.accept(employee)) result = CollectionUtilities.addItems(result, employee);
        
        // Return the result
        return result;
        
    }
    
    //  ---------------------------------------------------------------------  //
    /**
     * Returns a {@linkplain Collection collection} with all accepted {@linkplain Subproject}s.
     * @return A {@linkplain Collection collection} with all accepted {@linkplain Subproject}s.
     */
    private Collection<Subproject> findAcceptedProjectsAndSubprojects() {
        
        // The projects and subprojects within the calendar's data base
        Collection<ISubplan> projectsAndSubrojects = ModelUtilities.findAllProjectsAndSubprojects(item -> (item == null) ? null : item.getKey(), input);
        
        // Initialize the result
        Collection<Subproject> result    = null;
        
        // Filter
        IFilter<Subproject> filter = (IFilter<Subproject>) executionParameters.getFilter();
        
        // Filter the projects and subprojects with the configured filter and the given display period
        for (ISubplan projectOrSubroject : CollectionUtilities.toSafeCollection(projectsAndSubrojects))
            if (filter.accept((Subproject) projectOrSubroject)) {
                // The currently planned period decides visibility. A subproject the filter accepts
                // is still dropped when that period misses the display period.
                IPeriod<LocalDate> currentlyPlannedPeriod = PlanningUtilities.toCurrentlyPlannedPeriod(projectOrSubroject, null);
                // The cast assumes every item returned by findAllProjectsAndSubprojects is a
                // Subproject. Any other ISubplan would throw a ClassCastException.
                if (DateUtilities.areLocalDatePeriodsIntersecting(currentlyPlannedPeriod, executionParameters.getDisplayPeriod()))
                    result = CollectionUtilities.addItems(result, (Subproject) projectOrSubroject);
            }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Finds the accepted {@linkplain ISkillKind}s in the given {@linkplain Team} and sort them with the configured {@linkplain #skillKindComparator}.
     * 
     * @param team  The {@linkplain Team} to find and sort the accepted {@linkplain ISkillKind}s in.
     * @return      A {@linkplain List sorted list} of all accepted {@linkplain ISkillKind}s within the given {@linkplain Team}.
     */
    private Collection<ISkillKind> findAndSortAcceptedSkillKinds(Team team) {
        
        // Initialize the result
        List<ISkillKind> result = null;
        
        // Create the set of accepted skill kinds
        Collection<ISkillKind> skillKinds = (team == null) ? null : team.getSkillKinds();
        // The same execution filter is cast for employees, subprojects and skill kinds. The casts
        // are unchecked, so the filter has to handle each of these types.
        IFilter<ISkillKind> filter = (IFilter<ISkillKind>) executionParameters.getFilter();
        for (ISkillKind skillKind : CollectionUtilities.toSafeCollection(skillKinds))
            if (filter.accept(skillKind)) result = CollectionUtilities.addItems(result, skillKind);
        
        // Sort the resulting skill kinds
        if (result != null) Collections.sort(result, skillKindComparator);
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Finds the {@linkplain SkillKindEffort}s of the given {@linkplain ISkillKind skill kind} for the given {@linkplain Task}s.
     * 
     * @param skillKind     The {@linkplain ISkillKind skill kind} to find the {@linkplain SkillKindEffort}s of.
     * @param projectTasks  The {@linkplain ProjectTask}s to find the {@linkplain SkillKindEffort}s in.
     * @return              A {@linkplain Collection Collection} of the {@linkplain SkillKindEffort}s.
     */
    private Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> findCurrentlyPlannedSkillKindEfforts(ISkillKind skillKind, Collection<ProjectTask> projectTasks) {
        
        // Initialize the result
        Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> result = null;
        
        // Obtain all skill-kind efforts of the given skill kind within the given tasks
        for (final ProjectTask projectTask : CollectionUtilities.toSafeCollection(projectTasks)) {
            // Returns the efforts of this skill kind within one task, each paired with its period.
            final Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> skillKindEfforts = findSkillKindEfforts(skillKind, projectTask);
            // Appends the efforts to the result. With no tasks at all the result stays null.
            result = CollectionUtilities.addItems(result, skillKindEfforts);
        }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Returns a {@linkplain Collection collection} of all {@linkplain ProjectTask}s of the currently accepted {@linkplain Subproject}s.
     * @return A {@linkplain Collection collection} of all {@linkplain ProjectTask}s of the currently accepted {@linkplain Subproject}s.
     */
    private Collection<ProjectTask> findProjectTasksOfAcceptedProjectsAndSubprojects() {
        
        // The accepted projects and subprojects
        Collection<Subproject> projectsAndSubrojects = findAcceptedProjectsAndSubprojects();
        
        // Initialize the result
        Collection<ProjectTask> result = null;
        
        // For all accepted Subproject objects
        for (Subproject projectOrSubproject : CollectionUtilities.toSafeCollection(projectsAndSubrojects))
            
            // For all Task objects of this Subproject
            for (Task projectTask : CollectionUtilities.toSafeCollection(projectOrSubproject.getTasks())) {
                // Tasks are filtered again by their own currently planned period. A task of an
                // accepted subproject that falls outside the display period is skipped.
                IPeriod<LocalDate> currentlyPlannedPeriod = PlanningUtilities.toCurrentlyPlannedPeriod(projectTask, null);
                if (DateUtilities.areLocalDatePeriodsIntersecting(currentlyPlannedPeriod, executionParameters.getDisplayPeriod())) 
                                                                result = CollectionUtilities.addItems(result, (ProjectTask) projectTask);
            }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Create a {@link Color} for the given {@linkplain LocalDateTimeseriesValue}.
     * 
     * @param value The {@linkplain LocalDateTimeseriesValue}.
     * @return  A possibly {@linkplain ColorUtilities#setAlpha(Color, byte) alphad} {@link Color}.
     */
    private Color toColor(LocalDateTimeseriesValue value) {
        
        // The result
        Color result;
        
        // Argument check
        if (value == null) result = null;
        else if (value.value == 0d) {
            // The skill kind is neither available nor required
            if (value.referenceValue == 0d) result = null;
            // The skill kind is required exactly as available
            else result = getConfiguration().getBookingColor();
        } else {
            // Intensity of the alpha value
            byte percent;
            // The skill kind is not available
            if (value.referenceValue == 0d) {
                // Any nonzero deviation with zero availability is shown in the overbooking color
                // at full intensity.
                percent = 100;
                result  = getConfiguration().getOverbookingColor();
            }
            // The skill kind has availabilities
            else {
                // The ratio of the smaller value to the larger one, capped at 1. For example,
                // availability 8 and deviation -2 give |-2/8| = 0.25, while availability 8 and
                // deviation -16 give |-16/8| = 2, capped to 1.
                double factor = Math.min(1d, Math.abs((value.referenceValue > value.value) ? (value.value / value.referenceValue) : (value.referenceValue / value.value)));
                // A negative deviation uses the overbooking color, and its intensity grows with
                // the overbooked share of availability.
                if (value.value < 0d) result = getConfiguration().getOverbookingColor();
                else {
                    // A positive deviation is inverted to the booked share, e.g. 6 spare of 8
                    // available gives 1 - 0.75 = 0.25. With nothing required the deviation equals
                    // availability, so the intensity is 0.
                    factor = 1d - factor;
                    result = getConfiguration().getBookingColor();
                }
                // The factor lies in [0, 1], so the percent lies in 0..100 and fits a byte. The
                // cast truncates, e.g. 0.333 becomes 33.
                percent = (byte) (factor * 100d);
            }
            // Calculate the result including the alpha value
            result = ColorUtilities.setAlpha(result, percent);
        }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
    /**
     * Returns a visually readable representation of the given {@linkplain ISkillKind skill kind}.
     * @param skillKind The {@linkplain ISkillKind skill kind} to return the visually readable representation of.
     * @return  A visually readable {@linkplain String text} describing the given {@linkplain ISkillKind skill kind}.
     */
    protected String toText(ISkillKind skillKind) {
        
        // The result
        String result;
        
        // Argument evaluation
        if (skillKind == null) result = null;
        else {
            
            // Fetch the skill kind's renderer
            IStatelessRenderer render = context.getUIContext().getRenderer(skillKind.getClass());
            
            // Generate the visually readable result
            result = render.toText(skillKind);
        }
        
        // Return the result
        return result;
        
    }
    //  ---------------------------------------------------------------------  //
}
