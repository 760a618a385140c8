/*
 * Imports a collection of customers, together with their projects, project phases and tickets,
 * into a team's model, updating each entity that already has a match and inserting each one that
 * does not. execute checks the caller's privilege and then runs the whole import in a new
 * transaction, unless the execution parameters name a transaction that is already active, in which
 * case the work joins it. At each level a clone of the incoming entity takes over the key of a
 * matching child of the stored parent, the model is queried with that key, and the outcome picks
 * addReference or updateValues. The stored entity is then selected again and becomes the parent
 * for the next level down. Each insert, update or empty level is reported through the context's
 * notification handler.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.CustomerComparator;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectComparator;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseComparator;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.business.v4.organization.resource.EmployeeComparator;
import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.models.business.v4.person.skill.SkillKindComparator;
import org.lannorio.models.business.v4.planning.plan.IPlan;
import org.lannorio.models.business.v4.planning.plan.PlanPhase;
import org.lannorio.models.business.v4.planning.task.Sprint;
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.models.business.v4.planning.task.TicketComparator;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;

/**
 * Extends AbstractTask with Customer collections as input and no result; every private method
 * below is reached from execute through the chain customers, customer, projects, project, phases,
 * phase, tickets, ticket.
 */
@Deprecated
public final class UpdateOrInsertProjectsIntoTeam_1_Task extends AbstractTask<ITaskSettings, Collection<Customer>, Void, UpdateInsertOrDeleteExecutionParameters> {

    private static final long serialVersionUID = 1l;

    /**
     * Message templates for the import report; each ${...} placeholder is filled by a CslAttribute
     * of the same name at the call site, for example "customer" with the customer's name.
     */
    @I18N
    private enum Notifications implements INotificationTemplateOwner {
        CustomerAlreadyExists("The customer '${customer}' already exists!"),
        CustomerWasImported("The customer '${customer}' was imported."),
        CustomerWasUpdated("The customer '${customer}' was updated."),
        NoCustomerWasImported("No customer was imported."),

        ProjectHasNoCustomerReference("The project '${project}' has no customer reference!"),
        ProjectWasImported("The project '${project}' was imported."),
        ProjectWasUpdated("The project '${project}' was updated."),
        NoProjectWasImported("No project was imported."),

        ProjectPhaseHasNoCustomerReference("The project-phase '${projectPhase}' has no customer reference!"),
        ProjectPhaseWasImported("The project-phase '${projectPhase}' was imported."),
        ProjectPhaseWasUpdated("The project-phase '${projectPhase}' was updated."),
        NoProjectPhaseWasImported("No project-phase was imported."),

        TicketHasNoCustomerReference("The ticket '${ticket}' has no customer reference!"),
        TicketWasImported("The ticket '${ticket}' was imported."),
        TicketWasUpdated("The ticket '${ticket}' was updated."),
        NoTicketWasImported("No ticket was imported."),
        ;

        private CslTemplate template;

        private Notifications(final String notificationTemplateSource) {
            // The template is built once per constant when the enum is initialised and then reused
            // for every notification.
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate() {
            return this.template;
        }

    }

    public UpdateOrInsertProjectsIntoTeam_1_Task(final IContext context) throws IllegalArgumentException {
        super(ITaskSettings.class, context, UpdateInsertOrDeleteExecutionParameters.class, false);
    }

    @Override
    public Void execute(final ISecurityContext securityContext, final Collection<Customer> input, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        // The privilege check comes before the input is looked at, so a caller without the feature
        // privilege fails even when the input is empty.
        Assertions.assertPrivilege(securityContext, this.getFeatureId());

        // When the input has no content the task returns at once, with no transaction and no
        // notification.
        if (CollectionUtilities.hasContent(input)) {
            final IModel model = executionParameters.getModel();
            final Team team = executionParameters.getTeam();

            // Without a team there is no parent to attach customers to, so nothing is imported and
            // nothing is reported.
            if (team != null) {
                // If the caller's transaction is still active the import runs inside it; otherwise
                // the task opens and owns a transaction of its own.
                if ((executionParameters == null) || !model.isTransactionActive(executionParameters.getTransactionId())) {
                    final UUID transactionId = UUID.randomUUID();

                    // Commit is reached only after every customer and all its descendants were
                    // processed, so the import is all or nothing within this transaction.
                    model.startTransaction(transactionId);
                    try {
                        this.insertOrUpdateCustomers(model, team, input, executionParameters);
                        model.commitTransaction(transactionId);

                    } finally {
                        // After a successful commit the transaction is no longer active and
                        // nothing happens here; if any step threw, for example on the third of
                        // five customers, the commit was skipped and the work of the first two is
                        // cancelled as well.
                        if (model.isTransactionActive(transactionId)) {
                            model.cancelTransaction(transactionId);
                        }
                    }

                } else {
                    // Commit or cancel is left to whoever started the caller's transaction.
                    this.insertOrUpdateCustomers(model, team, input, executionParameters);
                }
            }
        }

        return null;
    }

    /**
     * Maps an employee named by imported data onto the team's own instance, so that a new ticket
     * refers to an existing employee instead of a second copy; if no team employee compares equal
     * the imported object is returned unchanged, and null gives null.
     */
    private Employee selectSuitableEmployee(final Team team, final Employee importedValue) {
        Employee result = null;

        if (importedValue != null) {
            final Comparator<Employee> employeeComparator = new EmployeeComparator(this.context);

            for (final Employee employee : CollectionUtilities.toSafeCollection(team.getEmployees())) {
                // The first team employee that the EmployeeComparator treats as equal wins; the
                // break stops the search there.
                if (employeeComparator.compare(importedValue, employee) == 0) {
                    result = employee;
                    break;
                }
            }

            result = (result == null)?importedValue:result;

        } else {
            result = null;
        }

        return result;
    }

    /**
     * Same lookup as selectSuitableEmployee, but for skill kinds against the team's skill kinds: a
     * team instance that compares equal, else the imported one, else null.
     */
    private ISkillKind selectSuitableSkillKind(final Team team, final ISkillKind importedValue) {
        ISkillKind result = null;

        if (importedValue != null) {
            final Comparator<ISkillKind> comparator = new SkillKindComparator(this.context);

            for (final ISkillKind teamSkillKind : CollectionUtilities.toSafeCollection(team.getSkillKinds())) {
                if (comparator.compare(importedValue, teamSkillKind) == 0) {
                    result = teamSkillKind;
                    break;
                }
            }

            result = (result == null)?importedValue:result;

        } else {
            result = null;
        }

        return result;
    }

    /**
     * Inserts or updates one customer below the team and then descends into its projects; returns
     * the customer as the model stores it, or null when the input customer is null.
     */
    private Customer insertOrUpdateCustomer(final IModel model, final Team team, final Customer customer, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        final Customer result;

        if (customer == null) {
            result = null;
            this.context.getNotificationHandler().info(this, Notifications.NoCustomerWasImported);

        } else {
            final Customer updateableCustomer = this.toUpdateableCustomer(team, customer);

            // The clone carries the key of a team customer with the same name if one exists,
            // otherwise its own key; a null result from select therefore means the customer is
            // new.
            Customer teamCustomer = (Customer)model.select(updateableCustomer.getKey());

            if (teamCustomer == null) {
                // The clone is added, not the incoming customer, so the input object does not
                // become part of the model.
                model.addReference(team, "customers", updateableCustomer);
                this.context.getNotificationHandler().info(this, Notifications.CustomerWasImported, new CslAttribute("customer", customer.getName()));

            } else {
                // The allowed modifications for Customer limit which values updateValues copies
                // from the clone onto the stored customer.
                model.updateValues(teamCustomer, updateableCustomer, (executionParameters == null)?null:executionParameters.getAllowedModifications(Customer.class));
                this.context.getNotificationHandler().info(this, Notifications.CustomerWasUpdated, new CslAttribute("customer", customer.getName()));
            }

            // Selecting again gives the instance the model holds, so projects are attached to the
            // stored customer and not to the clone.
            teamCustomer = (Customer)model.select(updateableCustomer.getKey());

            // Projects are read from the incoming customer, whose plans carry the imported data.
            this.insertOrUpdateProjects(model, team, teamCustomer, customer.getPlans(), executionParameters);

            result = teamCustomer;
        }

        return result;
    }

    /**
     * Loops over the input customers; a null element is reported by insertOrUpdateCustomer and the
     * loop continues with the next one.
     */
    private void insertOrUpdateCustomers(final IModel model, final Team team, final Collection<Customer> customers, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        if (!CollectionUtilities.hasContent(customers)) {
            this.context.getNotificationHandler().info(this, Notifications.NoCustomerWasImported);

        // 'team' and 'model' are only asserted to be NOT NULL if 'customers' are supplied...
        } else {
            if ((team != null) && (model != null)) {
                for (final Customer customer : customers) {
                    this.insertOrUpdateCustomer(model, team, customer, executionParameters);
                }
            }
        }
    }

    /**
     * Inserts or updates one ticket below the given stored phase and returns the stored ticket, or
     * null when the input ticket is null.
     */
    private Ticket insertOrUpdateTicket(final IModel model, final Team team, final ProjectPhase projectPhase, final Ticket ticket, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        final Ticket result;

        if (ticket == null) {
            result = null;
            this.context.getNotificationHandler().info(this, Notifications.NoTicketWasImported);

        } else {
            // The clone takes the key of a ticket of this phase with the same encoded original
            // keys, so a re-imported ticket is found even when it arrives without the stored key.
            final Ticket updateableTicket = this.toUpdateableTicket(projectPhase, ticket);

            Ticket teamTicket = (Ticket)model.select(updateableTicket.getKey());

            // Only a new ticket gets its people, type and sprints set here; for an existing ticket
            // these follow whatever updateValues copies under the allowed modifications.
            if (teamTicket == null) {
                // Assignee and reporter are replaced by matching team employees, so an imported
                // employee equal to a team member is not added a second time.
                updateableTicket.setAssignee(this.selectSuitableEmployee(team, ticket.getAssignee()));
                updateableTicket.setReporter(this.selectSuitableEmployee(team, ticket.getReporter()));
                updateableTicket.setTicketType(ticket.getTicketType());
                // The inserted ticket starts with no sprints.
                updateableTicket.setSprints(null);

                model.addReference(projectPhase, "tickets", updateableTicket);
                this.context.getNotificationHandler().info(this, Notifications.TicketWasImported, new CslAttribute("ticket", ticket.getSummary()));

            } else {
                model.updateValues(teamTicket, updateableTicket, (executionParameters == null)?null:executionParameters.getAllowedModifications(Ticket.class));
                this.context.getNotificationHandler().info(this, Notifications.TicketWasUpdated, new CslAttribute("ticket", ticket.getSummary()));
            }

            // The stored ticket is returned to the caller; insertOrUpdateTickets ignores it.
            teamTicket = (Ticket)model.select(updateableTicket.getKey());

            result = teamTicket;
        }

        return result;
    }

    /**
     * An empty or missing ticket collection produces a single NoTicketWasImported notice for the
     * phase.
     */
    private void insertOrUpdateTickets(final IModel model, final Team team, final ProjectPhase projectPhase, final Collection<Ticket> tickets, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        if (CollectionUtilities.hasContent(tickets)) {
            for (final Ticket ticket : tickets) {
                this.insertOrUpdateTicket(model, team, projectPhase, ticket, executionParameters);
            }

        } else {
            this.context.getNotificationHandler().info(this, Notifications.NoTicketWasImported);
        }
    }

    /**
     * Inserts or updates one project under the stored customer, then processes the incoming
     * project's phases against the stored project.
     */
    private Project insertOrUpdateProject(final IModel model, final Team team, final Customer customer, final Project project, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        final Project result;

        if (project == null) {
            result = null;
            this.context.getNotificationHandler().info(this, Notifications.NoProjectWasImported);

        } else {
            // The match is by name among the stored customer's plans, so two customers can each
            // hold a project with the same name.
            final Project updateableProject = this.toUpdateableProject(customer, project);

            Project teamProject = (Project)model.select(updateableProject.getKey());

            if (teamProject == null) {
                // New projects are added to the customer's "plans" reference, the same collection
                // the name match searches.
                model.addReference(customer, "plans", updateableProject);
                this.context.getNotificationHandler().info(this, Notifications.ProjectWasImported, new CslAttribute("project", project.getName()));

            } else {
                model.updateValues(teamProject, updateableProject, (executionParameters == null)?null:executionParameters.getAllowedModifications(Project.class));
                this.context.getNotificationHandler().info(this, Notifications.ProjectWasUpdated, new CslAttribute("project", project.getName()));
            }

            // Re-selecting ensures phases attach to the project instance held by the model.
            teamProject = (Project)model.select(updateableProject.getKey());

            this.insertOrUpdateProjectPhases(model, team, teamProject, project.getPlanPhases(), executionParameters);

            result = teamProject;
        }

        return result;
    }

    /**
     * Plans are declared as IPlan but every element is cast to Project; any other plan type makes
     * the cast throw a ClassCastException and aborts the import.
     */
    private void insertOrUpdateProjects(final IModel model, final Team team, final Customer customer, final Collection<? extends IPlan> projects, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        if (CollectionUtilities.hasContent(projects)) {
            for (final IPlan project : projects) {
                this.insertOrUpdateProject(model, team, customer, (Project)project, executionParameters);
            }

        } else {
            this.context.getNotificationHandler().info(this, Notifications.NoProjectWasImported);
        }
    }

    /**
     * Inserts or updates one phase under the stored project and then imports the incoming phase's
     * tickets into the stored phase.
     */
    private ProjectPhase insertOrUpdateProjectPhase(final IModel model, final Team team, final Project project, final ProjectPhase projectPhase, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        final ProjectPhase result;

        if (projectPhase == null) {
            result = null;
            this.context.getNotificationHandler().info(this, Notifications.NoProjectPhaseWasImported);

        } else {
            final ProjectPhase updateableProjectPhase = this.toUpdateableProjectPhase(project, projectPhase);

            ProjectPhase teamProjectPhase = (ProjectPhase)model.select(updateableProjectPhase.getKey());

            if (teamProjectPhase == null) {
                // New phases go into the project's "planPhases" reference, which
                // toUpdateableProjectPhase searches for matches.
                model.addReference(project, "planPhases", updateableProjectPhase);
                this.context.getNotificationHandler().info(this, Notifications.ProjectPhaseWasImported, new CslAttribute("projectPhase", projectPhase.getSummary()));

            } else {
                model.updateValues(teamProjectPhase, updateableProjectPhase, (executionParameters == null)?null:executionParameters.getAllowedModifications(ProjectPhase.class));
                this.context.getNotificationHandler().info(this, Notifications.ProjectPhaseWasUpdated, new CslAttribute("projectPhase", projectPhase.getSummary()));
            }

            teamProjectPhase = (ProjectPhase)model.select(updateableProjectPhase.getKey());

            // Tickets come from the incoming phase, while the parent passed down is the stored
            // phase, whose tickets toUpdateableTicket matches against.
            this.insertOrUpdateTickets(model, team, teamProjectPhase, projectPhase.getTickets(), executionParameters);

            result = teamProjectPhase;
        }

        return result;
    }

    private void insertOrUpdateProjectPhases(final IModel model, final Team team, final Project project, final Collection<PlanPhase> projectPhases, final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException {
        if (CollectionUtilities.hasContent(projectPhases)) {
            for (final PlanPhase projectPhase : projectPhases) {
                // Each PlanPhase is cast to ProjectPhase, so phases of another type make the cast
                // fail.
                this.insertOrUpdateProjectPhase(model, team, project, (ProjectPhase)projectPhase, executionParameters);
            }

        } else {
            this.context.getNotificationHandler().info(this, Notifications.NoProjectPhaseWasImported);
        }
    }

    /**
     * Copies onto the entity the key of a model entity the comparator treats as equal; the casts
     * are unchecked, so modelEntities must hold instances of E.
     */
    private <E extends IEntity> void replaceEntityKey(final Comparator<E> entityComparator, final Collection<?> modelEntities, final E entity) {
        // With no model entities the entity keeps the key it already has, which makes the later
        // select find nothing and leads to an insert.
        if (CollectionUtilities.hasContent(modelEntities)) {
            for (final Object modelProject : modelEntities) {
                // The loop does not break, so when several model entities match, the key of the
                // last one in iteration order is kept; for matches A then B, the entity ends with
                // B's key.
                if (entityComparator.compare((E)modelProject, entity) == 0) {
                    entity.setKey(((E)modelProject).getKey());
                }
            }
        }
    }

    private Customer toUpdateableCustomer(final Team team, final Customer customer) {
        final Customer result;

        try {
            // Works on a clone so that the key replacement below never changes the caller's input;
            // a failure to clone is raised as a FatalException.
            result = this.context.getTypeContext().getTypeDefinition(Customer.class).createClone(customer, false);

        } catch (final CloneNotSupportedException exception) {
            throw new FatalException(exception);
        }

        // Team customers are compared by the "name" criterion, so an imported customer named like
        // an existing one updates it instead of being inserted.
        this.replaceEntityKey(new CustomerComparator(this.context, "name"), team.getCustomers(), result);

        return result;
    }

    private Ticket toUpdateableTicket(final ProjectPhase projectPhase, final Ticket ticket) {
        final Ticket result;

        try {
            // Cloning failure is turned into a FatalException, as for the other entity types.
            result = this.context.getTypeContext().getTypeDefinition(Ticket.class).createClone(ticket, false);

        } catch (final CloneNotSupportedException exception) {
            throw new FatalException(exception);
        }

        // Candidates are the tickets of the stored phase passed in by insertOrUpdateProjectPhase.
        this.replaceEntityKey(new TicketComparator(this.context, "encodedOriginalKeys"), projectPhase.getTickets(), result);

        return result;
    }

    private Project toUpdateableProject(final Customer customer, final Project project) {
        final Project result;

        try {
            result = this.context.getTypeContext().getTypeDefinition(Project.class).createClone(project, false);

        } catch (final CloneNotSupportedException exception) {
            throw new FatalException(exception);
        }

        // Projects are compared by the "name" criterion against the stored customer's plans only.
        this.replaceEntityKey(new ProjectComparator(this.context, "name"), customer.getPlans(), result);

        return result;
    }

    private ProjectPhase toUpdateableProjectPhase(final Project project, final ProjectPhase projectPhase) {
        final ProjectPhase result;

        try {
            result = this.context.getTypeContext().getTypeDefinition(ProjectPhase.class).createClone(projectPhase, false);

        } catch (final CloneNotSupportedException exception) {
            throw new FatalException(exception);
        }

        // Phases are compared with the "summary-with-and-without-tracking-system-id" criterion
        // against the stored project's phases.
        this.replaceEntityKey(new ProjectPhaseComparator(this.context, "summary-with-and-without-tracking-system-id"), project.getPlanPhases(), result);

        return result;
    }

    /**
     * Returns null for null; otherwise a clone of the sprint with a newly created key and its
     * tickets cleared, so it is treated as a separate entity from the input sprint.
     */
    private Sprint toUseableSprint(final Sprint sprint) {
        final Sprint result;

        if (sprint == null) {
            result = null;

        } else {
            final TypeDefinition<Sprint> typeDefinition = this.context.getTypeContext().getTypeDefinition(Sprint.class);

            try {
                result = typeDefinition.createClone(sprint, false);

            } catch (final CloneNotSupportedException exception) {
                throw new FatalException(exception);
            }

            // The fresh key comes from the Sprint type definition, so the clone does not share a
            // key with the sprint it was copied from.
            result.setKey(typeDefinition.createKey());
            result.setTickets(null);
        }

        return result;
    }

}
