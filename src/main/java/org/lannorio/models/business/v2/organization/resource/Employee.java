/*
 * A Person that can be planned as an IResource, adding lists of absences, presences, calendar
 * events and skills, an external flag, a position, a personal identifier and a site holiday
 * calendar. completeClone first runs Person's clone logic, then gives the clone collections from
 * CollectionUtilities.createClone while sharing the holiday calendar, enums and strings. The
 * getters and setters pass the collection references themselves, so a caller editing a returned
 * list changes this employee. getName returns only the surname, so anything showing the resource
 * by name sees just that.
 */
package org.lannorio.models.business.v2.organization.resource;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v2.person.skill.Skill;
import org.lannorio.models.business.v2.planning.IResource;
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
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Employee extends Person implements IResource
{
	private static final long serialVersionUID = 1L;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_ABSENCES = "absences";

	/**
	 * Stays null until setAbsences is called; callers must expect null as well as an empty list.
	 */
	@Relation(editable = true, referenceType = IAbsence.class, relationType = RelationType.OneToMany)
	private List<IAbsence> absences;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_EMPLOYEE_EVENTS = "employeeEvents";

	// TODO Is this used in the model or the implentation -> type of relation?
	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> employeeEvents;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_EXTERNAL = "external";
	
	/**
	 * The default is given to the annotation as text, and the Java field has no initializer of its
	 * own.
	 */
	@Value(defaultValue = "false", editable = true)
	private Boolean external;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_ORGANIZATION_POSITION = "organizationPosition";

	/**
	 * The default text names the constant OrganizationPosition.Employee; the field itself has no
	 * initializer.
	 */
	@Value(defaultValue = "Employee", editable = true)
	private OrganizationPosition organizationPosition;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier";

	/**
	 * Must be unique and at most 24 characters, with no minimum set, and uses the same edge rule
	 * as unit names. For example "E-1024" matches, while "E-1024 " with a trailing space does not.
	 */
	@StringValidator(maxLength = 24, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, unique = true)
	private String personalIdentifier;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_PRESENCES = "presences";

	/**
	 * Stays null until setPresences is called, like absences.
	 */
	@Relation(editable = true, referenceType = IPresence.class, relationType = RelationType.OneToMany)
	private List<IPresence> presences;

	// ------------------------------------------------------------------------

	// TODO Check if needed
	public static final String PROPERTY_SITE_HOLIDAY_CALENDAR = "siteHolidayCalendar";

	/**
	 * The calendar is shared by many employees and not owned here, which is why completeClone
	 * copies the reference instead of cloning it.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = HolidayCalendar.class, relationType = RelationType.ManyToOne)
	private HolidayCalendar siteHolidayCalendar;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_SKILLS = "skills";

	/**
	 * Stays null until setSkills is called; completeClone keeps null as null.
	 */
	@Relation(editable = true, referenceType = Skill.class, relationType = RelationType.OneToMany)
	private List<Skill> skills;

	// ------------------------------------------------------------------------

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// Person's state is copied first, so the clone is a complete person before the
		// employee-specific fields are set.
		super.completeClone(clone);
		((Employee) clone).absences = CollectionUtilities.createClone(this.absences);
		((Employee) clone).employeeEvents = CollectionUtilities.createClone(this.employeeEvents);
		((Employee) clone).external = this.external;
		((Employee) clone).organizationPosition = this.organizationPosition;
		((Employee) clone).personalIdentifier = this.personalIdentifier;
		((Employee) clone).presences = CollectionUtilities.createClone(this.presences);
		((Employee) clone).siteHolidayCalendar = this.siteHolidayCalendar;
		// The skills list and its Skill objects are cloned like absences and presences, so changes
		// to one do not affect the other. Null stays null.
		if (skills == null)
		{
			((Employee) clone).skills = null;
		}
		else
		{
			((Employee) clone).skills = CollectionUtilities.createClone(skills);
		}
	}
	
	// ------------------------------------------------------------------------

	@Override
	public final Boolean isExternal()
	{
		// May return null, and unboxing the result into a boolean would then throw a
		// NullPointerException.
		return this.external;
	}
	
	// ------------------------------------------------------------------------

	public final List<IAbsence> getAbsences()
	{
		return this.absences;
	}

	// ------------------------------------------------------------------------

	public final IIndexedList<IKey, ICalendarEvent> getEmployeeEvents()
	{
		return this.employeeEvents;
	}

	// ------------------------------------------------------------------------

	@Override
	public final String getName()
	{
		// Only the surname is returned, so two employees with the same surname show the same name.
		return this.getSurname();
	}

	// ------------------------------------------------------------------------

	public final OrganizationPosition getOrganizationPosition()
	{
		return this.organizationPosition;
	}

	// ------------------------------------------------------------------------

	public final String getPersonalIdentifier()
	{
		return this.personalIdentifier;
	}

	// ------------------------------------------------------------------------

	public final List<IPresence> getPresences()
	{
		return this.presences;
	}

	// ------------------------------------------------------------------------

	public final HolidayCalendar getSiteHolidayCalendar()
	{
		return siteHolidayCalendar;
	}

	// ------------------------------------------------------------------------

	// TODO Clone?
	public final List<Skill> getSkills()
	{
		// Returns the stored list itself, so adding or removing skills through it changes this
		// employee.
		return this.skills;
	}

	// ------------------------------------------------------------------------

	public final void setAbsences(final List<IAbsence> value)
	{
		this.absences = value;
	}

	// ------------------------------------------------------------------------

	public final void setEmployeeEvents(final IIndexedList<IKey, ICalendarEvent> value)
	{
		this.employeeEvents = value;
	}

	// ------------------------------------------------------------------------

	public final void setExternal(final Boolean value)
	{
		this.external = value;
	}

	// ------------------------------------------------------------------------

	public final void setOrganizationPosition(final OrganizationPosition value)
	{
		this.organizationPosition = value;
	}

	// ------------------------------------------------------------------------

	public final void setPersonalIdentifier(final String value)
	{
		this.personalIdentifier = value;
	}

	// ------------------------------------------------------------------------

	public final void setPresences(final List<IPresence> value)
	{
		this.presences = value;
	}

	// ------------------------------------------------------------------------

	public final void setSiteHolidayCalendar(final HolidayCalendar value)
	{
		this.siteHolidayCalendar = value;
	}

	// ------------------------------------------------------------------------

	// TODO Clone?
	public final void setSkills(final List<Skill> value)
	{
		// Stores the caller's list without copying, so later edits the caller makes to it show up
		// here.
		this.skills = value;
	}
}
