package org.lannorio.models.commonfunctionals.v1.organization.resource;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.calendar.v1.elements.absence.IAbsenceCalendarElement;
import org.lannorio.models.calendar.v1.elements.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v1.elements.presence.IPresenceCalendarElement;
import org.lannorio.models.commonfunctionals.v1.person.Person;
import org.lannorio.models.commonfunctionals.v1.person.skill.ISkill;
import org.lannorio.models.commonfunctionals.v1.planning.IResource;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * The class <code>Employee</code> is a certain
 * representation of a person as an internal employee,
 * student, trainee, or apprentice of an organization.
 */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public class Employee
        extends Person
        implements IResource
{
    /**
     * The Object Serial ID to
     * identify and verify Java
     * Object Serialization.
     * Serial ID has to be saved
     * if any changes are made.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #absences
     */
    public static final String PROPERTY_ABSENCES = "absences";

    /**
     * The name of the property and
     * the according data object attribute
     *
     * @see #external
     */
    public static final String PROPERTY_EXTERNAL = "external";

    /**
     * The name of the property and
     * the according data object attribute
     *
     * @see #organizationPosition
     */
    public static final String PROPERTY_ORGANIZATION_POSITION = "organizationPosition";

    /**
     * The name of the property and
     * the according data object attribute
     *
     * @see #personalIdentifier
     */
    public static final String PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier";

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #presences
     */
    public static final String PROPERTY_PRESENCES = "presences";

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #siteHolidayCalendar
     */
    public static final String PROPERTY_SITE_HOLIDAY_CALENDAR = "siteHolidayCalendar";

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #skills
     */
    public static final String PROPERTY_SKILLS = "skills";

    /**
     * The absences of this employee.
     *
     * @see #PROPERTY_ABSENCES
     */
    @Relation(
            editable = true,
            referenceType = IAbsenceCalendarElement.class,
            relationType = RelationType.OneToMany
    )
    private List<IAbsenceCalendarElement> absences;

    /**
     * Employees can work on a project
     * or a certain amount of hours in a
     * week for a specific organization
     * which is not even the own one.
     *
     * @see #PROPERTY_EXTERNAL
     */
    @Value(
            defaultValue = "false",
            editable = true
    )
    private Boolean external;

    /**
     * The employee has a position, e.g. employee,
     * trainee, or apprentice within the organization.
     *
     * @see #PROPERTY_ORGANIZATION_POSITION
     */
    @Value(
            defaultValue = "Employee",
            editable = true
    )
    private OrganizationPosition organizationPosition;

    /**
     * The employee has an identifier within the organization
     * represented by a personal identifier attribute.
     * This personal identifier is unique
     * and limited regarding the values.
     *
     * @see #PROPERTY_PERSONAL_IDENTIFIER
     */
    @StringValidator(
            maxLength = 24,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
    )
    @Value(
            editable = true,
            unique = true
    )
    private String personalIdentifier;

    /**
     * The presences of this employee, stored and managed
     * within this list as <code>IPresenceCalendarElement</code>.
     *
     * @see #PROPERTY_PRESENCES
     */
    @Relation(
            editable = true,
            referenceType = IPresenceCalendarElement.class,
            relationType = RelationType.OneToMany
    )
    private List<IPresenceCalendarElement> presences;

    /**
     * An employee is also able to assign itself to a calendar
     * for national or regional holidays which the calendar represents.
     * When this is <code>null</code>, the employee can also work
     * on a holiday.
     *
     * @see #PROPERTY_SITE_HOLIDAY_CALENDAR
     */
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = HolidayCalendar.class,
            relationType = RelationType.ManyToOne
    )
    private HolidayCalendar siteHolidayCalendar;

    /**
     * Employees can have skills and this list contains all skills
     * of the employee.
     *
     * @see #PROPERTY_SKILLS
     */
    @Relation(
            editable = true,
            referenceType = ISkill.class,
            relationType = RelationType.OneToMany
    )
    private List<ISkill> skills;

    /**
     * Clones this object with all his attributes.
     * This method contains the code which is
     * executed by the clone method.
     *
     * @param clone The object to be cloned.
     * @see #clone()
     */
    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException
    {
        // Person's state is copied first. The absences and presences go through
        // CollectionUtilities.createClone. The holiday calendar is a many-to-one aggregation, so
        // the clone refers to the same calendar object as the original.
        super.completeClone(clone);

        ((Employee) clone)
                .absences = CollectionUtilities
                        .createClone(this.absences);

        ((Employee) clone)
                .external = this.external;

        ((Employee) clone)
                .organizationPosition = this.organizationPosition;

        ((Employee) clone)
                .personalIdentifier = this.personalIdentifier;

        ((Employee) clone)
                .presences = CollectionUtilities
                        .createClone(this.presences);

        ((Employee) clone)
                .siteHolidayCalendar = this.siteHolidayCalendar;

        // The skills list and its ISkill objects are cloned like absences and presences, so
        // changes on the clone leave the original untouched. A null list stays null.
        if (this.skills == null)
        {
            ((Employee) clone)
                    .skills = null;
        }
        else
        {
            ((Employee) clone).
                    skills = CollectionUtilities.createClone(this.skills);
        }
    }

    /**
     * Gets the value whether this employee is only
     * externally working for this organization,
     * such as for example on a project.
     *
     * @return <code>true</code>, if this employee works
     * on a project but not for the organization.
     * @see #PROPERTY_EXTERNAL
     * @see #external
     */
    @Override
    public final Boolean isExternal()
    {
        // Returns the Boolean wrapper, which may be null because setExternal accepts null.
        // Unboxing a null result into a boolean throws NullPointerException.
        return this.external;
    }

    /**
     * Gets the absences of this employee
     *
     * @return The list of the <code>IAbsenceCalendarElement</code>
     * representing all the planned or executed absences.
     * @see #PROPERTY_ABSENCES
     * @see #absences
     * @see IAbsenceCalendarElement
     */
    public final List<IAbsenceCalendarElement> getAbsences()
    {
        // Returns the live list, so changes made through it change this employee's absences.
        return this.absences;
    }

    /**
     * Returns the name of the person, which is its surname.
     *
     * @return The name of the person.
     */
    @Override
    public final String getName()
    {
        // An employee has no name field of its own. The name is always the surname inherited from
        // Person, and this method is final so subclasses cannot change that.
        return this.getSurname();
    }

    /**
     * Gets the position within the organization.
     *
     * @return The position within the organization.
     */
    public final OrganizationPosition getOrganizationPosition()
    {
        return this.organizationPosition;
    }

    /**
     * Gets the personal identifier of the employee,
     * which is stored within the organization.
     *
     * @return The identifier of the employee within organization.
     * @see #PROPERTY_PERSONAL_IDENTIFIER
     * @see #personalIdentifier
     */
    public final String getPersonalIdentifier()
    {
        // The validator allows up to 24 characters with no whitespace at either end, and the value
        // is declared unique.
        return this.personalIdentifier;
    }

    /**
     * Gets the presence days of this employee
     *
     * @return The list of the <code>IPresenceCalendarElement</code> representing
     * all the planned, requested, or executed presences.
     * @see #PROPERTY_PRESENCES
     * @see #presences
     * @see IPresenceCalendarElement
     */
    public final List<IPresenceCalendarElement> getPresences()
    {
        // Returns the live list, so changes made through it change this employee's presences.
        return this.presences;
    }

    /**
     * Gets the <code>HolidayCalendar</code> of this employee.
     * <code>null</code> if this employee works on holidays.
     *
     * @return The holiday calendar of this employee.
     * @see #PROPERTY_SITE_HOLIDAY_CALENDAR
     * @see #siteHolidayCalendar
     */
    public final HolidayCalendar getSiteHolidayCalendar()
    {
        // A null result means the employee has no holiday calendar and may also work on holidays.
        return this.siteHolidayCalendar;
    }

    /**
     * Gets all skills of this employee
     *
     * @return The list of the <code>ISkill</code> representing
     * all the provided skills for the employee.
     * @see #PROPERTY_SKILLS
     * @see #skills
     * @see ISkill
     */
    public final List<ISkill> getSkills()
    {
        // Returns the live list. The ISkill objects in it are the same ones a clone of this
        // employee holds.
        return this.skills;
    }

    /**
     * Sets the value as attribute <code>absences</code>
     * for this employee.
     *
     * @param value The list of the <code>IAbsenceCalendarElement</code>
     * associated as absences of this employee.
     * Example: any <code>List&lt;IAbsenceCalendarElement&gt;</code>
     * @see #getAbsences()
     */
    public final void setAbsences(List<IAbsenceCalendarElement> value)
    {
        // The list is stored without copying, so the caller and this employee share later changes
        // to it.
        this.absences = value;
    }

    /**
     * Sets the value whether this employee is only
     * externally working for this organization,
     * such as for example on a project.
     *
     * @param value <code>true</code>, if this employee works on a
     *   project but not for the organization, example: true
     * @see #isExternal()
     */
    public final void setExternal(Boolean value)
    {
        // Null is accepted and is then what isExternal returns.
        this.external = value;
    }

    /**
     * Sets the value as attribute <code>organizationPosition</code>
     * for this employee.
     *
     * @param value The <code>OrganizationPosition</code> of the employee.
     *   Example: <i><b>Employee</b></i>
     * @see #getOrganizationPosition()
     */
    public final void setOrganizationPosition(OrganizationPosition value)
    {
        this.organizationPosition = value;
    }

    /**
     * Sets the value as attribute <code>personalIdentifier</code>
     * for this employee.
     *
     * @param value The identifier of the employee within the organization.
     * @see #getPersonalIdentifier()
     */
    public final void setPersonalIdentifier(String value)
    {
        // Stored unchecked. Neither the 24-character limit nor the uniqueness declared on the
        // field is enforced by this setter.
        this.personalIdentifier = value;
    }

    /**
     * Sets the value as attribute <code>presences</code>
     * for this employee.
     *
     * @param value The list of the <code>IPresenceCalendarElement</code>
     * associated as presences of this employee.
     * Example: any <code>List&lt;IPresenceCalendarElement&gt;</code>
     * @see #getPresences()
     */
    public final void setPresences(List<IPresenceCalendarElement> value)
    {
        this.presences = value;
    }

    /**
     * Sets the current <code>HolidayCalendar</code>
     * for this employee.
     * <code>null</code> if this employee works on holidays.
     *
     * @param value The holiday calendar of this employee to be set.
     * Example: any <code>HolidayCalendar</code> reference
     * @see #getSiteHolidayCalendar()
     */
    public final void setSiteHolidayCalendar(HolidayCalendar value)
    {
        // Null is allowed and means the employee works on holidays. The calendar is shared, never
        // copied, because many employees may refer to one calendar.
        this.siteHolidayCalendar = value;
    }

    /**
     * Sets the value as attribute <code>skills</code>
     * for this employee.
     *
     * @param value The list of the <code>ISkill</code> associated
     * as skills of this employee.
     * Example: any <code>List&lt;ISkill&gt;</code>
     * @see #getSkills()
     */
    public final void setSkills(List<ISkill> value)
    {
        // The list is stored as given. A clone later copies the list itself but keeps the same
        // ISkill objects.
        this.skills = value;
    }
}
