package org.lannorio.models.business.v3.organization.resource;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v3.person.skill.Skill;
import org.lannorio.models.business.v3.planning.IResource;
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
 * An Employee is a person who is employed on a contract and receives a remuneration for his work and is governed by organizational positions, etc.
 *
 */

@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class Employee extends Person implements IResource {

	/**
	 * Mandatory to make sure this serializable class is compatible across different JVM.
	 */
	private static final long serialVersionUID = 1L;

	// Each constant equals the name of a field below; rename the field and its constant together.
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

	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> employeeEvents;

	/**
	 * A flag indicating if an employee is external or not (automatically false).
	 */

	@Value(defaultValue = "false", editable = true)
	private Boolean external;

	/**
	 * Position concerning the organizational units.
	 */

	@Value(defaultValue = "Employee", editable = true)
	private OrganizationPosition organizationPosition;

	// The identifier is at most 24 characters and unique. It must not start or end with
	// whitespace, though a single non-whitespace character is allowed.
	@StringValidator(maxLength = 24, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, unique = true)
	private String personalIdentifier;

	/**
	 * A list of all the presences for a given Employee.
	 */

	@Relation(editable = true, referenceType = IPresence.class, relationType = RelationType.OneToMany)
	private List<IPresence> presences;

	// The holiday calendar is aggregated and can be shared by many employees, so clones keep the
	// same instance.
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = HolidayCalendar.class, relationType = RelationType.ManyToOne)
	private HolidayCalendar siteHolidayCalendar;

	@Relation(editable = true, referenceType = Skill.class, relationType = RelationType.OneToMany)
	private List<Skill> skills;

	// Absences, events, presences and skills go through the collection clone utility, so edits to
	// a Skill of the clone do not show in the original. The calendar and the scalar fields are
	// copied by reference.
	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException {
		super.completeClone(pClone);

		((Employee) pClone).absences = CollectionUtilities.createClone(this.absences);
		((Employee) pClone).employeeEvents = CollectionUtilities.createClone(this.employeeEvents);
		((Employee) pClone).external = this.external;
		((Employee) pClone).organizationPosition = this.organizationPosition;
		((Employee) pClone).personalIdentifier = this.personalIdentifier;
		((Employee) pClone).presences = CollectionUtilities.createClone(this.presences);
		((Employee) pClone).siteHolidayCalendar = this.siteHolidayCalendar;
		// Null skills stay null rather than becoming an empty list, so callers can still tell the
		// two apart.
		if (this.skills == null) {
			((Employee) pClone).skills = null;
		} else {
			((Employee) pClone).skills = CollectionUtilities.createClone(this.skills);
		}
	}

	/**
	 * Returns a flag that indicates whether an Employee is external or not (automatically false).
	 *
	 * @return True if the employee is external, otherwise false.
	 */
	@Override
	public final Boolean isExternal() {
		// May return null, since this class gives the field no initial value.
		return this.external;
	}

	/**
	 * @return list of absence for this employee
	 */
	public final List<IAbsence> getAbsences() {
		// Collection getters return the stored list itself, so changes made through it alter this
		// employee.
		return this.absences;
	}

	/**
	 * @return the calendar of events for this employee
	 */
	public final IIndexedList<IKey, ICalendarEvent> getEmployeeEvents() {
		return this.employeeEvents;
	}

	/**
	 * Returns the name of a resource (surname of the person).
	 *
	 * @return The name of the Employee
	 */
	@Override
	public final String getName() {
		// The resource name is the surname alone, as returned by Person.
		return this.getSurname();
	}

	/**
	 * @return the employee organizational position
	 */
	public final OrganizationPosition getOrganizationPosition() {
		return this.organizationPosition;
	}

	/**
	 * @return the personal identifier for this employee
	 */
	public final String getPersonalIdentifier() {
		return this.personalIdentifier;
	}

	/**
	 * @return list of presence for this employee
	 */
	public final List<IPresence> getPresences() {
		return this.presences;
	}

	/**
	 * @return employee's holiday calendar
	 */
	public final HolidayCalendar getSiteHolidayCalendar() {
		return this.siteHolidayCalendar;
	}

	/**
	 * @return the employee skills
	 */
	public final List<Skill> getSkills() {
		return this.skills;
	}

	/**
	 * @param pValue
	 *            the new absences of employee
	 */
	public final void setAbsences(final List<IAbsence> pValue) {
		// Collection setters store the given list itself, not a copy.
		this.absences = pValue;
	}

	/**
	 * @param pValue
	 *            the new event list for this employee
	 */
	public final void setEmployeeEvents(final IIndexedList<IKey, ICalendarEvent> pValue) {
		this.employeeEvents = pValue;
	}

	/**
	 * Sets the flag indicates whether the Employee is external or not.
	 *
	 * @param pValue
	 *            True if the employee is external, otherwise false.
	 */
	public final void setExternal(final Boolean pValue) {
		this.external = pValue;
	}

	/**
	 * @param pValue
	 *            the new organizational position for this employee
	 */
	public final void setOrganizationPosition(final OrganizationPosition pValue) {
		this.organizationPosition = pValue;
	}

	/**
	 * @param pValue
	 *            the new personal identifier of employee
	 */
	public final void setPersonalIdentifier(final String pValue) {
		this.personalIdentifier = pValue;
	}

	/**
	 * @param pValue
	 *            the new presence list of employee
	 */
	public final void setPresences(final List<IPresence> pValue) {
		this.presences = pValue;
	}

	/**
	 * @param pValue
	 *            the new siteHolidayCalendar fo this employee
	 */
	public final void setSiteHolidayCalendar(final HolidayCalendar pValue) {
		this.siteHolidayCalendar = pValue;
	}

	/**
	 * @param pValue
	 *            the new skill of this employee
	 */
	public final void setSkills(final List<Skill> pValue) {
		this.skills = pValue;
	}

}
