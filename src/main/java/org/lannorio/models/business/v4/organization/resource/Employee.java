/*
 * Person extended with employment data: absences, presences, calendar events, skills, a site
 * holiday calendar, a position, a personal identifier and an external flag. It serves as a
 * planning resource through isExternal and getName. All accessors are final and pass the stored
 * references straight through, including live lists. completeClone gives the clone its own event,
 * absence, presence and skill collections via CollectionUtilities.createClone, but shares the
 * holiday calendar with the original.
 */
package org.lannorio.models.business.v4.organization.resource;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v4.person.skill.Skill;
import org.lannorio.models.business.v4.planning.IResource;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.presence.IPresence;
import org.lannorio.models.commonfunctionals.v3.person.Person;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@Deprecated
@SuppressWarningsReason(
        reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Employee extends Person implements IResource {

    /**
     * Person's state is copied first. Absences, events and presences go to createClone without a
     * null check, while skills is guarded below.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((Employee) clone).absences = CollectionUtilities.createClone(absences);
        ((Employee) clone).employeeEvents = CollectionUtilities.createClone(employeeEvents);
        ((Employee) clone).external = external;
        ((Employee) clone).organizationPosition = organizationPosition;
        ((Employee) clone).personalIdentifier = personalIdentifier;
        ((Employee) clone).presences = CollectionUtilities.createClone(presences);
        ((Employee) clone).siteHolidayCalendar = siteHolidayCalendar;
        // The new list and the Skill objects in it can be changed without touching the original.
        if (skills == null) {
            ((Employee) clone).skills = null;
        } else {
            ((Employee) clone).skills = CollectionUtilities.createClone(skills);
        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * Returns the Boolean field as stored, so it can be null. Nothing in this class assigns the
     * declared default of false.
     */
    @Override
    public final Boolean isExternal() {
        return external;
    }

    public final List<IAbsence> getAbsences() {
        return absences;
    }

    public final IIndexedList<IKey, ICalendarEvent> getEmployeeEvents() {
        return employeeEvents;
    }

    /**
     * The resource name is the surname alone, taken from Person. Because the method is final,
     * subclasses cannot replace it.
     */
    @Override
    public final String getName() {
        return getSurname();
    }

    public final OrganizationPosition getOrganizationPosition() {
        return organizationPosition;
    }

    public final String getPersonalIdentifier() {
        return personalIdentifier;
    }

    public final List<IPresence> getPresences() {
        return presences;
    }

    public final HolidayCalendar getSiteHolidayCalendar() {
        return siteHolidayCalendar;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public final List<Skill> getSkills() {
        return skills;
    }

    /**
     * Stores the caller's list. Later edits to that list change this employee's absences.
     */
    public final void setAbsences(final List<IAbsence> value) {
        this.absences = value;
    }

    public final void setEmployeeEvents(final IIndexedList<IKey, ICalendarEvent> value) {
        employeeEvents = value;
    }

    public final void setExternal(final Boolean value) {
        external = value;
    }

    public final void setOrganizationPosition(final OrganizationPosition value) {
        organizationPosition = value;
    }

    public final void setPersonalIdentifier(final String value) {
        personalIdentifier = value;
    }

    public final void setPresences(final List<IPresence> value) {
        presences = value;
    }

    public final void setSiteHolidayCalendar(final HolidayCalendar value) {
        siteHolidayCalendar = value;
    }

    public final void setSkills(final List<Skill> value) {
        skills = value;
    }

    public static final String PROPERTY_ABSENCES = "absences";
    public static final String PROPERTY_EMPLOYEE_EVENTS = "employeeEvents";
    public static final String PROPERTY_EXTERNAL = "external";
    public static final String PROPERTY_ORGANIZATION_POSITION = "organizationPosition";
    public static final String PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier";
    public static final String PROPERTY_PRESENCES = "presences";
    public static final String PROPERTY_SITE_HOLIDAY_CALENDAR = "siteHolidayCalendar";
    public static final String PROPERTY_SKILLS = "skills";
    @Relation(editable = true, referenceType = IAbsence.class, relationType = RelationType.OneToMany)
    private List<IAbsence> absences;
    /**Calendar events of the employee.*/
    @Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> employeeEvents;
    /**
     * The default "false" is declared as annotation metadata only; the field itself starts as
     * null.
     */
    @Value(defaultValue = "false", editable = true)
    private Boolean external;
    /**
     * The default text "Employee" equals the name of the OrganizationPosition.Employee constant.
     */
    @Value(defaultValue = "Employee", editable = true)
    private OrganizationPosition organizationPosition;
    /**
     * Unique per employee and at most 24 characters, with no minimum length declared. The pattern
     * accepts one non-whitespace character, or text that starts and ends with one.
     */
    @StringValidator(maxLength = 24, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
            editable = true,
            unique = true)
    private String personalIdentifier;
    @Relation(editable = true, referenceType = IPresence.class, relationType = RelationType.OneToMany)
    private List<IPresence> presences;
    /**Holiday calendar of the employee's working site.*/
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = HolidayCalendar.class, relationType = RelationType.ManyToOne)
    private HolidayCalendar siteHolidayCalendar;
    /**
     * Skills is the only collection that completeClone checks for null before cloning.
     */
    @Relation(editable = true, referenceType = Skill.class, relationType = RelationType.OneToMany)
    private List<Skill> skills;
}
