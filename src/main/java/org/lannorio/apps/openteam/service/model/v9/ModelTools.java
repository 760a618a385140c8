package org.lannorio.apps.openteam.service.model.v9;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v9.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.io.velocity.VelocityTools;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.plan.ISubplan;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.Sprint;
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKey;

/**
 * This class contains tools for model objects.
 */
public final class ModelTools extends VelocityTools
{
  /**
   * Finds all projects and subprojects.
   *
   * @see PlanningUtilities#findAllPlansAndSubplans(IKeyProvider, IPlanContainer)
   */
  public static Collection<ISubplan> findAllProjectsAndSubprojects(Customer customer)
  {
    IIndexedList<IKey, ISubplan> result = null;
    // Items are keyed by their own getKey().
    result = PlanningUtilities.findAllPlansAndSubplans(item -> item.getKey(), customer);
    // A null result from the planning lookup becomes an empty list, so callers never receive null.
    // That empty list is immutable.
    return result == null ? Collections.emptyList() : result;
  }

  /**
   * Gets the set of sprints as collection.
   *
   * @see PlanningUtilities#getSprints
   */
  public Collection<Sprint> getSprints(Collection<Ticket> tickets)
  {
    // This method uses no instance state, even though it is not static.
    return CollectionUtilities.toSafeCollection(PlanningUtilities.getSprints(tickets));
  }

  /**
   * Determines whether a ticket is finished from planning perspective.
   *
   * @see PlanningUtilities#isFinished(Ticket)
   */
  public static boolean isFinished(Ticket ticket)
  {
    // A ticket needs no date, unlike the project, phase and subproject checks below.
    return PlanningUtilities.isFinished(ticket);
  }

  /**
   * Determines whether a project is finished.
   *
   * @see ModelUtilities#isFinished(LocalDate, Project)
   */
  public boolean isFinished(Project project)
  {
    // The instance overloads take today's date from the context's timer. The project check goes
    // through ModelUtilities, which adds period and state conditions; phases and subprojects use
    // the planning check alone.
    return ModelUtilities.isFinished(context.getTimer().getCurrentLocalDate(), project);
  }

  /**
   * Determines whether a project phase is finished.
   *
   * @see PlanningUtilities#isFinished(LocalDate, ProjectPhase)
   */
  public boolean isFinished(ProjectPhase projectPhase)
  {
    return PlanningUtilities.isFinished(context.getTimer().getCurrentLocalDate(), projectPhase);
  }

  /**
   * Determines whether a subproject is finished.
   *
   * @see PlanningUtilities#isFinished(LocalDate, Subproject)
   */
  public boolean isFinished(Subproject subproject)
  {
    return PlanningUtilities.isFinished(context.getTimer().getCurrentLocalDate(), subproject);
  }

  /**
   * Gets whether a ticket is scheduled in a sprint.
   *
   * @param ticket
   *          The ticket to check.
   * @param encodedSprint
   *          The Id of the sprint to test.
   * @return Whether the ticket is scheduled in the given sprint.
   */
  public static boolean isScheduled(Ticket ticket, String encodedSprint)
  {
    // False for a null ticket or for a sprint Id without content.
    boolean result = false;
    if (ticket != null)
    {
      if (StringUtilities.hasContent(encodedSprint))
      {
        // Stops at the first sprint whose Id matches.
        for (Iterator<Sprint> i = CollectionUtilities.toSafeCollection(ticket.getSprints()).iterator(); !result && i.hasNext();)
        {
          Sprint sprint = i.next();
          // Matching ignores case, so a sprint Id "S1" matches an encodedSprint of "s1".
          if (StringUtilities.areEqualIgnoreCase(sprint.getId(), encodedSprint))
          {
            result = true;
          }
        }
      }
    }
    return result;
  }

  /**
   * Gets whether the type of a given ticket matches a certain type.
   */
  public static boolean isTicketType(Ticket ticket, String encodedTicketType)
  {
    boolean result;
    if (ticket == null)
    {
      result = false;
    }
    else
    {
      Label ticketType;

      ticketType = ticket.getTicketType();
      // Unlike isScheduled, the type name must match exactly, including case. A ticket without a
      // type never matches.
      result = ticketType != null && StringUtilities.areEqual(ticketType.getName(), encodedTicketType);
    }
    return result;
  }

  /**
   * Sums recursively and for gross efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedGrossPlanContainerEfforts(org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static float sumEstimatedGrossCustomerEfforts(Customer value)
  {
    // The customer is passed as a plan container, so the sum covers its projects and their
    // tickets.
    return PlanningUtilities.sumEstimatedGrossPlanContainerEfforts(value);
  }

  /**
   * Sums for gross efforts within a skill kind effort entry.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedGrossSkillKindEfforts(SkillKindEffort)
   */
  public static float sumEstimatedGrossSkillKindEfforts(SkillKindEffort value)
  {
    // The gross skill-kind sum covers that single entry only.
    return PlanningUtilities.sumEstimatedGrossSkillKindEfforts(value);
  }

  /**
   * Sums recursively and for gross efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedGrossPlanEfforts
   */
  public static float sumEstimatedGrossProjectEfforts(Project value)
  {
    // Projects map to the plan sums, phases to the plan-phase sums and subprojects to the subplan
    // sums. Keep this pairing when adding another effort kind.
    return PlanningUtilities.sumEstimatedGrossPlanEfforts(value);
  }

  /**
   * Sums recursively and for gross efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedGrossPlanPhaseEfforts(org.lannorio.models.business.v4.planning.IPlanPhaseProvider)
   */
  public static float sumEstimatedGrossProjectPhaseEfforts(ProjectPhase value)
  {
    return PlanningUtilities.sumEstimatedGrossPlanPhaseEfforts(value);
  }

  /**
   * Sums recursively and for gross efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedGrossSubplanEfforts
   */
  public static float sumEstimatedGrossSubprojectEfforts(Subproject value)
  {
    return PlanningUtilities.sumEstimatedGrossSubplanEfforts(value);
  }

  /**
   * Sums recursively and for gross efforts within all customers, linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see ModelUtilities#sumEstimatedGrossTeamEfforts(Team)
   */
  public static float sumEstimatedGrossTeamEfforts(Team value)
  {
    // Team sums live in ModelUtilities, which sums each customer with the matching plan-container
    // function and combines the results.
    return ModelUtilities.sumEstimatedGrossTeamEfforts(value);
  }

  /**
   * Sums recursively and for net efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedNetPlanContainerEfforts(org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static float sumEstimatedNetCustomerEfforts(Customer value)
  {
    return PlanningUtilities.sumEstimatedNetPlanContainerEfforts(value);
  }

  /**
   * Sums for net efforts within a skill kind effort entry.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedNetSkillKindEfforts(SkillKindEffort)
   */
  public static float sumEstimatedNetSkillKindEfforts(SkillKindEffort value)
  {
    return PlanningUtilities.sumEstimatedNetSkillKindEfforts(value);
  }

  /**
   * Sums recursively and for net efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedNetPlanEfforts
   */
  public static float sumEstimatedNetProjectEfforts(Project value)
  {
    return PlanningUtilities.sumEstimatedNetPlanEfforts(value);
  }

  /**
   * Sums recursively and for net efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedNetPlanPhaseEfforts(org.lannorio.models.business.v4.planning.IPlanPhaseProvider)
   */
  public static float sumEstimatedNetProjectPhaseEfforts(ProjectPhase value)
  {
    return PlanningUtilities.sumEstimatedNetPlanPhaseEfforts(value);
  }

  /**
   * Sums recursively and for net efforts within all linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumEstimatedNetSubplanEfforts
   */
  public static float sumEstimatedNetSubprojectEfforts(Subproject value)
  {
    return PlanningUtilities.sumEstimatedNetSubplanEfforts(value);
  }

  /**
   * Sums recursively and for net efforts within all customers, linked tickets and all contained items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see ModelUtilities#sumEstimatedNetTeamEfforts(Team)
   */
  public static float sumEstimatedNetTeamEfforts(Team value)
  {
    // The same per-customer summation as the gross team sum, using net efforts.
    return ModelUtilities.sumEstimatedNetTeamEfforts(value);
  }

  /**
   * Sums recursively and for remaining efforts within all plans and ticket efforts.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumRemainingPlanContainerEfforts(org.lannorio.models.business.v4.planning.plan.IPlanContainerProvider)
   */
  public static float sumRemainingCustomerEfforts(Customer value)
  {
    return PlanningUtilities.sumRemainingPlanContainerEfforts(value);
  }

  /**
   * Sums recursively and for remaining efforts within all plans and ticket efforts.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumRemainingPlanEfforts
   */
  public static float sumRemainingProjectEfforts(Project value)
  {
    return PlanningUtilities.sumRemainingPlanEfforts(value);
  }

  /**
   * Sums recursively and for remaining efforts within all plans and ticket efforts.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumRemainingPlanPhaseEfforts(org.lannorio.models.business.v4.planning.IPlanPhaseProvider)
   */
  public static float sumRemainingProjectPhaseEfforts(ProjectPhase value)
  {
    return PlanningUtilities.sumRemainingPlanPhaseEfforts(value);
  }

  /**
   * Sums recursively and for remaining efforts within all plans and ticket efforts.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumRemainingSubplanEfforts
   */
  public static float sumRemainingSubprojectEfforts(Subproject value)
  {
    return PlanningUtilities.sumRemainingSubplanEfforts(value);
  }

  /**
   * Sums recursively and for remaining efforts within all plans and ticket efforts.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see ModelUtilities#sumRemainingTeamEfforts(Team)
   */
  public static float sumRemainingTeamEfforts(Team value)
  {
    // The same per-customer summation, using remaining efforts.
    return ModelUtilities.sumRemainingTeamEfforts(value);
  }

  /**
   * Sums recursively and for remaining efforts within all progress items.
   *
   * @param value
   *          The value to get the sum of efforts from; may be null.
   * @return The result; never null.
   * @see PlanningUtilities#sumRemainingTicketEfforts(Ticket)
   */
  public static float sumRemainingTicketEfforts(Ticket value)
  {
    // A ticket's remaining effort is summed over its progress items.
    return PlanningUtilities.sumRemainingTicketEfforts(value);
  }

  /**
   * Creates a {@link ModelTools} instance.
   *
   * @param context
   *          The context to use; must not be null.
   * @param team
   *          The team; not used.
   * @throws IllegalArgumentException
   *           If the given parameters aren't valid.
   */
  public ModelTools(IContext context, Team team) throws IllegalArgumentException
  {
    // Only the context reaches the base class; the team argument is dropped.
    super(context);
  }
}
