package org.lannorio.models.commonfunctionals.v2.person;

import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Idea: this stands for basic human-related, non-qualified data.
 *
 * This interface represents the base to derive qualified types from.
 *
 * @deprecated legacy code leftover, not to be used in new development
 */
@Deprecated
public interface IPerson extends IModelObject {

	/**
	 * The name of the value of this property represents this person's birthday.
	 *
	 * @see #getBirthday()
	 * @see #setBirthday(LocalDate)
	 */
	public final static String PROPERTY_BIRTHDAY = "birthday";

	/**
	 * The name of the value of this property represents this person's first name.
	 *
	 * @see #getFirstName()
	 * @see #setFirstName(String)
	 */
	public final static String PROPERTY_FIRST_NAME = "firstName";

	/**
	 * The name of the property representing this person's gender.
	 *
	 * @see #getGender()
	 * @see #setGender(Gender)
	 */
	public final static String PROPERTY_GENDER = "gender";

	/**
	 * The name of the value of this property represents this person's surname, i.e., <i>last name</i>.
	 *
	 * @see #getSurname()
	 * @see #setSurname(String)
	 */
	public final static String PROPERTY_SURNAME = "surname";

	/**
	 * The name of the value of this property represents this person's title.
	 *
	 * @see #getTitle()
	 * @see #setTitle(String)
	 */
	public final static String PROPERTY_TITLE = "title";

	/**
	 * Accesses this person's birthday.
	 *
	 * @return This person's birthday, possibly {@code null}.
	 *
	 * @see #PROPERTY_BIRTHDAY
	 * @see #setBirthday(LocalDate)
	 */
	LocalDate getBirthday();

	/**
	 * Accesses this person's first name.
	 *
	 * @return This person's first name, possibly {@code null}.
	 *
	 * @see #PROPERTY_FIRST_NAME
	 * @see #setFirstName(String)
	 */
	String getFirstName();

	/**
	 * Accesses this person's gender.
	 *
	 * @return The gender of this person, possibly {@code null}.
	 *
	 * @see Gender
	 * @see #PROPERTY_GENDER
	 * @see #setGender(Gender)
	 */
	Gender getGender();

	/**
	 * Accesses this person's surname, i.e., <i>last name</i>.
	 *
	 * @return This person's surname, possibly {@code null}.
	 *
	 * @see #PROPERTY_SURNAME
	 * @see #setSurname(String)
	 */
	String getSurname();

	/**
	 * Accesses this person's title.
	 *
	 * @return This person's title, possibly {@code null}.
	 *
	 * @see #PROPERTY_TITLE
	 * @see #setTitle(String)
	 */
	String getTitle();

	/**
	 * Sets this person's birthday to the specified {@code value}.
	 *
	 * @param value The new value for this person's birthday, possibly {@code null}
	 *
	 * @see #PROPERTY_BIRTHDAY
	 * @see #getBirthday()
	 */
	void setBirthday(LocalDate value);

	/**
	 * Sets this person's first name to the specified {@code value}.
	 *
	 * @param value The new value for this person's first name, possibly {@code null}
	 *
	 * @see #PROPERTY_FIRST_NAME
	 * @see #getFirstName()
	 */
	void setFirstName(String value);

	/**
	 * Sets this person's gender to the specified {@code value}.
	 *
	 * @param value The new value for this person's gender, possibly {@code null}
	 *
	 * @see #PROPERTY_GENDER
	 * @see #getGender()
	 */
	void setGender(Gender value);

	/**
	 * Sets this person's surname to the specified {@code value}.
	 *
	 * @param value The new value for this person's surname, possibly {@code null}
	 *
	 * @see #PROPERTY_SURNAME
	 * @see #getSurname()
	 */
	void setSurname(String value);

	/**
	 * Sets this person's title to the specified {@code value}.
	 *
	 * @param value The new value for this person's title, possibly {@code null}
	 *
	 * @see #PROPERTY_TITLE
	 * @see #getTitle()
	 */
	void setTitle(String value);

}
