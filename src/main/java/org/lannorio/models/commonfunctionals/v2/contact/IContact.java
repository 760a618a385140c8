/*
 * Declares a deprecated model-object contract for reading and writing a contact's email, fax and
 * phone as plain strings, each with a matching property-name constant.
 */
package org.lannorio.models.commonfunctionals.v2.contact;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Provides contact information, such as phone and email.
 */
@Deprecated
public interface IContact extends IModelObject {
    /** ATTRIBUTES **/
    public static final String PROPERTY_EMAIL = "email";
    public static final String PROPERTY_FAX = "fax";

    public static final String PROPERTY_PHONE = "phone";

    /** METHODS **/
    public String getEmail();

    public String getFax();

    public String getPhone();

    public void setEmail( String value );

    public void setFax( String value );

    public void setPhone( String value );

}
