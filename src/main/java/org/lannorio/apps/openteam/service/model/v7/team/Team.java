package org.lannorio.apps.openteam.service.model.v7.team;

import org.lannorio.apps.openteam.service.model.v7.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectTemplate;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v2.organization.resource.Employee;
import org.lannorio.models.business.v2.person.skill.ISkillKind;
import org.lannorio.models.business.v2.person.skill.SkillKind;
import org.lannorio.models.business.v2.planning.period.ScheduleShiftReason;
import org.lannorio.models.business.v2.planning.task.TaskType;
import org.lannorio.models.business.v2.product.ProductFamily;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * Team of employees, with its customers, calendars, product families, project templates, schedule shift reasons,
 * skill kinds and task types.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Team extends AbstractUuidIdentifiedEntity {

	/**
	 * SVUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Property names
	 */
	public static final String PROPERTY_CALENDAR_ELEMENT_KINDS = "calendarElementKinds";

	/**
	 * Property names
	 */
	public static final String PROPERTY_CALENDAR_EVENTS = "calendarEvents";

	/**
	 * Property names
	 */
	public static final String PROPERTY_CUSTOMERS = "customers";

	/**
	 * Property names
	 */
	public static final String PROPERTY_EMPLOYEES = "employees";

	/**
	 * Property names
	 */
	public static final String PROPERTY_HOLIDAY_CALENDARS = "holidayCalendars";

	/**
	 * Property name
	 */
	public static final String PROPERTY_MAIN_HOLIDAY_CALENDAR = "mainHolidayCalendar";

	/**
	 * Property name
	 */
	public static final String PROPERTY_NAME = "name";

	/**
	 * Property names
	 */
	public static final String PROPERTY_PRODUCT_FAMILIES = "productFamilies";

	/**
	 * Property names
	 */
	public static final String PROPERTY_PROJECT_TEMPLATES = "projectTemplates";

	/**
	 * Property names
	 */
	public static final String PROPERTY_SCHEDULE_SHIFT_REASONS = "scheduleShiftReasons";

	/**
	 * Property names
	 */
	public static final String PROPERTY_SKILL_KINDS = "skillKinds";

	/**
	 * Property names
	 */
	public static final String PROPERTY_TASK_TYPES = "taskTypes";

	/**
	 * Attribute: calendarElementKinds
	 */
	@Relation(editable = true, referenceType = CalendarElementKind.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, CalendarElementKind> calendarElementKinds;

	/**
	 * Attribute: calendarEvents
	 */
	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> calendarEvents;

	/**
	 * Attribute: customers
	 */
	@Relation(editable = true, referenceType = Customer.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Customer> customers;

	/**
	 * Attribute: employees
	 */
	@Relation(editable = true, referenceType = Employee.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Employee> employees;

	/**
	 * Attribute: holidayCalendars
	 */
	@Relation(editable = true, referenceType = HolidayCalendar.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, HolidayCalendar> holidayCalendars;

	/**
	 * Default main holiday calendar
	 */
	@Relation(editable = true, referenceType = HolidayCalendar.class)
	private HolidayCalendar mainHolidayCalendar;

	/**
	 * Attribute: name
	 */
	@StringValidator(maxLength = 64, minLength = 1,
	                 regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * Attribute: productFamilies
	 */
	@Relation(editable = true, referenceType = ProductFamily.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ProductFamily> productFamilies;

	/**
	 * Attribute: projectTemplates
	 */
	@Relation(editable = true, referenceType = ProjectTemplate.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ProjectTemplate> projectTemplates;

	/**
	 * Attribute: scheduleShiftReasons
	 */
	@Relation(editable = true, referenceType = ScheduleShiftReason.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShiftReason> scheduleShiftReasons;

	/**
	 * Attribute: skillKinds
	 */
	@Relation(editable = true, referenceType = SkillKind.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ISkillKind> skillKinds;

	/**
	 * Attribute: taskTypes
	 */
	@Relation(editable = true, referenceType = TaskType.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, TaskType> taskTypes;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws java.lang.CloneNotSupportedException {

		// Base state is copied first. Every OneToMany list is then passed through createClone
		// instead of being assigned directly. name is an immutable String and is shared as is.
		super.completeClone(clone);

		((Team) clone).calendarElementKinds = CollectionUtilities.createClone(this.calendarElementKinds);
		((Team) clone).calendarEvents = CollectionUtilities.createClone(this.calendarEvents);
		((Team) clone).customers = CollectionUtilities.createClone(this.customers);
		((Team) clone).employees = CollectionUtilities.createClone(this.employees);
		((Team) clone).holidayCalendars = CollectionUtilities.createClone(this.holidayCalendars);

		// clone() cannot be called on null, so a missing main calendar stays null. A present one
		// is cloned on its own, apart from holidayCalendars, so the clone's main calendar need not
		// be the same object as any entry in the cloned list.
		if (this.mainHolidayCalendar == null) {

			((Team) clone).mainHolidayCalendar = null;
		}
		else {

			((Team) clone).mainHolidayCalendar = (HolidayCalendar) this.mainHolidayCalendar.clone();
		}

		((Team) clone).name = this.name;
		((Team) clone).productFamilies = CollectionUtilities.createClone(this.productFamilies);
		((Team) clone).projectTemplates = CollectionUtilities.createClone(this.projectTemplates);
		((Team) clone).scheduleShiftReasons = CollectionUtilities.createClone(this.scheduleShiftReasons);
		((Team) clone).skillKinds = CollectionUtilities.createClone(this.skillKinds);
		((Team) clone).taskTypes = CollectionUtilities.createClone(this.taskTypes);
	}

	/**
	 * Get the calendarElementKinds.
	 *
	 * @return the calendarElementKinds
	 */
	public IIndexedList<IKey, CalendarElementKind> getCalendarElementKinds() {

		// Returns the held list itself, not a copy, so changes made through it change this team.
		// The field has no initializer, so this is null until a list is set. The other list
		// getters behave the same way.
		return this.calendarElementKinds;
	}

	/**
	 * Get the calendarEvents.
	 *
	 * @return the calendarEvents
	 */
	public IIndexedList<IKey, ICalendarEvent> getCalendarEvents() {

		return this.calendarEvents;
	}

	/**
	 * Get the customers.
	 *
	 * @return the customers
	 */
	public IIndexedList<IKey, Customer> getCustomers() {

		return this.customers;
	}

	/**
	 * Get the employees.
	 *
	 * @return the employees
	 */
	public IIndexedList<IKey, Employee> getEmployees() {

		return this.employees;
	}

	/**
	 * Get the holidayCalendars.
	 *
	 * @return the holidayCalendars
	 */
	public IIndexedList<IKey, HolidayCalendar> getHolidayCalendars() {

		return this.holidayCalendars;
	}

	/**
	 * Get the mainHolidayCalendar.
	 *
	 * @return the mainHolidayCalendar
	 */
	public HolidayCalendar getMainHolidayCalendar() {

		// May return null; completeClone handles that case.
		return this.mainHolidayCalendar;
	}

	/**
	 * Get the name.
	 *
	 * @return the name
	 */
	public String getName() {

		return this.name;
	}

	/**
	 * Get the productFamilies.
	 *
	 * @return the productFamilies
	 */
	public IIndexedList<IKey, ProductFamily> getProductFamilies() {

		return this.productFamilies;
	}

	/**
	 * Get the projectTemplates.
	 *
	 * @return the projectTemplates
	 */
	public IIndexedList<IKey, ProjectTemplate> getProjectTemplates() {

		return this.projectTemplates;
	}

	/**
	 * Get the scheduleShiftReasons.
	 *
	 * @return the scheduleShiftReasons
	 */
	public IIndexedList<IKey, ScheduleShiftReason> getScheduleShiftReasons() {

		return this.scheduleShiftReasons;
	}

	/**
	 * Get the skillKinds.
	 *
	 * @return the skillKinds
	 */
	public IIndexedList<IKey, ISkillKind> getSkillKinds() {

		// Elements are typed as ISkillKind, so this list can hold any implementation, such as
		// TaskAndProductSkillKind.
		return this.skillKinds;
	}

	/**
	 * Get the taskTypes.
	 *
	 * @return the taskTypes
	 */
	public IIndexedList<IKey, TaskType> getTaskTypes() {

		return this.taskTypes;
	}

	/**
	 * Set the calendarElementKinds.
	 *
	 * @param calendarElementKinds
	 *         the calendarElementKinds to set
	 */
	public void setCalendarElementKinds(final IIndexedList<IKey, CalendarElementKind> calendarElementKinds) {

		// Stores the caller's list as given, with no copy, so later changes to it show in this
		// team. The other list setters do the same.
		this.calendarElementKinds = calendarElementKinds;
	}

	/**
	 * Set the calendarEvents.
	 *
	 * @param calendarEvents
	 *         the calendarEvents to set
	 */
	public void setCalendarEvents(final IIndexedList<IKey, ICalendarEvent> calendarEvents) {

		this.calendarEvents = calendarEvents;
	}

	/**
	 * Set the customers.
	 *
	 * @param customers
	 *         the customers to set
	 */
	public void setCustomers(final IIndexedList<IKey, Customer> customers) {

		this.customers = customers;
	}

	/**
	 * Set the employees.
	 *
	 * @param employees
	 *         the employees to set
	 */
	public void setEmployees(final IIndexedList<IKey, Employee> employees) {

		this.employees = employees;
	}

	/**
	 * Set the holidayCalendars.
	 *
	 * @param holidayCalendars
	 *         the holidayCalendars to set
	 */
	public void setHolidayCalendars(final IIndexedList<IKey, HolidayCalendar> holidayCalendars) {

		this.holidayCalendars = holidayCalendars;
	}

	/**
	 * Set the mainHolidayCalendar.
	 *
	 * @param mainHolidayCalendar
	 *         the mainHolidayCalendar to set
	 */
	public void setMainHolidayCalendar(final HolidayCalendar mainHolidayCalendar) {

		this.mainHolidayCalendar = mainHolidayCalendar;
	}

	/**
	 * Set the name.
	 *
	 * @param name
	 *         the name to set
	 */
	public void setName(final String name) {

		// Validation, not this setter, limits name to 1 to 64 characters with no leading or
		// trailing whitespace. For example, "Ops team" passes, while " Ops" and "" fail. name is
		// an identifying value, so changing it changes how the team is identified.
		this.name = name;
	}

	/**
	 * Set the productFamilies.
	 *
	 * @param productFamilies
	 *         the productFamilies to set
	 */
	public void setProductFamilies(final IIndexedList<IKey, ProductFamily> productFamilies) {

		this.productFamilies = productFamilies;
	}

	/**
	 * Set the projectTemplates.
	 *
	 * @param projectTemplates
	 *         the projectTemplates to set
	 */
	public void setProjectTemplates(final IIndexedList<IKey, ProjectTemplate> projectTemplates) {

		this.projectTemplates = projectTemplates;
	}

	/**
	 * Set the scheduleShiftReasons.
	 *
	 * @param scheduleShiftReasons
	 *         the scheduleShiftReasons to set
	 */
	public void setScheduleShiftReasons(final IIndexedList<IKey, ScheduleShiftReason> scheduleShiftReasons) {

		this.scheduleShiftReasons = scheduleShiftReasons;
	}

	/**
	 * Set the skillKinds.
	 *
	 * @param skillKinds
	 *         the skillKinds to set
	 */
	public void setSkillKinds(final IIndexedList<IKey, ISkillKind> skillKinds) {

		this.skillKinds = skillKinds;
	}

	/**
	 * Set the taskTypes.
	 *
	 * @param taskTypes
	 *         the taskTypes to set
	 */
	public void setTaskTypes(final IIndexedList<IKey, TaskType> taskTypes) {

		this.taskTypes = taskTypes;
	}

}
