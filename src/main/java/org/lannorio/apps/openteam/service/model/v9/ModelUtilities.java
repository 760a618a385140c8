package org.lannorio.apps.openteam.service.model.v9;

import java.time.LocalDate;
import java.util.Collection;
import java.util.regex.Pattern;

import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectState;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.plan.ISubplan;
import org.lannorio.models.business.v4.planning.plan.PlanPhase;
import org.lannorio.models.business.v4.planning.task.Sprint;
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.key.IKeyProvider;

/**
 * This class contains utilities for model objects.
 */
public final class ModelUtilities
{
  /**
   * Finds all labels on direct ticket, tasks and their subtasks within all customers of the team.
   *
   * @param <K>
   *          The type of the Id of the type to return.
   * @param keyProvider
   *          The key provider to use; must not be null.
   * @param labelProvider
   *          Defines how a list of labels is selected from a ticket; must not be null.
   * @param team
   *          The {@link Team} object to get the labels from; may be null.
   * @return The result; may be null.
   * @see PlanningUtilities#findAllLabels(IKeyProvider, IGetter, IPlanContainer)
   */
  public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(IKeyProvider<K, Label> keyProvider, IGetter<Ticket, Collection<Label>> labelProvider, Team team)
  {
    // The result stays null when the team is null or has no customers. Otherwise every customer's
    // results are merged into a single list keyed by keyProvider.
    IIndexedList<K, Label> result = null;
    if (team != null)
    {
      for (Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
      {
        result = CollectionUtilities.addItems(keyProvider, result, true, PlanningUtilities.findAllLabels(keyProvider, labelProvider, customer));
      }
    }
    return result;
  }

  /**
   * Finds all project phases within all customers of the team.
   *
   * <p>To find all project phases of one customer only, call {@link PlanningUtilities#findAllPlanPhases(IKeyProvider, IPlanPhaseProvider)} directly.</p>
   *
   * @param <K>
   *          The type of the Id of the type to return.
   * @param keyProvider
   *          The key provider to use; must not be null.
   * @param team
   *          The {@link Team} object to get the project phases from; may be null.
   * @return The result; may be null.
   * @see PlanningUtilities#findAllPlanPhases(IKeyProvider, IPlanPhaseProvider)
   */
  public static <K extends Comparable<K>> IIndexedList<K, PlanPhase> findAllProjectPhases(IKeyProvider<K, PlanPhase> keyProvider, Team team)
  {
    // The same per-customer merge as findAllLabels; the result is null for a null team or a team
    // without customers.
    IIndexedList<K, PlanPhase> result = null;
    if (team != null)
    {
      for (Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
      {
        result = CollectionUtilities.addItems(keyProvider, result, true, PlanningUtilities.findAllPlanPhases(keyProvider, customer));
      }
    }
    return result;
  }

  /**
   * Finds all projects and subprojects within all customers of the team.
   *
   * @param <K>
   *          The type of the Id of the type to return.
   * @param keyProvider
   *          The key provider to use; must not be null.
   * @param team
   *          The {@link Team} object to get the projects from; may be null.
   * @return The result; may be null.
   * @see PlanningUtilities#findAllPlansAndSubplans(IKeyProvider, IPlanContainer)
   */
  public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllProjectsAndSubprojects(IKeyProvider<K, ISubplan> keyProvider, Team team)
  {
    // The same per-customer merge; null for a null team or a team without customers.
    IIndexedList<K, ISubplan> result = null;
    if (team != null)
    {
      for (Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
      {
        result = CollectionUtilities.addItems(keyProvider, result, true, PlanningUtilities.findAllPlansAndSubplans(keyProvider, customer));
      }
    }
    return result;
  }

  /**
   * Gets all sprints within all customers of the team.
   *
   * @param <K>
   *          The type of the Id of the type to return.
   * @param keyProvider
   *          The key provider to use; must not be null.
   * @param team
   *          The {@link Team} object to get the sprints from; may be null.
   * @return The result; may be null.
   * @see PlanningUtilities#findAllSprints(IKeyProvider, org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(IKeyProvider<K, Sprint> keyProvider, Team team)
  {
    // The same per-customer merge; null for a null team or a team without customers.
    IIndexedList<K, Sprint> result = null;
    if (team != null)
    {
      for (Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
      {
        result = CollectionUtilities.addItems(keyProvider, result, true, PlanningUtilities.findAllSprints(keyProvider, customer));
      }
    }
    return result;
  }

  /**
   * Gets all tickets on direct ticket, tasks and their subtasks within all customers of the team. Be aware that tasks and their subtasks can be assigned to the same project as their parent task or not at
   * all.
   *
   * @param <K>
   *          The type of the Id of the type to return.
   * @param keyProvider
   *          The key provider to use; must not be null.
   * @param team
   *          The {@link Team} object to get the tickets from; may be null.
   * @return The result; may be null.
   * @see PlanningUtilities#findAllTickets(IKeyProvider, org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static <K extends Comparable<K>> IIndexedList<K, Ticket> findAllTickets(IKeyProvider<K, Ticket> keyProvider, Team team)
  {
    // The same per-customer merge. A task may sit under a project other than its parent's, or
    // under none.
    IIndexedList<K, Ticket> result = null;
    if (team != null)
    {
      for (Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
      {
        result = CollectionUtilities.addItems(keyProvider, result, true, PlanningUtilities.findAllTickets(keyProvider, customer));
      }
    }
    return result;
  }

  /**
   * Finds all ticket types within all customers of the team.
   *
   * <p>To find all ticket types of one customer only, call {@link PlanningUtilities#findAllTicketTypes(IKeyProvider, IPlanContainerProvider)} directly.</p>
   *
   * @param <K>
   *          The type of the Id of the type to return.
   * @param keyProvider
   *          The key provider to use; must not be null.
   * @param team
   *          The {@link Team} object to get the ticket types from; may be null.
   * @return The result; may be null.
   * @see PlanningUtilities#findAllTicketTypes(IKeyProvider, org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(IKeyProvider<K, Label> keyProvider, Team team)
  {
    // The same per-customer merge; null for a null team or a team without customers.
    IIndexedList<K, Label> result = null;
    if (team != null)
    {
      for (Customer customer : CollectionUtilities.toSafeCollection(team.getCustomers()))
      {
        result = CollectionUtilities.addItems(keyProvider, result, true, PlanningUtilities.findAllTicketTypes(keyProvider, customer));
      }
    }
    return result;
  }

  /**
   * Determines whether a project is finished.
   *
   * @param today
   *          The date that denotes the present.
   * @param project
   *          The project to check; may be null.
   * @return Whether the project is finished.
   */
  public static boolean isFinished(LocalDate today, Project project)
  {
    // A null project counts as finished.
    boolean result = true;
    if (project != null)
    {
      // Three conditions must all hold, and each is evaluated only if the previous one passed: the
      // planning check, an ended period, and a closing state.
      result = PlanningUtilities.isFinished(today, project);
      if (result)
      {
        IPeriod<LocalDate> largestPeriod = PlanningUtilities.toLargestPeriod(project, null, false);
        // Without a period the project is not finished. The end must lie strictly before today, so
        // a period ending today counts as finished only from the next day.
        result = largestPeriod == null ? false : largestPeriod.getEnd().isBefore(today);
      }
      if (result)
      {
        // Only Completed and Rejected close a project; any other state keeps it unfinished.
        result = project.getPlanningState() == ProjectState.Completed || project.getPlanningState() == ProjectState.Rejected;
      }
    }
    return result;
  }

  /**
   * Gets whether the project-related planning is completed based on the planning state.
   *
   * @param state
   *          The planning state.
   * @return Whether the project-related planning is completed; null for undefined state.
   */
  public static Boolean isPlanningCompleted(ProjectState state)
  {
    // Null maps to null. Every state ordered before Active gives false; Active itself and every
    // later state give true.
    return (state == null) ? null : Boolean.valueOf(state.getChronologicalOrder() >= ProjectState.Active.getChronologicalOrder());
  }

  /**
   * Removes Id of the tracking system from a description summary, if it exists.
   *
   * @param summary
   *          The description summary; may be null.
   * @return The result; may be null for unspecified summary.
   */
  public static String removeTrackingSystemId(String summary)
  {
    String result;

    // A null summary, or one without content, gives null.
    if (!StringUtilities.hasContent(summary))
    {
      result = null;
    }
    else
    {
      // Only the first hyphen splits the summary. At position 0 there is no prefix, so the whole
      // summary is tested as an Id instead.
      int pos = summary.indexOf('-');
      if (pos > 0)
      {
        String trackingSystemId = summary.substring(0, pos).trim();
        String summaryWithoutTrackingSystemId = summary.substring(pos + 1);

        // For example, for "X - text", if "X" matches PATTERN_TRACKING_SYSTEM_ID the result is
        // "text". Otherwise the summary is returned unchanged and untrimmed.
        if (StringUtilities.matches(trackingSystemId.trim(), new Pattern[] { OpenTeamDefaults.PATTERN_TRACKING_SYSTEM_ID }))
        {
          result = summaryWithoutTrackingSystemId.trim();
        }
        else
        {
          result = summary;
        }
      }
      else if (StringUtilities.matches(summary.trim(), new Pattern[] { OpenTeamDefaults.PATTERN_TRACKING_SYSTEM_ID }))
      {
        // A summary that consists only of a tracking system Id gives null, the same as an empty
        // summary.
        result = null;
      }
      else
      {
        result = summary;
      }
    }
    return result;
  }

  /**
   * Sums recursively and for gross efforts within all customers, linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedGrossPlanContainerEfforts(org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static float sumEstimatedGrossTeamEfforts(Team value)
  {
    float result;
    if (value == null)
    {
      // A null team sums to zero.
      result = 0f;
    }
    else
    {
      // Each customer is summed with the plan-container function, and sumEfforts combines the
      // per-customer results.
      result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossPlanContainerEfforts, value.getCustomers());
    }
    return result;
  }

  /**
   * Sums recursively and for net efforts within all customers, linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedNetPlanContainerEfforts(org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static float sumEstimatedNetTeamEfforts(Team value)
  {
    float result;
    if (value == null)
    {
      result = 0f;
    }
    else
    {
      result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetPlanContainerEfforts, value.getCustomers());
    }
    return result;
  }

  /**
   * Sums recursively and for remaining efforts within all plans and ticket efforts.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumRemainingPlanContainerEfforts(org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static float sumRemainingTeamEfforts(Team value)
  {
    float result;
    if (value == null)
    {
      result = 0f;
    }
    else
    {
      result = PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingPlanContainerEfforts, value.getCustomers());
    }
    return result;
  }

  /**
   * Creates a {@link ModelUtilities} instance.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private ModelUtilities()
  {
    // Private, so this holder of static methods cannot be instantiated.
    super();
  }
}
