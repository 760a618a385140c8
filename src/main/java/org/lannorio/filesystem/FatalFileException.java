package org.lannorio.filesystem;

import java.io.File;
import java.io.IOException;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Notifies that an error occurred during opening or reading data from or writing data to a file. If possible, instead of
 * this notification one of the other more specific file notifications should be used (e.g. {@link CantOpenFileException},
 * {@link CantCreateFileException}, etc.).
 *
 *
 */
@Deprecated
@I18N
public final class FatalFileException extends OasisRuntimeException {

    /**
     * Defines the default notification template of this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(FatalFileException.class, "Working with${(description != null) && (description != '') ? ' ' + description : ''} file ${file} caused an error!");


    /**
     * Defines the serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes this object.
     *
     * @param  file      Defines the file.
     * @param  cause     Defines the inner exception.
     */
    public FatalFileException(final File file, final IOException cause) {
        // Both constructors take a cause; there is no form without one. The more specific file
        // exceptions are preferred over this deprecated one.
        this(file, null, cause);
    }

    /**
     * Initializes this object.
     *
     * @param     file                                         Defines the file.
     * @param     description                                  Defines an additional description of the file.
     * @param     cause                                        Defines the inner exception.
     * @exception IllegalArgumentException if                  Parameter <c>file</c> is <i>null</i>.
     */
    public FatalFileException(final File file, final String description, final IOException cause) {
        // super must come first, so the null check on file runs afterwards, still before any
        // attribute is set.
        super(null, NOTIFICATION_TEMPLATE, cause);
        Assertions.assertNotNull("file", file);

        /* add the notification attributes */
        addAttribute(new CslAttribute("description", description));
        // Placeholders "description" and "file" must match these names. A null or empty
        // description drops out, e.g. "Working with file ... caused an error!".
        addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(file)));
    }

}
