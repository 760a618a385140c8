/*
 * Works out which context-menu actions to show for the current selection in the team client. The
 * two init methods set boolean flags in an InfoStore under string keys, one key per selected
 * entity kind or per selected relation under a given parent type. isActionViewable lists, for each
 * command name, the keys that command depends on and returns infoStore.disjunct over them; unknown
 * commands go to the superclass. toContentNode turns a menu's model object, including a period on
 * a calendar sheet, into the content node the selection logic works with. Keys written by the init
 * methods must match the keys read in isActionViewable exactly, so both sides use the same
 * constants.
 */
package org.lannorio.apps.openteam.client.team;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseTemplate;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v9.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v9.team.project.SubprojectTemplate;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v4.organization.OrganizationalUnit;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.models.business.v4.product.ProductionPhase;
import org.lannorio.models.business.v4.product.Release;
import org.lannorio.models.business.v4.product.Subrelease;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.AbstractContextMenuAdjusterWithModelSupport;

/**
 * The class is final and holds no instance fields; all behaviour sits in overrides of superclass
 * hooks, and the only state of its own is the static key constants.
 */
public final class ContextMenuAdjuster extends AbstractContextMenuAdjusterWithModelSupport
{
	/**
	 * An entity key is the simple class name, so this one is "CalendarElementKind". A relation key
	 * adds a dot and the relation name to such a key. Because getSimpleName is evaluated when the
	 * class loads, renaming a model class changes the key string.
	 */
	private static final String	KEY_CALENDAR_ELEMENT_KIND										= CalendarElementKind.class
																										.getSimpleName();
	/**
	 * For an interface the simple name is the interface's own, so this key is "ICalendarEvent",
	 * not the name of any implementing class. initInfoStoreWithSingleSelectedEntity sets it for
	 * any selected type that implements the interface.
	 */
	private static final String	KEY_CALENDAR_EVENT												= ICalendarEvent.class
																										.getSimpleName();
	private static final String	KEY_CUSTOMER													= Customer.class
																										.getSimpleName();
	/**
	 * Evaluates to "Customer.planContainerEvents". The suffix must equal the relation definition
	 * name matched in initInfoStoreWithSingleSelectedRelation, here the "planContainerEvents" case
	 * with a Customer parent.
	 */
	private static final String	KEY_CUSTOMER_CUSTOMER_EVENTS									= KEY_CUSTOMER
																										+ "." //$NON-NLS-1$
																										+ "planContainerEvents"; //$NON-NLS-1$
	/**
	 * Evaluates to "Customer.plans". Product also uses the relation name "plans", so the parent
	 * type, not the relation name alone, decides between this key and KEY_PRODUCT_RELEASES.
	 */
	private static final String	KEY_CUSTOMER_PROJECTS											= KEY_CUSTOMER
																										+ "." //$NON-NLS-1$
																										+ "plans"; //$NON-NLS-1$
	private static final String	KEY_EMPLOYEE													= Employee.class
																										.getSimpleName();
	private static final String	KEY_EMPLOYEE_EMPLOYEE_EVENTS									= KEY_EMPLOYEE
																										+ "." //$NON-NLS-1$
																										+ "employeeEvents"; //$NON-NLS-1$
	private static final String	KEY_HOLIDAY_CALENDAR											= HolidayCalendar.class
																										.getSimpleName();
	private static final String	KEY_ORGANIZATIONAL_UNIT											= OrganizationalUnit.class
																										.getSimpleName();
	/**
	 * Adding the char '.' is string concatenation here because the left operand is already a
	 * String. The result is "OrganizationalUnit.subOrganizationalUnits", the same form as the keys
	 * built with ".".
	 */
	private static final String	KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS				= KEY_ORGANIZATIONAL_UNIT
																										+ '.'
																										+ "subOrganizationalUnits"; //$NON-NLS-1$
	/**
	 * Selecting an organizational unit's members relation sets "OrganizationalUnit.members", but
	 * no command in isActionViewable lists this key.
	 */
	private static final String	KEY_ORGANIZATIONAL_UNIT_MEMBERS									= KEY_ORGANIZATIONAL_UNIT
																										+ '.'
																										+ "members"; //$NON-NLS-1$
	private static final String	KEY_PRODUCT														= Product.class
																										.getSimpleName();
	private static final String	KEY_PRODUCT_EVENTS												= KEY_PRODUCT
																										+ "." //$NON-NLS-1$
																										+ "planContainerEvents"; //$NON-NLS-1$
	private static final String	KEY_PRODUCT_RELEASES											= KEY_PRODUCT
																										+ "." //$NON-NLS-1$
																										+ "plans"; //$NON-NLS-1$
	private static final String	KEY_PRODUCTION_PHASE											= ProductionPhase.class
																										.getSimpleName();
	private static final String	KEY_PROJECT														= Project.class
																										.getSimpleName();
	/**
	 * Project events use the relation name "planEvents", while Customer and Product events use
	 * "planContainerEvents".
	 */
	private static final String	KEY_PROJECT_PROJECT_EVENTS										= KEY_PROJECT
																										+ "." //$NON-NLS-1$
																										+ "planEvents"; //$NON-NLS-1$
	private static final String	KEY_PROJECT_PROJECT_PHASES										= KEY_PROJECT
																										+ "." //$NON-NLS-1$
																										+ "planPhases"; //$NON-NLS-1$
	private static final String	KEY_PROJECT_SUBPROJECTS											= KEY_PROJECT
																										+ "." //$NON-NLS-1$
																										+ "subplans"; //$NON-NLS-1$
	private static final String	KEY_PROJECT_TEMPLATE											= ProjectTemplate.class
																										.getSimpleName();
	private static final String	KEY_PROJECT_TEMPLATE_PROJECT_PHASE_TEMPLATES					= KEY_PROJECT_TEMPLATE
																										+ '.'
																										+ "projectPhaseTemplates"; //$NON-NLS-1$
	private static final String	KEY_PROJECT_TEMPLATE_PROJECT_TEMPLATE_EVENTS					= KEY_PROJECT_TEMPLATE
																										+ '.'
																										+ "projectTemplateEvents"; //$NON-NLS-1$
	private static final String	KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES						= KEY_PROJECT_TEMPLATE
																										+ '.'
																										+ "subprojectTemplates"; //$NON-NLS-1$
	private static final String	KEY_PROJECT_PHASE												= ProjectPhase.class
																										.getSimpleName();
	private static final String	KEY_PROJECT_PHASE_TEMPLATE										= ProjectPhaseTemplate.class
																										.getSimpleName();
	private static final String	KEY_RELEASE														= Release.class
																										.getSimpleName();
	/**
	 * Evaluates to "Release.planPhases". Releases and subreleases reach production phases through
	 * the same "planPhases" relation name that projects and subprojects use for project phases, so
	 * the parent class decides which of four keys is set.
	 */
	private static final String	KEY_RELEASE_PRODUCTION_PHASES									= KEY_RELEASE
																										+ '.'
																										+ "planPhases"; //$NON-NLS-1$
	private static final String	KEY_RELEASE_SUBRELEASES											= KEY_RELEASE
																										+ '.'
																										+ "subplans"; //$NON-NLS-1$
	private static final String	KEY_SCHEDULE_SHIFT_REASON										= ScheduleShiftReason.class
																										.getSimpleName();
	private static final String	KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS			= KEY_SCHEDULE_SHIFT_REASON
																										+ '.'
																										+ "subScheduleShiftReasons"; //$NON-NLS-1$
	/**
	 * Evaluates to "ISkillKind", the interface's simple name. Like KEY_CALENDAR_EVENT, it is set
	 * for any type that implements the interface, not only for an exact class.
	 */
	private static final String	KEY_SKILL_KIND													= ISkillKind.class
																										.getSimpleName();
	private static final String	KEY_SUBPROJECT													= Subproject.class
																										.getSimpleName();
	private static final String	KEY_SUBPROJECT_PROJECT_PHASES									= KEY_SUBPROJECT
																										+ '.'
																										+ "planPhases"; //$NON-NLS-1$
	private static final String	KEY_SUBPROJECT_SUBPROJECTS										= KEY_SUBPROJECT
																										+ '.'
																										+ "subplans"; //$NON-NLS-1$
	private static final String	KEY_SUBPROJECT_TEMPLATE											= SubprojectTemplate.class
																										.getSimpleName();
	private static final String	KEY_SUBPROJECT_TEMPLATE_PROJECT_PHASE_TEMPLATES					= KEY_SUBPROJECT_TEMPLATE
																										+ '.'
																										+ "projectPhaseTemplates"; //$NON-NLS-1$
	private static final String	KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES					= KEY_SUBPROJECT_TEMPLATE
																										+ '.'
																										+ "subprojectTemplates"; //$NON-NLS-1$
	private static final String	KEY_SUBRELEASE													= Subrelease.class
																										.getSimpleName();
	private static final String	KEY_SUBRELEASE_PRODUCTION_PHASES								= KEY_SUBRELEASE
																										+ '.'
																										+ "planPhases"; //$NON-NLS-1$
	private static final String	KEY_SUBRELEASE_SUBRELEASES										= KEY_SUBRELEASE
																										+ '.'
																										+ "subplans"; //$NON-NLS-1$
	private static final String	KEY_TASK_TYPE													= TaskType.class
																										.getSimpleName();
	private static final String	KEY_TASK_TYPE_SUB_TASK_TYPES									= KEY_TASK_TYPE
																										+ '.'
																										+ "subTaskTypes"; //$NON-NLS-1$
	private static final String	KEY_TEAM														= Team.class
																										.getSimpleName();
	private static final String	KEY_TEAM_CUSTOMERS												= KEY_TEAM
																										+ '.'
																										+ "customers"; //$NON-NLS-1$
	private static final String	KEY_TEAM_EMPLOYEES												= KEY_TEAM
																										+ '.'
																										+ "employees"; //$NON-NLS-1$
	private static final String	KEY_TEAM_CALENDAR_ELEMENT_KINDS									= KEY_TEAM
																										+ '.'
																										+ "calendarElementKinds"; //$NON-NLS-1$
	private static final String	KEY_TEAM_CALENDAR_EVENTS										= KEY_TEAM
																										+ '.'
																										+ "calendarEvents"; //$NON-NLS-1$
	private static final String	KEY_TEAM_HOLIDAY_CALENDARS										= KEY_TEAM
																										+ '.'
																										+ "holidayCalendars"; //$NON-NLS-1$
	private static final String	KEY_TEAM_ORGANIZATIONAL_UNITS									= KEY_TEAM
																										+ '.'
																										+ "organizationalUnits"; //$NON-NLS-1$
	private static final String	KEY_TEAM_PRODUCTS												= KEY_TEAM
																										+ '.'
																										+ "products"; //$NON-NLS-1$
	private static final String	KEY_TEAM_PROJECT_TEMPLATES										= KEY_TEAM
																										+ '.'
																										+ "projectTemplates"; //$NON-NLS-1$
	private static final String	KEY_TEAM_SCHEDULE_SHIFT_REASONS									= KEY_TEAM
																										+ '.'
																										+ "scheduleShiftReasons"; //$NON-NLS-1$
	private static final String	KEY_TEAM_SKILL_KINDS											= KEY_TEAM
																										+ '.'
																										+ "skillKinds"; //$NON-NLS-1$
	private static final String	KEY_TEAM_TASK_TYPES												= KEY_TEAM
																										+ '.' + "taskTypes"; //$NON-NLS-1$
	/**
	 * Only isActionViewable reads this key, for delete, edit, view and openInTicketingSystem; no
	 * method in this class sets it.
	 */
	private static final String	KEY_TICKET														= Ticket.class
																										.getSimpleName();

	/**
	 * Passes both arguments straight to the superclass. The body adds no checks, so the declared
	 * IllegalArgumentException can only come from the superclass constructor.
	 */
	public ContextMenuAdjuster(final IController controller,
		final IUiComponent uiComponent) throws IllegalArgumentException
	{
		super(controller, uiComponent);
	}

	/**
	 * Flags a single selected entity by its type. isAssignableFrom is used, so any implementation
	 * of ICalendarEvent or ISkillKind counts. A type that implements both gets only
	 * KEY_CALENDAR_EVENT, because that test runs first. For these two kinds the superclass method
	 * is not called; every other type goes to it unchanged.
	 */
	@Override
	protected void initInfoStoreWithSingleSelectedEntity(
		final InfoStore infoStore, final EntityNode<?> modelObject)
	{
		if (ICalendarEvent.class.isAssignableFrom(modelObject.getType()))
		{
			infoStore.set(KEY_CALENDAR_EVENT, true);
		}
		else if (ISkillKind.class.isAssignableFrom(modelObject.getType()))
		{
			infoStore.set(KEY_SKILL_KIND, true);
		}
		else
		{
			super.initInfoStoreWithSingleSelectedEntity(infoStore, modelObject);
		}
	}

	/**
	 * Flags a single selected relation node by combining its relation definition name with its
	 * parent's type. Parents are compared with equals on the class, so only the exact class
	 * matches, not a subclass. If a relation name has a case but the parent matches none of its
	 * branches, no flag is set and the superclass is not called. Example: "subplans" under a
	 * Subrelease sets "Subrelease.subplans", while the same name under a Customer sets nothing.
	 */
	@Override
	protected void initInfoStoreWithSingleSelectedRelation(
		final InfoStore infoStore, final EntityNode<?> parentModelObject,
		final RelationNode relationModelObject)
	{
		// A switch on a String compares with equals, so names are case-sensitive and must match
		// the relation definition exactly. A null name throws NullPointerException.
		switch (relationModelObject.getRelationDefinition().getName())
		{
			// "plans" is shared by customers, whose plans are projects, and products, whose plans
			// are releases. Each branch sets the key named after its own parent.
			case "plans" : //$NON-NLS-1$
				if (Customer.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_CUSTOMER_PROJECTS, true);
				}
				else if (Product.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PRODUCT_RELEASES, true);
				}
				break;
			case "planContainerEvents" : //$NON-NLS-1$
				if (Customer.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_CUSTOMER_CUSTOMER_EVENTS, true);
				}
				else if (Product.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PRODUCT_EVENTS, true);
				}
				break;
			case "employeeEvents" : //$NON-NLS-1$
				if (Employee.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_EMPLOYEE_EMPLOYEE_EVENTS, true);
				}
				break;
			case "members" : //$NON-NLS-1$
				if (OrganizationalUnit.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_ORGANIZATIONAL_UNIT_MEMBERS, true);
				}
				break;
			case "subOrganizationalUnits" : //$NON-NLS-1$
				if (OrganizationalUnit.class.equals(parentModelObject
					.getType()))
				{
					infoStore
						.set(KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS,
							true);
				}
				break;
			case "planEvents" : //$NON-NLS-1$
				if (Project.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PROJECT_PROJECT_EVENTS, true);
				}
				break;
			// Four parent types share "planPhases". Releases and subreleases get the
			// production-phase keys that addProductionPhase reads; projects and subprojects get
			// the project-phase keys that addProjectPhase and importProjectPhases read.
			case "planPhases" : //$NON-NLS-1$
				if (Release.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_RELEASE_PRODUCTION_PHASES, true);
				}
				else if (Subrelease.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_SUBRELEASE_PRODUCTION_PHASES, true);
				}
				else if (Project.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PROJECT_PROJECT_PHASES, true);
				}
				else if (Subproject.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_SUBPROJECT_PROJECT_PHASES, true);
				}
				break;
			case "projectTemplateEvents" : //$NON-NLS-1$
				if (ProjectTemplate.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PROJECT_TEMPLATE_PROJECT_TEMPLATE_EVENTS,
						true);
				}
				break;
			case "projectPhaseTemplates" : //$NON-NLS-1$
				if (ProjectTemplate.class.equals(parentModelObject.getType()))
				{
					infoStore
						.set(KEY_PROJECT_TEMPLATE_PROJECT_PHASE_TEMPLATES,
							true);
				}
				else if (SubprojectTemplate.class.equals(parentModelObject
					.getType()))
				{
					infoStore.set(
						KEY_SUBPROJECT_TEMPLATE_PROJECT_PHASE_TEMPLATES, true);
				}
				break;
			// As with "planPhases", one relation name serves four parents. Project and subproject
			// keys enable addSubproject; release and subrelease keys enable addSubrelease.
			case "subplans" : //$NON-NLS-1$
				if (Project.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PROJECT_SUBPROJECTS, true);
				}
				else if (Subproject.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_SUBPROJECT_SUBPROJECTS, true);
				}
				else if (Release.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_RELEASE_SUBRELEASES, true);
				}
				else if (Subrelease.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_SUBRELEASE_SUBRELEASES, true);
				}
				break;
			case "subprojectTemplates" : //$NON-NLS-1$
				if (ProjectTemplate.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES,
						true);
				}
				else if (SubprojectTemplate.class.equals(parentModelObject
					.getType()))
				{
					infoStore.set(KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES,
						true);
				}
				break;
			case "subScheduleShiftReasons" : //$NON-NLS-1$
				if (ScheduleShiftReason.class.equals(parentModelObject
					.getType()))
				{
					infoStore.set(
						KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS,
						true);
				}
				break;
			case "subTaskTypes" : //$NON-NLS-1$
				if (TaskType.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TASK_TYPE_SUB_TASK_TYPES, true);
				}
				break;
			// The remaining named cases are the direct collections of a Team. Each sets a
			// "Team.<relation>" key only when the parent's class is exactly Team.
			case "customers" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_CUSTOMERS, true);
				}
				break;
			case "employees" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_EMPLOYEES, true);
				}
				break;
			case "calendarEvents" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_CALENDAR_EVENTS, true);
				}
				break;
			case "calendarElementKinds" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_CALENDAR_ELEMENT_KINDS, true);
				}
				break;
			case "holidayCalendars" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_HOLIDAY_CALENDARS, true);
				}
				break;
			case "organizationalUnits" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_ORGANIZATIONAL_UNITS, true);
				}
				break;
			case "products" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_PRODUCTS, true);
				}
				break;
			case "projectTemplates" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_PROJECT_TEMPLATES, true);
				}
				break;
			case "scheduleShiftReasons" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_SCHEDULE_SHIFT_REASONS, true);
				}
				break;
			case "skillKinds" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_SKILL_KINDS, true);
				}
				break;
			case "taskTypes" : //$NON-NLS-1$
				if (Team.class.equals(parentModelObject.getType()))
				{
					infoStore.set(KEY_TEAM_TASK_TYPES, true);
				}
				break;
			// Only relation names with no case above reach the superclass.
			default :
				super.initInfoStoreWithSingleSelectedRelation(infoStore,
					parentModelObject, relationModelObject);
				break;
		}
	}

	/**
	 * Lists, for each command name, the keys the command depends on and returns infoStore.disjunct
	 * over them. The constants are the ones the init methods set, so a new selection kind needs
	 * its key set there and listed here. Example: with a Customer's "plans" relation selected,
	 * KEY_CUSTOMER_PROJECTS is set, and both addProject and addProjectOnBasisOfProjectTemplate are
	 * checked against keys that include it. Command names with no case go to the superclass.
	 */
	@Override
	protected boolean isActionViewable(final IUIContext uiContext,
		final Action action, final InfoStore infoStore)
	{
		switch (action.getCommand().getName())
		{
			case "addCalendarElementKind" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_CALENDAR_ELEMENT_KINDS);
			// A calendar event can be added from a customer, employee, project or team, each
			// either as the selected entity or through its events relation.
			case "addCalendarEvent" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_CUSTOMER,
					KEY_CUSTOMER_CUSTOMER_EVENTS, KEY_EMPLOYEE,
					KEY_EMPLOYEE_EMPLOYEE_EVENTS, KEY_PROJECT,
					KEY_PROJECT_PROJECT_EVENTS, KEY_TEAM,
					KEY_TEAM_CALENDAR_EVENTS);
			case "addCustomer" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_CUSTOMERS);
			case "addEmployee" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_EMPLOYEES);
			case "addHolidayCalendar" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_HOLIDAY_CALENDARS);
			case "addOrganizationalUnit" : //$NON-NLS-1$
				return infoStore
					.disjunct(KEY_ORGANIZATIONAL_UNIT,
						KEY_ORGANIZATIONAL_UNIT_SUB_ORGANIZATIONAL_UNITS,
						KEY_TEAM, KEY_TEAM_ORGANIZATIONAL_UNITS);
			case "addProduct" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_PRODUCTS);
			case "addProductionPhase" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_SUBRELEASE,
					KEY_SUBRELEASE_PRODUCTION_PHASES, KEY_RELEASE,
					KEY_RELEASE_PRODUCTION_PHASES);
			// addProject and addProjectOnBasisOfProjectTemplate use identical keys, so they are
			// shown or hidden together.
			case "addProject" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_PROJECTS);
			case "addProjectOnBasisOfProjectTemplate" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_CUSTOMER, KEY_CUSTOMER_PROJECTS);
			case "addProjectPhase" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_PROJECT,
					KEY_PROJECT_PROJECT_PHASES, KEY_SUBPROJECT,
					KEY_SUBPROJECT_PROJECT_PHASES);
			case "addProjectPhaseTemplate" : //$NON-NLS-1$
				return infoStore
					.disjunct(KEY_PROJECT_TEMPLATE,
						KEY_PROJECT_TEMPLATE_PROJECT_PHASE_TEMPLATES,
						KEY_SUBPROJECT_TEMPLATE,
						KEY_SUBPROJECT_TEMPLATE_PROJECT_PHASE_TEMPLATES);
			case "addProjectTemplate" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_PROJECT_TEMPLATES);
			case "addRelease" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_PRODUCT, KEY_PRODUCT_RELEASES);
			case "addScheduleShiftReason" : //$NON-NLS-1$
				return infoStore
					.disjunct(KEY_SCHEDULE_SHIFT_REASON,
						KEY_SCHEDULE_SHIFT_REASON_SUB_SCHEDULE_SHIFT_REASONS, KEY_TEAM,
						KEY_TEAM_SCHEDULE_SHIFT_REASONS);
			case "addSkillKind" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TEAM, KEY_TEAM_SKILL_KINDS);
			case "addSubproject" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_PROJECT, KEY_PROJECT_SUBPROJECTS,
					KEY_SUBPROJECT, KEY_SUBPROJECT_SUBPROJECTS);
			case "addSubprojectTemplate" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_PROJECT_TEMPLATE,
					KEY_PROJECT_TEMPLATE_SUBPROJECT_TEMPLATES,
					KEY_SUBPROJECT_TEMPLATE,
					KEY_SUBPROJECT_TEMPLATE_SUBPROJECT_TEMPLATES);
			case "addSubrelease" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_RELEASE,
					KEY_RELEASE_SUBRELEASES, KEY_SUBRELEASE,
					KEY_SUBRELEASE_SUBRELEASES);
			case "addTaskType" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TASK_TYPE,
					KEY_TASK_TYPE_SUB_TASK_TYPES, KEY_TEAM, KEY_TEAM_TASK_TYPES);
			// copy and paste depend on the literal keys "can-copy" and "can-paste", which no
			// method in this class sets.
			case "copy" : //$NON-NLS-1$
				return infoStore.disjunct("can-copy"); //$NON-NLS-1$
			// "nothing-selected" is another literal key not set in this class; create is checked
			// against it together with the team entity key.
			case "create" : //$NON-NLS-1$
				return infoStore.disjunct("nothing-selected", KEY_TEAM); //$NON-NLS-1$
			// Unlike edit and view, the delete list has no KEY_TEAM, but it does include the
			// literal "only-entities-selected".
			case "delete" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE,
					KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
					KEY_HOLIDAY_CALENDAR, "only-entities-selected", //$NON-NLS-1$
					KEY_ORGANIZATIONAL_UNIT, KEY_PRODUCT, KEY_PRODUCTION_PHASE,
					KEY_PROJECT, KEY_PROJECT_PHASE, KEY_PROJECT_PHASE_TEMPLATE,
					KEY_PROJECT_TEMPLATE, KEY_RELEASE,
					KEY_SCHEDULE_SHIFT_REASON, KEY_SKILL_KIND,
					KEY_SUBPROJECT, KEY_SUBPROJECT_TEMPLATE, KEY_SUBRELEASE,
					KEY_TASK_TYPE, KEY_TICKET);
			case "edit" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE,
					KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
					KEY_HOLIDAY_CALENDAR, KEY_ORGANIZATIONAL_UNIT, KEY_PRODUCT,
					KEY_PRODUCTION_PHASE, KEY_PROJECT, KEY_PROJECT_PHASE,
					KEY_PROJECT_PHASE_TEMPLATE, KEY_PROJECT_TEMPLATE,
					KEY_RELEASE, KEY_SCHEDULE_SHIFT_REASON, KEY_SKILL_KIND,
					KEY_SUBPROJECT, KEY_SUBPROJECT_TEMPLATE, KEY_SUBRELEASE,
					KEY_TASK_TYPE, KEY_TEAM, KEY_TICKET);
			// Export checks the employee entity or the team's employees relation, not the team
			// itself. Import checks the team entity, employees and holiday calendars.
			case "exportCalendar" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_EMPLOYEE, KEY_TEAM_EMPLOYEES);
			case "importCalendar" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_EMPLOYEE, KEY_HOLIDAY_CALENDAR,
					KEY_TEAM);
			// Uses exactly the same four keys as addProjectPhase.
			case "importProjectPhases" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_PROJECT,
					KEY_PROJECT_PROJECT_PHASES, KEY_SUBPROJECT,
					KEY_SUBPROJECT_PROJECT_PHASES);
			// Only a selected ticket enables this command.
			case "openInTicketingSystem" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_TICKET);
			case "paste" : //$NON-NLS-1$
				return infoStore.disjunct("can-paste"); //$NON-NLS-1$
			case "view" : //$NON-NLS-1$
				return infoStore.disjunct(KEY_CUSTOMER, KEY_EMPLOYEE,
					KEY_CALENDAR_ELEMENT_KIND, KEY_CALENDAR_EVENT,
					KEY_HOLIDAY_CALENDAR, KEY_ORGANIZATIONAL_UNIT, KEY_PRODUCT,
					KEY_PRODUCTION_PHASE, KEY_PROJECT, KEY_PROJECT_PHASE,
					KEY_PROJECT_PHASE_TEMPLATE, KEY_PROJECT_TEMPLATE,
					KEY_RELEASE, KEY_SCHEDULE_SHIFT_REASON, KEY_SKILL_KIND,
					KEY_SUBPROJECT, KEY_SUBPROJECT_TEMPLATE, KEY_SUBRELEASE,
					KEY_TASK_TYPE, KEY_TEAM, KEY_TICKET);
			default :
				return super.isActionViewable(uiContext, action, infoStore);
		}
	}

	/**
	 * Turns a menu model into an IContentNode. A content node is returned unchanged. A calendar
	 * sheet period is resolved to the composition node of its source entity. Null or any other
	 * object yields null. The lookup casts the context's app to OpenTeam, so it throws
	 * ClassCastException if the app is of another type.
	 */
	@Override
	protected IContentNode toContentNode(final Object model)
	{
		IContentNode contentNode = null;
		if (model != null)
		{
			if (model instanceof IContentNode)
			{
				contentNode = model instanceof IContentNode ? (IContentNode) model
					: null;
			}
			else if (model instanceof ICalendarSheetPeriod)
			{
				// Only the period's source object is looked up; a source that is null or not an
				// IEntity leaves the result null.
				final IModelObject modelObject = ((ICalendarSheetPeriod) model)
					.getSource();
				if (modelObject != null && modelObject instanceof IEntity)
				{
					// The entity's key is passed to selectCompositionNode, and whatever that
					// returns, null included, becomes the result.
					contentNode = ((OpenTeam) this.getContext().getApp())
						.getModel().selectCompositionNode(
							((IEntity) modelObject).getKey());
				}
			}
		}
		// Still null here for null input, for models that are neither content nodes nor periods,
		// and for periods without an entity source.
		return contentNode;
	}
}
