package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CustomerRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.CustomerComparator;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectComparator;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskComparator;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectComparator;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;

/**
 * This abstract evaluator represents the provider of the planning data of all 
 * {@link Project projects} of the {@link Customer customers} 
 * as a calendar sheet.
 * 
 *
 * @param <C> 			the type of the calendar sheet configuration
 * 
 */
public abstract class AbstractCreateProjectCalendarTask<C extends ProjectCalendarProperties> 
	extends AbstractCreatePlanCalendarTask<Customer, Project, Subproject, ProjectTask, C> {
	/**
	 * Serialisation id.
	 */
	private static final long serialVersionUID = 1L;
	
	// constructors
	/**
	 * Creates a new evaluator (sub)task for creating calendar sheet 
	 * plan calendar rows representing {@link Customer customers} and {@link Project projects} as well as their 
	 * related {@link Subproject subprojects} and {@link ProjectTask project tasks}.
	 * @param configurationType The concrete type of the configuration
	 * @param context The context, in which the task is executed.
	 * @param suspendInit Controls, if the task execution itself starts with 1..n suspend calls. 
	 *  	This is needed by tasks using subtasks.
	 * @throws IllegalArgumentException if configuration is <code>null</code> or configuration does not specify needed information.
	 */
	protected AbstractCreateProjectCalendarTask(Class<C> configurationType, IContext context, boolean suspendInit)
			throws IllegalArgumentException {
		super(configurationType, context, suspendInit);
	}
	
	// other default private, protected, public methods	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation creates a {@link CustomerRowOutfitter}.
	 * </p>
	 * @param context {@inheritDoc}
	 * @param configuration {@inheritDoc}
	 * @param executionParameters {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	@Override
	protected CalendarSheetRowOutfitter<?, Customer, C> createPlanContainerRowOutfitter(IContext context
			, C configuration
			, ITimetableGenerationData executionParameters) {
		// Customers are the plan containers here and get a CustomerRowOutfitter for their section
		// rows.
		return new CustomerRowOutfitter<>(this.getContext(), configuration, executionParameters);
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation calls 
	 * {@link #createPlanContainerRows(Stack, java.util.Collection)} on the top level with an empty
	 * {@link Stack} and the customers as the input.
	 * </p>
	 * @return {@inheritDoc}
	 */
	@Override
	protected List<ICalendarSheetRow> execute() throws IOException {
		// Customers form the top level, so the path starts empty. Each customer is pushed before
		// its projects are processed, and the result is null when no customer remains.
		return createPlanContainerRows(new Stack<>(), this.input.getCustomers());
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation creates a {@link CustomerComparator} and sorts the list by this.
	 * </p>
	 * @param planContainers {@inheritDoc}
	 */
	@Override
	protected void sortPlanContainers(List<Customer> planContainers) {
		// No null check here: the base class only calls this with a non-empty list. Sorting is
		// stable, so equal customers keep their filtered order.
		Collections.sort(planContainers, new CustomerComparator(this.context, ((ProjectCalendarProperties) this.getConfiguration()).getCustomerSortingFlavor()));
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation creates a {@link ProjectComparator} and sorts the list by this.
	 * </p>
	 * @param plans {@inheritDoc}
	 */
	@Override
	protected void sortPlans(List<Project> plans) {
		// Projects are the plans and use the project sorting flavor from the configuration.
		Collections.sort(plans, new ProjectComparator(this.context, ((ProjectCalendarProperties) this.getConfiguration()).getProjectSortingFlavor()));
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation creates a {@link SubprojectComparator} and sorts the list by this.
	 * </p>
	 * @param subplans {@inheritDoc}
	 */
	@Override
	protected void sortSubplans(List<Subproject> subplans) {
		// Subprojects are the subplans and use their own sorting flavor.
		Collections.sort(subplans, new SubprojectComparator(this.context, ((ProjectCalendarProperties) this.getConfiguration()).getSubprojectSortingFlavor()));
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation creates a {@link ProjectTaskComparator} and sorts the list by this.
	 * </p>
	 * @param tasks {@inheritDoc}
	 */
	@Override
	protected void sortTasks(List<ProjectTask> tasks) {
		// Project tasks use the task sorting flavor. As with the other levels, the list passed in
		// is the filtered copy, never the caller's collection.
		Collections.sort(tasks, new ProjectTaskComparator(this.context, ((ProjectCalendarProperties) this.getConfiguration()).getProjectTaskSortingFlavor()));
	}
}
