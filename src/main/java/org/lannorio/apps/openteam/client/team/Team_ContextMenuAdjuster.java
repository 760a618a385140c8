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
 * The ContextMenuAdjuster of the Team Application
 * 
 */
@ContextMenuAdjuster(elementId = "team.context-menu")
public final class Team_ContextMenuAdjuster extends
		AbstractContextMenuAdjusterWithModelSupport {

	/* Constants for info string keys */

	private static final String KEY_CALENDAR_ELEMENT_KIND = CalendarEventKind.class
			.getSimpleName();

	/**
	 * Keys are class simple names, and relation keys append "." and the relation name. So
	 * KEY_CUSTOMER_PROJECTS is "Customer.plans". Renaming a model class silently changes its key.
	 */
	private static final String KEY_CALENDAR_EVENT = CalendarEvent.class
			.getSimpleName();

	private static final String KEY_CUSTOMER = Customer.class.getSimpleName();

	/**
	 * Customer and Product both use the relation name "planContainerEvents". Their keys differ
	 * only by prefix: "Customer.planContainerEvents" and "Product.planContainerEvents".
	 */
	private static final String KEY_CUSTOMER_CUSTOMER_EVENTS = KEY_CUSTOMER
			+ ".planContainerEvents";

	private static final String KEY_CUSTOMER_PROJECTS = KEY_CUSTOMER + ".plans";

	private static final String KEY_EMPLOYEE = Employee.class.getSimpleName();

	private static final String KEY_EMPLOYEE_EMPLOYEE_EVENTS = KEY_EMPLOYEE
			+ ".employeeEvents";

	private static final String KEY_HOLIDAY_CALENDAR = HolidayCalendar.class
			.getSimpleName();

	private static final String KEY_ORGANIZATIONAL_UNIT = OrganizationalUnit.class
			.getSimpleName();

	private static final String KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS = KEY_ORGANIZATIONAL_UNIT
			+ ".subOrganizationalUnits";

	private static final String KEY_ORGANIZATIONAL_UNIT_MEMBERS = KEY_ORGANIZATIONAL_UNIT
			+ ".members";

	private static final String KEY_PRODUCT = Product.class.getSimpleName();

	private static final String KEY_PRODUCT_EVENTS = KEY_PRODUCT
			+ ".planContainerEvents";

	private static final String KEY_PRODUCT_RELEASES = KEY_PRODUCT + ".plans";

	private static final String KEY_PRODUCTION_TASK = ProductionTask.class
			.getSimpleName();

	private static final String KEY_PROJECT = Project.class.getSimpleName();

	private static final String KEY_PROJECT_PROJECT_EVENTS = KEY_PROJECT
			+ ".planEvents";

	private static final String KEY_PROJECT_PROJECT_TASKS = KEY_PROJECT
			+ ".tasks";

	private static final String KEY_PROJECT_SUBPROJECTS = KEY_PROJECT
			+ ".subplans";

	private static final String KEY_PROJECT_TEMPLATE = ProjectTemplate.class
			.getSimpleName();

	private static final String KEY_PROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES = KEY_PROJECT_TEMPLATE
			+ ".projectTaskTemplates";

	private static final String KEY_PROJECT_TEMPLATE_PROJECT_TEMPLATE_EVENTS = KEY_PROJECT_TEMPLATE
			+ ".projectTemplateEvents";

	private static final String KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES = KEY_PROJECT_TEMPLATE
			+ ".subprojectTemplates";

	private static final String KEY_PROJECT_TASK = ProjectTask.class
			.getSimpleName();

	private static final String KEY_PROJECT_TASK_TEMPLATE = ProjectTaskTemplate.class
			.getSimpleName();

	private static final String KEY_RELEASE = Release.class.getSimpleName();

	private static final String KEY_RELEASE_PRODUCTION_TASKS = KEY_RELEASE
			+ ".tasks";

	private static final String KEY_RELEASE_SUBRELEASES = KEY_RELEASE
			+ ".subplans";

	private static final String KEY_RESOURCE_PLANNING = ResourcePlanning.class
			.getSimpleName();

	private static final String KEY_SCHEDULE_SHIFT_REASON = ScheduleShiftReason.class
			.getSimpleName();

	private static final String KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS = KEY_SCHEDULE_SHIFT_REASON
			+ ".subScheduleShiftReasons";

	private static final String KEY_SKILL_KIND = ISkillKind.class
			.getSimpleName();

	private static final String KEY_SUBPROJECT = Subproject.class
			.getSimpleName();

	private static final String KEY_SUBPROJECT_PROJECT_TASKS = KEY_SUBPROJECT
			+ ".tasks";

	private static final String KEY_SUBPROJECT_SUBPROJECTS = KEY_SUBPROJECT
			+ ".subplans";

	private static final String KEY_SUBPROJECT_TEMPLATE = SubprojectTemplate.class
			.getSimpleName();

	private static final String KEY_SUBPROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES = KEY_SUBPROJECT_TEMPLATE
			+ ".projectTaskTemplates";

	private static final String KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES = KEY_SUBPROJECT_TEMPLATE
			+ ".subprojectTemplates";

	private static final String KEY_SUBRELEASE = Subrelease.class
			.getSimpleName();

	private static final String KEY_SUBRELEASE_PRODUCTION_TASKS = KEY_SUBRELEASE
			+ ".tasks";

	private static final String KEY_SUBRELEASE_SUBRELEASES = KEY_SUBRELEASE
			+ ".subplans";

	private static final String KEY_TASK_TYPE = TaskType.class.getSimpleName();

	private static final String KEY_TASK_TYPE_SUB_TASK_TYPES = KEY_TASK_TYPE
			+ ".subTaskTypes";

	private static final String KEY_TEAM = Team.class.getSimpleName();

	private static final String KEY_TEAM_CUSTOMERS = KEY_TEAM + ".customers";

	private static final String KEY_TEAM_EMPLOYEES = KEY_TEAM + ".employees";

	private static final String KEY_TEAM_CALENDAR_EVENT_KINDS = KEY_TEAM
			+ ".calendarEventKinds";

	private static final String KEY_TEAM_CALENDAR_EVENTS = KEY_TEAM
			+ ".calendarEvents";

	private static final String KEY_TEAM_HOLIDAY_CALENDARS = KEY_TEAM
			+ ".holidayCalendars";

	private static final String KEY_TEAM_ORGANIZATIONAL_UNITS = KEY_TEAM
	+ ".organizationalUnits";

	private static final String KEY_TEAM_PRODUCTS = KEY_TEAM + ".products";

	private static final String KEY_TEAM_PROJECT_TEMPLATES = KEY_TEAM
			+ ".projectTemplates";

	private static final String KEY_TEAM_RESOURCE_PLANNINGS = KEY_TEAM
			+ ".resourcePlannings";

	private static final String KEY_TEAM_SCHEDULE_SHIFT_REASONS = KEY_TEAM
			+ ".scheduleShiftReasons";

	private static final String KEY_TEAM_SKILL_KINDS = KEY_TEAM + ".skillKinds";

	private static final String KEY_TEAM_TASK_TYPES = KEY_TEAM + ".taskTypes";

	private static final String KEY_TICKET = Ticket.class.getSimpleName();

	
	// Constructors
	
	/**
	 * @param controller 
	 * @param component 
	 * @throws IllegalArgumentException
     *         if "controller" is "null"
	 * @throws IllegalArgumentException
	 *         if "component" is "null" 
	 */

	public Team_ContextMenuAdjuster(IController controller,
			IUiComponent component) throws IllegalArgumentException {

		// No checks are made here before handing both arguments to the superclass constructor.
		super(controller, component);

	}

	
	// Overridden default implementations

	@Override
	protected void initInfoStoreWithSingleSelectedEntity(AbstractContextMenuAdjuster.InfoStore infoStore,
			EntityNode<?> selectedEntityNode) {

		// Any CalendarEvent subtype matches here, not only the exact class. It is tested before
		// ISkillKind, so a type that is both gets only KEY_CALENDAR_EVENT. For either match the
		// superclass is skipped, so nothing it would store for this node is stored.
		if (CalendarEvent.class.isAssignableFrom(selectedEntityNode.getType())) {

			infoStore.set(KEY_CALENDAR_EVENT, true);

		} else if (ISkillKind.class.isAssignableFrom(selectedEntityNode.getType())) {

			// The key is "ISkillKind", the interface's simple name, and it is set for every
			// implementing type. The "delete" and "view" lists depend on that exact string.
			infoStore.set(KEY_SKILL_KIND, true);

		} else {

			super.initInfoStoreWithSingleSelectedEntity(infoStore,
					selectedEntityNode);

		}

	}

	/**
	 * Maps a single selected relation folder to one "<ParentSimpleName>.<relationName>" key. Every
	 * relation name listed below returns without calling the superclass, even when the parent type
	 * does not match, so for those names the store gets no relation key from either class. Only
	 * names not listed here reach the superclass call at the end. A null relation name makes the
	 * string switch throw a NullPointerException.
	 */
	@Override
	protected void initInfoStoreWithSingleSelectedRelation(AbstractContextMenuAdjuster.InfoStore infoStore,
			EntityNode<?> parentEntityNode, RelationNode selectedRelationNode) {

		// a known relation name finishes the info store, even if the parent
		// type doesn't match
		switch (selectedRelationNode.getRelationDefinition().getName()) {

		// Relation "employeeEvents" of an Employee node
		case "employeeEvents":

			// Parent checks use Class.equals, not isAssignableFrom as the entity method does, so a
			// subclass of Employee, Team, Project and so on never matches.
			if (Employee.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_EMPLOYEE_EMPLOYEE_EVENTS, true);

			}

			// return, because the info string is finished
			return;

		// Relation "customers" of a Team node
		case "customers":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_CUSTOMERS, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "planEvents" of a Project node
		case "planEvents":

			if (Project.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PROJECT_PROJECT_EVENTS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "employees" of a Team node
		case "employees":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_EMPLOYEES, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "calendarEventKinds" of a Team node
		case "calendarEventKinds":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_CALENDAR_EVENT_KINDS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "calendarEvents" of a Team node
		case "calendarEvents":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_CALENDAR_EVENTS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "holidayCalendars" of a Team node
		case "holidayCalendars":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_HOLIDAY_CALENDARS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "organizationalUnits" of a Team node
		case "organizationalUnits":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_ORGANIZATIONAL_UNITS, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "subOrganizationalUnits" of an OrganizationalUnit node
		case "subOrganizationalUnits":

			if (OrganizationalUnit.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS,
						true);

			}

			// return, because the info store has been finished
			return;

		// Relation "members" of an OrganizationalUnit node
		case "members":
			
			if (OrganizationalUnit.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_ORGANIZATIONAL_UNIT_MEMBERS, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "planContainerEvents" of a Customer or Product node
		case "planContainerEvents":

			// Customer is tested first and returns, so the Product check below runs only for a
			// non-Customer parent.
			if (Customer.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_CUSTOMER_CUSTOMER_EVENTS, true);

				// return, because the info string has been finished
				return;

			}

			if (Product.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PRODUCT_EVENTS, true);

			}

			// return, because the info store has been finished
			return;
			
		// Relation "plans" of a Customer or Product node
		case "plans":

			// The same relation name "plans" yields "Customer.plans" or "Product.plans" depending
			// on the exact parent class.
			if (Customer.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_CUSTOMER_PROJECTS, true);

				// return, because the info string has been finished
				return;

			}

			if (Product.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PRODUCT_RELEASES, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "tasks" of a Release, Subrelease, Project or Subproject node
		case "tasks":

			// Four exact parent types share the relation name "tasks". A parent of any other type
			// leaves the store without a tasks key.
			if (Release.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_RELEASE_PRODUCTION_TASKS, true);

				// return, because the info string has been finished
				return;

			}

			if (Subrelease.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_SUBRELEASE_PRODUCTION_TASKS, true);

				// return, because the info string has been finished
				return;

			}

			if (Project.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PROJECT_PROJECT_TASKS, true);

				// return, because the info string has been finished
				return;

			}

			if (Subproject.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_SUBPROJECT_PROJECT_TASKS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "subplans" of a Project, Subproject, Release or Subrelease node
		case "subplans":

			// Same shape as "tasks": the first matching parent sets its key and returns, and an
			// unmatched parent sets nothing.
			if (Project.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PROJECT_SUBPROJECTS, true);

				// return, because the info string has been finished
				return;

			}

			if (Subproject.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_SUBPROJECT_SUBPROJECTS, true);

				// return, because the info string has been finished
				return;

			}

			if (Release.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_RELEASE_SUBRELEASES, true);

				// return, because the info string has been finished
				return;

			}

			if (Subrelease.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_SUBRELEASE_SUBRELEASES, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "subprojectTemplates" of a ProjectTemplate or SubprojectTemplate node
		case "subprojectTemplates":

			// ProjectTemplate and SubprojectTemplate share this relation name, so the parent class
			// alone picks the key.
			if (ProjectTemplate.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES, true);

				// return, because the info string has been finished
				return;

			}

			if (SubprojectTemplate.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES,
						true);

			}

			// return, because the info string has been finished
			return;

		// Relation "projectTaskTemplates" of a ProjectTemplate or SubprojectTemplate node
		case "projectTaskTemplates":

			if (ProjectTemplate.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_PROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES,
						true);

				// return, because the info string has been finished
				return;

			}

			if (SubprojectTemplate.class.equals(parentEntityNode.getType())) {

				infoStore.set(
						KEY_SUBPROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "projectTemplateEvents" of a ProjectTemplate node
		case "projectTemplateEvents":

			if (ProjectTemplate.class.equals(parentEntityNode.getType())) {

				infoStore
						.set(KEY_PROJECT_TEMPLATE_PROJECT_TEMPLATE_EVENTS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "products" of a Team node
		case "products":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_PRODUCTS, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "projectTemplates" of a Team node
		case "projectTemplates":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_PROJECT_TEMPLATES, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "resourcePlannings" of a Team node
		case "resourcePlannings":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_RESOURCE_PLANNINGS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "skillKinds" of a Team node
		case "skillKinds":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_SKILL_KINDS, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "taskTypes" of a Team node
		case "taskTypes":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_TASK_TYPES, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "subTaskTypes" of a TaskType node
		case "subTaskTypes":

			if (TaskType.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TASK_TYPE_SUB_TASK_TYPES, true);

			}

			// return, because the info string has been finished
			return;

		// Relation "scheduleShiftReasons" of a Team node
		case "scheduleShiftReasons":

			if (Team.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_TEAM_SCHEDULE_SHIFT_REASONS, true);

			}

			// return, because the info store has been finished
			return;

		// Relation "subScheduleShiftReasons" of a ScheduleShiftReason node
		case "subScheduleShiftReasons":

			if (ScheduleShiftReason.class.equals(parentEntityNode.getType())) {

				infoStore.set(KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS,
						true);

			}

			// return, because the info string has been finished
			return;

		}

		// invoke super method for default behaviour
		// ---------------------------------------------------------------------

		super.initInfoStoreWithSingleSelectedRelation(infoStore,
				parentEntityNode, selectedRelationNode);

	}

	@Override
	protected boolean isActionViewable(IUIContext context, Action action,
			AbstractContextMenuAdjuster.InfoStore infoStore) {

		// Each case returns, so a listed command is decided only by its own keys and never reaches
		// the superclass. A null command name makes the switch throw a NullPointerException.
		switch (action.getCommand().getName()) {

		// Command "addEmployee"
		// ---------------------------------------------------------------------

		case "addEmployee":

			// Most "add" commands list the owner's entity key with its relation key. The command
			// then covers both a selected owner entity and that owner's relation folder.
			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_EMPLOYEES);

		// Command "addCalendarEventKind"
		// ---------------------------------------------------------------------

		case "addCalendarEventKind":

			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_CALENDAR_EVENT_KINDS);

		// Command "addCalendarEvent"
		// ---------------------------------------------------------------------

		case "addCalendarEvent":

			// Four owners, each listed with its entity key and its events relation key. Customers
			// use the "planContainerEvents" key and projects use "planEvents".
			return infoStore.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_CUSTOMER_EVENTS,
					KEY_EMPLOYEE, KEY_EMPLOYEE_EMPLOYEE_EVENTS,

					KEY_PROJECT, KEY_PROJECT_PROJECT_EVENTS,

					KEY_TEAM, KEY_TEAM_CALENDAR_EVENTS);

		// Command "addHolidayCalendar"
		// ---------------------------------------------------------------------

		case "addHolidayCalendar":

			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_HOLIDAY_CALENDARS);

		// Command "addOrganizationalUnit"
		// ---------------------------------------------------------------------

		case "addOrganizationalUnit":

			return infoStore.disjunct(KEY_ORGANIZATIONAL_UNIT,
					KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS,
					KEY_TEAM, KEY_TEAM_ORGANIZATIONAL_UNITS);

		// Command "addCustomer"
		// ---------------------------------------------------------------------

		case "addCustomer":

			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_CUSTOMERS);

		// Command "addRelease"
		// ---------------------------------------------------------------------

		case "addRelease":

			return infoStore.disjunct(KEY_PRODUCT, KEY_PRODUCT_RELEASES);

		// Command "addSubrelease"
		// ---------------------------------------------------------------------

		case "addSubrelease":

			return infoStore.disjunct(KEY_RELEASE, KEY_RELEASE_SUBRELEASES,

					KEY_SUBRELEASE, KEY_SUBRELEASE_SUBRELEASES);

		// Command "addProject"
		// ---------------------------------------------------------------------

		case "addProject":

			// The same key list as "addProjectOnBasisOfProjectTemplate".
			return infoStore.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_PROJECTS);

		// Command "addSubproject"
		// ---------------------------------------------------------------------

		case "addSubproject":

			return infoStore.disjunct(KEY_PROJECT, KEY_PROJECT_SUBPROJECTS,

					KEY_SUBPROJECT, KEY_SUBPROJECT_SUBPROJECTS);

		// Command "addProjectTask"
		// ---------------------------------------------------------------------

		case "addProjectTask":

			// The same key list as "importProjectTasks", so both commands always appear together.
			return infoStore.disjunct(KEY_PROJECT,
					KEY_PROJECT_PROJECT_TASKS,

					KEY_SUBPROJECT,
					KEY_SUBPROJECT_PROJECT_TASKS);

		// Command "importProjectTasks"
		// ---------------------------------------------------------------------

		case "importProjectTasks":

			return infoStore.disjunct(KEY_PROJECT, KEY_PROJECT_PROJECT_TASKS,
					KEY_SUBPROJECT,
					KEY_SUBPROJECT_PROJECT_TASKS);

		// Command "addProjectOnBasisOfProjectTemplate"
		// ---------------------------------------------------------------------

		case "addProjectOnBasisOfProjectTemplate":

			return infoStore
					.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_PROJECTS);

		// Command "addProduct"
		// ---------------------------------------------------------------------

		case "addProduct":

			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_PRODUCTS);

		// Command "addProductionTask"
		// ---------------------------------------------------------------------

		case "addProductionTask":

			return infoStore
					.disjunct(KEY_SUBRELEASE,
							KEY_SUBRELEASE_PRODUCTION_TASKS,

							KEY_RELEASE, KEY_RELEASE_PRODUCTION_TASKS);

		// Command "addProjectTemplate"
		// ---------------------------------------------------------------------

		case "addProjectTemplate":

			return infoStore.disjunct(KEY_TEAM, KEY_TEAM_PROJECT_TEMPLATES);

		// Command "addProjectTaskTemplate"
		// ---------------------------------------------------------------------

		case "addProjectTaskTemplate":

			return infoStore.disjunct(KEY_PROJECT_TEMPLATE,
					KEY_PROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES,

					KEY_SUBPROJECT_TEMPLATE,
					KEY_SUBPROJECT_TEMPLATE_PROJECT_TASK_TEMPLATES);

		// Command "addSubprojectTemplate"
		// ---------------------------------------------------------------------

		case "addSubprojectTemplate":

			return infoStore
					.disjunct(KEY_PROJECT_TEMPLATE,
							KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES,

							KEY_SUBPROJECT_TEMPLATE,
							KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES);

		// Command "addResourcePlanning"
		// ---------------------------------------------------------------------

		case "addResourcePlanning":

			return infoStore.disjunct(KEY_TEAM,
					KEY_TEAM_RESOURCE_PLANNINGS);

		// Command "addScheduleShiftReason"
		// ---------------------------------------------------------------------

		case "addScheduleShiftReason":

			// The ScheduleShiftReason entity key and its relation key are listed, along with the
			// Team entity and its relation key.
			return infoStore.disjunct(KEY_SCHEDULE_SHIFT_REASON, KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS,
					KEY_TEAM, KEY_TEAM_SCHEDULE_SHIFT_REASONS);

		// Command "addSkillKind"
		// ---------------------------------------------------------------------

		case "addSkillKind":

			return infoStore
					.disjunct(KEY_TEAM, KEY_TEAM_SKILL_KINDS);

		// Command "addTaskType"
		// ---------------------------------------------------------------------

		case "addTaskType":

			// The TaskType entity key and its relation key are listed, along with the Team entity
			// and its relation key.
			return infoStore.disjunct(KEY_TASK_TYPE, KEY_TASK_TYPE_SUB_TASK_TYPES, KEY_TEAM, KEY_TEAM_TASK_TYPES);

		// Command "changeType"
		// ---------------------------------------------------------------------

		case "changeType":

			// Only a selected ProjectTask entity qualifies. This class never sets
			// KEY_PROJECT_TASK, so it has to be stored elsewhere.
			return infoStore
					.disjunct(KEY_PROJECT_TASK);

		// Command "copy"
		// ---------------------------------------------------------------------

		case "copy":

			// The literal keys "can-copy", "nothing-selected", "only-entities-selected" and
			// "can-paste" are never set in this class. They only take effect if the superclass
			// stores the same strings.
			return infoStore.disjunct("can-copy");

		// Command "create"
		// ---------------------------------------------------------------------

		case "create":

			return infoStore.disjunct("nothing-selected", KEY_TEAM);

		// Command "delete"
		// ---------------------------------------------------------------------

		case "delete":

			// This list differs from the "view" list. It adds the literal "only-entities-selected"
			// and leaves out KEY_TEAM, so a selected Team alone does not make "delete" appear.
			return infoStore.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE,
					KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
					KEY_HOLIDAY_CALENDAR, "only-entities-selected",
					KEY_ORGANIZATIONAL_UNIT,
					KEY_PRODUCT, KEY_PRODUCTION_TASK, KEY_PROJECT,
					KEY_PROJECT_TASK, KEY_PROJECT_TASK_TEMPLATE,
					KEY_PROJECT_TEMPLATE, KEY_RELEASE, KEY_SCHEDULE_SHIFT_REASON,
					KEY_SKILL_KIND,
					KEY_SUBPROJECT,
					KEY_SUBPROJECT_TEMPLATE,
					KEY_SUBRELEASE,
					KEY_TASK_TYPE,
					KEY_TICKET);

		// Command "edit"
		// ---------------------------------------------------------------------

		case "edit":

		// Command "view"
		// ---------------------------------------------------------------------

		case "view":

			// "edit" has no return of its own and falls through to here, so "edit" and "view"
			// always share this key list. Changing the list changes both commands.
			return infoStore
					.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE,
							KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
							KEY_HOLIDAY_CALENDAR,
							KEY_ORGANIZATIONAL_UNIT,
							KEY_PRODUCT, KEY_PRODUCTION_TASK, KEY_PROJECT,
							KEY_PROJECT_TASK, KEY_PROJECT_TASK_TEMPLATE,
							KEY_PROJECT_TEMPLATE, KEY_RELEASE, KEY_SCHEDULE_SHIFT_REASON,
							KEY_SKILL_KIND,
							KEY_SUBPROJECT,
							KEY_SUBPROJECT_TEMPLATE,
							KEY_SUBRELEASE,
							KEY_TASK_TYPE,
							KEY_TEAM,
							KEY_TICKET);

		// Command "exportCalendar"
		// ---------------------------------------------------------------------

		case "exportCalendar":

			// Uses the Team's "employees" relation key rather than KEY_TEAM, so a selected Team
			// entity alone does not show "exportCalendar".
			return infoStore.disjunct(KEY_CALENDAR_EVENT,
					KEY_EMPLOYEE, KEY_TEAM_EMPLOYEES);

		// Command "importCalendar"
		// ---------------------------------------------------------------------

		case "importCalendar":

			// Unlike "exportCalendar", this uses KEY_TEAM and not the employees relation key.
			return infoStore.disjunct(KEY_EMPLOYEE, KEY_HOLIDAY_CALENDAR, KEY_TEAM);

		// Command "openInTicketingSystem"
		// ---------------------------------------------------------------------

		case "openInTicketingSystem":

			return infoStore.disjunct(KEY_TICKET);

		// Command "paste"
		// ---------------------------------------------------------------------

		case "paste":

			return infoStore.disjunct("can-paste");

		}

		// Commands not named above, including any added elsewhere, are decided by the superclass.
		return super.isActionViewable(context, action, infoStore);

	}

	/**
	 * Turns a selected UI object into a content node. Null and any type other than IContentNode or
	 * ICalendarSheetPeriod give null.
	 */
	@Override
	protected IContentNode toContentNode(Object object) {

		// in organizers only compositions are mapped into the user interface
		// directly. This implementation supports normal composition contents
		// and calendar sheet periods.

		IContentNode result = null;

		// A null selection gives a null node rather than an exception.
		if (object != null) {

			// selected object is a composition node
			if (object instanceof IContentNode) {

				result = (object instanceof IContentNode) ? (IContentNode) object
						: null;

			}

			// selected object is a calendar sheet period
			else if (object instanceof ICalendarSheetPeriod) {

				// a calendar sheet period has a source
				IModelObject modelObject = ((ICalendarSheetPeriod) object)
						.getSource();

				// if composition is supported
				if (modelObject != null && modelObject instanceof IEntity) {

					// select corresponding node
					result = ((OpenTeam) getContext().getApp()).getModel()
							.selectCompositionNode(
									((IEntity) modelObject).getKey());

				}

			}

		}

		// Also null when a calendar sheet period has no source or its source is not an IEntity.
		// The period branch requires the app to be an OpenTeam, otherwise the cast throws a
		// ClassCastException.
		return result;

	}

}
