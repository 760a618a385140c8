/*
 * Merges imported customers into a team's model by cloning each entity, giving the clone the key
 * of a matching entity already held under its model parent, and then selecting by that key: a miss
 * adds the clone as a reference on the parent, and a hit copies its values onto the stored entity.
 * Matching uses a comparator per type: customers and projects by name, project tasks by summary,
 * and tickets by encoded original keys. After each step the entity is selected again from the
 * model and passed down as the parent of the next level, so children attach to the stored instance
 * and not to the imported object. All of the work runs inside one model transaction, either the
 * caller's active one or one opened and closed by execute.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.projects;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.UpdateInsertOrDeleteExecutionParameters;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.CustomerComparator;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectComparator;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskComparator;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v5.planning.plan.IPlan;
import org.lannorio.models.business.v5.planning.task.IActionItem;
import org.lannorio.models.business.v5.planning.task.Sprint;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.business.v5.planning.task.TicketComparator;
import org.lannorio.models.business.v5.resource.IResource;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.employee.EmployeeComparator;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.models.business.v5.resource.skill.SkillKindComparator;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;

/**
 * Imports customers into a team, walking customer, projects, project tasks and tickets in that
 * order. Each entity is inserted under its parent's reference when its key is not found in the
 * model, and is updated otherwise. Every step reports an info notification, and a null or empty
 * level reports "No … was imported". The project status import hands it the customers of a PMX
 * export.
 */
@Deprecated
@LogicTask(featureId = "update-or-insert-projects-into-team")
public final class UpdateOrInsertProjectsIntoTeam_1_Task extends AbstractLogicTask<
	Object, Collection<Customer>, Void, UpdateInsertOrDeleteExecutionParameters>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Builds the task for the given context; execution parameters are expected as
	 * UpdateInsertOrDeleteExecutionParameters.
	 */
	public UpdateOrInsertProjectsIntoTeam_1_Task(IContext context)
		throws IllegalArgumentException
	{
		super(Object.class, context, UpdateInsertOrDeleteExecutionParameters.class, false);
	}

	/**
	 * Message templates for the info notifications; each ${name} placeholder is filled by a
	 * CslAttribute of the same name when the notification is sent.
	 */
	@I18N
	private static enum Notifications implements INotificationTemplateOwner
	{
		CustomerAlreadyExists("The customer '${customer}' already exists!"),
		CustomerWasImported("The customer '${customer}' was imported."),
		CustomerWasUpdated("The customer '${customer}' was updated."),
		NoCustomerWasImported("No customer was imported."),
		ProjectHasNoCustomerReference("The project '${project}' has no customer reference!"),
		ProjectWasImported("The project '${project}' was imported."),
		ProjectWasUpdated("The project '${project}' was updated."),
		NoProjectWasImported("No project was imported."),
		ProjectTaskHasNoCustomerReference("The project-task '${projectTask}' has no customer reference!"),
		ProjectTaskWasImported("The project-task '${projectTask}' was imported."),
		ProjectTaskWasUpdated("The project-task '${projectTask}' was updated."),
		NoProjectTaskWasImported("No project-task was imported."),
		TicketHasNoCustomerReference("The ticket '${ticket}' has no customer reference!"),
		TicketWasImported("The ticket '${ticket}' was imported."),
		TicketWasUpdated("The ticket '${ticket}' was updated."),
		NoTicketWasImported("No ticket was imported.");

		private Notifications(String notificationTemplateSource)
		{
			// Each template is built once, when the enum constant is created, so later
			// notifications reuse the same CslTemplate.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate()
		{
			return template;
		}

		private CslTemplate template;
	}

	@Override
	public Void execute(
		final IAuthContext authContext, final Collection<Customer> input, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// Checks the caller's privileges for this feature id before the model is touched; a denial
		// ends the call without any change.
		Assertions.assertCanExecute(this.context, authContext, this.getFeatureId());

		// A null or empty input, or a team that is null, returns without importing anything and
		// sends no notification.
		if (CollectionUtilities.hasContent(input) == true)
		{
			final IModel model = executionParameters.getModel();
			final Team team = executionParameters.getTeam();

			if (team != null)
			{
				// If the caller already has the given transaction open, the import joins it and
				// leaves the commit or cancel to the caller.
				if (executionParameters != null && model.isTransactionActive(executionParameters.getTransactionId()))
				{
					this.insertOrUpdateCustomers(model, team, input, executionParameters);
				}
				else
				{
					// Otherwise the task owns a fresh transaction for the whole customer tree, so
					// a failure at any depth rolls back every level together.
					UUID transactionId = UUID.randomUUID();

					model.startTransaction(transactionId);
					try
					{
						this.insertOrUpdateCustomers(model, team, input, executionParameters);
						model.commitTransaction(transactionId);
					}
					finally
					{
						// The transaction is still active here only if the commit was not reached
						// or did not finish, for example when an IOException escaped the import;
						// cancelling it then discards the partial changes.
						if (model.isTransactionActive(transactionId))
						{
							model.cancelTransaction(transactionId);
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Maps an imported person to the team's own Employee instance by EmployeeComparator. The
	 * result is null when the value is null, is not an Employee, or matches no team employee, so
	 * the imported object itself is never returned.
	 */
	private Employee selectSuitableEmployee(final Team team, final IResource importedValue)
	{
		Employee result = null;

		if (importedValue == null)
		{
			result = null;
		}
		else
		{
			Comparator<Employee> employeeComparator = new EmployeeComparator(this.context);

			if (importedValue instanceof Employee)
			{
				for (Employee employee : CollectionUtilities.toSafeCollection(team.getEmployees()))
				{
					// The first team employee that compares equal wins.
					if (employeeComparator.compare((Employee) importedValue, employee) == 0)
					{
						result = employee;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Looks up the team's skill kind that the comparator treats as equal to the imported one.
	 * Unlike selectSuitableEmployee, it returns the imported value itself when no team skill kind
	 * matches, and it returns null only for null input.
	 */
	private ISkillKind selectSuitableSkillKind(final Team team, final ISkillKind importedValue)
	{
		ISkillKind result = null;

		if (importedValue != null)
		{
			@SuppressWarnings("unchecked")
			Comparator<ISkillKind> comparator = new SkillKindComparator(this.context);

			for (ISkillKind teamSkillKind : CollectionUtilities.toSafeCollection(team.getSkillKinds()))
			{
				if (comparator.compare(importedValue, teamSkillKind) == 0)
				{
					result = teamSkillKind;
					break;
				}
			}

			result = (result == null) ? importedValue : result;
		}
		else
		{
			result = null;
		}

		return result;
	}

	private Customer insertOrUpdateCustomer(
		final IModel model, final Team team, Customer customer, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		Customer result = null;

		if (customer == null)
		{
			result = null;
			this.context.getNotificationHandler().info(
				this, Notifications.NoCustomerWasImported);
		}
		else
		{
			// The clone carries the key of the team customer with the same name, if there is one,
			// so the select below can find the stored customer.
			Customer updateableCustomer = this.toUpdateableCustomer(team, customer);

			Customer teamCustomer = (Customer) model.select(updateableCustomer.getKey());

			if (teamCustomer == null)
			{
				// The customer is new: the clone is attached to the team's "customers" reference.
				model.addReference(team, "customers", updateableCustomer);
				this.context.getNotificationHandler().info(
					this, Notifications.CustomerWasImported, new CslAttribute("customer", customer.getName()));
			}
			else
			{
				// The customer exists: its stored values are overwritten from the clone, as the
				// execution parameters allow.
				model.updateValues(teamCustomer, updateableCustomer, executionParameters);
				this.context.getNotificationHandler().info(
					this, Notifications.CustomerWasUpdated, new CslAttribute("customer", customer.getName()));
			}
			// Selecting again returns the model's instance in both branches, so the projects below
			// are added under the stored customer and not under the clone.
			teamCustomer = (Customer) model.select(updateableCustomer.getKey());

			result = teamCustomer;

			// The children are read from the imported customer, while the parent passed down is
			// the stored customer; the stored customer's plans are the ones matched against in
			// toUpdateableProject.
			this.insertOrUpdateProjects(model, team, result, customer.getPlans(), executionParameters);
		}

		return result;
	}

	private void insertOrUpdateCustomers(
		final IModel model, final Team team, final Collection<Customer> customers, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		// Each customer is handled on its own; a null entry only sends NoCustomerWasImported and
		// the loop goes on.
		if (CollectionUtilities.hasContent(customers) == false)
		{
			this.context.getNotificationHandler().info(
				this, Notifications.NoCustomerWasImported);
		}
		else if ((team == null) || (model == null))
		{
			return;
		}
		else
		{
			for (Customer customer : customers)
			{
				this.insertOrUpdateCustomer(model, team, customer, executionParameters);
			}
		}
	}

	private Ticket insertOrUpdateTicket(
		final IModel model, final Team team, final ProjectTask projectTask, Ticket ticket, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		Ticket result = null;

		if (ticket == null)
		{
			result = null;
			this.context.getNotificationHandler().info(
				this, Notifications.NoTicketWasImported);
		}
		else
		{
			Ticket updateableTicket = this.toUpdateableTicket(projectTask, ticket);

			Ticket teamTicket = (Ticket) model.select(updateableTicket.getKey());

			if (teamTicket == null)
			{
				// The assignee and reporter are mapped to team employees only when a ticket is
				// inserted; an imported person with no matching team employee leaves the field
				// null.
				updateableTicket.setAssignee(this.selectSuitableEmployee(team, ticket.getAssignee()));

				updateableTicket.setReporter(this.selectSuitableEmployee(team, ticket.getReporter()));

				updateableTicket.setTicketType(ticket.getTicketType());

				// Sprints are cleared on insert, so a new ticket carries no sprint references from
				// the import.
				updateableTicket.setSprints(null);

				// The projectTask here is the stored instance passed down by
				// insertOrUpdateProjectTask, so the ticket is added to the model's action items.
				model.addReference(projectTask, "actionItems", updateableTicket);
				this.context.getNotificationHandler().info(
					this, Notifications.TicketWasImported, new CslAttribute("ticket", ticket.getSummary()));
			}
			else
			{
				// An existing ticket gets the clone's values through updateValues, without the
				// employee mapping and sprint clearing done on insert.
				model.updateValues(teamTicket, updateableTicket, executionParameters);
				this.context.getNotificationHandler().info(
					this, Notifications.TicketWasUpdated, new CslAttribute("ticket", ticket.getSummary()));
			}
			teamTicket = (Ticket) model.select(updateableTicket.getKey());

			result = teamTicket;
		}

		return result;
	}

	private void insertOrUpdateActionItems(
		final IModel model, final Team team, final ProjectTask projectTask, final Collection<IActionItem> actionItems, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		// Only the empty case sends NoTicketWasImported; a non-empty list that holds no Ticket
		// imports nothing and sends no notification.
		if (CollectionUtilities.hasContent(actionItems) == true)
		{
			// only tickets are inserted/updated
			for (IActionItem actionItem : actionItems)
			{
				if (actionItem instanceof Ticket)
				{
					this.insertOrUpdateTicket(model, team, projectTask, (Ticket) actionItem, executionParameters);
				}
			}
		}
		else
		{
			this.context.getNotificationHandler().info(
				this, Notifications.NoTicketWasImported);
		}
	}

	private Project insertOrUpdateProject(
		final IModel model, final Team team, final Customer customer, Project project, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		Project result = null;

		if (project == null)
		{
			result = null;
			this.context.getNotificationHandler().info(
				this, Notifications.NoProjectWasImported);
		}
		else
		{
			// The project's key is taken from the stored customer's plan with the same name, so a
			// project imported again is updated and not added twice.
			Project updateableProject = this.toUpdateableProject(customer, project);

			Project teamProject = (Project) model.select(updateableProject.getKey());

			if (teamProject == null)
			{
				// A new project is attached to the stored customer's "plans" reference.
				model.addReference(customer, "plans", updateableProject);
				this.context.getNotificationHandler().info(
					this, Notifications.ProjectWasImported, new CslAttribute("project", project.getName()));
			}
			else
			{
				model.updateValues(teamProject, updateableProject, executionParameters);
				this.context.getNotificationHandler().info(
					this, Notifications.ProjectWasUpdated, new CslAttribute("project", project.getName()));
			}
			teamProject = (Project) model.select(updateableProject.getKey());

			result = teamProject;

			// As with customers, the tasks come from the imported project and are placed under the
			// project selected from the model.
			this.insertOrUpdateProjectTasks(model, team, result, project.getTasks(), executionParameters);
		}

		return result;
	}

	private void insertOrUpdateProjects(
		final IModel model, final Team team, final Customer customer, final Collection<? extends IPlan> projects, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		if (CollectionUtilities.hasContent(projects) == true)
		{
			for (IPlan project : projects)
			{
				// Each plan must be a Project, otherwise the cast throws ClassCastException and
				// the transaction is cancelled.
				this.insertOrUpdateProject(model, team, customer, (Project) project, executionParameters);
			}
		}
		else
		{
			this.context.getNotificationHandler().info(
				this, Notifications.NoProjectWasImported);
		}
	}

	private ProjectTask insertOrUpdateProjectTask(
		final IModel model, final Team team, final Project project, ProjectTask projectTask, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		ProjectTask result = null;

		if (projectTask == null)
		{
			result = null;
			this.context.getNotificationHandler().info(
				this, Notifications.NoProjectTaskWasImported);
		}
		else
		{
			// The key is taken from a stored task of the same project, matched with or without its
			// tracking-system id.
			ProjectTask updateableProjectTask = this.toUpdateableProjectTask(project, projectTask);

			ProjectTask teamProjectTask = (ProjectTask) model.select(updateableProjectTask.getKey());

			if (teamProjectTask == null)
			{
				// A new task is attached to the stored project's "tasks" reference.
				model.addReference(project, "tasks", updateableProjectTask);
				this.context.getNotificationHandler().info(
					this, Notifications.ProjectTaskWasImported, new CslAttribute("projectTask", projectTask.getSummary()));
			}
			else
			{
				model.updateValues(teamProjectTask, updateableProjectTask, executionParameters);
				this.context.getNotificationHandler().info(
					this, Notifications.ProjectTaskWasUpdated, new CslAttribute("projectTask", projectTask.getSummary()));
			}
			teamProjectTask = (ProjectTask) model.select(updateableProjectTask.getKey());

			result = teamProjectTask;

			// insert/update the action items of the project-task
			this.insertOrUpdateActionItems(model, team, result, projectTask.getActionItems(), executionParameters);
		}

		return result;
	}

	private void insertOrUpdateProjectTasks(
		final IModel model, final Team team, final Project project, final Collection<Task> projectTasks, final UpdateInsertOrDeleteExecutionParameters executionParameters)
			throws IOException
	{
		if (CollectionUtilities.hasContent(projectTasks) == true)
		{
			for (Task projectTask : projectTasks)
			{
				// Each task must be a ProjectTask, otherwise the cast throws ClassCastException
				// and the transaction is cancelled.
				this.insertOrUpdateProjectTask(model, team, project, (ProjectTask) projectTask, executionParameters);
			}
		}
		else
		{
			this.context.getNotificationHandler().info(
				this, Notifications.NoProjectTaskWasImported);
		}
	}

	/**
	 * Gives the entity the key of a model entity that the comparator treats as equal. The loop
	 * does not stop at the first match, so with several matches the last one's key is kept; with
	 * no match, or a null or empty collection, the entity keeps the key it already had. For
	 * example, stored customers "A" with key k1 and "B" with key k2, and an imported clone named
	 * "B", leave the clone with key k2.
	 */
	private <E extends IEntity> void replaceEntityKey(final Comparator<E> entityComparator, final Collection<?> modelEntities, final E entity)
	{
		if (CollectionUtilities.hasContent(modelEntities) == true)
		{
			for (Object modelProject : modelEntities)
			{
				// The comparator is cast to a raw type so that elements of the wildcard collection
				// can be compared with the entity of type E.
				if ((((Comparator) entityComparator).compare((IEntity) modelProject, entity)) == 0)
				{
					entity.setKey(((IEntity) modelProject).getKey());
				}
			}
		}
	}

	private Customer toUpdateableCustomer(final Team team, final Customer customer)
	{
		Customer result;

		try
		{
			// The entity is cloned through its type definition, so the key change below does not
			// touch the imported object; a CloneNotSupportedException becomes a FatalException.
			result = this.context.getTypeContext().getTypeDefinition(Customer.class).createClone(customer, false);
		}
		catch (CloneNotSupportedException exception)
		{
			throw new FatalException(exception);
		}

		// Customers are matched by name among the team's customers.
		this.replaceEntityKey(new CustomerComparator(this.context, "name"), team.getCustomers(), result);

		return result;
	}

	private Ticket toUpdateableTicket(final ProjectTask projectTask, Ticket ticket)
	{
		try
		{
			ticket = this.context.getTypeContext().getTypeDefinition(Ticket.class).createClone(ticket, false);
		}
		catch (CloneNotSupportedException exception)
		{
			throw new FatalException(exception);
		}

		// Tickets are matched by their encoded original keys among the action items of the
		// project task held by the model, so a re-imported ticket updates the stored one even
		// when it arrives without the stored key.
		this.replaceEntityKey(new TicketComparator(this.context, "encodedOriginalKeys"), projectTask.getActionItems(), ticket);

		return ticket;
	}

	private Project toUpdateableProject(final Customer customer, Project project)
	{
		Project result;

		try
		{
			result = this.context.getTypeContext().getTypeDefinition(Project.class).createClone(project, false);
		}
		catch (CloneNotSupportedException exception)
		{
			throw new FatalException(exception);
		}

		// Projects are matched by name only among the plans of the given customer, so projects
		// with the same name under different customers keep separate keys.
		this.replaceEntityKey(new ProjectComparator(this.context, "name"), customer.getPlans(), result);

		return result;
	}

	private ProjectTask toUpdateableProjectTask(final Project project, ProjectTask projectTask)
	{
		ProjectTask result;

		try
		{
			result = this.context.getTypeContext().getTypeDefinition(ProjectTask.class).createClone(projectTask, false);
		}
		catch (CloneNotSupportedException exception)
		{
			throw new FatalException(exception);
		}

		this.replaceEntityKey(new ProjectTaskComparator(this.context, "summary-with-and-without-tracking-system-id"), project.getTasks(), result);

		return result;
	}

	/**
	 * Clones a sprint, gives the clone a new key from its type definition, and clears its tickets,
	 * so the copy shares no identity or ticket links with the source; null input gives null.
	 */
	private Sprint toUseableSprint(final Sprint sprint)
	{
		Sprint result;

		if (sprint == null)
		{
			result = null;
		}
		else
		{
			@SuppressWarnings("unchecked")
			TypeDefinition<Sprint> typeDefinition = this.context.getTypeContext().getTypeDefinition(Sprint.class);

			try
			{
				result = typeDefinition.createClone(sprint, false);
			}
			catch (CloneNotSupportedException exception)
			{
				throw new FatalException(exception);
			}

			result.setKey(typeDefinition.createKey());
			result.setTickets(null);
		}

		return result;
	}
}
