package org.lannorio.apps.openteam.service.model.v10;

import java.util.Collection;
import java.util.Collections;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.io.velocity.VelocityTools;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.task.IActionItem;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.Sprint;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKey;

/**
 * {@link VelocityTools} layer over class {@link ModelUtilities}.
 *
 */
public final class ModelTools extends VelocityTools
{
    /************************************************************************************************
     * Public constructor
     ************************************************************************************************/
    
    /**
     * Associates the new {@link ModelTools} with {@code context}.
     * 
     * @param context the current {@link IContext} (cannot be {@code null})
     * @param team the currently selected {@link Team} (can be {@code null})
     * @throws IllegalArgumentException when {@code context} is {@code null}
     */
    public ModelTools(IContext context, Team team) throws IllegalArgumentException
    {
        // Only the context reaches VelocityTools; the team argument is not kept. The instance
        // isFinished overloads below read today's date through the inherited context.
        super(context);
    }
    
    
    /************************************************************************************************
     * VelocityTools
     ************************************************************************************************/
    
    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to find all the {@link Project}'s and {@link
     * Subproject}'s associated with a {@link Customer}, also including the transitively nested {@link Subproject}'s.
     * <p>
     * This method is similar to {@link PlanningUtilities#findAllPlansAndSubplans} &mdash; without the key provider.
     * 
     * @param root the root {@link Customer}
     * @return a non-{@code null} {@link Collection} (containing {@link ISubplan} objects that are not read-only, each one having
     * defined a {@link IKey#getKey()})
     */
    public static Collection<ISubplan> findAllProjectsAndSubprojects(Customer root)
    {
        // Each subplan is indexed by its own getKey(), so callers do not need to supply a key
        // provider.
        IIndexedList<IKey,ISubplan> result = PlanningUtilities.findAllPlansAndSubplans((it) -> it.getKey(), root);
        // A null result becomes an empty list, so a template can loop over the return value
        // without a null check. Collections.emptyList() is immutable.
        return result == null ? Collections.emptyList() : result;
    }

    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to find all the {@link Sprint}'s associated with
     * (and used by) the IDs specified in the {@code actionItems}.
     * 
     * @param actionItems the specified {@link IActionItem}'s
     * @return a collection of distinct (not read-only) {@link Sprint}'s found, each one having defined a {@link Sprint#getId()}
     */
    public Collection<Sprint> getSprints(Collection<IActionItem> actionItems)
    {
        // This is an instance method while its neighbours are static. A template reaches both
        // kinds through the same tools object.
        return CollectionUtilities.toSafeCollection(PlanningUtilities.getSprints(actionItems));
    }

    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to determine whether {@code actionItem} is
     * finished or not.
     * 
     * @param actionItem the {@link IActionItem} of interest ({@code null} returns {@code true})
     * @return {@code true} if the {@code actionItem} is finished
     */
    public static boolean isFinished(IActionItem actionItem)
    {
        // Static and free of dates, unlike the Project, ProjectTask and Subproject overloads,
        // which depend on the current local date.
        return PlanningUtilities.isFinished(actionItem);
    }
    
    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to control how some elements are rendered in a
     * view.
     * 
     * @param project the {@link Project} of interest ({@code null} returns {@code true})
     * @return {@code true} if and only if the specified {@link Project} is finished
     */
    public boolean isFinished(Project project)
    {
        // Projects go through ModelUtilities, which adds a period check and a planning state
        // check. The ProjectTask and Subproject overloads use only the PlanningUtilities rule.
        return ModelUtilities.isFinished(context.getTimer().getCurrentLocalDate(), project);
    }

    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to control how some elements will be rendered in
     * a view.
     * 
     * @param task the {@link ProjectTask} of interest ({@code null} returns {@code true})
     * @return {@code true} if and only if the specified {@link ProjectTask} is finished
     */
    public boolean isFinished(ProjectTask task)
    {
        // The date comes from the context timer on every call, so the same task can turn finished
        // as days pass without any change to the task.
        return PlanningUtilities.isFinished(context.getTimer().getCurrentLocalDate(), task);
    }
    
    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to control how some elements are rendered in a
     * view.
     * 
     * @param project the {@link Subproject} of interest ({@code null} returns {@code true})
     * @return {@code true} if and only if the specified {@link Subproject} is finished
     */
    public boolean isFinished(Subproject project)
    {
        // Same date source as the overloads above. A Subproject is checked as a plain subplan,
        // with no state check like the one Project gets.
        return PlanningUtilities.isFinished(context.getTimer().getCurrentLocalDate(), project);
    }

    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to control whether a {@link Ticket} shall be
     * shown as preselected or not.
     * 
     * @param ticket the {@link Ticket} under test ({@code null} returns {@code false})
     * @param encodedSprint the encoded {@link Sprint}'s ID ({@code null}/empty returns {@code false})
     * @return {@code true} if and only if the specified {@link Ticket} is associated with the specified {@link Sprint}
     */
    public static boolean isScheduled(Ticket ticket, String encodedSprint)
    {
        // The default is false. It stays false for a null ticket, for an encodedSprint without
        // content, and when no sprint ID matches.
        boolean result = false;
        if ((ticket != null) && StringUtilities.hasContent(encodedSprint))
        {
            // Sprints are scanned in the ticket's own order, and the first match ends the loop.
            for (Sprint it : CollectionUtilities.toSafeCollection(ticket.getSprints()))
            {
                // IDs are compared ignoring case, so "S1" and "s1" match. isTicketType below
                // compares names case-sensitively.
                if (StringUtilities.areEqualIgnoreCase(it.getId(), encodedSprint))
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A convenience method, to be used inside a macro as the {@code tools} object, to control whether a {@link Ticket} shall be
     * shown as preselected or not.
     * 
     * @param ticket the {@link Ticket} under test ({@code null} returns {@code false})
     * @param encodedTicketType the {@link Label} of the {@link Ticket} categorization
     * @return {@code true} if and only if the specified {@link Ticket}'s {@link Ticket#getTicketType()} is equal to the specified
     * {@code encodedTicketType}
     */
    public static boolean isTicketType(Ticket ticket, String encodedTicketType)
    {
        boolean result;
        // A null ticket is never of any type.
        if (ticket == null)
        {
            result = false;
        }
        else
        {
            final Label ticketType = ticket.getTicketType();
            // A ticket without a type is false. Otherwise the type's name must equal
            // encodedTicketType exactly, case included.
            result = (ticketType != null) && StringUtilities.areEqual(ticketType.getName(), encodedTicketType);
        }
        return result;
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of the
     * provided {@code value}.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link Customer}
     */
    public static float sumEstimatedGrossCustomerEfforts(Customer value)
    {
        // A Customer is passed as a plan container. The Project, Subproject and ProjectTask
        // variants below map to plan, subplan and task in the same way.
        return PlanningUtilities.sumEstimatedGrossPlanContainerEfforts(value);
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of the
     * provided {@code value}; only the {@link Project}'s of the specified {@code skillKind} are processed.
     * 
     * @param value {@code skillKind} cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@code value}
     */
    public static float sumEstimatedGrossSkillKindEfforts(SkillKindEffort value)
    {
        // The skill kind is read from the SkillKindEffort itself, so it must be set before this
        // call.
        return PlanningUtilities.sumEstimatedGrossSkillKindEfforts(value);
    }

    /**
     * Adds the values of any {@link Project#getPlannedEffort()} and its {@link Subproject}'s, {@link ProjectTask}'s and {@link
     * Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link Project}
     */
    public static float sumEstimatedGrossProjectEfforts(Project value)
    {
        return PlanningUtilities.sumEstimatedGrossPlanEfforts(value);
    }
    
    /**
     * Adds the value of any {@link ProjectTask#getApiEffort()} and any {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()} -
     * substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link ProjectTask}
     */
    public static float sumEstimatedGrossProjectTaskEfforts(ProjectTask value)
    {
        return PlanningUtilities.sumEstimatedGrossTaskEfforts(value);
    }
    
    /**
     * Adds the values of any {@link Subproject#getPlannedEffort()} and its {@link Subproject}'s, {@link ProjectTask}'s and {@link
     * Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link Subproject}
     */
    public static float sumEstimatedGrossSubprojectEfforts(Subproject value)
    {
        return PlanningUtilities.sumEstimatedGrossSubplanEfforts(value);
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of the
     * {@link Team}.
     * 
     * @param value the {@link Team} of interest ({@code null} returns {@code 0})
     * @return the {@link Float} value currently estimated for this {@link Team}
     */
    public static float sumEstimatedGrossTeamEfforts(Team value)
    {
        // Teams go through ModelUtilities, which returns 0 for null and adds up the per-Customer
        // values.
        return ModelUtilities.sumEstimatedGrossTeamEfforts(value);
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substrating the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of the
     * provided {@code value}.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link Customer}
     */
    public static float sumEstimatedNetCustomerEfforts(Customer value)
    {
        // Net counterpart of sumEstimatedGrossCustomerEfforts. It uses the same container mapping
        // with the net computation.
        return PlanningUtilities.sumEstimatedNetPlanContainerEfforts(value);
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substrating the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of the
     * provided {@code value}; only the {@link Project}'s of the specified {@code skillKind} are processed.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@code value}
     */
    public static float sumEstimatedNetSkillKindEfforts(SkillKindEffort value)
    {
        return PlanningUtilities.sumEstimatedNetSkillKindEfforts(value);
    }

    /**
     * Adds the values of any {@link Project#getPlannedEffort()} and its {@link Subproject}'s, {@link ProjectTask}'s and {@link
     * Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substrating the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link Project}
     */
    public static float sumEstimatedNetProjectEfforts(Project value)
    {
        return PlanningUtilities.sumEstimatedNetPlanEfforts(value);
    }
    
    /**
     * Adds the values of any {@link ProjectTask#getPlannedEffort()} and any {@link Ticket}'s {@link
     * ITimeableUnitEffort#getApiEffort()}, substrating the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link ProjectTask}
     */
    public static float sumEstimatedNetProjectTaskEfforts(ProjectTask value)
    {
        return PlanningUtilities.sumEstimatedNetTaskEfforts(value);
    }
    
    /**
     * Adds the values of any {@link Subproject#getPlannedEffort()} and its {@link Subproject}'s, {@link ProjectTask}'s and {@link
     * Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently estimated for this {@link Subproject}
     */
    public static float sumEstimatedNetSubprojectEfforts(Subproject value)
    {
        return PlanningUtilities.sumEstimatedNetSubplanEfforts(value);
    }

    /**
     * Adds the values of any {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substrating the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer}'s {@link Project}'s that are children of
     * {@code value}.
     * 
     * @param value the {@link Team} of interest ({@code null} returns {@code 0})
     * @return the {@link Float} value currently estimated for this {@link Team}
     */
    public static float sumEstimatedNetTeamEfforts(Team value)
    {
        // A null team gives 0 here, like the gross team variant.
        return ModelUtilities.sumEstimatedNetTeamEfforts(value);
    }
    
    /**
     * Adds the values referenced by {@link Customer#getPlannedEffort()} and its {@link Project}'s, {@link Subproject}'s,{@link
     * ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values of any recorded {@link
     * Task}'s - with special attention to the {@link Task}'s of the {@link Customer} {@link Project}'s that are children of the
     * provided {@code value}.
     *
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently remaining for this {@link Customer}
     */
    public static float sumRemainingCustomerEfforts(Customer value)
    {
        // Remaining effort is computed from the plan container, as the estimated sums are.
        return PlanningUtilities.sumRemainingPlanContainerEfforts(value);
    }

    /**
     * Adds the values of any {@link Project#getPlannedEffort()} and its {@link Subproject}'s, {@link ProjectTask}'s and {@link
     * Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently remaining for this {@link Project}
     */
    public static float sumRemainingProjectEfforts(Project value)
    {
        return PlanningUtilities.sumRemainingPlanEfforts(value);
    }
    
    /**
     * Adds the value of any {@link ProjectTask#getRemainingApiEffort()} and any {@link Ticket}'s {@link
     * ITimeableUnitEffort#getRemainingApiEffort()}, substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently remaining for this {@link ProjectTask}
     */
    public static float sumRemainingProjectTaskEfforts(ProjectTask value)
    {
        return PlanningUtilities.sumRemainingTaskEfforts(value);
    }
    
    /**
     * Adds the values of any {@link Subproject#getPlannedEffort()} and its {@link Subproject}'s, {@link ProjectTask}'s and {@link
     * Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the value of any recorded {@link Task}'s.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value remaining for this {@link Subproject}
     */
    public static float sumRemainingSubprojectEfforts(Subproject value)
    {
        return PlanningUtilities.sumRemainingSubplanEfforts(value);
    }
    
    /**
     * Adds the values referenced by the {@link Team}'s {@link Customer}'s, {@link Project}'s, {@link
     * Subproject}'s,{@link ProjectTask}'s and {@link Ticket}'s {@link ITimeableUnitEffort#getApiEffort()}, substracting the values
     * of any recorded {@link Task}'s - with special attention to the {@link Task}'s of the {@link Customer} {@link Project}'s that
     * are children of the provided {@code value}.
     * 
     * @param value the {@link Team} of interest ({@code null} returns {@code 0})
     * @return the {@link Float} value currently remaining for this {@link Team}
     */
    public static float sumRemainingTeamEfforts(Team value)
    {
        // A null team gives 0, and the per-Customer remaining values are added up.
        return ModelUtilities.sumRemainingTeamEfforts(value);
    }
    
    /**
     * Substracts any recorded {@link Task}'s' {@link ITimeableUnitEffort#getApiEffort()} from the {@link IActionItem}'s {@link
     * ITimeableUnitEffort#getRemainingApiEffort()}.
     * 
     * @param value cannot be {@code null} (supposedly non-{@code null} fields)
     * @return the {@link Float} value currently remaining for this {@link IActionItem}
     */
    public static float sumRemainingTicketEfforts(IActionItem value)
    {
        // Accepts any IActionItem, not only a Ticket.
        return PlanningUtilities.sumRemainingActionItemEfforts(value);
    }
    
}
