package org.lannorio.models.business.v1.organization.resource;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v1.person.skill.ISkill;
import org.lannorio.models.business.v1.planning.IResource;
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

/**
 * A person employed in the organization, usable as a planning resource
 * [{@link IResource}].
 */
@Deprecated
@SuppressWarningsReason(
    reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation
)
public class Employee extends Person implements IResource
{
    private static final long serialVersionUID = 1L;

    /**
     * Names of the properties of this entity.
     */
    public static final String
        PROPERTY_ABSENCES = "absences",
        PROPERTY_EMPLOYEE_EVENTS = "employeeEvents",
        PROPERTY_EXTERNAL = "external",
        PROPERTY_ORGANIZATION_POSITION = "organizationPosition",
        PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier",
        PROPERTY_PRESENCES = "presences",
        PROPERTY_SITE_HOLIDAY_CALENDAR = "siteHolidayCalendar",
        PROPERTY_SKILLS = "skills";

    /**
     * The default "false" is declared for the attribute annotation only. The field itself starts
     * as null, so isExternal returns null until a value is set.
     */
    @Value(
        defaultValue = "false",
        editable = true
    )
    private Boolean external;
    @Relation(
        editable = true,
        referenceType = IAbsence.class,
        relationType = RelationType.OneToMany
    )
    private List<IAbsence> absences;
    @Relation(
        editable = true,
        referenceType = ICalendarEvent.class,
        relationType = RelationType.OneToMany
    )
    private IIndexedList<IKey, ICalendarEvent> employeeEvents;
    @Relation(
        editable = true,
        referenceType = IPresence.class,
        relationType = RelationType.OneToMany
    )
    private List<IPresence> presences;
    /**
     * Many-to-one aggregation: employees share a holiday calendar, so it is not cloned along with
     * an employee.
     */
    @Relation(
        associationType = AssociationType.Aggregation,
        editable = true,
        referenceType = HolidayCalendar.class,
        relationType = RelationType.ManyToOne
    )
    private HolidayCalendar siteHolidayCalendar;
    @Relation(
        editable = true,
        referenceType = ISkill.class,
        relationType = RelationType.OneToMany
    )
    private List<ISkill> skills;
    /**
     * The default names the constant OrganizationPosition.Employee as a string, so renaming that
     * constant requires changing this value too.
     */
    @Value(
        defaultValue = "Employee",
        editable = true
    )
    private OrganizationPosition organizationPosition;
    /**
     * Unique, at most 24 characters. A single non-whitespace character matches, and longer values
     * must start and end with non-whitespace. The empty string never matches either alternative.
     */
    @Value(
        editable = true,
        unique = true
    )
    @StringValidator(
        maxLength = 24,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
    )
    private String personalIdentifier;

    /**
     * Complete the clone: absences, events, presences and skills are cloned,
     * the other properties are copied.
     *
     * @param   clone   the clone to complete
     * @throws  CloneNotSupportedException  if a property cannot be cloned
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        // The base class goes first, and the clone must be an Employee. Absences, events and
        // presences go through CollectionUtilities.createClone. The holiday calendar is shared,
        // and external, position and identifier are immutable values copied by reference.
        super.completeClone(clone );
        ((Employee) clone).absences = CollectionUtilities.createClone(this.absences);
        ((Employee) clone).employeeEvents = CollectionUtilities.createClone(this.employeeEvents);
        ((Employee) clone).external = this.external;
        ((Employee) clone).organizationPosition = this.organizationPosition;
        ((Employee) clone).personalIdentifier = this.personalIdentifier;
        ((Employee) clone).presences = CollectionUtilities.createClone(this.presences);
        ((Employee) clone).siteHolidayCalendar = this.siteHolidayCalendar;
        // Skills and their ISkill objects are cloned like absences and presences, so a change to
        // a skill of the clone does not show in the original. Null stays null.
        if (this.skills == null)
        {
            ((Employee) clone).skills = null;
        }
        else
        {
            ((Employee) clone).skills = CollectionUtilities.createClone(this.skills);
        }
    }

    /**
     * Get the 'external' property.
     *
     * @return  the 'external' property
     */
    @Override
    public final Boolean isExternal()
    {
        // May return null, and unboxing that to boolean throws a NullPointerException.
        return this.external;
    }

    /**
     * Get the 'absences' property.
     *
     * @return  the 'absences' property
     */
    public final List<IAbsence> getAbsences()
    {
        // Returns the live list, not a copy, so changes made through it change this employee.
        return this.absences;
    }

    /**
     * Get the 'employeeEvents' property.
     *
     * @return  the 'employeeEvents' property
     */
    public final IIndexedList<IKey, ICalendarEvent> getEmployeeEvents()
    {
        return this.employeeEvents;
    }

    /**
     * Get the name of the employee, which is the surname.
     *
     * @return  the surname
     */
    @Override
    public final String getName()
    {
        // Final, so an employee's name is always its surname and never a separate property.
        return this.getSurname();
    }

    /**
     * Get the 'organizationPosition' property.
     *
     * @return  the 'organizationPosition' property
     */
    public final OrganizationPosition getOrganizationPosition()
    {
        return this.organizationPosition;
    }

    /**
     * Get the 'personalIdentifier' property.
     *
     * @return  the 'personalIdentifier' property
     */
    public final String getPersonalIdentifier()
    {
        return this.personalIdentifier;
    }

    /**
     * Get the 'presences' property.
     *
     * @return  the 'presences' property
     */
    public final List<IPresence> getPresences()
    {
        return this.presences;
    }

    /**
     * Get the 'siteHolidayCalendar' property.
     *
     * @return  the 'siteHolidayCalendar' property
     */
    public final HolidayCalendar getSiteHolidayCalendar()
    {
        return this.siteHolidayCalendar;
    }

    /**
     * Get the 'skills' property.
     *
     * @return  the 'skills' property
     */
    public final List<ISkill> getSkills()
    {
        return this.skills;
    }

    /**
     * Set the 'absences' property.
     *
     * @param   value   the 'absences' property
     */
    public final void setAbsences(final List<IAbsence> value)
    {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.absences = value;
    }

    /**
     * Set the 'employeeEvents' property.
     *
     * @param   value   the 'employeeEvents' property
     */
    public final void setEmployeeEvents(final IIndexedList<IKey, ICalendarEvent> value)
    {
        this.employeeEvents = value;
    }

    /**
     * Set the 'external' property.
     *
     * @param   value   the 'external' property
     */
    public final void setExternal(final Boolean value)
    {
        this.external = value;
    }

    /**
     * Set the 'organizationPosition' property.
     *
     * @param   value   the 'organizationPosition' property
     */
    public final void setOrganizationPosition(final OrganizationPosition value)
    {
        this.organizationPosition = value;
    }

    /**
     * Set the 'personalIdentifier' property.
     *
     * @param   value   the 'personalIdentifier' property
     */
    public final void setPersonalIdentifier(final String value)
    {
        this.personalIdentifier = value;
    }

    /**
     * Set the 'presences' property.
     *
     * @param   value   the 'presences' property
     */
    public final void setPresences(final List<IPresence> value)
    {
        this.presences = value;
    }

    /**
     * Set the 'siteHolidayCalendar' property.
     *
     * @param   value   the 'siteHolidayCalendar' property
     */
    public final void setSiteHolidayCalendar(final HolidayCalendar value)
    {
        this.siteHolidayCalendar = value;
    }

    /**
     * Set the 'skills' property.
     *
     * @param   value   the 'skills' property
     */
    public final void setSkills(final List<ISkill> value)
    {
        this.skills = value;
    }
}
