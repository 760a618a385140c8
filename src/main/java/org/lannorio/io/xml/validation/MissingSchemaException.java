package org.lannorio.io.xml.validation;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Signals that no schema could be built from its resource. It extends an I/O exception type, so
 * callers handling I/O failures also receive it.
 */
@I18N
public final class MissingSchemaException extends OasisIOException {

    /** Holds the default exception message that is used if no concrete exception message was defined. */
    private static final String DEFAULT_EXCEPTION_MESSAGE = "There is no schema!";

    /** Needed to assure binary compatibility across different versions of this class. */
    private static final long serialVersionUID = 1;

    /**
     * Creates this exception without any further information.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public MissingSchemaException() {
        // A null cause keeps the single default message used by the other constructor.
        this(null);
    }

    /**
     * Creates this exception with the given additional information.
     *
     * @param cause [OPTIONAL] The cause of this exception.
     */
    public MissingSchemaException(Throwable cause) {
        // The message is always the fixed default. Passing the underlying parse error as cause
        // keeps the real reason visible.
        super(null, MissingSchemaException.class, DEFAULT_EXCEPTION_MESSAGE, cause);
    }
}
