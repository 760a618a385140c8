/*
 * Drives the team tree view: it turns the tree's selection into commands that add, convert, copy,
 * move, import or export model entities, and it keeps command and view state in step with the
 * shared model repository. On construction, initInstance registers this controller for transaction
 * and undo/redo events on that repository; every commit, undo or redo then triggers refreshState.
 * Most add commands pass the tree component "team", its model, an attribute name and an entity
 * class to ModelViewControllerUtilities. A few first choose the attribute or target from the type
 * of the selected node. dispose removes both listeners again, so registration and removal must
 * stay paired.
 */
package org.lannorio.apps.openteam.client.team;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.DropMode;

import org.lannorio.app.client.IDesktopApp;
import org.lannorio.apps.openteam.client.ModelRepository;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.apps.openteam.service.model.v10.employee.SkillKindTypesProvider;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectTemplate;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.DisabledCommandException;
import org.lannorio.image.ImageResource;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.repository.ContentState;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.modification.IModificationCommandProvider;
import org.lannorio.model.transaction.events.ITransactionEventListener;
import org.lannorio.model.transaction.events.ITransactionHistoryEventListener;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.models.business.v5.organization.OrganizationalUnit;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.ProductionTask;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.models.business.v5.product.Subrelease;
import org.lannorio.models.business.v5.resource.ResourcePlanning;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.include.SubController;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.swing.tree.ModelReorganizationTransferHandler;

/**
 * Navigation (content selection) view controller.
 */
@SuppressWarnings("unchecked")
@SubController
public final class TeamNavigator
		extends
		AbstractController
		implements
		IModificationCommandProvider,
		ITransactionEventListener,
		ITransactionHistoryEventListener {

	/**
	 * Command for adding CalendarEvent.
	 */
	public static final String COMMAND_ADD_CALENDAR_EVENT = "addCalendarEvent";

	/**
	 * Command for adding CalendarEventKind.
	 */
	public static final String COMMAND_ADD_CALENDAR_EVENT_KIND = "addCalendarEventKind";

	/**
	 * Command for adding Customer.
	 */
	public static final String COMMAND_ADD_CUSTOMER = "addCustomer";

	/**
	 * Command for adding Employee.
	 */
	public static final String COMMAND_ADD_EMPLOYEE = "addEmployee";

	/**
	 * Command for adding HolidayCalendar.
	 */
	public static final String COMMAND_ADD_HOLIDAY_CALENDAR = "addHolidayCalendar";

	/**
	 * Command for adding OrganizationalUnit.
	 */
	public static final String COMMAND_ADD_ORGANIZATIONAL_UNIT = "addOrganizationalUnit";

	/**
	 * Command for adding Product.
	 */
	public static final String COMMAND_ADD_PRODUCT = "addProduct";

	/**
	 * Command for adding ProductionTask.
	 */
	public static final String COMMAND_ADD_PRODUCTION_TASK = "addProductionTask";

	/**
	 * Command for adding Project.
	 */
	public static final String COMMAND_ADD_PROJECT = "addProject";

	/**
	 * Command for adding Project on basis of ProjectTemplate.
	 */
	public static final String COMMAND_ADD_PROJECT_ON_BASIS_OF_PROJECT_TEMPLATE = "addProjectOnBasisOfProjectTemplate";

	/**
	 * Command for adding ProjectTask.
	 */
	public static final String COMMAND_ADD_PROJECT_TASK = "addProjectTask";

	/**
	 * Command for adding ProjectTaskTemplate.
	 */
	public static final String COMMAND_ADD_PROJECT_TASK_TEMPLATE = "addProjectTaskTemplate";

	/**
	 * Command for adding ProjectTemplate.
	 */
	public static final String COMMAND_ADD_PROJECT_TEMPLATE = "addProjectTemplate";

	/**
	 * Command for adding Release.
	 */
	public static final String COMMAND_ADD_RELEASE = "addRelease";

	/**
	 * Command for adding ResourcePlanning.
	 */
	public static final String COMMAND_ADD_RESOURCE_PLANNING = "addResourcePlanning";

	/**
	 * Command for adding ScheduleShiftReason.
	 */
	public static final String COMMAND_ADD_SCHEDULE_SHIFT_REASON = "addScheduleShiftReason";

	/**
	 * Command for adding SkillKind.
	 */
	public static final String COMMAND_ADD_SKILL_KIND = "addSkillKind";

	/**
	 * Command for adding Subproject.
	 */
	public static final String COMMAND_ADD_SUBPROJECT = "addSubproject";

	/**
	 * Command for adding Subrelease.
	 */
	public static final String COMMAND_ADD_SUBRELEASE = "addSubrelease";

	/**
	 * Command for adding SubprojectTemplate.
	 */
	public static final String COMMAND_ADD_SUBPROJECT_TEMPLATE = "addSubprojectTemplate";

	/**
	 * Command for adding TaskType.
	 */
	public static final String COMMAND_ADD_TASK_TYPE = "addTaskType";

	/**
	 * Command for changing type (of task to subproject).
	 */
	public static final String COMMAND_CHANGE_TYPE = "changeType";

	/**
	 * Command for exporting calendar.
	 */
	public static final String COMMAND_EXPORT_CALENDAR = "exportCalendar";

	/**
	 * Command for importing calendar.
	 */
	public static final String COMMAND_IMPORT_CALENDAR = "importCalendar";

	/**
	 * Command for importing ProjectTask(s).
	 */
	public static final String COMMAND_IMPORT_PROJECT_TASKS = "importProjectTasks";

	/**
	 * Command for visiting ticketing system.
	 */
	public static final String COMMAND_OPEN_IN_TICKETING_SYSTEM = "openInTicketingSystem";

	/**
	 * Team data model component identifier.
	 */
	public static final String COMPONENT_TEAM = "team";

	/**
	 * Creates new instance of {@code TeamNavigator}.
	 *
	 * @param parentController
	 *            Parent view controller.
	 * @throws IllegalArgumentException
	 *             If {@code parentController} is {@code null}.
	 */
	public TeamNavigator(final IController parentController)
			throws IllegalArgumentException {
		super(parentController, true);
		// Initialization runs only after the superclass constructor, and it takes the parent's
		// context, so the repository listeners attach to the same application the parent belongs
		// to.
		initInstance(parentController.getContext());
	}

	/**
	 * Redo, commit and undo can each change repository content and editability, so all three
	 * handlers share one path: refreshState, run only when handleEvents() allows it.
	 */
	@Override
	public void redid(final TransactionEvent event) {
		if (handleEvents()) {
			refreshState();
		}
	}

	@Override
	public void transactionCommitted(final TransactionEvent event) {
		if (handleEvents()) {
			refreshState();
		}
	}

	@Override
	public void undid(final TransactionEvent event) {
		if (handleEvents()) {
			refreshState();
		}
	}

	/**
	 * Handles edit request on the team tree.
	 *
	 * @param sender
	 *            Event sender.
	 * @param event
	 *            Event to handle.
	 */
	public void processTeamEditRequest(final IControl sender,
			final EditRequestEvent event) {
		// The request is acted on only when exactly one node is selected and that node is an
		// EntityNode; empty, multiple or non-entity selections are ignored.
		if (handleEvents()) {
			final List<IContentNode> selection = ((ITree) sender)
					.getSelection();
			if (CollectionUtilities.hasContent(selection)
					&& selection.size() == 1) {
				final IContentNode selected = selection.get(0);
				if (selected instanceof EntityNode) {
					try {
						final boolean contentEditable = ((OpenTeam) context
								.getApp()).getModelRepository()
								.isContentEditable();
						// The command id follows the repository's editability, which matches
						// refreshCommandStates, where "edit" is enabled only when content is
						// editable and "view" only when it is not. So, for example, a read-only
						// repository opens the entity through "view", the one command of the pair
						// that is enabled.
						final String commandId = (contentEditable ? "edit"
								: "view");
						getCommand(commandId).invoke();
					} catch (final DisabledCommandException exception) {
						// A disabled command is only logged, while any other failure goes through
						// warnExc with interaction scope.
						getContext().getNotificationHandler().warn(this,
								exception, NotificationScope.GLOBAL_LOG);
					} catch (final Throwable exception) {
						getContext().getNotificationHandler().warnExc(this,
								exception,
								NotificationScope.INTERACTION_GLOBAL_LOG, true);
					}
				}
			}
		}
	}

	/**
	 * Command to add a calendar event.
	 */
	@Secured
	public void addCalendarEvent() {
		try {
			// attributeName stays null unless the selected entity's type is one of the four
			// handled below, and then nothing is added.
			String attributeName = null;
			final ITree component = (ITree) getView().findSubComponent(
					COMPONENT_TEAM);
			// The target is whatever entity node getNextEntityNode returns for the tree's unique
			// selection, so the type checks below run against that node, which need not be the
			// selected node itself.
			final EntityNode<?> selection = ContentUtilities
					.getNextEntityNode(component.getUnique());
			if (selection != null) {
				// Each owner type stores events under its own attribute: for example, a selected
				// Employee receives the new CalendarEvent in "employeeEvents", and a Team receives
				// it in "calendarEvents".
				if (Customer.class.equals(selection.getType())) {
					attributeName = "planContainerEvents";
				} else if (Employee.class.equals(selection.getType())) {
					attributeName = "employeeEvents";
				} else if (Project.class.equals(selection.getType())) {
					attributeName = "planEvents";
				} else if (Team.class.equals(selection.getType())) {
					attributeName = "calendarEvents";
				}
			}
			if (StringUtilities.hasContent(attributeName)) {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								attributeName, CalendarEvent.class);
			}
		} catch (final OperationCanceledByUserException exception) {
			// A cancellation by the user is reported as info rather than as a warning.
			context.getNotificationHandler().info(this, exception,
					NotificationScope.GLOBAL);
		}
	}

	/**
	 * Command to add a calendar event kind.
	 */
	@Secured
	public void addCalendarEventKind() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"calendarEventKinds", CalendarEventKind.class);
	}

	/**
	 * Command to add a customer.
	 */
	@Secured
	public void addCustomer() {
		// The attribute name must match a reference collection on the entity selected in the tree.
		// The helper creates a new instance of the given class, lets the user edit it, and adds it
		// to that collection.
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"customers", Customer.class);
	}

	/**
	 * Command to add an employee.
	 */
	@Secured
	public void addEmployee() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"employees", Employee.class);
	}

	/**
	 * Command to add a holiday calendar.
	 */
	@Secured
	public void addHolidayCalendar() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"holidayCalendars", HolidayCalendar.class);
	}

	/**
	 * Command to add an organizational unit.
	 */
	@Secured
	public void addOrganizationalUnit() {
		final EntityNode<?> entityNode = ModelViewControllerUtilities
				.getNextSelectedEntityNode(this, COMPONENT_TEAM);
		// With no entity node selected, nothing happens.
		if (entityNode != null) {
			// A unit added under the Team root goes into "organizationalUnits". Under any other
			// node, such as an existing unit, it goes into "subOrganizationalUnits", which builds
			// the unit hierarchy.
			if (Team.class.equals(entityNode.getType())) {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								"organizationalUnits",
								OrganizationalUnit.class);
			} else {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								"subOrganizationalUnits",
								OrganizationalUnit.class);
			}
		}
	}

	/**
	 * Command to add a product.
	 */
	@Secured
	public void addProduct() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"products", Product.class);
	}

	/**
	 * Command to add a production task.
	 */
	@Secured
	public void addProductionTask() {
		// ProductionTask shares the "tasks" attribute with ProjectTask; the class argument alone
		// decides which kind of entity is created.
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"tasks", ProductionTask.class);
	}

	/**
	 * Command to add a project.
	 */
	@Secured
	public void addProject() {
		// Project and Release both go into "plans"; only the class passed differs.
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"plans", Project.class);
	}

	/**
	 * Command to add a project on basis of a project template.
	 */
	@Secured
	public void addProjectOnBasisOfProjectTemplate() {
		Customer selectedCustomer = null;
		final ITree component = (ITree) getView().findSubComponent(
				COMPONENT_TEAM);
		// getUnique yields the single selected node, and the node is used only if it is an
		// EntityNode of type Customer.
		final IContentNode selected = CollectionUtilities.getUnique(component
				.getSelection());
		if ((selected != null) && (selected instanceof EntityNode)
				&& Customer.class.equals(((EntityNode) selected).getType())) {
			selectedCustomer = (Customer) ((EntityNode) selected).getEntity();
		}
		((ModelRepository) context.getApp().getModel())
				.addProjectOnBasisOfProjectTemplate(selectedCustomer);
	}

	/**
	 * Command to add project template.
	 */
	@Secured
	public void addProjectTemplate() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"projectTemplates", ProjectTemplate.class);
	}

	/**
	 * Command to add a project task.
	 */
	@Secured
	public void addProjectTask() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"tasks", ProjectTask.class);
	}

	/**
	 * Command to add a project task template.
	 */
	@Secured
	public void addProjectTaskTemplate() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"projectTaskTemplates", ProjectTaskTemplate.class);
	}

	/**
	 * Command to add a release.
	 */
	@Secured
	public void addRelease() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"plans", Release.class);
	}

	/**
	 * Command to add resource planning.
	 */
	@Secured
	public void addResourcePlanning() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"resourcePlannings", ResourcePlanning.class);
	}

	/**
	 * Command to add a schedule shift reason.
	 */
	@Secured
	public void addScheduleShiftReason() {
		final EntityNode<?> entityNode = ModelViewControllerUtilities
				.getNextSelectedEntityNode(this, COMPONENT_TEAM);
		if (entityNode != null) {
			if (Team.class.equals(entityNode.getType())) {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								"scheduleShiftReasons",
								ScheduleShiftReason.class);
			} else {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								"subScheduleShiftReasons",
								ScheduleShiftReason.class);
			}
		}
	}

	/**
	 * Command to add a skill kind.
	 */
	@Secured
	public void addSkillKind() {
		try {
			// The skill kind's concrete class is not fixed here. The user picks a ModelObjectType
			// from the types that SkillKindTypesProvider supplies, and its getType() becomes the
			// class instantiated into "skillKinds".
			final IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new SkillKindTypesProvider(
					context);
			final ModelObjectType modelObjectType = EntitySelector
					.selectSingleEntity(this, null, ModelObjectType.class, true,
							false, modelObjectTypesProvider, null);
			ModelViewControllerUtilities
					.createEditAndAddNewReferenceToSelected(this, COMPONENT_TEAM,
							getModel(COMPONENT_TEAM), "skillKinds",
							(Class<? extends IEntity>) modelObjectType.getType());
		} catch (final OperationCanceledByUserException exception) {
			// Cancelling the type selection or the edit ends the command with an info
			// notification.
			context.getNotificationHandler().info(this, exception,
					NotificationScope.GLOBAL);
		}
	}

	/**
	 * Command to add a subproject.
	 */
	@Secured
	public void addSubproject() {
		// Subproject and Subrelease both go into "subplans"; the class argument decides the entity
		// type.
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"subplans", Subproject.class);
	}

	/**
	 * Command to add a subproject template.
	 */
	@Secured
	public void addSubprojectTemplate() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"subprojectTemplates",
				SubprojectTemplate.class);
	}

	/**
	 * Command to add a subrelease.
	 */
	@Secured
	public void addSubrelease() {
		ModelViewControllerUtilities.createEditAndAddNewReferenceToSelected(
				this, COMPONENT_TEAM, getModel(COMPONENT_TEAM),
				"subplans", Subrelease.class);
	}

	/**
	 * Command for adding task type.
	 */
	@Secured
	public void addTaskType() {
		final EntityNode<?> entityNode = ModelViewControllerUtilities
				.getNextSelectedEntityNode(this, COMPONENT_TEAM);
		if (entityNode != null) {
			// As with organizational units and schedule shift reasons, the Team root takes
			// "taskTypes" and any other selected node takes "subTaskTypes".
			if (Team.class.equals(entityNode.getType())) {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								"taskTypes", TaskType.class);
			} else {
				ModelViewControllerUtilities
						.createEditAndAddNewReferenceToSelected(this,
								COMPONENT_TEAM, getModel(COMPONENT_TEAM),
								"subTaskTypes", TaskType.class);
			}
		}
	}

	/**
	 * Command to change the type of (selected) entity.
	 */
	@Secured
	public void changeType() {
		final EntityNode<?> entityNode = ModelViewControllerUtilities
				.getNextSelectedEntityNode(this, COMPONENT_TEAM);
		if (entityNode != null) {
			final IEntity entity = entityNode.getEntity();
			// The class comparison is exact, so only plain ProjectTask instances are converted;
			// subclasses and any other entity are left unchanged.
			if (ProjectTask.class.equals(entity.getClass())) {
				final IModel model = getModel(COMPONENT_TEAM);
				// The parent is resolved before the change, because the task is then detached from
				// that parent's "tasks" and the new subproject must land in the same parent's
				// "subplans".
				final IEntity parentEntity = ContentUtilities
						.getPreviousParentEntity(entityNode);
				// The Subproject is built from the task before the transaction opens, so a
				// conversion failure never leaves a transaction running.
				final Subproject subproject = ModelUtilities.toSubproject(
						context, (ProjectTask) entity);
				// A fresh random id ties start, commit and cancel to this one transaction.
				final UUID transactionId = UUID.randomUUID();
				// Removal and addition run inside a single transaction so that they commit
				// together; the task never ends up detached without its subproject replacement.
				try {
					model.startTransaction(transactionId);
					model.removeReference(parentEntity, "tasks",
							entity);
					model.addReference(parentEntity, "subplans",
							subproject);
					model.commitTransaction(transactionId);
				} catch (final InsufficientPrivilegesException | IOException
						| NotStartedTransactionException exception) {
					context.getNotificationHandler().warnExc(this, exception,
							NotificationScope.GLOBAL_LOG, true);
				} finally {
					// When commit was not reached because an exception was thrown, the transaction
					// is still active and is cancelled here instead of being left open.
					if (model.isTransactionActive(transactionId)) {
						model.cancelTransaction(transactionId);
					}
				}
			}
		}
	}

	/*
	 * IModificationCommandProvider implementation.
	 */

	@Override
	@Secured
	public void copy() {
		// The copy, cut, delete, edit, paste and view commands all delegate to
		// ModelViewControllerUtilities, which acts on the current selection of the "team" tree.
		ModelViewControllerUtilities.copySelectedEntities(this, COMPONENT_TEAM);
	}

	@Override
	@Secured
	public void cut() {
		ModelViewControllerUtilities.cutSelectedEntities(this, COMPONENT_TEAM);
	}

	@Override
	@Secured
	public void delete() {
		ModelViewControllerUtilities.deleteSelectedEntities(this,
				COMPONENT_TEAM, getModel(COMPONENT_TEAM), false);
	}

	@Override
	@Secured
	public void edit() {
		ModelViewControllerUtilities.editSelectedEntity(this, COMPONENT_TEAM,
				getModel(COMPONENT_TEAM));
	}

	/**
	 * Command to export calendar.
	 */
	@Secured
	public void exportCalendar() {
		final ITree component = (ITree) getView().findSubComponent(
				COMPONENT_TEAM);
		final IContentNode selected = CollectionUtilities
				.getUnique(component.getSelection());
		// Only a single selected Employee changes the export arguments. With any other selection,
		// or none, both the employee and its absences are passed as null.
		Class<?> entityType = null;
		Employee selectedEmployee = null;
		CalendarEvent selectedCalendarEvent = null;
		if ((selected != null) && (selected instanceof EntityNode)) {
			entityType = ((EntityNode<?>) selected).getType();
			if (Employee.class.equals(entityType)) {
				selectedEmployee = (Employee) ((EntityNode<?>) selected)
						.getEntity();
			} else if (CalendarEvent.class.equals(entityType)) {
				selectedCalendarEvent = (CalendarEvent) ((EntityNode<?>) selected)
						.getEntity();
			}
		}
		((ModelRepository) context.getApp().getModel()).exportAbsences(selectedEmployee, selectedEmployee == null ? null : selectedEmployee.getAbsences());
	}

	/**
	 * Command to import calendar.
	 */
	@Secured
	public void importCalendar() {
		final ModelRepository modelRepository = (ModelRepository) context
				.getApp().getModel();
		final ITree component = (ITree) getView().findSubComponent(
				COMPONENT_TEAM);
		final IContentNode selected = CollectionUtilities
				.getUnique(component.getSelection());
		// The import target depends on the selected node type. A HolidayCalendar receives holidays
		// directly, an Employee receives absences, and a Team forwards to its main holiday
		// calendar. Every other selection does nothing.
		if ((selected != null) && (selected instanceof EntityNode)) {
			if (HolidayCalendar.class.equals(((EntityNode<?>) selected)
					.getType())) {
				modelRepository
						.importHolidays((HolidayCalendar) ((EntityNode<?>) selected)
								.getEntity());
			} else if (Employee.class.equals(((EntityNode<?>) selected)
					.getType())) {
				modelRepository
						.importAbsences((Employee) ((EntityNode<?>) selected)
								.getEntity());
			} else if (Team.class.equals(((EntityNode<?>) selected).getType())) {
				modelRepository
						.importHolidays(((Team) ((EntityNode<?>) selected)
								.getEntity()).getMainHolidayCalendar());
			}
		}
	}

	/**
	 * Command to import project tasks.
	 */
	@Secured
	public void importProjectTasks() {
		Subproject selectedProjectOrSubproject = null;
		final ITree component = (ITree) getView().findSubComponent(
				COMPONENT_TEAM);
		final IContentNode selected = CollectionUtilities.getUnique(component
				.getSelection());
		// Both Project and Subproject nodes are handed to the repository as the target. For any
		// other selection, null is passed and the repository decides the target.
		if ((selected != null) && (selected instanceof EntityNode)) {
			if (Project.class.equals(((EntityNode<?>) selected).getType())) {
				selectedProjectOrSubproject = (Subproject) ((EntityNode<?>) selected)
						.getEntity();
			} else if (Subproject.class.equals(((EntityNode<?>) selected)
					.getType())) {
				selectedProjectOrSubproject = (Subproject) ((EntityNode<?>) selected)
						.getEntity();
			}
		}
		try {
			((ModelRepository) context.getApp().getModel())
					.importProjectTasks(selectedProjectOrSubproject);
		} catch (InsufficientPrivilegesException | IOException exception) {
			context.getNotificationHandler().warnExc(this, exception,
					NotificationScope.GLOBAL_LOG, true);
		} catch (final OperationCanceledByUserException exception) {
			context.getNotificationHandler().info(this, exception,
					NotificationScope.GLOBAL_LOG);
		}
	}

	/**
	 * Command to visit source of selected ticket.
	 */
	@Secured
	public void openInTicketingSystem() {
		Ticket selectedTicket = null;
		final ITree component = (ITree) getView().findSubComponent(
				COMPONENT_TEAM);
		final IContentNode selected = CollectionUtilities.getUnique(component
				.getSelection());
		// Only a single selected Ticket is opened; any other selection leaves selectedTicket null,
		// and the method returns without action.
		if ((selected != null) && (selected instanceof EntityNode)
				&& Ticket.class.equals(((EntityNode<?>) selected).getType())) {
			selectedTicket = (Ticket) ((EntityNode<?>) selected).getEntity();
		}
		if (selectedTicket != null) {
			try {
				// The ticket's source is handed to the system context as a location to visit. Any
				// failure there is reported as a warning instead of propagating out of the
				// command.
				context.getSystemContext().goToLocation(
						selectedTicket.getSource());
			} catch (final Throwable exception) {
				context.getNotificationHandler().warnExc(this, exception,
						NotificationScope.GLOBAL_LOG);
			}
		}
	}

	@Override
	@Secured
	public void paste() {
		// The paste target is the current tree selection, and the paste command is enabled only
		// while the clipboard has content.
		ModelViewControllerUtilities.paste(this, COMPONENT_TEAM,
				getModel(COMPONENT_TEAM));
	}

	@Override
	@Secured
	public void view() {
		ModelViewControllerUtilities.viewSelectedEntity(this, COMPONENT_TEAM,
				getModel(COMPONENT_TEAM));
	}

	@Override
	public void dispose() {
		// dispose mirrors initInstance: both listeners are removed from the same repository they
		// were added to, so a disposed navigator no longer refreshes on commits, undos or redos.
		final IModelRepository modelRepository = ((OpenTeam) context.getApp())
				.getModelRepository();
		// Listener removal is bracketed by suspendEvents and resumeEvents, like registration in
		// initInstance, and the superclass is disposed only after the listeners are gone.
		suspendEvents();
		modelRepository.removeTransactionEventListener(this);
		modelRepository.removeTransactionHistoryEventListener(this);
		resumeEvents();
		super.dispose();
	}

	@Override
	protected void initInstance(final IUIContext context)
			throws AlreadyInitializedException {
		// The superclass runs first; only then is this controller added as a transaction and
		// transaction history listener on the application's repository.
		super.initInstance(context);
		final IModelRepository modelRepository = ((OpenTeam) context.getApp())
				.getModelRepository();
		suspendEvents();
		modelRepository.addTransactionEventListener(this);
		modelRepository.addTransactionHistoryEventListener(this);
		resumeEvents();
	}

	@Override
	protected void initModels(final IUIContext context,
			final Map<String, IModel> models) {
		super.initModels(context, models);
		// The "team" tree is bound to the application's main model. Every getModel(COMPONENT_TEAM)
		// call returns it, and it is the same object that several commands cast to
		// ModelRepository.
		models.put(COMPONENT_TEAM, context.getApp().getModel());
	}

	@Override
	protected void initView(final IUIContext context, final IView view) {
		super.initView(context, view);
		// The tree supports dragging and drops either onto a node or between nodes. The transfer
		// handler, built on the team model, turns drops into model reorganizations.
		final ITree component = (ITree) view.findSubComponent(COMPONENT_TEAM);
		component.setDragSupported(true);
		component.setDropMode(DropMode.ON_OR_INSERT);
		component.setTransferHandler(new ModelReorganizationTransferHandler(
				context, getModel(COMPONENT_TEAM)));
	}

	@Override
	protected void refreshCommandStates(final IUIContext context,
			final IView view) {
		// Nearly every command follows the repository's editability. Exporting and opening a
		// ticket are always enabled, and "view" is enabled only when editing is not. For example,
		// with read-only content the enabled commands are exportCalendar, openInTicketingSystem
		// and view.
		super.refreshCommandStates(context, view);
		// get states
		final boolean contentEditable = ((OpenTeam) context.getApp())
				.getModelRepository().isContentEditable();
		// set states
		setCommandState(COMMAND_ADD_CALENDAR_EVENT, contentEditable);
		setCommandState(COMMAND_ADD_CALENDAR_EVENT_KIND, contentEditable);
		setCommandState(COMMAND_ADD_CUSTOMER, contentEditable);
		setCommandState(COMMAND_ADD_EMPLOYEE, contentEditable);
		setCommandState(COMMAND_ADD_HOLIDAY_CALENDAR, contentEditable);
		setCommandState(COMMAND_ADD_PRODUCT, contentEditable);
		setCommandState(COMMAND_ADD_ORGANIZATIONAL_UNIT, contentEditable);
		setCommandState(COMMAND_ADD_PROJECT, contentEditable);
		setCommandState(COMMAND_ADD_PROJECT_ON_BASIS_OF_PROJECT_TEMPLATE,
				contentEditable);
		setCommandState(COMMAND_ADD_PROJECT_TASK, contentEditable);
		setCommandState(COMMAND_ADD_PROJECT_TASK_TEMPLATE, contentEditable);
		setCommandState(COMMAND_ADD_PROJECT_TEMPLATE, contentEditable);
		setCommandState(COMMAND_ADD_RELEASE, contentEditable);
		setCommandState(COMMAND_ADD_RESOURCE_PLANNING, contentEditable);
		setCommandState(COMMAND_ADD_SCHEDULE_SHIFT_REASON, contentEditable);
		setCommandState(COMMAND_ADD_SKILL_KIND, contentEditable);
		setCommandState(COMMAND_ADD_SUBPROJECT, contentEditable);
		setCommandState(COMMAND_ADD_SUBPROJECT_TEMPLATE, contentEditable);
		setCommandState(COMMAND_ADD_SUBRELEASE, contentEditable);
		setCommandState(COMMAND_ADD_TASK_TYPE, contentEditable);
		setCommandState(COMMAND_CHANGE_TYPE, contentEditable);
		setCommandState("copy", contentEditable);
		setCommandState("cut", contentEditable);
		setCommandState("delete", contentEditable);
		setCommandState("edit", contentEditable);
		setCommandState(COMMAND_EXPORT_CALENDAR, true);
		setCommandState(COMMAND_IMPORT_CALENDAR, contentEditable);
		setCommandState(COMMAND_IMPORT_PROJECT_TASKS, contentEditable);
		setCommandState(COMMAND_OPEN_IN_TICKETING_SYSTEM, true);
		// Paste needs both editable content and a non-empty application clipboard.
		setCommandState(
				"paste",
				contentEditable
						&& ((IDesktopApp) context.getApp()).getClipboard()
								.hasContent());
		setCommandState("view", contentEditable == false);
	}

	@Override
	protected void refreshViewInfo(final IUIContext context, final IView view) {
		super.refreshViewInfo(context, view);
		// The status icon, when the view has one, shows an image named after the repository's
		// current ContentState constant, loaded relative to the ContentState class; views without
		// an icon skip this step.
		final IIcon statusIcon = getStatusIcon(COMPONENT_TEAM);
		if (statusIcon != null) {
			statusIcon.setValue(new ImageResource(ContentState.class,
					((OpenTeam) context.getApp()).getModelRepository()
							.getContentState().name()));
		}
	}
}
