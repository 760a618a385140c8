/*
 * Declares access to a login record's user name, password and role, with string constants naming
 * those three properties; LoginData implements it with plain fields.
 */
package org.lannorio.auth.login;

public interface ILoginData {

    public static final String PROPERTY_USER_NAME = "userName";
    public static final String PROPERTY_USER_PASSWORD = "userPassword";
    public static final String PROPERTY_USER_ROLE = "userRole";

    public String getUserName();

    public String getUserPassword();

    public String getUserRole();

    public void setUserName(final String value);

    public void setUserPassword(final String value);

    public void setUserRole(final String value);

}
