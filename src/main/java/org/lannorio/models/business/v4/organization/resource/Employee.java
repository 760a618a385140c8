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
     * Absences, events and presences go through CollectionUtilities. Position, identifier and the
     * holiday calendar are shared, and the calendar is an aggregation other employees may
     * reference too.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((Employee) clone).m_Absences = CollectionUtilities.createClone(m_Absences);
        ((Employee) clone).m_EmployeeEvents = CollectionUtilities.createClone(m_EmployeeEvents);
        ((Employee) clone).m_External = m_External;
        ((Employee) clone).m_OrganizationPosition = m_OrganizationPosition;
        ((Employee) clone).m_PersonalIdentifier = m_PersonalIdentifier;
        ((Employee) clone).m_Presences = CollectionUtilities.createClone(m_Presences);
        ((Employee) clone).m_SiteHolidayCalendar = m_SiteHolidayCalendar;
        // The new list can be changed without touching the original, but the Skill objects in it
        // are shared.
        if (m_Skills == null) {
            ((Employee) clone).m_Skills = null;
        } else {
            ((Employee) clone).m_Skills = new ArrayList<Skill>(m_Skills);
        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * Returns a Boolean that may be null, and unboxing a null into a boolean throws
     * NullPointerException.
     */
    @Override
    public final Boolean isExternal() {
        return m_External;
    }

    public final List<IAbsence> getAbsences() {
        return m_Absences;
    }

    public final IIndexedList<IKey, ICalendarEvent> getEmployeeEvents() {
        return m_EmployeeEvents;
    }

    /**
     * An employee's name is only the surname, so employees with the same surname have the same
     * name.
     */
    @Override
    public final String getName() {
        return getSurname();
    }

    public final OrganizationPosition getOrganizationPosition() {
        return m_OrganizationPosition;
    }

    public final String getPersonalIdentifier() {
        return m_PersonalIdentifier;
    }

    public final List<IPresence> getPresences() {
        return m_Presences;
    }

    public final HolidayCalendar getSiteHolidayCalendar() {
        return m_SiteHolidayCalendar;
    }

    public final List<Skill> getSkills() {
        return m_Skills;
    }

    public final void setAbsences(final List<IAbsence> value) {
        this.m_Absences = value;
    }

    public final void setEmployeeEvents(final IIndexedList<IKey, ICalendarEvent> value) {
        m_EmployeeEvents = value;
    }

    public final void setExternal(final Boolean value) {
        m_External = value;
    }

    public final void setOrganizationPosition(final OrganizationPosition value) {
        m_OrganizationPosition = value;
    }

    public final void setPersonalIdentifier(final String value) {
        m_PersonalIdentifier = value;
    }

    public final void setPresences(final List<IPresence> value) {
        m_Presences = value;
    }

    public final void setSiteHolidayCalendar(final HolidayCalendar value) {
        m_SiteHolidayCalendar = value;
    }

    public final void setSkills(final List<Skill> value) {
        m_Skills = value;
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
    private List<IAbsence> m_Absences;
    /**Calendar events of the employee.*/
    @Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> m_EmployeeEvents;
    /**
     * The default is given as text for the attribute framework. The Java field itself starts as
     * null.
     */
    @Value(defaultValue = "false", editable = true)
    private Boolean m_External;
    /**
     * The default names the OrganizationPosition constant Employee, so renaming that constant
     * breaks this default.
     */
    @Value(defaultValue = "Employee", editable = true)
    private OrganizationPosition m_OrganizationPosition;
    /**
     * Up to 24 characters and marked unique. A single non-whitespace character matches, and longer
     * values must start and end with non-whitespace: "E-1024" passes, " E-1024" does not.
     */
    @StringValidator(maxLength = 24, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
            editable = true,
            unique = true)
    private String m_PersonalIdentifier;
    @Relation(editable = true, referenceType = IPresence.class, relationType = RelationType.OneToMany)
    private List<IPresence> m_Presences;
    /**Holiday calendar of the employee's working site.*/
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = HolidayCalendar.class, relationType = RelationType.ManyToOne)
    private HolidayCalendar m_SiteHolidayCalendar;
    @Relation(editable = true, referenceType = Skill.class, relationType = RelationType.OneToMany)
    private List<Skill> m_Skills;
}
