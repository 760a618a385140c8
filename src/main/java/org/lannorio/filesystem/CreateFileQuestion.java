package org.lannorio.filesystem;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.i18n.I18N_QuestionTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.AvailableResponses;
import org.lannorio.interaction.notification.OasisQuestion;
import org.lannorio.value.Assertions;

/**
 * Notifies that the specified file doesn't exist and asks whether it shall be created.
 *
 *
 */
@I18N
public final class CreateFileQuestion extends OasisQuestion {

    /**
     * Defines the default notification template of this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CreateFileQuestion.class, "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} doesn't exist!");

    /**
     * Defines the default question template of this notification.
     */
    @I18N_QuestionTemplate
    public static final CslTemplate QUESTION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CreateFileQuestion.class, "Do you want to create it?");


    /**
     * Defines the serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes this object.
     *
     * @param  file  Defines the file that doesn't exist.
     */
    public CreateFileQuestion(final File file) {
        // Without a description the message reads "The file ... doesn't exist!".
        this(file, null);
    }

    /**
     * Initializes this object.
     *
     * @param     file                                         Defines the file that doesn't exist.
     * @param     description                                  Defines an additional description of the file that doesn't exist.
     * @exception IllegalArgumentException if                  Parameter <c>file</c> is <i>null</i>.
     */
    public CreateFileQuestion(final File file, final String description) {
        // The question offers only yes and no answers, with the message and question kept as
        // separate templates. super must come first, so the null check on file follows it.
        super(null, NOTIFICATION_TEMPLATE, QUESTION_TEMPLATE, AvailableResponses.YesNo);
        Assertions.assertNotNull("file", file);

        /* add the notification attributes */
        addAttribute(new CslAttribute("description", description));
        // The attribute names must match the placeholders. A null or empty description is left out
        // along with its space, e.g. "The settings file ... doesn't exist!".
        addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(file)));
    }

}
