/*
 * Query parameters for the "select-team" view, made up of one required team UUID. clone builds a
 * new instance of the runtime class through its no-argument constructor and then calls
 * completeClone to copy the fields. A subclass adds its own fields by overriding completeClone.
 */
package org.lannorio.apps.openteam.service.logic.view.team;

import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import org.lannorio.service.core.logic.view.IQueryParameters;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;

public class SelectTeam_1_QueryParameters implements IQueryParameters {

    /** The default, static serial version UID for serialization/deserialization consistency. */
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_TEAM_ID = "teamId";

    /**
     * Declared non-nullable, so validating these parameters fails while teamId is unset.
     */
    @Value(editable = true, nullable = false)
    private UUID teamId;

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    @SuppressWarningsReason(
            reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
    public final Object clone()
            throws CloneNotSupportedException {

        Object result;
        try {
            // getClass makes a subclass clone into its own type, which requires an accessible
            // no-argument constructor; any reflection failure becomes a FatalException rather than
            // a CloneNotSupportedException.
            result = getClass().getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
                | NoSuchMethodException | SecurityException exception) {
            throw new FatalException(exception);
        }

        // Copies the field values into the new instance; the UUID reference is shared, which is
        // harmless because UUID is immutable.
        completeClone(result);

        return result;
    }

    protected void completeClone(Object clone)
            throws CloneNotSupportedException {

        // START SUPRESS CheckStyle CloneableEntity
        ((SelectTeam_1_QueryParameters) clone).teamId = this.teamId;
        // STOP SUPRESS CheckStyle CloneableEntity
    }

    public final UUID getTeamId() {
        return this.teamId;
    }

    public final void setTeamId(UUID value) {
        this.teamId = value;
    }
}
