package org.lannorio.interaction;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.notification.OasisRuntimeException;

/** Thrown if the choice provided is invalid. */
@I18N
public final class InvalidChoiceException extends OasisRuntimeException {

    /** declared because class implements Serializable interface. */
    private static final long serialVersionUID = 1L;

    /** The CSL template used to build the notification. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(
                    InvalidChoiceException.class,
                    "Your choice${(choice != null) && (choice != '') ? ' ' + choice : ''}"
                    + " is invalid!");

    /** Instantiates a new object of InvalidChoiceException. */
    public InvalidChoiceException() {
        // Without a choice the template omits it and reads "Your choice is invalid!". An empty
        // string gives the same text.
        this(null);
    }

    /**
     * Instantiates a new object of InvalidChoiceException.
     *
     * @param choice the choice provided.
     */
    public InvalidChoiceException(String choice) {
        super(null, NOTIFICATION_TEMPLATE);
        // The attribute name must match the "choice" variable used in NOTIFICATION_TEMPLATE.
        addAttribute(new CslAttribute("choice", choice));
    }
}
