/*
 * Models a named team that owns several keyed collections, such as customers, employees,
 * calendars, product families, skill kinds and task types, plus one main holiday calendar. Each
 * collection is an IIndexedList keyed by IKey. Every field is reached through a getter and setter
 * that return or store the reference as is, with no null checks or copying. completeClone builds
 * the clone's state: each list goes through CollectionUtilities.createClone, the main holiday
 * calendar is cloned on its own, and the name string is shared.
 */
package org.lannorio.apps.openteam.service.model.v4.team;

import org.lannorio.apps.openteam.service.model.v4.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v4.team.project.TaskType;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.person.skill.SkillKind;
import org.lannorio.models.business.v1.product.ProductFamily;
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

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Team extends AbstractUuidIdentifiedEntity {

    /** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

    /**
     * Each constant matches the name of one field below, so keep them in step when renaming a
     * field.
     */
    public static final String PROPERTY_CALENDAR_ELEMENT_KINDS = "calendarElementKinds";
    public static final String PROPERTY_CALENDAR_EVENTS = "calendarEvents";
    public static final String PROPERTY_CUSTOMERS = "customers";
    public static final String PROPERTY_EMPLOYEES = "employees";
    public static final String PROPERTY_HOLIDAY_CALENDARS = "holidayCalendars";
    public static final String PROPERTY_MAIN_HOLIDAY_CALENDAR = "mainHolidayCalendar";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PRODUCT_FAMILIES = "productFamilies";
    public static final String PROPERTY_SKILL_KINDS = "skillKinds";
    public static final String PROPERTY_TASK_TYPES = "taskTypes";

    @Relation(editable = true,
            referenceType = CalendarElementKind.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CalendarElementKind> calendarElementKinds;

    @Relation(editable = true,
        referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> calendarEvents;

    @Relation(editable = true,
        referenceType = Customer.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, Customer> customers;

    @Relation(editable = true,
        referenceType = Employee.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, Employee> employees;

    @Relation(editable = true,
        referenceType = HolidayCalendar.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, HolidayCalendar> holidayCalendars;

    /**
     * Declared without a relation type, unlike the list fields. setMainHolidayCalendar does not
     * check that the calendar is also in holidayCalendars.
     */
    @Relation(editable = true, referenceType = HolidayCalendar.class)
    private HolidayCalendar mainHolidayCalendar;

    /**
     * Names must be 1 to 64 characters and start and end with a non-whitespace character. The
     * first regex branch accepts a single such character such as "A", and the second accepts
     * longer text such as "Team A". " Team" and "Team " fail because their first or last character
     * is a space.
     */
    @StringValidator(maxLength = 64,
        minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String name;

    @Relation(editable = true,
        referenceType = ProductFamily.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ProductFamily> productFamilies;

    /**
     * The list is typed by the ISkillKind interface, which TaskAndProductSkillKind implements,
     * while the relation annotation names SkillKind as the reference type.
     */
    @Relation(editable = true,
        referenceType = SkillKind.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ISkillKind> skillKinds;

    @Relation(editable = true,
        referenceType = TaskType.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, TaskType> taskTypes;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void completeClone(final Object clone)
        throws CloneNotSupportedException
    {
        // The base class copies its own state first, and each cast below assumes the clone is a
        // Team.
        super.completeClone(clone);

        ( (Team) clone ).calendarElementKinds = CollectionUtilities.createClone(calendarElementKinds);
        ( (Team) clone ).calendarEvents = CollectionUtilities.createClone(calendarEvents);
        ( (Team) clone ).customers = CollectionUtilities.createClone(customers);
        ( (Team) clone ).employees = CollectionUtilities.createClone(employees);
        ( (Team) clone ).holidayCalendars = CollectionUtilities.createClone(holidayCalendars);

        // clone() is called only on a non-null calendar, so a null main holiday calendar stays
        // null in the clone instead of causing a NullPointerException.
        if ( mainHolidayCalendar == null ) {
            ( (Team) clone ).mainHolidayCalendar = null;
        } else {
            ( (Team) clone ).mainHolidayCalendar = (HolidayCalendar) mainHolidayCalendar.clone();
        }
        ( (Team) clone ).name = name;
        ( (Team) clone ).productFamilies = CollectionUtilities.createClone(productFamilies);
        ( (Team) clone ).skillKinds = CollectionUtilities.createClone(skillKinds);
        ( (Team) clone ).taskTypes = CollectionUtilities.createClone(taskTypes);
    }

    /**
     * Each getter returns the field reference itself, so changes made through a returned list
     * affect this team.
     */
    public IIndexedList<IKey, CalendarElementKind> getCalendarElementKinds()
    {
        return calendarElementKinds;
    }

    public IIndexedList<IKey, ICalendarEvent> getCalendarEvents()
    {
        return calendarEvents;
    }

    public IIndexedList<IKey, Customer> getCustomers()
    {
        return customers;
    }

    public IIndexedList<IKey, Employee> getEmployees()
    {
        return employees;
    }

    public IIndexedList<IKey, HolidayCalendar> getHolidayCalendars()
    {
        return holidayCalendars;
    }

    public HolidayCalendar getMainHolidayCalendar()
    {
        return mainHolidayCalendar;
    }

    public String getName()
    {
        return name;
    }

    public IIndexedList<IKey, ProductFamily> getProductFamilies()
    {
        return productFamilies;
    }

    public IIndexedList<IKey, ISkillKind> getSkillKinds()
    {
        return skillKinds;
    }

    public IIndexedList<IKey, TaskType> getTaskTypes()
    {
        return taskTypes;
    }

    /**
     * Each setter stores the given list by reference and accepts null. Later changes the caller
     * makes to that list are visible in this team.
     */
    public void setCalendarElementKinds(
        final IIndexedList<IKey, CalendarElementKind> value)
    {
        calendarElementKinds = value;
    }

    public void setCalendarEvents(
        final IIndexedList<IKey, ICalendarEvent> value)
    {
        calendarEvents = value;
    }

    public void setCustomers(final IIndexedList<IKey, Customer> value)
    {
        customers = value;
    }

    public void setEmployees(final IIndexedList<IKey, Employee> value)
    {
        employees = value;
    }

    public void setHolidayCalendars(
        final IIndexedList<IKey, HolidayCalendar> value)
    {
        holidayCalendars = value;
    }

    public void setMainHolidayCalendar(final HolidayCalendar value)
    {
        mainHolidayCalendar = value;
    }

    public void setName(final String value)
    {
        name = value;
    }

    public void setProductFamilies(
        final IIndexedList<IKey, ProductFamily> value)
    {
        productFamilies = value;
    }

    public void setSkillKinds(final IIndexedList<IKey, ISkillKind> value)
    {
        skillKinds = value;
    }

    public void setTaskTypes(final IIndexedList<IKey, TaskType> value)
    {
        taskTypes = value;
    }
}
