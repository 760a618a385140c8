package org.lannorio.models.business.v5.resource.employee;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v5.resource.IResource;
import org.lannorio.models.business.v5.resource.skill.Skill;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.models.commonfunctionals.v3.person.Person;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * An Organization's employee.
 * 
 * <p>
 * In the <i>OPENTEAM</i> software meaning, an <i>Employee</i> is a {@link Person} who is assigned to work on the
 * organization's <i>Sites</i>.
 * 
 * <p>
 * Employees are interacted with and organized using calendars.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class Employee extends Person implements IResource {
    private static final long serialVersionUID = 1L;
    // Each PROPERTY_ constant is the attribute name the editor passes to its reference commands
    // and view lookups, so it has to stay in step with the field it names.
    public static final String PROPERTY_ABSENCES = "absences";
    public static final String PROPERTY_EMPLOYEE_EVENTS = "employeeEvents";
    public static final String PROPERTY_EXTERNAL = "external";
    public static final String PROPERTY_ORGANIZATION_POSITION = "organizationPosition";
    public static final String PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier";
    public static final String PROPERTY_PRESENCES = "presences";
    public static final String PROPERTY_SITE_HOLIDAY_CALENDAR = "siteHolidayCalendar";
    public static final String PROPERTY_SKILLS = "skills";
    @Relation(editable = true, referenceType = Absence.class, relationType = RelationType.OneToMany)
    private List<Absence> absences;

    @Relation(editable = true, referenceType = CalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CalendarEvent> employeeEvents;

    // The boxed Boolean can still be set to null through setExternal, so the default applies only
    // where the annotation default is used.
    @Value(defaultValue = "false", editable = true)
    private Boolean external;

    // "Employee" here is the name of the OrganizationPosition constant, not of this class;
    // renaming that constant breaks this default.
    @Value(defaultValue = "Employee", editable = true)
    private OrganizationPosition organizationPosition;

    // Up to 24 characters, unique, with no leading or trailing whitespace; inner characters are
    // free. For example "A7" and "AB 12" pass, " AB" and "AB " fail. A single character is
    // accepted only if it is not whitespace.
    @Value(editable = true, unique = true)
    @StringValidator(maxLength = 24, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String personalIdentifier;

    @Relation(editable = true, referenceType = Presence.class, relationType = RelationType.OneToMany)
    private List<Presence> presences;

    // Aggregation, many-to-one: several employees can point to one calendar, which is why the
    // clone shares the reference instead of copying it.
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = HolidayCalendar.class, relationType = RelationType.ManyToOne)
    private HolidayCalendar siteHolidayCalendar;

    @Relation(editable = true, referenceType = Skill.class, relationType = RelationType.OneToMany)
    private List<Skill> skills;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Person's fields are copied first. The calendar, position, identifier and flag are then
        // shared by reference, and the absence, event and presence collections go through
        // createClone.
        super.completeClone(clone);
        ((Employee) clone).absences = CollectionUtilities.createClone(absences);
        ((Employee) clone).employeeEvents = CollectionUtilities.createClone(employeeEvents);
        ((Employee) clone).external = external;
        ((Employee) clone).organizationPosition = organizationPosition;
        ((Employee) clone).personalIdentifier = personalIdentifier;
        ((Employee) clone).presences = CollectionUtilities.createClone(presences);
        ((Employee) clone).siteHolidayCalendar = siteHolidayCalendar;
        // A null list stays null. Otherwise the skills list and its Skill objects are cloned like
        // absences and presences, so changes on one side do not affect the other.
        if (skills == null) {
            ((Employee) clone).skills = null;
        } else {
            ((Employee) clone).skills = CollectionUtilities.createClone(skills);
        }
    }

    @Override
    public final Boolean isExternal() {
        // Callers must handle null before unboxing, since no setter or default in this class rules
        // it out.
        return external;
    }

    /**
     * Gets the <em>absences</em> for this <i>Employee</i>.
     * 
     * @return These <em>absences</em>.
     */
    public final List<Absence> getAbsences() {
        // This and the other collection getters hand out the stored list itself, so changes made
        // through it change this employee.
        return absences;
    }

    /**
     * Gets the <em>employeeEvents</em> for this <i>Employee</i>.
     * 
     * @return These <em>employeeEvents</em>.
     */
    public final IIndexedList<IKey, CalendarEvent> getEmployeeEvents() {
        return employeeEvents;
    }

    @Override
    public final String getName() {
        // The display name is the surname alone; the first name is left out.
        return getSurname();
    }

    /**
     * Gets the <em>organizationPosition</em> for this <i>Employee</i>.
     * 
     * @return The <em>organizationPosition</em>.
     */
    public final OrganizationPosition getOrganizationPosition() {
        return organizationPosition;
    }

    /**
     * Gets the <em>personalIdentifier</em> for this <i>Employee</i>.
     * 
     * @return The <em>personalIdentifier</em>.
     */
    public final String getPersonalIdentifier() {
        return personalIdentifier;
    }

    /**
     * Gets the <em>presences</em> for this <i>Employee</i>.
     * 
     * @return These <em>presences</em>.
     */
    public final List<Presence> getPresences() {
        return presences;
    }

    /**
     * Gets the <em>siteHolidayCalendar</em> for this <i>Employee</i>.
     * 
     * @return The <em>siteHolidayCalendar</em>.
     */
    public final HolidayCalendar getSiteHolidayCalendar() {
        return siteHolidayCalendar;
    }

    /**
     * Gets the <em>skills</em> for this <i>Employee</i>.
     * 
     * @return These <em>skills</em>.
     */
    public final List<Skill> getSkills() {
        return skills;
    }

    /**
     * Sets the <em>absences</em> for this <i>Employee</i>.
     * 
     * @param value <em>absences</em> to set.
     */
    public final void setAbsences(final List<Absence> value) {
        // The setters keep the caller's object without copying or checks, so later changes by the
        // caller show through.
        absences = value;
    }

    /**
     * Sets the <em>employeeEvents</em> for this <i>Employee</i>.
     * 
     * @param value <em>employeeEvents</em> to set.
     */
    public final void setEmployeeEvents(final IIndexedList<IKey, CalendarEvent> value) {
        employeeEvents = value;
    }

    /**
     * Sets the <em>external</em> for this <i>Employee</i>.
     * 
     * @param value <em>external</em> to set.
     */
    public final void setExternal(final Boolean value) {
        external = value;
    }

    /**
     * Sets the <em>organizationPosition</em> for this <i>Employee</i>.
     * 
     * @param value <em>organizationPosition</em> to set.
     */
    public final void setOrganizationPosition(final OrganizationPosition value) {
        organizationPosition = value;
    }

    /**
     * Sets the <em>personalIdentifier</em> for this <i>Employee</i>.
     * 
     * <p>
     * This <em>personalIdentifier</em> is the "immatriculation number", which is a number that identify each person of
     * the current organization.
     * 
     * @param value <em>personalIdentifier</em> to set.
     */
    public final void setPersonalIdentifier(final String value) {
        // No length, pattern or uniqueness check is made here; the constraints on the field are
        // not enforced by this setter.
        personalIdentifier = value;
    }

    /**
     * Sets the <em>presences</em> for this <i>Employee</i>.
     * 
     * @param value <em>presences</em> to set.
     */
    public final void setPresences(final List<Presence> value) {
        presences = value;
    }

    /**
     * Sets the <em>siteHolidayCalendar</em> for this <i>Employee</i>.
     * 
     * @param value <em>siteHolidayCalendar</em> to set.
     */
    public final void setSiteHolidayCalendar(final HolidayCalendar value) {
        siteHolidayCalendar = value;
    }

    /**
     * Sets the <em>skills</em> for this <i>Employee</i>.
     * 
     * @param value <em>skills</em> to set.
     */
    public final void setSkills(final List<Skill> value) {
        skills = value;
    }
}
