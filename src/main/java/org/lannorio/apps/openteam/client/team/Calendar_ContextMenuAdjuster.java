/*
 * Decides which commands appear in the calendar view's context menu, based on what the user has
 * right-clicked. For a selected entity or relation node, the two initInfoStore methods set boolean
 * flags in an InfoStore, keyed by a class simple name or by "ClassName.relationName".
 * isActionViewable then maps each command name to the flags that allow it and passes them to
 * infoStore.disjunct. toContentNode turns a clicked object into a model node before that,
 * including calendar sheet periods. Selections and commands this class does not handle go to the
 * AbstractContextMenuAdjusterWithModelSupport implementation.
 */
package org.lannorio.apps.openteam.client.team;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectTemplate;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.modelobject.IModelObject;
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
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.AbstractContextMenuAdjuster;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.AbstractContextMenuAdjusterWithModelSupport;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenuAdjuster;

/**
 * The annotation binds this adjuster to the menu element whose id is "calendar.context-menu".
 */
@ContextMenuAdjuster(elementId = "calendar.context-menu")
public final class Calendar_ContextMenuAdjuster extends AbstractContextMenuAdjusterWithModelSupport {

	// Static keys
	private static final String KEY_CALENDAR_ELEMENT_KIND = CalendarEventKind.class.getSimpleName();
	private static final String KEY_CALENDAR_EVENT = CalendarEvent.class.getSimpleName();
	private static final String KEY_CUSTOMER = Customer.class.getSimpleName();
	/**
	 * Relation keys join the owning entity's key and the relation name with a dot. The relation
	 * part follows the model's relation name, not the constant's name: this key is
	 * "Customer.planContainerEvents".
	 */
	private static final String KEY_CUSTOMER_CUSTOMER_EVENTS = KEY_CUSTOMER + ".planContainerEvents";
	/**
	 * The value is "Customer.plans", which the relation switch sets when the "plans" relation of a
	 * Customer is selected. The same relation name under a Product gives KEY_PRODUCT_RELEASES,
	 * "Product.plans".
	 */
	private static final String KEY_CUSTOMER_PROJECTS = KEY_CUSTOMER + ".plans";
	private static final String KEY_EMPLOYEE = Employee.class.getSimpleName();
	private static final String KEY_EMPLOYEE_EMPLOYEE_EVENTS = KEY_EMPLOYEE + ".employeeEvents";
	private static final String KEY_HOLIDAY_CALENDAR = HolidayCalendar.class.getSimpleName();
	private static final String KEY_ORGANIZATIONAL_UNIT = OrganizationalUnit.class.getSimpleName();
	private static final String KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS = KEY_ORGANIZATIONAL_UNIT
			+ ".subOrganizationalUnits";
	private static final String KEY_ORGANIZATIONAL_UNIT_MEMBERS = KEY_ORGANIZATIONAL_UNIT + ".members";
	private static final String KEY_PRODUCT = Product.class.getSimpleName();
	private static final String KEY_PRODUCT_EVENTS = KEY_PRODUCT + ".planContainerEvents";
	private static final String KEY_PRODUCT_RELEASES = KEY_PRODUCT + ".plans";
	private static final String KEY_PRODUCTION_TASK = ProductionTask.class.getSimpleName();
	private static final String KEY_PROJECT = Project.class.getSimpleName();
	/**
	 * Projects use the relation name "planEvents", while Customer and Product use
	 * "planContainerEvents", so the two are matched in separate switch cases.
	 */
	private static final String KEY_PROJECT_PROJECT_EVENTS = KEY_PROJECT + ".planEvents";
	private static final String KEY_PROJECT_PROJECT_TASKS = KEY_PROJECT + ".tasks";
	private static final String KEY_PROJECT_SUBPROJECTS = KEY_PROJECT + ".subplans";
	private static final String KEY_PROJECT_TEMPLATE = ProjectTemplate.class.getSimpleName();
	private static final String KEY_PROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES = KEY_PROJECT_TEMPLATE
			+ ".projectTaskTemplates";
	private static final String KEY_PROJECT_TEMPLATE_PROJECT_TEMPLATE_EVENTS = KEY_PROJECT_TEMPLATE
			+ ".projectTemplateEvents";
	private static final String KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES = KEY_PROJECT_TEMPLATE
			+ ".subprojectTemplates";
	private static final String KEY_PROJECT_TASK = ProjectTask.class.getSimpleName();
	private static final String KEY_PROJECT_TASK_TEMPLATE = ProjectTaskTemplate.class.getSimpleName();
	private static final String KEY_RELEASE = Release.class.getSimpleName();
	/**
	 * Release and Subproject share the relation names "tasks" and "subplans". The owning class
	 * prefix is the only thing that keeps their keys apart, for example "Release.tasks" and
	 * "Subproject.tasks".
	 */
	private static final String KEY_RELEASE_PRODUCTION_TASKS = KEY_RELEASE + ".tasks";
	private static final String KEY_RELEASE_SUBRELEASES = KEY_RELEASE + ".subplans";
	private static final String KEY_RESOURCE_PLANNING = ResourcePlanning.class.getSimpleName();
	private static final String KEY_SCHEDULE_SHIFT_REASON = ScheduleShiftReason.class.getSimpleName();
	private static final String KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS = KEY_SCHEDULE_SHIFT_REASON
			+ ".subScheduleShiftReasons";
	private static final String KEY_SKILL_KIND = ISkillKind.class.getSimpleName();
	private static final String KEY_SUBPROJECT = Subproject.class.getSimpleName();
	private static final String KEY_SUBPROJECT_PROJECT_TASKS = KEY_SUBPROJECT + ".tasks";
	private static final String KEY_SUBPROJECT_SUBPROJECTS = KEY_SUBPROJECT + ".subplans";
	private static final String KEY_SUBPROJECT_TEMPLATE = SubprojectTemplate.class.getSimpleName();
	private static final String KEY_SUBPROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES = KEY_SUBPROJECT_TEMPLATE
			+ ".projectTaskTemplates";
	private static final String KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES = KEY_SUBPROJECT_TEMPLATE
			+ ".subprojectTemplates";
	private static final String KEY_SUBRELEASE = Subrelease.class.getSimpleName();
	private static final String KEY_SUBRELEASE_PRODUCTION_TASKS = KEY_SUBRELEASE + ".tasks";
	private static final String KEY_SUBRELEASE_SUBRELEASES = KEY_SUBRELEASE + ".subplans";
	private static final String KEY_TASK_TYPE = TaskType.class.getSimpleName();
	private static final String KEY_TASK_TYPE_SUB_TASK_TYPES = KEY_TASK_TYPE + ".subTaskTypes";
	private static final String KEY_TEAM = Team.class.getSimpleName();
	private static final String KEY_TEAM_CUSTOMERS = KEY_TEAM + ".customers";
	private static final String KEY_TEAM_EMPLOYEES = KEY_TEAM + ".employees";
	private static final String KEY_TEAM_CALENDAR_EVENT_KINDS = KEY_TEAM + ".calendarEventKinds";
	private static final String KEY_TEAM_CALENDAR_EVENTS = KEY_TEAM + ".calendarEvents";
	private static final String KEY_TEAM_HOLIDAY_CALENDARS = KEY_TEAM + ".holidayCalendars";
	private static final String KEY_TEAM_ORGANIZATIONAL_UNITS = KEY_TEAM + ".organizationalUnits";
	private static final String KEY_TEAM_PRODUCTS = KEY_TEAM + ".products";
	private static final String KEY_TEAM_PROJECT_TEMPLATES = KEY_TEAM + ".projectTemplates";
	private static final String KEY_TEAM_RESOURCE_PLANNINGS = KEY_TEAM + ".resourcePlannings";
	private static final String KEY_TEAM_SCHEDULE_SHIFT_REASONS = KEY_TEAM + ".scheduleShiftReasons";
	private static final String KEY_TEAM_SKILL_KINDS = KEY_TEAM + ".skillKinds";
	private static final String KEY_TEAM_TASK_TYPES = KEY_TEAM + ".taskTypes";
	/**
	 * No code in this class sets the Ticket key. It is only read in isActionViewable for view,
	 * edit, delete and openInTicketingSystem.
	 */
	private static final String KEY_TICKET = Ticket.class.getSimpleName();

	// Constructors
	public Calendar_ContextMenuAdjuster(final IController controller, final IUiComponent uiComponent)
			throws IllegalArgumentException {
		// The adjuster keeps no per-instance state; every flag lives in the InfoStore passed into
		// each call.
		super(controller, uiComponent);
	}

	/**
	 * Handles single-entity selections for the two entity types that this class flags itself and
	 * hands every other type to the base class.
	 */
	@Override
	protected void initInfoStoreWithSingleSelectedEntity(final AbstractContextMenuAdjuster.InfoStore infoStore,
			final EntityNode<?> selectedEntityNode) {

		// isAssignableFrom also matches subclasses of CalendarEvent, unlike the exact equals
		// checks used for parent types in the relation method.
		if (CalendarEvent.class.isAssignableFrom(selectedEntityNode.getType())) {
			infoStore.set(KEY_CALENDAR_EVENT, true);

		} else if (ISkillKind.class.isAssignableFrom(selectedEntityNode.getType())) {
			infoStore.set(KEY_SKILL_KIND, true);

		} else {
			// Other entity types, such as Team or Project, go to the base implementation, and the
			// shown code does not set their keys here.
			super.initInfoStoreWithSingleSelectedEntity(infoStore, selectedEntityNode);
		}
	}

	/**
	 * Handles a single selected relation node. The flag set depends on both the relation's name
	 * and the exact type of its parent entity node.
	 */
	@Override
	protected void initInfoStoreWithSingleSelectedRelation(final AbstractContextMenuAdjuster.InfoStore infoStore,
			final EntityNode<?> parentEntityNode, final RelationNode selectedRelationNode) {

		// Every case here returns, even when the parent type matches none of its branches. So a
		// known relation name under an unexpected parent sets no flag and never reaches the base
		// implementation; only names missing from the switch fall back to it.
		switch (selectedRelationNode.getRelationDefinition().getName()) {
		case "calendarEvents":
			// Class.equals requires the parent node's type to be exactly Team, so a subclass of
			// Team would not set the flag.
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_CALENDAR_EVENTS, true);
			}
			return;

		case "customers":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_CUSTOMERS, true);
			}
			return;

		case "employeeEvents":
			if (Employee.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_EMPLOYEE_EMPLOYEE_EVENTS, true);
			}
			return;

		case "calendarEventKinds":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_CALENDAR_EVENT_KINDS, true);
			}
			return;

		case "employees":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_EMPLOYEES, true);
			}
			return;

		case "holidayCalendars":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_HOLIDAY_CALENDARS, true);
			}
			return;

		case "members":
			if (OrganizationalUnit.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_ORGANIZATIONAL_UNIT_MEMBERS, true);
			}
			return;

		case "skillKinds":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_SKILL_KINDS, true);
			}
			return;

		case "organizationalUnits":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_ORGANIZATIONAL_UNITS, true);
			}
			return;

		case "subOrganizationalUnits":
			if (OrganizationalUnit.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS, true);
			}
			return;

		// One relation name maps to different keys by owner. A Customer parent gives
		// "Customer.plans", used by addProject; a Product parent gives "Product.plans", used by
		// addRelease.
		case "plans":
			if (Customer.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_CUSTOMER_PROJECTS, true);

			} else if (Product.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PRODUCT_RELEASES, true);
			}
			return;

		case "planContainerEvents":
			if (Customer.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_CUSTOMER_CUSTOMER_EVENTS, true);

			} else if (Product.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PRODUCT_EVENTS, true);
			}
			return;

		case "products":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_PRODUCTS, true);
			}
			return;

		case "projectTaskTemplates":
			if (ProjectTemplate.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES, true);

			} else if (SubprojectTemplate.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SUBPROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES, true);
			}
			return;

		case "projectTemplateEvents":
			if (ProjectTemplate.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PROJECT_TEMPLATE_PROJECT_TEMPLATE_EVENTS, true);
			}
			return;

		case "projectTemplates":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_PROJECT_TEMPLATES, true);
			}
			return;

		case "subprojectTemplates":
			if (ProjectTemplate.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES, true);

			} else if (SubprojectTemplate.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES, true);
			}
			return;

		case "planEvents":
			if (Project.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PROJECT_PROJECT_EVENTS, true);
			}
			return;

		case "resourcePlannings":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_RESOURCE_PLANNINGS, true);
			}
			return;

		// Four parent types share "subplans"; the first matching branch decides the key. For
		// example, a Release parent sets "Release.subplans", which makes addSubrelease viewable.
		case "subplans":
			if (Project.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PROJECT_SUBPROJECTS, true);

			} else if (Subproject.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SUBPROJECT_SUBPROJECTS, true);

			} else if (Release.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_RELEASE_SUBRELEASES, true);

			} else if (Subrelease.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SUBRELEASE_SUBRELEASES, true);
			}
			return;

		case "scheduleShiftReasons":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_SCHEDULE_SHIFT_REASONS, true);
			}
			return;

		case "subScheduleShiftReasons":
			if (ScheduleShiftReason.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS, true);
			}
			return;

		// Same scheme as "subplans": Project and Subproject parents map to project-task keys, and
		// Release and Subrelease parents map to production-task keys, read by addProjectTask and
		// addProductionTask.
		case "tasks":
			if (Project.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_PROJECT_PROJECT_TASKS, true);

			} else if (Subproject.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SUBPROJECT_PROJECT_TASKS, true);

			} else if (Release.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_RELEASE_PRODUCTION_TASKS, true);

			} else if (Subrelease.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_SUBRELEASE_PRODUCTION_TASKS, true);
			}
			return;

		case "taskTypes":
			if (Team.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TEAM_TASK_TYPES, true);
			}
			return;

		case "subTaskTypes":
			if (TaskType.class.equals(parentEntityNode.getType())) {
				infoStore.set(KEY_TASK_TYPE_SUB_TASK_TYPES, true);
			}
			return;
		}

		// Fall back to parent implementation
		super.initInfoStoreWithSingleSelectedRelation(infoStore, parentEntityNode, selectedRelationNode);
	}

	/**
	 * Chooses which flags make each known command viewable. Commands not listed fall back to the
	 * base implementation.
	 */
	@Override
	protected boolean isActionViewable(final IUIContext context, final Action action,
			final AbstractContextMenuAdjuster.InfoStore infoStore) {

		// Commands are matched by command name, so renaming a command in the menu definition
		// without changing it here sends it to the base check.
		switch (action.getCommand().getName()) {
		case "addTaskType":
			// The task-type add command lists both a TaskType entity and its subTaskTypes
			// relation. This allows nesting, alongside the Team-level keys for top-level creation.
			return infoStore.disjunct(KEY_TASK_TYPE, KEY_TASK_TYPE_SUB_TASK_TYPES, KEY_TEAM, KEY_TEAM_TASK_TYPES);

		case "addOrganizationalUnit":
			return infoStore.disjunct(KEY_ORGANIZATIONAL_UNIT, KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS,
					KEY_TEAM, KEY_TEAM_ORGANIZATIONAL_UNITS);

		case "addCustomer":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_CUSTOMERS);

		case "addEmployee":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_EMPLOYEES);

		case "addResourcePlanning":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_RESOURCE_PLANNINGS);

		case "addProduct":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_PRODUCTS);

		// Calendar events can be added from four owners: Customer, Employee, Project or Team. Each
		// owner is listed both as an entity key and as its event relation key.
		case "addCalendarEvent":
			return infoStore.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_CUSTOMER_EVENTS, KEY_EMPLOYEE,
					KEY_EMPLOYEE_EMPLOYEE_EVENTS, KEY_PROJECT, KEY_PROJECT_PROJECT_EVENTS, KEY_TEAM,
					KEY_TEAM_CALENDAR_EVENTS);

		case "addCalendarEventKind":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_CALENDAR_EVENT_KINDS);

		// The import command lists the Employee, HolidayCalendar and Team entity keys but no
		// relation keys.
		case "importCalendar":
			return infoStore.disjunct(KEY_EMPLOYEE, KEY_HOLIDAY_CALENDAR, KEY_TEAM);

		case "exportCalendar":
			// The export command lists the Employee entity key and the Team.employees relation
			// key.
			return infoStore.disjunct(KEY_EMPLOYEE, KEY_TEAM_EMPLOYEES);

		case "addHolidayCalendar":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_HOLIDAY_CALENDARS);

		case "addProjectTemplate":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_PROJECT_TEMPLATES);

		case "addProject":
		// Two command names share one rule through case fall-through: a Customer or its "plans"
		// relation.
		case "addProjectOnBasisOfProjectTemplate":
			return infoStore.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_PROJECTS);

		case "addProjectTask":
		case "importProjectTasks":
			return infoStore.disjunct(KEY_PROJECT, KEY_PROJECT_PROJECT_TASKS, KEY_SUBPROJECT,
					KEY_SUBPROJECT_PROJECT_TASKS);

		case "addProductionTask":
			return infoStore.disjunct(KEY_SUBRELEASE, KEY_SUBRELEASE_PRODUCTION_TASKS, KEY_RELEASE,
					KEY_RELEASE_PRODUCTION_TASKS);

		case "addSubprojectTemplate":
			return infoStore.disjunct(KEY_PROJECT_TEMPLATE, KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES,
					KEY_SUBPROJECT_TEMPLATE, KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES);

		case "addProjectTaskTemplate":
			return infoStore.disjunct(KEY_PROJECT_TEMPLATE, KEY_PROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES,
					KEY_SUBPROJECT_TEMPLATE, KEY_SUBPROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES);

		case "addSubproject":
			return infoStore.disjunct(KEY_PROJECT, KEY_PROJECT_SUBPROJECTS, KEY_SUBPROJECT, KEY_SUBPROJECT_SUBPROJECTS);

		case "addRelease":
			return infoStore.disjunct(KEY_PRODUCT, KEY_PRODUCT_RELEASES);

		case "addSubrelease":
			return infoStore.disjunct(KEY_RELEASE, KEY_RELEASE_SUBRELEASES, KEY_SUBRELEASE, KEY_SUBRELEASE_SUBRELEASES);

		case "addScheduleShiftReason":
			return infoStore.disjunct(KEY_SCHEDULE_SHIFT_REASON, KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS,
					KEY_TEAM, KEY_TEAM_SCHEDULE_SHIFT_REASONS);

		case "addSkillKind":
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_SKILL_KINDS);

		// "can-paste" and "can-copy" are literal keys rather than class-derived constants. Their
		// spelling must match wherever the store entry is set.
		case "paste":
			return infoStore.disjunct("can-paste");

		case "copy":
			return infoStore.disjunct("can-copy");

		// Delete is the only rule that includes the literal "only-entities-selected" key. It lists
		// no relation keys and, unlike view and edit, no Team key.
		case "delete":
			return infoStore.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE, KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
					KEY_HOLIDAY_CALENDAR, "only-entities-selected", KEY_ORGANIZATIONAL_UNIT, KEY_PRODUCT,
					KEY_PRODUCTION_TASK, KEY_PROJECT, KEY_PROJECT_TASK, KEY_PROJECT_TASK_TEMPLATE, KEY_PROJECT_TEMPLATE,
					KEY_RELEASE, KEY_SCHEDULE_SHIFT_REASON, KEY_SKILL_KIND, KEY_SUBPROJECT, KEY_SUBPROJECT_TEMPLATE,
					KEY_SUBRELEASE, KEY_TASK_TYPE, KEY_TICKET);

		// View and edit share one key list. It matches the delete list without
		// "only-entities-selected" and adds the Team key.
		case "edit":
		case "view":
			return infoStore.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE, KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
					KEY_HOLIDAY_CALENDAR, KEY_ORGANIZATIONAL_UNIT, KEY_PRODUCT, KEY_PRODUCTION_TASK, KEY_PROJECT,
					KEY_PROJECT_TASK, KEY_PROJECT_TASK_TEMPLATE, KEY_PROJECT_TEMPLATE, KEY_RELEASE,
					KEY_SCHEDULE_SHIFT_REASON, KEY_SKILL_KIND, KEY_SUBPROJECT, KEY_SUBPROJECT_TEMPLATE, KEY_SUBRELEASE,
					KEY_TASK_TYPE, KEY_TEAM, KEY_TICKET);

		case "openInTicketingSystem":
			return infoStore.disjunct(KEY_TICKET);
		// Create lists the literal "nothing-selected" key together with the Team entity key.
		case "create":
			return infoStore.disjunct("nothing-selected", KEY_TEAM);
		}

		// Fall back to parent implementation
		return super.isActionViewable(context, action, infoStore);
	}

	/**
	 * Converts a clicked object into a model content node. Calendar sheet periods are resolved to
	 * the composition node of their source entity. The result is null for null input, for any
	 * other object type, for a period whose source is missing or not an IEntity, or when the model
	 * lookup returns null.
	 */
	@Override
	protected IContentNode toContentNode(final Object object) {
		IContentNode contentNode = null;

		if (object != null) {
			// Content nodes are returned unchanged, so callers that already hold a node skip the
			// model lookup.
			if (object instanceof IContentNode) {
				contentNode = object instanceof IContentNode ? (IContentNode) object : null;

			} else if (object instanceof ICalendarSheetPeriod) {
				// The period's source is the model object the sheet drew the period for, for
				// example an event or a task. Only entity sources have a key to look up.
				final IModelObject modelObject = ((ICalendarSheetPeriod) object).getSource();
				if (modelObject != null && modelObject instanceof IEntity) {
					// The lookup runs through the app's model by the entity's key. The cast
					// requires the context's app to be an OpenTeam instance and would throw
					// ClassCastException otherwise.
					contentNode = ((OpenTeam) getContext().getApp()).getModel().selectCompositionNode(
							((IEntity) modelObject).getKey());
				}
			}
		}
		// The single null-initialised result variable gives every path one exit, so unmatched
		// inputs yield null rather than an exception.
		return contentNode;
	}
}
