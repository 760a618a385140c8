package org.lannorio.models.commonfunctionals.v3.person;

import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * The base class for representing the details of a human.
 */
public class Person extends AbstractUuidIdentifiedEntity implements IPerson {

	private static final long serialVersionUID = 1L;

	// ******************************************************************************************
	// PROPERTY_* constants (for descriptive meta data's attribute names and for formatting and for messages)
	// ******************************************************************************************

	/**
	 * The name of {@link #birthday} is "{@value #PROPERTY_BIRTHDAY}".
	 */
	public static final String PROPERTY_BIRTHDAY = IPerson.PROPERTY_BIRTHDAY;

	/**
	 * The name of {@link #firstName} is "{@value #PROPERTY_FIRST_NAME}".
	 */
	public static final String PROPERTY_FIRST_NAME = IPerson.PROPERTY_FIRST_NAME;

	/**
	 * The name of {@link #gender} is "{@value #PROPERTY_GENDER}".
	 */
	public static final String PROPERTY_GENDER = IPerson.PROPERTY_GENDER;

	/**
	 * The name of {@link #surname} is "{@value #PROPERTY_SURNAME}".
	 */
	public static final String PROPERTY_SURNAME = IPerson.PROPERTY_SURNAME;

	/**
	 * The name of {@link #title} is "{@value #PROPERTY_TITLE}".
	 */
	public static final String PROPERTY_TITLE = IPerson.PROPERTY_TITLE;

	// ******************************************************************************************
	// Fields
	// ******************************************************************************************

	/**
	 * The person's {@link #birthday}.
	 */
	@Value(editable = true)
	private LocalDate birthday;

	/**
	 * The person's first name.
	 */
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 35)
	@Value(editable = true)
	private String firstName;

	/**
	 * The person's {@link #gender} or the gender that she/he chooses to use.
	 */
	@Value(editable = true)
	private Gender gender;

	/**
	 * The person's surname (last name).
	 */
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 35)
	@Value(identifying = true, nullable = false, editable = true)
	private String surname;

	/**
	 * The person's {@link #title}.
	 */
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 35)
	@Value(editable = true)
	private String title;

	// ******************************************************************************************
	// Methods for AbstractModelObject
	// ******************************************************************************************

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Copies every own field after the superclass part, so a field added to Person must also
		// be copied here or clones lose it. LocalDate, String and the enum are immutable, so
		// sharing the references is enough.
		super.completeClone(clone);
		((Person)clone).birthday = this.birthday;
		((Person)clone).firstName = this.firstName;
		((Person)clone).gender = this.gender;
		((Person)clone).surname = this.surname;
		((Person)clone).title = this.title;
	}

	// ******************************************************************************************
	// Getters and Setters for the fields
	// ******************************************************************************************

	@Override
	public final LocalDate getBirthday() {
		// The accessors are final, so subclasses can add fields but cannot override these.
		return this.birthday;
	}

	@Override
	public final String getFirstName() {
		return this.firstName;
	}

	@Override
	public final Gender getGender() {
		return this.gender;
	}

	@Override
	public final String getSurname() {
		return this.surname;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final void setBirthday(final LocalDate value) {
		this.birthday = value;
	}

	@Override
	public final void setFirstName(final String value) {
		this.firstName = value;
	}

	@Override
	public final void setGender(final Gender value) {
		this.gender = value;
	}

	@Override
	public final void setSurname(final String value) {
		// Surname is the identifying, non-nullable field, yet this setter accepts null and applies
		// no length or whitespace rule.
		this.surname = value;
	}

	@Override
	public final void setTitle(final String value) {
		// Like the names, title may hold at most 35 characters, but its validator sets no minimum
		// length. The setter itself checks nothing.
		this.title = value;
	}

}
