package org.lannorio.models.commonfunctionals.v1.contact;

import org.lannorio.model.modelobject.IModelObject;

/**
 * <b>Deprecated</b><br />
 * The interface IContact represents a non-implementation specific interface to all "Contact" entities.
 *
 * @category Interface
 * @version 1
 */
@Deprecated
public interface IContact extends IModelObject
{
    //
    // CONSTANTS
    //

    /** The name of the property email. */
    public static final String PROPERTY_EMAIL = "email";

    /** The name of the property fax. */
    public static final String PROPERTY_FAX = "fax";

    /** The name of the property phone. */
    public static final String PROPERTY_PHONE = "phone";

    //
    // GET/SET
    //

    /**
     * Gets the email.
     *
     * @return the email
     */
    String getEmail();

    /**
     * Gets the fax.
     *
     * @return the fax
     */
    String getFax();

    /**
     * Gets the phone.
     *
     * @return the phone
     */
    String getPhone();

    /**
     * Sets the email.
     *
     * @param value the value to set
     */
    void setEmail(final String value);

    /**
     * Sets the fax.
     *
     * @param value the value to set
     */
    void setFax(String value);

    /**
     * Sets the phone.
     *
     * @param value the value to set
     */
    void setPhone(String value);
}
