package org.lannorio.filesystem;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Notifies that the specified file already exists.
 *
 *
 */
@I18N
public final class FileAlreadyExistsException extends OasisRuntimeException {

    /**
     * Defines the default notification template of this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(FileAlreadyExistsException.class, "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} already exists!");


    /**
     * Defines the serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes this object.
     *
     * @param  file  Defines the file that already exists.
     */
    public FileAlreadyExistsException(final File file) {
        // Without a description the message reads "The file ... already exists!".
        this(file, null);
    }

    /**
     * Initializes this object.
     *
     * @param     file                                         Defines the file that already exists.
     * @param     description                                  Defines an additional description of the file that already exists.
     * @exception IllegalArgumentException if                  Parameter <c>file</c> is <i>null</i>.
     */
    public FileAlreadyExistsException(final File file, final String description) {
        // This notification carries no cause, unlike the other file exceptions.
        super(null, NOTIFICATION_TEMPLATE);
        Assertions.assertNotNull("file", file);

        /* add the notification attributes */
        addAttribute(new CslAttribute("description", description));
        // The attribute names must match the template placeholders. A description "backup" gives
        // "The backup file ... already exists!".
        addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(file)));
    }
}
