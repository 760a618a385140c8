/*
 * Holds one team's data: a name, a main holiday calendar and one keyed list for each kind of
 * entity the team owns, such as employees, customers, products, task types, skill kinds and
 * project templates. The Relation and Value annotations tell the framework which fields are owned
 * lists, which are single references and which values can be edited. Getters and setters only
 * store and return fields. completeClone is the one place with logic: it clones each list and then
 * points the clone's main holiday calendar at the matching entry in the clone's own calendar list.
 */
package org.lannorio.apps.openteam.service.model.v9.team;

import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v4.organization.OrganizationalUnit;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;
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
 * Represents a team and gathers its entities.
 */
@SuppressWarningsReason(reasons        = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Team extends AbstractUuidIdentifiedEntity
{
    // constants

    public static final String PROPERTY_CALENDAR_ELEMENT_KINDS       = "calendarElementKinds"; //$NON-NLS-1$
    /**
     * Each property name must stay equal to the field name it stands for.
     */
    public static final String PROPERTY_CALENDAR_EVENTS              = "calendarEvents"; //$NON-NLS-1$
    public static final String PROPERTY_CUSTOMERS                    = "customers"; //$NON-NLS-1$
    public static final String PROPERTY_EMPLOYEES                    = "employees"; //$NON-NLS-1$
    public static final String PROPERTY_HOLIDAY_CALENDARS            = "holidayCalendars"; //$NON-NLS-1$
    /**
     * The only property here that names a single reference rather than a list.
     */
    public static final String PROPERTY_MAIN_HOLIDAY_CALENDAR        = "mainHolidayCalendar"; //$NON-NLS-1$
    public static final String PROPERTY_NAME                         = "name"; //$NON-NLS-1$
    public static final String PROPERTY_ORGANIZATIONAL_UNITS         = "organizationalUnits"; //$NON-NLS-1$
    public static final String PROPERTY_PRODUCTS                     = "products"; //$NON-NLS-1$
    public static final String PROPERTY_PROJECT_TEMPLATES            = "projectTemplates"; //$NON-NLS-1$
    public static final String PROPERTY_SCHEDULE_SHIFT_REASONS       = "scheduleShiftReasons"; //$NON-NLS-1$
    public static final String PROPERTY_SKILL_KINDS                  = "skillKinds"; //$NON-NLS-1$
    public static final String PROPERTY_TASK_TYPES                   = "taskTypes"; //$NON-NLS-1$

    //  instance data

    private static final long serialVersionUID = 1L;

    /**
     * Each OneToMany list holds the team's entities of one type, indexed by their key.
     */
    @Relation(
            editable = true,
            referenceType = CalendarElementKind.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CalendarElementKind> calendarElementKinds;

    /**
     * Typed by the ICalendarEvent interface, so any event implementation can be stored alongside
     * the others.
     */
    @Relation(
            editable = true,
            referenceType = ICalendarEvent.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> calendarEvents;

    @Relation(
            editable = true,
            referenceType = Customer.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, Customer> customers;

    @Relation(
            editable = true,
            referenceType = Employee.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, Employee> employees;

    @Relation(
            editable = true,
            referenceType = HolidayCalendar.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, HolidayCalendar> holidayCalendars;

    /**
     * A single reference with no relationType, unlike the list fields. It may be one of the
     * entries in holidayCalendars or a calendar outside that list, and completeClone treats the
     * two cases differently.
     */
    @Relation(
            editable = true,
            referenceType = HolidayCalendar.class)
    private HolidayCalendar mainHolidayCalendar;

    /**
     * The name has 1 to 64 characters, with no whitespace at either end and none of # % & { } \ <
     * > * ? / $ ! ' " : @ + ` | = . _ anywhere. Example: "Team A" passes; " Team", "Team " and
     * "a.b" fail. It is identifying and must not be null.
     */
    @StringValidator(maxLength = 64, minLength = 1,
            regex = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]*[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$") //$NON-NLS-1$
    @Value(editable = true,
    identifying = true,
    nullable = false)
    private String name;

    @Relation(
            editable = true,
            referenceType = OrganizationalUnit.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, OrganizationalUnit> organizationalUnits;

    /**
     * The products offered by the task-and-product skill kind editor come from this list.
     */
    @Relation(
            editable = true,
            referenceType = Product.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, Product> products;

    /**
     * Each entry is cloned along with the team, so a team copy gets its own project templates
     * rather than sharing them with the original.
     */
    @Relation(
            editable = true,
            referenceType = ProjectTemplate.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ProjectTemplate> projectTemplates;

    @Relation(
            editable = true,
            referenceType = ScheduleShiftReason.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ScheduleShiftReason> scheduleShiftReasons;

    /**
     * Typed by ISkillKind so it can hold both kinds registered in SkillKindTypesProvider.
     */
    @Relation(
            editable = true,
            referenceType = ISkillKind.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ISkillKind> skillKinds;

    /**
     * A TaskAndProductSkillKind copies its taskType reference unchanged when cloned. So a skill
     * kind in the cloned skillKinds list still refers to the same TaskType object as before, and
     * completeClone does not remap it into the cloned taskTypes list the way it remaps
     * mainHolidayCalendar.
     */
    @Relation(
            editable = true,
            referenceType = TaskType.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, TaskType> taskTypes;

    /**
     * Order matters: holidayCalendars must be cloned before the main calendar is resolved, because
     * the middle branch reads from the clone's list. Example: if the main calendar sits at index 2
     * of this.holidayCalendars, the clone gets entry 2 of its own cloned list. That assumes
     * createClone keeps each item at the same position. name is an immutable String and is
     * assigned directly.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        // Every list is passed through CollectionUtilities.createClone, unlike
        // TaskAndProductSkillKind, which copies its references as they are.
        super.completeClone(clone);

        ((Team) clone).calendarElementKinds     = CollectionUtilities.createClone(this.calendarElementKinds);
        ((Team) clone).calendarEvents         = CollectionUtilities.createClone(this.calendarEvents);
        ((Team) clone).customers              = CollectionUtilities.createClone(this.customers);
        ((Team) clone).employees              = CollectionUtilities.createClone(this.employees);
        ((Team) clone).holidayCalendars       = CollectionUtilities.createClone(this.holidayCalendars);
        // The null check comes first because calling clone() on null would throw. A main calendar
        // that is one of the holiday calendars becomes that calendar's clone in the clone's list;
        // any other is cloned itself rather than shared.
        if (this.mainHolidayCalendar == null)
        {
            ((Team) clone).mainHolidayCalendar = null;
        }
        else if ((this.holidayCalendars != null) && this.holidayCalendars.contains(this.mainHolidayCalendar))
        {
            ((Team) clone).mainHolidayCalendar = ((Team) clone).holidayCalendars.get(
                    this.holidayCalendars.indexOf(this.mainHolidayCalendar));
        }
        else
        {
            ((Team) clone).mainHolidayCalendar = (HolidayCalendar) this.mainHolidayCalendar.clone();
        }
        ((Team) clone).name                  = this.name;
        ((Team) clone).organizationalUnits   = CollectionUtilities.createClone(this.organizationalUnits);
        ((Team) clone).products              = CollectionUtilities.createClone(this.products);
        ((Team) clone).projectTemplates      = CollectionUtilities.createClone(this.projectTemplates);
        ((Team) clone).scheduleShiftReasons  = CollectionUtilities.createClone(this.scheduleShiftReasons);
        ((Team) clone).skillKinds            = CollectionUtilities.createClone(this.skillKinds);
        ((Team) clone).taskTypes             = CollectionUtilities.createClone(this.taskTypes);
    }

    //  public methods

    public IIndexedList<IKey, CalendarElementKind> getCalendarElementKinds()  { return this.calendarElementKinds; }

    /**
     * Getters and setters hand over the stored list references without copying, so changes through
     * a returned list change the team.
     */
    public IIndexedList<IKey, ICalendarEvent> getCalendarEvents()       { return this.calendarEvents; }

    public IIndexedList<IKey, Customer> getCustomers()             { return this.customers; }

    public IIndexedList<IKey, Employee> getEmployees()             { return this.employees; }

    public IIndexedList<IKey, HolidayCalendar> getHolidayCalendars()     { return this.holidayCalendars; }

    /**
     * May return null. On a clone, this is the same object as one entry of getHolidayCalendars()
     * when the original's main calendar was in that list.
     */
    public HolidayCalendar getMainHolidayCalendar() { return this.mainHolidayCalendar; }

    public String getName()                            { return this.name; }

    public IIndexedList<IKey, OrganizationalUnit> getOrganizationalUnits()     { return this.organizationalUnits; }

    public IIndexedList<IKey, Product> getProducts()               { return this.products; }

    public IIndexedList<IKey, ProjectTemplate> getProjectTemplates()       { return this.projectTemplates; }

    public IIndexedList<IKey, ScheduleShiftReason> getScheduleShiftReasons() { return this.scheduleShiftReasons; }

    public IIndexedList<IKey, ISkillKind> getSkillKinds()             { return this.skillKinds; }

    public IIndexedList<IKey, TaskType> getTaskTypes()              { return this.taskTypes; }

    public void setCalendarElementKinds(final IIndexedList<IKey, CalendarElementKind> value) {
        this.calendarElementKinds = value; 
    }
    public void setCalendarEvents(final IIndexedList<IKey, ICalendarEvent> value) { 
        this.calendarEvents = value; 
    }
    public void setCustomers(final IIndexedList<IKey, Customer> value) { 
        this.customers = value; 
    }
    public void setEmployees(final IIndexedList<IKey, Employee> value) { 
        this.employees = value; 
    }
    /**
     * Replacing the list does not touch mainHolidayCalendar. The main calendar can end up outside
     * the new list, in which case a later clone copies it on its own instead of linking it to a
     * list entry.
     */
    public void setHolidayCalendars(final IIndexedList<IKey, HolidayCalendar> value) {
        this.holidayCalendars = value; 
    }
    /**
     * Accepts null, and completeClone carries a null main calendar over as null. The value need
     * not be an element of holidayCalendars.
     */
    public void setMainHolidayCalendar(final HolidayCalendar value) { 
        this.mainHolidayCalendar = value; 
    }
    /**
     * No check here against the StringValidator rule of the name; that is left to validation, such
     * as the editor's ok state.
     */
    public void setName(final String value) {
        this.name = value; 
    }
    public void setOrganizationalUnits(final IIndexedList<IKey, OrganizationalUnit> value) { 
        this.organizationalUnits = value; 
    }
    /**
     * Skill kinds that already refer to a Product keep that reference even if the product is
     * missing from the new list, because nothing here updates them.
     */
    public void setProducts(final IIndexedList<IKey, Product> value) {
        this.products = value; 
    }
    /**
     * The list is stored as given. The templates in it are not validated here, so a
     * SubprojectTemplate's rule against holding both phases and subprojects is checked only when
     * its own validators run.
     */
    public void setProjectTemplates(final IIndexedList<IKey, ProjectTemplate> value) { 
        this.projectTemplates = value; 
    }
    public void setScheduleShiftReasons(final IIndexedList<IKey, ScheduleShiftReason> value) { 
        this.scheduleShiftReasons = value; 
    }
    /**
     * Any ISkillKind implementation can go in this list, TaskAndProductSkillKind among them. A
     * TaskAndProductSkillKind entry still has to pass its own taskType check, which is separate
     * from this setter.
     */
    public void setSkillKinds(final IIndexedList<IKey, ISkillKind> value) { 
        this.skillKinds = value; 
    }
    public void setTaskTypes(final IIndexedList<IKey, TaskType> value) { 
        this.taskTypes = value; 
    }
}
