package org.lannorio.component.properties;

import java.util.List;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisException;

/**
 * An exceptions that designates that a set of properties is invalid. This
 * usually means that one or more properties have an invalid value assigned. In
 * this case this exception contains all corresponding
 * {@code InvalidPropertyException}s that describe the problems in detail.
 */
@I18N
public final class InvalidPropertiesException extends OasisException
{
    private static final long serialVersionUID = 1L;

    private final List<InvalidPropertyException> errors;

    /**
     * Creates a new {@code InvalidPropertiesException}.
     * 
     * @param errors
     *            A non <code>null</code> list of property errors.
     */
    public InvalidPropertiesException(List<InvalidPropertyException> errors)
    {
        this(errors, null);
    }

    /**
     * Creates a new {@code InvalidPropertiesException}.
     * 
     * @param errors
     *            A non <code>null</code> list of property errors.
     * @param cause
     *            The cause of the exception.
     */
    public InvalidPropertiesException(List<InvalidPropertyException> errors, Throwable cause)
    {
        // createText reads the list before the field is set, so a null list fails here with a
        // NullPointerException.
        super(null, InvalidPropertiesException.class, createText(errors), cause);

        this.errors = errors;
    }

    /**
     * Joins the texts of all errors, numbered from 1. Two errors give "There are 2 invalid
     * property values: #1: a #2: b". An empty list gives "There are 0 invalid property values:".
     */
    private static String createText(List<InvalidPropertyException> errors)
    {
        StringBuilder result = new StringBuilder();

        if (errors.size() == 1) {
            result.append("There is an invalid propery value: ");
        } else {
            result.append("There are ");
            result.append(errors.size());
            result.append(" invalid property values:");
        }

        for (int i = 0, errorCount = errors.size(); i < errorCount; i++) {
            result.append(" #");
            result.append(i + 1);
            result.append(": ");
            result.append(errors.get(i).getText());
        }

        return result.toString();
    }

    /**
     * All property errors.
     */
    public List<InvalidPropertyException> getErrors()
    {
        // Returns the list passed to the constructor, not a copy.
        return errors;
    }
}
