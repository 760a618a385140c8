package org.lannorio.net.socket;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * An exception to be thrown if the listening of a port failed.
 */
@I18N
public final class CantListenPortException extends OasisRuntimeException {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 1L;

    /**
     * A template to be used in the notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CantListenPortException.class, "Could not listen on port ${port}!");

    /**
     * Creates a new instance.
     * @param port the port on which the scout wants to listen
     * @param cause the cause to be used
     */
    public CantListenPortException(final int port, final Throwable cause) {
        // The "port" attribute fills the ${port} placeholder of the template, as a decimal string,
        // e.g. 8080 becomes "8080".
        super(null, CantListenPortException.NOTIFICATION_TEMPLATE, cause);
        this.addAttribute(new CslAttribute("port", Integer.toString(port)));
    }

}
