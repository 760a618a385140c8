/*
 * Holds one user name, password and role as a UUID-identified entity, filled through the
 * constructor or the setters and copied by the clone hook.
 */
package org.lannorio.auth.login;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class LoginData extends AbstractUuidIdentifiedEntity implements ILoginData {

    private static final long serialVersionUID = 1L;

    /**
     * The annotations declare constraints (non-null, name at least one character), but neither the
     * constructors nor the setters here check them, so a LoginData can hold nulls until something
     * outside this class validates it.
     */
    @StringValidator(minLength = 1)
    @Value(editable = true, nullable = false)
    private String userName;

    @Value(editable = true, nullable = false)
    private String userPassword;

    @Value(editable = true)
    private String userRole;

    public LoginData() {
        super();
    }

    public LoginData(final String userName, final String userPassword, final String userRole) {
        super();
        this.userName = userName;
        this.userPassword = userPassword;
        this.userRole = userRole;
    }

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The parent class copies its own state first; the three strings are then shared with the
        // clone, which is harmless because Java strings are immutable.
        super.completeClone(clone);
        ((LoginData)clone).userName = this.userName;
        ((LoginData)clone).userPassword = this.userPassword;
        ((LoginData)clone).userRole = this.userRole;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserPassword() {
        return userPassword;
    }

    @Override
    public String getUserRole() {
        return userRole;
    }

    @Override
    public void setUserName(final String value) {
        userName = value;
    }

    @Override
    public void setUserPassword(final String value) {
        userPassword = value;
    }

    @Override
    public void setUserRole(final String value) {
        userRole = value;
    }
}
