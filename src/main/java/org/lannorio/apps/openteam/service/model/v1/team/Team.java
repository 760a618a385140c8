package org.lannorio.apps.openteam.service.model.v1.team;

import org.lannorio.apps.openteam.service.model.v1.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v1.team.project.ProjectPhaseKind;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v1.elements.holiday.HolidayCalendar;
import org.lannorio.models.commonfunctionals.v1.organization.resource.Employee;
import org.lannorio.models.commonfunctionals.v1.person.skill.SkillKind;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Team extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_CUSTOMERS = "customers";
	
	public static final String PROPERTY_EMPLOYEES = "employees";
	
	public static final String PROPERTY_HOLIDAY_CALENDARS = "holidayCalendars";
	
	public static final String PROPERTY_MAIN_HOLIDAY_CALENDAR = "mainHolidayCalendar";
	
	public static final String PROPERTY_NAME = "name";
	
	public static final String PROPERTY_PROJECT_PHASE_KINDS = "projectPhaseKinds";
	
	public static final String PROPERTY_SKILL_KINDS = "skillKinds";
	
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
	 * This is kept apart from holidayCalendars. Nothing here requires the main calendar to be one
	 * of the entries in that list.
	 */
	@Relation(
		editable = true,
		referenceType = HolidayCalendar.class)
	private HolidayCalendar mainHolidayCalendar;
	
	/**
	 * The pattern accepts one non-blank character, or any text that starts and ends with a
	 * non-blank one. So "A" and "Team 1" pass, but " Team" and "Team " fail. Together with the
	 * length limits, a name is 1 to 64 characters.
	 */
	@Value(
		editable = true,
		identifying = true,
		nullable = false)
	@StringValidator(
		maxLength = 64,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String name;
	
	@Relation(
		editable = true,
		referenceType = ProjectPhaseKind.class,
		relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ProjectPhaseKind> projectPhaseKinds;
	
	@Relation(
		editable = true,
		referenceType = SkillKind.class,
		relationType = RelationType.OneToMany)
	private IIndexedList<IKey, SkillKind> skillKinds;
	
	@Override
	protected void completeClone(
		final Object clone)
		throws CloneNotSupportedException
	{
		// The base class completes its part of the clone first. The collections then go through
		// CollectionUtilities.createClone. The name String is immutable, so the clone can share
		// it.
		super.completeClone(clone);
		((Team) clone).customers = CollectionUtilities.createClone(customers);
		((Team) clone).employees = CollectionUtilities.createClone(employees);
		((Team) clone).holidayCalendars = CollectionUtilities.createClone(holidayCalendars);
		// The calendar is cloned on its own, so the clone doesn't reuse this team's calendar
		// object. The null check is needed because calling clone() on a null field would throw.
		if (mainHolidayCalendar == null)
		{
			((Team) clone).mainHolidayCalendar = null;
		}
		else
		{
			((Team) clone).mainHolidayCalendar = (HolidayCalendar) mainHolidayCalendar.clone();
		}
		((Team) clone).name = name;
		((Team) clone).projectPhaseKinds = CollectionUtilities.createClone(projectPhaseKinds);
		((Team) clone).skillKinds = CollectionUtilities.createClone(skillKinds);
	}
	
	/**
	 * Gets customers
	 *
	 * @return value of {@linkplain Team#customers}.
	 */
	public IIndexedList<IKey, Customer> getCustomers()
	{
		// Returns the held list itself, so changes the caller makes to it show up in this team.
		return customers;
	}
	
	/**
	 * Gets employees
	 *
	 * @return value of {@linkplain Team#employees}.
	 */
	public IIndexedList<IKey, Employee> getEmployees()
	{
		return employees;
	}
	
	/**
	 * Gets holidayCalendars
	 *
	 * @return value of {@linkplain Team#holidayCalendars}.
	 */
	public IIndexedList<IKey, HolidayCalendar> getHolidayCalendars()
	{
		return holidayCalendars;
	}
	
	/**
	 * Gets mainHolidayCalendar
	 *
	 * @return value of {@linkplain Team#mainHolidayCalendar}.
	 */
	public HolidayCalendar getMainHolidayCalendar()
	{
		return mainHolidayCalendar;
	}
	
	/**
	 * Gets name
	 *
	 * @return value of {@linkplain Team#name}.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Gets projectPhaseKinds
	 *
	 * @return value of {@linkplain Team#projectPhaseKinds}.
	 */
	public IIndexedList<IKey, ProjectPhaseKind> getProjectPhaseKinds()
	{
		return projectPhaseKinds;
	}
	
	/**
	 * Gets skillKinds
	 *
	 * @return value of {@linkplain Team#skillKinds}.
	 */
	public IIndexedList<IKey, SkillKind> getSkillKinds()
	{
		return skillKinds;
	}
	
	/**
	 * Sets customers to the specified value.
	 *
	 * @param value
	 * New value of customers.
	 */
	public void setCustomers(
		final IIndexedList<IKey, Customer> value)
	{
		customers = value;
	}
	
	/**
	 * Sets employees to the specified value.
	 *
	 * @param value
	 * New value of employees.
	 */
	public void setEmployees(
		final IIndexedList<IKey, Employee> value)
	{
		employees = value;
	}
	
	/**
	 * Sets holidayCalendars to the specified value.
	 *
	 * @param value
	 * New value of holidayCalendars.
	 */
	public void setHolidayCalendars(
		final IIndexedList<IKey, HolidayCalendar> value)
	{
		holidayCalendars = value;
	}
	
	/**
	 * Sets mainHolidayCalendar to the specified value.
	 *
	 * @param value
	 * New value of mainHolidayCalendar.
	 */
	public void setMainHolidayCalendar(
		final HolidayCalendar value)
	{
		mainHolidayCalendar = value;
	}
	
	/**
	 * Sets name to the specified value.
	 *
	 * @param value
	 * New value of name.
	 */
	public void setName(
		final String value)
	{
		// Stores the value as given. The setter doesn't apply the nullable or @StringValidator
		// rules itself.
		name = value;
	}
	
	/**
	 * Sets projectPhaseKinds to the specified value.
	 *
	 * @param value
	 * New value of projectPhaseKinds.
	 */
	public void setProjectPhaseKinds(
		final IIndexedList<IKey, ProjectPhaseKind> value)
	{
		projectPhaseKinds = value;
	}
	
	/**
	 * Sets skillKinds to the specified value.
	 *
	 * @param value
	 * New value of skillKinds.
	 */
	public void setSkillKinds(
		final IIndexedList<IKey, SkillKind> value)
	{
		skillKinds = value;
	}
}
