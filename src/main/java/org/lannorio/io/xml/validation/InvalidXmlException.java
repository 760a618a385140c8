package org.lannorio.io.xml.validation;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Checked Exception that signals that an XML Document was invalid.
 */
@I18N
public final class InvalidXmlException extends OasisException {

    /** Holds the default exception message that is used if no concrete exception message was defined. */
    private static final String DEFAULT_EXCEPTION_MESSAGE = "The XML-document is invalid!";

    /** Needed to assure binary compatibility across different versions of this class. */
    private static final long serialVersionUID = 1;

    /**
     * Creates this exception without any further information.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public InvalidXmlException() {
        // Delegating with a null cause keeps one place that sets the message, so both constructors
        // report the same default text.
        this(null);
    }

    /**
     * Creates this exception with the given additional information.
     *
     * @param cause [OPTIONAL] The cause of this exception.
     */
    public InvalidXmlException(Throwable cause) {
        // The message is always the fixed default and no further-information location is given.
        // Only the cause differs between instances.
        super(null, InvalidXmlException.class, DEFAULT_EXCEPTION_MESSAGE, cause);
    }
}
