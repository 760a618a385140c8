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
 * Notifies that the specified file couldn't be opened.
 *
 *
 */
@I18N
public final class CantOpenFileException extends OasisRuntimeException {

    /**
     * Defines the default notification template of this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CantOpenFileException.class, "Can't open${(description != null) && (description != '') ? ' ' + description : ''} file ${file}!");


    /**
     * Defines the serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes this object.
     *
     * @param  file  Defines the file that couldn't be opened.
     */
    public CantOpenFileException(final File file) {
        // Neither a description nor a cause is given, so the message reads "Can't open file ...!".
        this(file, null, null);
    }

    /**
     * Initializes this object.
     *
     * @param  file      Defines the file that couldn't be opened.
     * @param  cause     Defines the inner exception.
     */
    public CantOpenFileException(final File file, final IOException cause) {
        this(file, null, cause);
    }

    /**
     * Initializes this object.
     *
     * @param  file         Defines the file that couldn't be opened.
     * @param  description  Defines an additional description of the file that couldn't be opened.
     */
    public CantOpenFileException(final File file, final String description) {
        // For cases without an IOException to wrap.
        this(file, description, null);
    }

    /**
     * Initializes this object.
     *
     * @param     file                                         Defines the file that couldn't be opened.
     * @param     description                                  Defines an additional description of the file that couldn't be opened.
     * @param     cause                                        Defines the inner exception.
     * @exception IllegalArgumentException if                  Parameter <c>file</c> is <i>null</i>.
     */
    public CantOpenFileException(final File file, final String description, final IOException cause) {
        // super must be called first, so the check on file follows it. A null file is still
        // rejected before attributes are set.
        super(null, NOTIFICATION_TEMPLATE, cause);
        Assertions.assertNotNull("file", file);

        /* add the notification attributes */
        addAttribute(new CslAttribute("description", description));
        // "description" and "file" must match the template placeholders. A null or empty
        // description is omitted together with its leading space, e.g. "Can't open log file ...!"
        // versus "Can't open file ...!".
        addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(file)));
    }

}
