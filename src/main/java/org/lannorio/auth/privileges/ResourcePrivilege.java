/*
 * Ties one resource, named by a string, to one identity UUID and an AccessRights value, as a model
 * object whose clone builds a fresh instance reflectively and then copies the fields over.
 */
package org.lannorio.auth.privileges;

import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class ResourcePrivilege implements IModelObject {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_ACCESS_RIGHTS = "accessRights";

    public static final String PROPERTY_IDENTITY_ID = "identityId";

    public static final String PROPERTY_RESOURCE_ID = "resourceId";

    @Value(editable = true, nullable = false)
    private AccessRights accessRights;

    @Value(nullable = false)
    private UUID identityId;

    @StringValidator(minLength = 1)
    @Value(identifying = true, nullable = false)
    private String resourceId;

    public ResourcePrivilege() {
        super();
    }

    /**
     * Stores the arguments as given, without null checks, including the AccessRights reference,
     * which stays shared with the caller.
     */
    public ResourcePrivilege(final String resourceId, final UUID identityId, final AccessRights accessRights) {
        super();
        this.accessRights = accessRights;
        this.identityId = identityId;
        this.resourceId = resourceId;
    }

    @Override
    @SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
    public Object clone() throws CloneNotSupportedException {
        final Object result;
        try {
            // Uses the public no-argument constructor through reflection; any reflective failure
            // is wrapped in FatalException instead of surfacing as CloneNotSupportedException.
            result = getClass().getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException
                | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
            throw new FatalException(exception);
        }
        completeClone(result);
        return result;
    }

    /**
     * Shallow copy: the clone receives the same AccessRights instance, so calling setRead or
     * another setter on one privilege's rights changes the other's too, while AccessRights.clone()
     * yields an independent copy when one is needed. UUID and String are immutable, so sharing
     * them is harmless.
     */
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        ((ResourcePrivilege)clone).accessRights = accessRights;
        ((ResourcePrivilege)clone).identityId = identityId;
        ((ResourcePrivilege)clone).resourceId = resourceId;
    }

    public AccessRights getAccessRights() {
        return accessRights;
    }

    public UUID getIdentityId() {
        return identityId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setAccessRights(final AccessRights value) {
        accessRights = value;
    }

    public void setIdentityId(final UUID value) {
        identityId = value;
    }

    public void setResourceId(final String value) {
        resourceId = value;
    }
}
