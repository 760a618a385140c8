package org.lannorio.apps.openteam.service.model.v10;

import java.time.LocalDate;
import java.util.Collection;
import java.util.regex.Pattern;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.task.IActionItem;
import org.lannorio.models.business.v5.planning.task.Sprint;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.key.IKeyProvider;

/**
 * Basic computations specific to the {@code OpenTeam} model.
 */
public final class ModelUtilities
{
    /************************************************************************************************
     * Private constructor
     ************************************************************************************************/
    
    /**
     * Hides the default constructor to prevent this utility class from being instantiated.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private ModelUtilities()
    {
        super();
    }

    /************************************************************************************************
     * Methods
     ************************************************************************************************/
    
    /**
     * Finds all the {@link Ticket}'s transitively referenced by {@link Customer}'s {@link Project}'s and {@link Subproject}'s {@link
     * ProjectTask}'s.
     * 
     * @param team the root {@link Team}
     * @return an {@link IIndexedList} (containing {@link Ticket} objects, each one having defined a key), or {@code null} when
     * nothing was found
     */
    public static <K extends Comparable<K>> IIndexedList<K,Ticket> findAllTickets(IKeyProvider<K,Ticket> keyProvider, Team team)
    {
        // Stays null when team is null or has no customers. The null return documented above comes
        // from this.
        IIndexedList<K,Ticket> result = null;
        if (team != null)
        {
            for (final Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
            {
                // addItems gets the running list (null on the first pass) and returns the list to
                // keep, so the result must be reassigned on every pass. With sorted set to true,
                // the merged items stay in key order across customers.
                result = CollectionUtilities.addItems(
                    keyProvider,
                    result,
                    true, // sorted
                    PlanningUtilities.findAllActionItems(keyProvider, customer));
            }
        }
        return result;
    }
    
    /**
     * Finds all the {@link Label}'s transitively referenced by {@link Customer}'s {@link Project}'s and {@link Subproject}'s {@link
     * Ticket}'s.
     * 
     * @param team the root {@link Team}
     * @return an {@link IIndexedList} (containing {@link Label} objects, each one having defined a key), or {@code null} when
     * nothing was found
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllLabels(
        IKeyProvider<K,Label> keyProvider, IGetter<IActionItem,Collection<Label>> labelGetter, Team team)
    {
        // Same accumulation as findAllTickets. labelGetter decides which labels of each action
        // item are collected.
        IIndexedList<K,Label> result = null;
        if (team != null)
        {
            for (final Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
            {
                result = CollectionUtilities.addItems(
                    keyProvider,
                    result,
                    true, // sorted
                    PlanningUtilities.findAllLabels(keyProvider, labelGetter, customer));
            }
        }
        return result;
    }

    /**
     * Finds all the {@link Task}'s transitively referenced by {@link Customer}'s {@link Project}'s and {@link Subproject}'s {@link
     * ProjectTask}'s.
     * 
     * @param team the root {@link Team}
     * @return an {@link IIndexedList} (containing {@link Task} objects, each one having defined a key), or {@code null} when
     * nothing was found
     */
    public static <K extends Comparable<K>> IIndexedList<K,Task> findAllProjectTasks(IKeyProvider<K,Task> keyProvider, Team team)
    {
        // Same accumulation, fed by PlanningUtilities.findAllTasks for each customer.
        IIndexedList<K,Task> result = null;
        if (team != null)
        {
            for (final Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
            {
                result = CollectionUtilities.addItems(
                    keyProvider,
                    result,
                    true, // sorted
                    PlanningUtilities.findAllTasks(keyProvider, customer));
            }
        }
        return result;
    }

    /**
     * Finds all the {@link Project}'s and {@link Subproject}'s associated with each {@link Customer} of a {@link Team}, also
     * including the transitively nested {@link Subproject}'s.
     * <p>
     * This method applies {@link PlanningUtilities#findAllPlansAndSubplans} to each {@link Customer} of the {@link Team}.
     * 
     * @param root the root {@link Team}
     * @return an {@link IIndexedList} (containing {@link ISubplan} objects, each one having defined a key), or {@code null} when
     * nothing was found
     */
    public static <K extends Comparable<K>> IIndexedList<K,ISubplan> findAllProjectsAndSubprojects(
        IKeyProvider<K,ISubplan> keyProvider, Team root)
    {
        // Unlike ModelTools.findAllProjectsAndSubprojects, this keeps the null for "nothing found"
        // and lets the caller choose the key.
        IIndexedList<K,ISubplan> result = null;
        if (root != null)
        {
            for (final Customer customer : CollectionUtilities.toSafeCollection(root.getCustomers()))
            {
                result = CollectionUtilities.addItems(
                    keyProvider,
                    result,
                    true, // sorted
                    PlanningUtilities.findAllPlansAndSubplans(keyProvider, customer));
            }
        }
        return result;
    }

    /**
     * Finds all the {@link Sprint}'s transitively referenced by {@link Customer}'s {@link Project}'s and {@link Subproject}'s {@link
     * ProjectTask}'s.
     * 
     * @param team the root {@link Team}
     * @return an {@link IIndexedList} (containing {@link Sprint} objects, each one having defined a key), or {@code null} when
     * nothing was found
     */
    public static <K extends Comparable<K>> IIndexedList<K,Sprint> findAllSprints(IKeyProvider<K,Sprint> keyProvider, Team team)
    {
        // Same accumulation, fed by each customer's sprints.
        IIndexedList<K,Sprint> result = null;
        if (team != null)
        {
            for (final Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
            {
                result = CollectionUtilities.addItems(
                    keyProvider,
                    result,
                    true, // sorted
                    PlanningUtilities.findAllSprints(keyProvider, customer));
            }
        }
        return result;
    }

    /**
     * Finds all the ticket type {@link Label}'s transitively referenced by {@link Customer}'s {@link Project}'s and {@link
     * Subproject}'s {@link Ticket}'s.
     * 
     * @param root the root {@link Team}
     * @return an {@link IIndexedList} (containing {@link Label} objects, each one having defined a key), or {@code null} when
     * nothing was found
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllTicketTypes(
        IKeyProvider<K,Label> keyProvider, Team root)
    {
        // Same accumulation, fed by each customer's ticket types.
        IIndexedList<K,Label> result = null;
        if (root != null)
        {
            for (final Customer customer : CollectionUtilities.toSafeCollection(root.getCustomers()))
            {
                result = CollectionUtilities.addItems(
                    keyProvider,
                    result,
                    true, // sorted
                    PlanningUtilities.findAllTicketTypes(keyProvider, customer));
            }
        }
        return result;
    }
    
    /**
     * Determines whether {@code project} is finished or not.
     * <p>
     * Relies on {@link PlanningUtilities#toLargestPeriod}.
     * 
     * @param today the {@link LocalDate} representing today's date
     * @param project the {@link Project} of interest ({@code null} returns {@code true})
     * @return {@code true} if and only if the specified {@link Project} is finished
     */
    public static boolean isFinished(LocalDate today, Project project)
    {
        // Starts as true, so a null project counts as finished.
        boolean result = true;
        if (project != null)
        {
            // Three checks in turn, each run only while the previous ones passed. All three must
            // hold.
            result = PlanningUtilities.isFinished(today, project);
            if (result)
            {
                IPeriod<LocalDate> largestPeriod = PlanningUtilities.toLargestPeriod(project, null, false);
                // A project with no period is never finished. The end must fall strictly before
                // today, so a period ending today is still unfinished.
                result = largestPeriod == null ? false : largestPeriod.getEnd().isBefore(today);
            }
            if (result)
            {
                // Even past its end, a project counts as finished only in the Completed or
                // Rejected state.
                result = (project.getPlanningState() == ProjectState.Completed) ||
                     (project.getPlanningState() == ProjectState.Rejected);
            }
        }
        return result;
    }
    
    /**
     * Translates {@code planningState} into a {@code planningCompleted} value.
     * 
     * @return {@code null} when {@code planningState==null}, {@code false} when {@code planningState} comes chronologically before
     * {@link ProjectState#Active}, {@code true} in any other case
     */
    public static Boolean isPlanningCompleted(ProjectState planningState)
    {
        // Active itself and every later state give true; every earlier state gives false. A null
        // state gives null, not false.
        return planningState == null ? null : Boolean.valueOf(planningState.getChronologicalOrder() >= ProjectState.Active.getChronologicalOrder());
    }

    /**
     * Removes any {@link OpenTeamDefaults#PATTERN_TRACKING_SYSTEM_ID} found, followed by the {@code -} sign.
     * 
     * @param summary the current summary as typed - {@code null} or empty returns {@code null}
     * @return the modified summary or {@code null} if the entire {@code summary} matches {@link
     * OpenTeamDefaults#PATTERN_TRACKING_SYSTEM_ID}
     */
    public static String removeTrackingSystemId(String summary)
    {
        // safety checks
        final String result;
        // Input with no content gives null rather than an empty string.
        if (! StringUtilities.hasContent(summary))
        {
            result = null;
        }
        else
        {
            // Only the first dash matters. The ID candidate is the text before it, so an ID that
            // itself holds a dash is cut at that dash.
            int index = summary.indexOf('-');
            // A dash at position 0 leaves no text before it, so such a summary falls to the
            // whole-summary test below.
            if (index > 0)
            {
                String id = summary.substring(0, index).trim();
                String remaining = summary.substring(index + 1);
                if (StringUtilities.matches(id.trim(), new Pattern[] {OpenTeamDefaults.PATTERN_TRACKING_SYSTEM_ID}))
                {
                    // The text after the dash is trimmed. If nothing follows the dash, the result
                    // is an empty string, not null.
                    result = remaining.trim();
                }
                else
                {
                    // The original summary is returned untrimmed when the part before the dash is
                    // not an ID.
                    result = summary; // nothing to do
                }
            }
            else if (StringUtilities.matches(summary.trim(), new Pattern[] {OpenTeamDefaults.PATTERN_TRACKING_SYSTEM_ID}))
            {
                // The whole summary is just an ID, so nothing of it is left.
                result = null;
            }
            else
            {
                result = summary; // nothing to do
            }
        }
        return result;
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of the
     * provided {@code value}.
     * <p>
     * We estimate the value of {@code value} that is equal to the sum of each {@link Customer}'s value.
     * 
     * @param value the {@link Team} of interest ({@code null} returns {@code 0})
     * @return the {@link Float} value currently estimated for this {@link Team}
     */
    public static float sumEstimatedGrossTeamEfforts(Team value)
    {
        final float result;
        // A null team gives 0 without touching any customer.
        if (value == null)
        {
            result = 0;
        }
        else
        {
            // Adds each customer's value. For example, customers worth 3.5 and 2 give 5.5.
            result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossPlanContainerEfforts, value.getCustomers());
        }
        return result;
    }
    
    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of {@code
     * value}.
     * <p>
     * We estimate the value of {@code value} that is equal to the sum of each {@link Customer}'s value.
     * 
     * @param value the {@link Team} of interest ({@code null} returns {@code 0})
     * @return the {@link Float} value currently estimated for this {@link Team}
     */
    public static float sumEstimatedNetTeamEfforts(Team value)
    {
        final float result;
        if (value == null)
        {
            result = 0;
        }
        else
        {
            // The same per-customer sum, using the net computation.
            result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetPlanContainerEfforts, value.getCustomers());
        }
        return result;
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of {@code
     * value}.
     * <p>
     * We estimate the value of {@code value} that is equal to the sum of each {@link Customer}'s value.
     * 
     * @param value the {@link Team} of interest ({@code null} returns {@code 0})
     * @return the {@link Float} value remaining for this {@link Team}
     */
    public static float sumRemainingTeamEfforts(Team value)
    {
        final float result;
        if (value == null)
        {
            result = 0;
        }
        else
        {
            // The same per-customer sum, using the remaining computation.
            result = PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingPlanContainerEfforts, value.getCustomers());
        }
        return result;
    }
    
    /**
     * Transformation utility method, to promote {@code value} as a {@link Subproject}.
     * <p>
     * The {@link Subproject} is not assigned to any container.
     * 
     * @param context the {@link IContext} to use to create the required objects
     * @param value the existing {@link ProjectTask} to promote (can be {@code null})
     * @return the new {@link Subproject} or {@code null} if {@code value} is {@code null}
     */
    public static Subproject toSubproject(IContext context, ProjectTask value)
    {
        final Subproject result;
        // context is only used below, so a null value returns null even when context is null.
        if (value == null)
        {
            result = null;
        }
        else
        {
            // A new Subproject instance from the context's type registry. The two flags are as
            // labelled.
            result = context.getTypeContext().getTypeDefinition(Subproject.class).createInstance(
                true, // hasSystemVisibility
                false); // subtypes
            // The task's summary becomes both the abbreviation and, below, the name.
            result.setAbbreviation(value.getSummary());
            // Privileges and modification records are set to null instead of being taken from the
            // task.
            result.setAttributePrivileges(null);
            result.setCreationDate(value.getCreationDate());
            result.setDescription(value.getDescription());
            // The subproject keeps the task's ID, so both refer to the same item.
            result.setId(value.getId());
            result.setModifications(null);
            result.setName(value.getSummary());
            result.setOriginalKeys(value.getOriginalKeys());
            result.setOwnerId(value.getOwnerId());
            // The planned period, schedule shifts and links to other items are carried over, so
            // the subproject keeps the task's place in the schedule.
            result.setPlannedPeriod(value.getPlannedPeriod());
            result.setPredecessors(value.getPredecessors());
            result.setScheduleShifts(value.getScheduleShifts());
            // Starts with no subplans and no tasks. Children are added after promotion.
            result.setSubplans(null);
            result.setSuccessors(value.getSuccessors());
            result.setTasks(null);
            // The tracking system ID is cleared rather than copied.
            result.setTrackingSystemId(null);
        }
        return result;
    }

}
