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
 * Notifies that the specified file couldn't be created.
 *
 *
 */
@I18N
public final class CantCreateFileException extends OasisRuntimeException {

    /**
     * Defines the default notification template of this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CantCreateFileException.class, "Can't create${(description != null) && (description != '') ? ' ' + description : ''} file ${file}!");


    /**
     * Defines the serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes this object.
     *
     * @param  file  Defines the file that couldn't be created.
     */
    public CantCreateFileException(final File file) {
        // The file is mandatory. Description and cause may be null.
        this(file, null, null);
    }

    /**
     * Initializes this object.
     *
     * @param  file      Defines the file that couldn't be created.
     * @param  cause     Defines the inner exception.
     */
    public CantCreateFileException(final File file, final IOException cause) {
        this(file, null, cause);
    }

    /**
     * Initializes this object.
     *
     * @param     file                                         Defines the file that couldn't be created.
     * @param     description                                  Defines an additional description of the file that couldn't be created.
     * @param     cause                                        Defines the inner exception.
     * @exception IllegalArgumentException if                  Parameter <c>file</c> is <i>null</i>.
     */
    public CantCreateFileException(final File file, final String description, final IOException cause) throws IllegalArgumentException {
        // super must come first, so the null check on file runs afterwards. It still throws before
        // any attribute is added.
        super(null, NOTIFICATION_TEMPLATE, cause);
        Assertions.assertNotNull("file", file);

        /* add the notification attributes */
        addAttribute(new CslAttribute("description", description));
        // The attribute names must match the template placeholders. With description "config" the
        // message reads "Can't create config file ...!". With null or empty it reads "Can't create
        // file ...!".
        addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(file)));
    }

}
