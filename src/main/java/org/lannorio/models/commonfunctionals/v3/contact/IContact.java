package org.lannorio.models.commonfunctionals.v3.contact;

import org.lannorio.model.modelobject.IModelObject;

/**
 * 〈Contact〉.
 *
 * TODO	SummarySheetVocabulary#Contact is more complex => at least we need an attribute "kindOfRelationship"
 * TODO	have a look at businessCard - maybe we can organize this container and its properties here
 */
public interface IContact
	extends IModelObject
{
	/**
	 * These names must match the email, fax and phone accessors; rename both together.
	 */
	public static final String PROPERTY_EMAIL = "email";
	public static final String PROPERTY_FAX = "fax";
	public static final String PROPERTY_PHONE = "phone";

	String getEmail();
	String getFax();
	String getPhone();

	void setEmail(String email);
	void setFax(String fax);
	void setPhone(String phone);

	// TODO get object which uses the contact as delegate
}
