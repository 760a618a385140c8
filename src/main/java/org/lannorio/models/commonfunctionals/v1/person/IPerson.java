package org.lannorio.models.commonfunctionals.v1.person;

import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Represent a person with the most commonly required attributes to describe who this person is in real life.
 */
@Deprecated
public interface IPerson extends IModelObject {

	/**
	 * When the {@link IPerson} was born (if it is a the representation of a real-life person).
	 * <p>
	 * Type: {@link LocalDate}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_BIRTHDAY = "birthday";

	/**
	 * The first name of the person.
	 * <p>
	 * Type: {@link String}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_FIRST_NAME = "firstName";

	/**
	 * The gender of the person.
	 * <p>
	 * Type: {@link Gender}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_GENDER = "gender";

	/**
	 * The surname of the person, that is the name which is commonly used to identify a "family" (some cultures call this last name).
	 * <p>
	 * Type: {@link String}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 1:1
	 */
	String PROPERTY_SURNAME = "surname";

	/**
	 * The title of a person in its "complete name."
	 * <p>
	 * Type: {@link String}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_TITLE = "title";

	/**
	 * <ul>
	 * <li>Type: {@link LocalDate}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 0:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_BIRTHDAY}
	 */
	LocalDate getBirthday();

	/**
	 * <ul>
	 * <li>Type: {@link String}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 0:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_FIRST_NAME}
	 */
	String getFirstName();

	/**
	 * <ul>
	 * <li>Type: {@link Gender}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 0:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_GENDER}
	 */
	Gender getGender();

	/**
	 * <ul>
	 * <li>Type: {@link String}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 1:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_SURNAME}
	 */
	String getSurname();

	/**
	 * <ul>
	 * <li>Type: {@link String}</li>
	 * <li>Access: Get/Set</li>
	 * <li>Cardinality: 0:1</li>
	 * </ul>
	 * 
	 * @return {@link #PROPERTY_TITLE}
	 */
	String getTitle();

	/**
	 * Sets the {@link #PROPERTY_BIRTHDAY} attribute to the specified value.
	 * 
	 * @param _birthday
	 *            The new value for the {@link #PROPERTY_BIRTHDAY} attribute.
	 */
	void setBirthday(LocalDate _birthday);

	/**
	 * Sets the {@link #PROPERTY_FIRST_NAME} attribute to the specified value.
	 * 
	 * @param _firstName
	 *            The new value for the {@link #PROPERTY_FIRST_NAME} attribute.
	 */
	void setFirstName(String _firstName);

	/**
	 * Sets the {@link #PROPERTY_GENDER} attribute to the specified value.
	 * 
	 * @param _gender
	 *            The new value for the {@link #PROPERTY_GENDER} attribute.
	 */
	void setGender(Gender _gender);

	/**
	 * Sets the {@link #PROPERTY_SURNAME} attribute to the specified value.
	 * 
	 * @param _surname
	 *            The new value for the {@link #PROPERTY_SURNAME} attribute.
	 */
	void setSurname(String _surname);

	/**
	 * Sets the {@link #PROPERTY_TITLE} attribute to the specified value.
	 * 
	 * @param title
	 *            The new value for the {@link #PROPERTY_TITLE} attribute.
	 */
	void setTitle(String title);
}
