/*
 * Groups everything that belongs to one team: calendar element kinds, calendar events, customers,
 * employees, holiday calendars, project phase kinds and skill kinds. Each group is held as a
 * key-indexed list declared as a one-to-many relation. A single main holiday calendar and a name
 * complete the state. The name is the identifying value and is bound by a length and pattern
 * check. Getters and setters hand the stored references straight through, and a null may be stored
 * in any field. Cloning chains to the superclass, then clones each list and the main calendar so
 * the copy gets its own objects to work with.
 */
package org.lannorio.apps.openteam.service.model.v2.team;

import org.lannorio.apps.openteam.service.model.v2.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v2.team.project.ProjectPhaseKind;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.commonfunctionals.v2.organization.resource.Employee;
import org.lannorio.models.commonfunctionals.v2.person.skill.SkillKind;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Team
         extends AbstractUuidIdentifiedEntity {

  /**
   * This class' version.
   */
  private static final long serialVersionUID = 1L;


  public static final String PROPERTY_CALENDAR_ELEMENT_KINDS = "calendarElementKinds";
  public static final String PROPERTY_CALENDAR_EVENTS = "calendarEvents";
  public static final String PROPERTY_CUSTOMERS = "customers";
  public static final String PROPERTY_EMPLOYEES = "employees";
  public static final String PROPERTY_HOLIDAY_CALENDARS = "holidayCalendars";
  public static final String PROPERTY_MAIN_HOLIDAY_CALENDAR = "mainHolidayCalendar";
  public static final String PROPERTY_NAME = "name";
  public static final String PROPERTY_PROJECT_PHASE_KINDS = "projectPhaseKinds";
  public static final String PROPERTY_SKILL_KINDS = "skillKinds";


  @Relation(
            referenceType = CalendarElementKind.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, CalendarElementKind> calendarElementKinds;

  @Relation(
            referenceType = ICalendarEvent.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, ICalendarEvent> calendarEvents;

  @Relation(
            referenceType = Customer.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, Customer> customers;

  @Relation(
            referenceType = Employee.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, Employee> employees;

  @Relation(
            referenceType = HolidayCalendar.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, HolidayCalendar> holidayCalendars;

  /**
   * A single reference with no relation type given, unlike the list relations above.
   */
  @Relation(
            referenceType = HolidayCalendar.class,
            editable = true)
  private HolidayCalendar mainHolidayCalendar;

  /**
   * The name must be 1 to 64 characters long. The pattern accepts either one non-whitespace
   * character or a string that begins and ends with non-whitespace, so names with leading or
   * trailing blanks fail.
   */
  @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(identifying = true, nullable = false, editable = true)
  private String name;

  @Relation(
            referenceType = ProjectPhaseKind.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, ProjectPhaseKind> projectPhaseKinds;

  @Relation(
            referenceType = SkillKind.class,
            relationType = RelationType.OneToMany,
            editable = true)
  private IIndexedList<IKey, SkillKind> skillKinds;


  /**
   * The empty constructor needed to use this class as a JavaBean.
   */
  public Team() {
    super();
  }


  /**
   * {@inheritDoc}
   * 
   * You don't need to call this explicitly, but super.completeClone() of all overridden clone methods MUST be called
   * eventually.
   * 
   * @see AbstractUuidIdentifiedEntity#completeClone(Object)
   */
  @Override
  protected void completeClone(Object clone)
            throws CloneNotSupportedException {

    // Superclass state is copied first. Each indexed list then goes through
    // CollectionUtilities.createClone, and the name string is shared because it is immutable.
    super.completeClone(clone);

    ((Team) clone).calendarElementKinds = CollectionUtilities.createClone(this.calendarElementKinds);
    ((Team) clone).calendarEvents = CollectionUtilities.createClone(this.calendarEvents);
    ((Team) clone).customers = CollectionUtilities.createClone(this.customers);
    ((Team) clone).employees = CollectionUtilities.createClone(this.employees);
    ((Team) clone).holidayCalendars = CollectionUtilities.createClone(this.holidayCalendars);
    // The main calendar is cloned through its own clone method, and a null is carried over
    // unchanged because calling clone on it would throw.
    if (this.mainHolidayCalendar == null) {
      ((Team) clone).mainHolidayCalendar = null;

    } else {
      ((Team) clone).mainHolidayCalendar = (HolidayCalendar) this.mainHolidayCalendar.clone();
    }
    ((Team) clone).name = this.name;
    ((Team) clone).projectPhaseKinds = CollectionUtilities.createClone(this.projectPhaseKinds);
    ((Team) clone).skillKinds = CollectionUtilities.createClone(this.skillKinds);

  }


  /**
   * Returns the stored list itself, so callers that modify it change this team directly.
   */
  public IIndexedList<IKey, CalendarElementKind> getCalendarElementKinds() {
    return this.calendarElementKinds;
  }


  public IIndexedList<IKey, ICalendarEvent> getCalendarEvents() {
    return this.calendarEvents;
  }


  public IIndexedList<IKey, Customer> getCustomers() {
    return this.customers;
  }


  public IIndexedList<IKey, Employee> getEmployees() {
    return this.employees;
  }


  public IIndexedList<IKey, HolidayCalendar> getHolidayCalendars() {
    return this.holidayCalendars;
  }


  public HolidayCalendar getMainHolidayCalendar() {
    return this.mainHolidayCalendar;
  }


  public String getName() {
    return this.name;
  }


  public IIndexedList<IKey, ProjectPhaseKind> getProjectPhaseKinds() {
    return this.projectPhaseKinds;
  }


  public IIndexedList<IKey, SkillKind> getSkillKinds() {
    return this.skillKinds;
  }


  /**
   * Keeps the caller's list by reference, so no copy is made.
   */
  public void setCalendarElementKinds(IIndexedList<IKey, CalendarElementKind> value) {

    // "value" may be null
    this.calendarElementKinds = value;
  }


  public void setCalendarEvents(IIndexedList<IKey, ICalendarEvent> value) {

    // "value" may be null
    this.calendarEvents = value;
  }


  public void setCustomers(IIndexedList<IKey, Customer> value) {

    // "value" may be null
    this.customers = value;
  }


  public void setEmployees(IIndexedList<IKey, Employee> value) {

    // "value" may be null
    this.employees = value;
  }


  public void setHolidayCalendars(IIndexedList<IKey, HolidayCalendar> value) {

    // "value" may be null
    this.holidayCalendars = value;
  }


  /**
   * Stores the reference as given. It is not checked against the holidayCalendars list.
   */
  public void setMainHolidayCalendar(HolidayCalendar value) {

    // "value" may be null
    this.mainHolidayCalendar = value;
  }


  public void setName(String value) {

    // "value" may be null
    this.name = value;
  }


  public void setProjectPhaseKinds(IIndexedList<IKey, ProjectPhaseKind> value) {

    // "value" may be null
    this.projectPhaseKinds = value;
  }


  public void setSkillKinds(IIndexedList<IKey, SkillKind> value) {

    // "value" may be null
    this.skillKinds = value;
  }

}
