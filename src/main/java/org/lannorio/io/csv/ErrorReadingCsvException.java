/*
 * Exception for failures while reading CSV. Each constructor delegates to the two-argument one,
 * filling in the default message when no text is given and a null cause when none is given. That
 * constructor passes null, its own class, the text and the cause to OasisIOException.
 */
package org.lannorio.io.csv;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@I18N
public final class ErrorReadingCsvException
    extends
    OasisIOException
{

    /**
     * Used by the constructors that take no text.
     */
    private static final String DEFAULT_EXCEPTION_MESSAGE = "An error occured while reading a CSV-file!";

    private static final long serialVersionUID = 1L;

    @SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
    public ErrorReadingCsvException()
    {
        this(DEFAULT_EXCEPTION_MESSAGE, null);
    }

    public ErrorReadingCsvException(Throwable cause)
    {
        this(DEFAULT_EXCEPTION_MESSAGE, cause);
    }

    public ErrorReadingCsvException(String text)
    {
        this(text, null);
    }

    public ErrorReadingCsvException(String text, Throwable cause)
    {
        super(null, ErrorReadingCsvException.class, text, cause);
    }
}
