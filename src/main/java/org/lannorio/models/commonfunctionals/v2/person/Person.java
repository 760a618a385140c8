package org.lannorio.models.commonfunctionals.v2.person;

import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Idea: this stands for basic human-related, non-qualified data.
 *
 * @deprecated legacy code leftover, not to be used in new development
 */
@Deprecated
public class Person extends AbstractUuidIdentifiedEntity implements IPerson {

	/**
	 * The class identifier in terms of object serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These redeclare the IPerson constants with the same values and hide them; the two sets must
	 * stay equal.
	 */
	public final static String PROPERTY_BIRTHDAY = "birthday";
	public final static String PROPERTY_FIRST_NAME = "firstName";
	public final static String PROPERTY_GENDER = "gender";
	public final static String PROPERTY_SURNAME = "surname";
	public final static String PROPERTY_TITLE = "title";

	@Value(editable = true)
	private LocalDate birthday;
	/**
	 * The first name is limited to 1 to 35 characters and checked against the shared name regex.
	 */
	@StringValidator(minLength = 1, maxLength = 35, regex = PersonDefaults.REGEX_FIRST_NAME)
	@Value(editable = true)
	private String firstName;
	@Value(editable = true)
	private Gender gender;
	/**
	 * The surname is the only identifying value of a person and is the only one declared
	 * non-nullable.
	 */
	@StringValidator(minLength = 1, maxLength = 35, regex = PersonDefaults.REGEX_SURNAME)
	@Value(editable = true, identifying = true, nullable = false)
	private String surname;
	/**
	 * Unlike the names, the title declares no minimum length.
	 */
	@StringValidator(maxLength = 35, regex = PersonDefaults.REGEX_TITLE)
	@Value(editable = true)
	private String title;

	/**
	 * Copies this person's values into the specified clone.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {

		// The superclass copies its own state first. The copied references are shared, which is
		// harmless here because LocalDate, String and enum values are immutable.
		super.completeClone(clone);
		((Person)clone).birthday = this.birthday;
		((Person)clone).firstName = this.firstName;
		((Person)clone).gender = this.gender;
		((Person)clone).surname = this.surname;
		((Person)clone).title = this.title;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setBirthday(java.time.LocalDate)
	 */
	@Override
	public final LocalDate getBirthday() {

		return this.birthday;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setFirstName(java.lang.String)
	 */
	@Override
	public final String getFirstName() {

		return this.firstName;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setGender(Gender)
	 */
	@Override
	public final Gender getGender() {

		return this.gender;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setSurname(java.lang.String)
	 */
	@Override
	public final String getSurname() {

		return this.surname;

	}

	/**
	 * @return The current value or {@code null}.
	 * @see #setTitle(java.lang.String)
	 */
	@Override
	public final String getTitle() {

		return this.title;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getBirthday()
	 */
	@Override
	public final void setBirthday(LocalDate value) {

		// Setters store the value as given and check none of the validator constraints declared on
		// the fields.
		this.birthday = value;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getFirstName()
	 */
	@Override
	public final void setFirstName(String value) {

		this.firstName = value;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getGender()
	 */
	@Override
	public final void setGender(Gender value) {

		this.gender = value;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getSurname()
	 */
	@Override
	public final void setSurname(String value) {

		this.surname = value;

	}

	/**
	 * @param value The new value to set or clear when {@code null}.
	 * @see #getTitle()
	 */
	@Override
	public final void setTitle(String value) {

		this.title = value;

	}

}
