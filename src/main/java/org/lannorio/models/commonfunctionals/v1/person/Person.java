/*
 * Person with a birthday, a first name, a gender, a surname and a title, kept as plain fields
 * behind the IPerson accessors. Each field carries @Value and, for the text fields,
 * @StringValidator annotations that describe editability, nullability and length and pattern rules
 * as metadata. The accessors only read or assign the fields and check nothing themselves.
 * completeClone carries all five values over to a clone after the base class has done its part.
 */
package org.lannorio.models.commonfunctionals.v1.person;

import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public class Person extends AbstractUuidIdentifiedEntity implements IPerson {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The IPerson property names are repeated here so code can reach them through Person itself.
	 */
	public static final String PROPERTY_BIRTHDAY = IPerson.PROPERTY_BIRTHDAY;
	public static final String PROPERTY_FIRST_NAME = IPerson.PROPERTY_FIRST_NAME;
	public static final String PROPERTY_GENDER = IPerson.PROPERTY_GENDER;
	public static final String PROPERTY_SURNAME = IPerson.PROPERTY_SURNAME;
	public static final String PROPERTY_TITLE = IPerson.PROPERTY_TITLE;
	
	@Value(editable = true)
	private LocalDate	birthday;
	
	/**
	 * The first name must be 1 to 35 characters and match the shared pattern, which requires it to
	 * start and end with a non-whitespace character.
	 */
	@StringValidator(
			maxLength = 35,
			minLength = 1,
			regex = PersonDefaults.REGEX_FIRST_NAME)
	@Value(editable = true)
	private String		firstName;
	
	@Value(editable = true)
	private Gender gender;
	
	/**
	 * Surname is the only attribute here marked identifying and non-nullable, matching the 1:1
	 * cardinality declared in IPerson.
	 */
	@StringValidator(
			maxLength = 35,
			minLength = 1,
			regex = PersonDefaults.REGEX_SURNAME)
	@Value(
			editable = true,
			identifying = true,
			nullable = false)
	private String		surname;
	
	/**
	 * Title has a maximum length but no minimum length, unlike the two name fields.
	 */
	@StringValidator(
			maxLength = 35,
			regex = PersonDefaults.REGEX_TITLE)
	@Value(editable = true)
	private String		title;
	
	/**
	 * Any new field must also be copied here, or clones will silently lose its value.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((Person) clone).birthday = this.birthday;
		((Person) clone).firstName = this.firstName;
		((Person) clone).gender = this.gender;
		((Person) clone).surname = this.surname;
		((Person) clone).title = this.title;
	}
	
	@Override
	public final LocalDate getBirthday() {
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
	
	/**
	 * The setters are final and store values as given, with no range, length or pattern check.
	 */
	@Override
	public final void setBirthday(LocalDate birthday) {
		this.birthday = birthday;
	}
	
	@Override
	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	@Override
	public final void setGender(Gender gender) {
		this.gender = gender;
	}
	
	@Override
	public final void setSurname(String surname) {
		this.surname = surname;
	}
	
	@Override
	public final void setTitle(String title) {
		this.title = title;
	}
}
