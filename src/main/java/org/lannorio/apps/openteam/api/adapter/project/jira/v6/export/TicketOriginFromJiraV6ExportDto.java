package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Ticket origin as read from a Jira V6 export file.
 *
 */
@SuppressWarningsReason(
        reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation
)
public final class TicketOriginFromJiraV6ExportDto implements IModelObject {

    // =========================================================================
    // FIELDS
    // =========================================================================

    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Property name for the value member.
     */
    public static final String PROPERTY_VALUE = "value";

    /**
     * The value.
     */
    @Value(unique = true)
    private String value;

    // =========================================================================
    // METHODS
    // =========================================================================

    // Object interface

    /**
     * {@inheritDoc}
     * <p>
     * Instantiates a new object of the same runtime class and copies the field values into it.
     *
     * @see org.lannorio.model.modelobject.IModelObject#clone()
     */
    @Override
    @SuppressWarningsReason(
            reasons = {
                    Reason.Checkstyle_CloneableEntity,
                    Reason.Checkstyle_CloneableEntity
            }
    )
    public Object clone() throws CloneNotSupportedException {
        final TicketOriginFromJiraV6ExportDto result;
        try {
            // getClass() is always this class because it is final. Reflection needs the
            // no-argument constructor, which here is the implicit public one.
            result = getClass().getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
            // Any reflection failure is treated as fatal instead of being reported as
            // CloneNotSupportedException.
            throw new FatalException(e);
        }
        // Copies only value; sharing the String reference is enough because String is immutable.
        completeClone(result);
        return result;
    }

    /**
     * Copies the field values of this object into {@code clone}.
     *
     * @param clone The freshly instantiated clone.
     * @throws CloneNotSupportedException If the object cannot be cloned.
     */
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        ((TicketOriginFromJiraV6ExportDto) clone).value = value;
    }

    /**
     * Getter for {@link #value}.
     *
     * @return The value.
     * @see    #value
     */
    public String getValue() {
        return value;
    }

    /**
     * Setter for {@link #value}.
     *
     * @param value The value to set.
     * @see         #value
     */
    public void setValue(final String value) {
        this.value = value;
    }

}
