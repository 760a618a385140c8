package org.lannorio.models.commonfunctionals.v2.organization.resource;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.presence.IPresence;
import org.lannorio.models.commonfunctionals.v2.person.Person;
import org.lannorio.models.commonfunctionals.v2.person.skill.ISkill;
import org.lannorio.models.commonfunctionals.v2.planning.IResource;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Model object for an model object about an {@link Employee} who is {@link Employee} of an {@link Organization}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Employee 
extends Person 
implements IResource {

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * The version of the serialized form of this class, to ensure version compatibility.<br>
	 * This field must change each time the serialization mechanism of this class is modified.<br>
	 * This field must change each time a private member variable, static or not is renamed, added or removed.<br>
	 * This field must change each time the order of such member variables is modified.<br>
	 * This field must keep its value unchanged in all other cases.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// ////////////////////////////////////////////////////////////////
	// Constants.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Name
	// ////////////////////////////////

	/** The field name of the property <i>{@code absences}</i>. */
	public static final String PROPERTY_ABSENCES = "absences";

	/** The field name of the property <i>{@code external}</i>. */
	public static final String PROPERTY_EXTERNAL = "external";

	/** The field name of the property <i>{@code organizationPosition}</i>. */
	public static final String PROPERTY_ORGANIZATION_POSITION = "organizationPosition";

	/** The field name of the property <i>{@code personalIdentifier}</i>. */
	public static final String PROPERTY_PERSONAL_IDENTIFIER = "personalIdentifier";

	/** The field name of the property <i>{@code presences}</i>. */
	public static final String PROPERTY_PRESENCES = "presences";

	/** The field name of the property <i>{@code siteHolidayCalendar}</i>. */
	public static final String PROPERTY_SITE_HOLIDAY_CALENDAR = "siteHolidayCalendar";

	/** The field name of the property <i>{@code skills}</i>. */
	public static final String PROPERTY_SKILLS = "skills";

	// ////////////////////////////////////////////////////////////////
	// Member Variables.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Members.
	// ////////////////////////////////

	/** The list of {@link IAbsence}s of this {@link Employee}. */
	@Relation(editable = true,
			referenceType = IAbsence.class,
			relationType = RelationType.OneToMany)
	private List<IAbsence> absences;

	/** Whether this {@link Employee} is external or internal employed. */
	@Value(defaultValue = "false",
			editable = true)
	private Boolean external;

	/** The position of this {@link Employee} in his {@link Organization}. */
	@Value(defaultValue = "Employee",
			editable = true)
	private OrganizationPosition organizationPosition;

	/** The identifier of this {@link Employee}. */
	@Value(editable = true,
			unique = true)
	@StringValidator(maxLength = 24,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String personalIdentifier;

	/** The list of {@link IPresence}s of this {@link Employee}. */
	@Relation(editable = true,
			referenceType = IPresence.class,
			relationType = RelationType.OneToMany)
	private List<IPresence> presences;

	/** The {@link HolidayCalendar} of the site of the {@link Employee}. */
	@Relation(associationType = AssociationType.Aggregation,
			editable = true,
			referenceType = HolidayCalendar.class,
			relationType = RelationType.ManyToOne)
	private HolidayCalendar siteHolidayCalendar;

	/** The list of the specialist {@code skills} keys of this {@link Employee}. */
	@Relation(editable = true,
			referenceType = ISkill.class,
			relationType = RelationType.OneToMany)
	private List<ISkill> skills;

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// completeClone(Object)
	// ////////////////////////////////

	/**
	 * {@inheritDoc}
	 * 
	 * @throws CloneNotSupportedException
	 *             if the class or a member does not support it.
	 */
	@Override
	@SuppressWarnings("boxing")
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The Person state is completed first. The absences and presences lists are rebuilt with
		// CollectionUtilities.createClone. The holiday calendar is an aggregation and stays shared
		// with the original.
		super.completeClone(clone);
		((Employee) clone).absences = CollectionUtilities.createClone(this.absences);
		((Employee) clone).external = this.external;
		((Employee) clone).organizationPosition = this.organizationPosition;
		((Employee) clone).personalIdentifier = this.personalIdentifier;
		((Employee) clone).presences = CollectionUtilities.createClone(this.presences);
		((Employee) clone).siteHolidayCalendar = this.siteHolidayCalendar;
		// A null list stays null. Otherwise the skills list and its ISkill elements are cloned
		// like absences and presences, so changes to one do not affect the other.
		if (this.skills == null) {
			((Employee) clone).skills = null;
		} else {
			((Employee) clone).skills = CollectionUtilities.createClone(this.skills);
		}
	}

	// ////////////////////////////////////////////////////////////////
	// Accessor Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// get
	// ////////////////////////////////

	/** {@inheritDoc} */
	@Override
	public final Boolean isExternal() {
		// The field has no initializer in this class, so callers that unbox the result should
		// expect null.
		return this.external;
	}

	/**
	 * Returns the list of {@link IAbsence}s of this {@link Employee}.
	 * 
	 * @return The list of {@link IAbsence}s of this {@link Employee}.
	 */
	// might be null when not yet referenced
	public final List<IAbsence> getAbsences() {
		// Returns the stored list itself. Changes through it alter this Employee.
		return this.absences;
	}

	/**
	 * Returns the name of the <i>{@code Employee}</i>.
	 * <p>
	 * Note: <i>{@code name}</i> is an alias of <i>{@code surname}</i>.
	 * 
	 * @return The name of the <i>{@code Employee}</i>.
	 */
	@Override
	public final String getName() {
		// There is no separate name field. The name is always the surname, so changing the surname
		// changes the name.
		return this.getSurname();
	}

	/**
	 * Returns the position of this {@link Employee} in his {@link Organization}.
	 * 
	 * @return The position of this {@link Employee} in his {@link Organization}.
	 */
	public final OrganizationPosition getOrganizationPosition() {
		// May be null. EmployeeRenderer then falls back to the default icon and key.
		return this.organizationPosition;
	}

	/**
	 * Returns the personal identifier of this {@link Employee}.
	 * 
	 * @return The personal identifier of this {@link Employee}.
	 */
	public final String getPersonalIdentifier() {
		// The identifier has no minimum length here, only a maximum of 24 characters. It must have
		// no whitespace at either end: "E-1024" passes, "E-1024 " fails.
		return this.personalIdentifier;
	}

	/**
	 * Returns the list of keys of {@link IPresence}s of this {@link Employee}.
	 * 
	 * @return The list of keys of {@link IPresence}s of this {@link Employee}.
	 */
	// might be null when not yet referenced
	public final List<IPresence> getPresences() {
		// Returns the stored list itself, which may be null.
		return this.presences;
	}

	/**
	 * Returns the {@link HolidayCalendar} of the site of the {@link Employee}.
	 * 
	 * @return The {@link HolidayCalendar} of the site of the {@link Employee}.
	 */
	public final HolidayCalendar getSiteHolidayCalendar() {
		// Shared, not owned. The same calendar may belong to many employees, and clones keep
		// pointing to it.
		return this.siteHolidayCalendar;
	}

	/**
	 * Returns the specialist {@code skills} keys of this {@link Employee}.
	 * 
	 * @return The specialist {@code skills} keys of this {@link Employee}.
	 */
	public final List<ISkill> getSkills() {
		// Returns the stored list itself. Only completeClone makes a separate copy of it.
		return this.skills;
	}

	// ////////////////////////////////
	// set
	// ////////////////////////////////

	/**
	 * Sets a new list of {@link IAbsence}s of this {@link Employee}.
	 * 
	 * @param value
	 *            A new list of {@link IAbsence}s of this {@link Employee}.
	 */
	public final void setAbsences(final List<IAbsence> value) {
		// Stored as given, not copied. The caller's list and this Employee share later changes to
		// it.
		this.absences = value;
	}

	/**
	 * Sets whether this {@link Employee} is external or internal employed.
	 * 
	 * @param value
	 *            Whether this {@link Employee} is external or internal employed.
	 */
	public final void setExternal(final Boolean value) {
		this.external = value;
	}

	/**
	 * Sets a new position of this {@link Employee} in his {@link Organization}.
	 * 
	 * @param value
	 *            A new position of this {@link Employee} in his {@link Organization}.
	 */
	public final void setOrganizationPosition(final OrganizationPosition value) {
		this.organizationPosition = value;
	}

	/**
	 * Sets the personal identifier for this {@link Employee}.
	 * 
	 * @param value
	 *            The personal identifier for this {@link Employee}.
	 */
	public final void setPersonalIdentifier(final String value) {
		// Uniqueness across employees and the pattern are declared on the field, not checked by
		// this setter.
		this.personalIdentifier = value;
	}

	/**
	 * Sets a new list of keys of {@link IPresence}s of this {@link Employee}.
	 * 
	 * @param value
	 *            A new list of keys of {@link IPresence}s of this {@link Employee}.
	 */
	public final void setPresences(final List<IPresence> value) {
		this.presences = value;
	}

	/**
	 * Sets a new {@link HolidayCalendar} of the site of the {@link Employee}.
	 * 
	 * @param value
	 *            A new {@link HolidayCalendar} of the {@link Employee}.
	 */
	public final void setSiteHolidayCalendar(final HolidayCalendar value) {
		this.siteHolidayCalendar = value;
	}

	/**
	 * Sets a new list of specialist {@code skills} keys to this {@link Employee}.
	 * 
	 * @param value
	 *            A new list of specialist {@code skills} keys to this {@link Employee}.
	 */
	public final void setSkills(final List<ISkill> value) {
		// Stored as given, not copied, so later changes to the caller's list show here.
		this.skills = value;
	}

}
