package org.lannorio.models.commonfunctionals.v3.person;

import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Something that can be person-like.
 */
public interface IPerson extends IModelObject {

	// ******************************************************************************************
	// PROPERTY_* constants (for descriptive meta data's attribute names and for formatting and for messages)
	// ******************************************************************************************

	/**
	 * The name of {@link IPerson#getBirthday() birthday} is "{@value IPerson#PROPERTY_BIRTHDAY}".
	 */
	String PROPERTY_BIRTHDAY = "birthday";

	/**
	 * The name of {@link IPerson#getFirstName() firstName} is "{@value IPerson#PROPERTY_FIRST_NAME}".
	 */
	String PROPERTY_FIRST_NAME = "firstName";

	/**
	 * The name of {@link IPerson#getGender() gender} is "{@value IPerson#PROPERTY_GENDER}".
	 */
	String PROPERTY_GENDER = "gender";

	/**
	 * The name of {@link IPerson#getSurname() surname} is "{@value IPerson#PROPERTY_SURNAME}".
	 */
	String PROPERTY_SURNAME = "surname";

	/**
	 * The name of {@link IPerson#getTitle() title} is "{@value IPerson#PROPERTY_TITLE}".
	 */
	String PROPERTY_TITLE = "title";

	// ******************************************************************************************
	// Methods
	// ******************************************************************************************

	/**
	 * Gets this object's {@link IPerson#getBirthday() birthday}.
	 *
	 * @return This object's {@link IPerson#getBirthday() birthday}
	 */
	LocalDate getBirthday();

	/**
	 * Gets this object's {@link IPerson#getFirstName() firstName}.
	 *
	 * @return This object's {@link IPerson#getFirstName() firstName}
	 */
	String getFirstName();

	/**
	 * Gets this object's {@link IPerson#getGender() gender}.
	 *
	 * @return This object's {@link IPerson#getGender() gender}
	 */
	Gender getGender();

	/**
	 * Gets this object's {@link IPerson#getSurname() surname}.
	 *
	 * @return This object's {@link IPerson#getSurname() surname}
	 */
	String getSurname();

	/**
	 * Gets this object's {@link IPerson#getTitle() title}.
	 *
	 * @return This object's {@link IPerson#getTitle() title}
	 */
	String getTitle();

	/**
	 * Sets the {@link IPerson#getBirthday() birthday}.
	 *
	 * @param value The {@link IPerson#getBirthday() birthday} to set
	 */
	void setBirthday(final LocalDate value);

	/**
	 * Sets the {@link IPerson#getFirstName() firstName}.
	 *
	 * @param value The {@link IPerson#getFirstName() firstName} to set
	 */
	void setFirstName(final String value);

	/**
	 * Sets the {@link IPerson#getGender() gender}.
	 *
	 * @param value The {@link IPerson#getGender() gender} to set
	 */
	void setGender(final Gender value);

	/**
	 * Sets the {@link IPerson#getSurname() surname}.
	 *
	 * @param value The {@link IPerson#getSurname() surname} to set
	 */
	void setSurname(final String value);

	/**
	 * Sets the {@link IPerson#getTitle() title}.
	 *
	 * @param value The {@link IPerson#getTitle() title} to set
	 */
	void setTitle(final String value);
}
