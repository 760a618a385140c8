package org.lannorio.net;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * A not-found-exception class for URIs.
 *
 */

@I18N
public final class UriNotFoundException extends OasisRuntimeException {

    // CONSTANTS

    private static final long serialVersionUID = 1L;

    /**
     * The template for notifications.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            UriNotFoundException.class,
            "The"
                    + "${(description != null) && (description != '') ? ' ' + description : ''}"
                    + " URI"
                    + "${(uri != null) && (uri != '') ? ' ' + uri : ''}"
                    + " doesn't exist!"
    );

    // CONSTRUCTORS

    /**
     * Creates a not-found-exception instance.
     * @param uri The URI.
     */
    public UriNotFoundException(final String uri) {
        this(uri /* uri */, null /* description */, null /* cause */);
    }

    /**
     * Creates a not-found-exception instance.
     * @param uri The URI.
     * @param description The description.
     */
    public UriNotFoundException(final String uri, final String description) {
        this(uri /* uri */, description, null /* cause */);
    }

    /**
     * Creates a not-found-exception instance.
     * @param uri The URI.
     * @param description The description.
     * @param cause The cause, a Throwable object (optional).
     */
    public UriNotFoundException(final String uri, final String description, final Throwable cause) {
        super(null /* message */, NOTIFICATION_TEMPLATE, cause);

        addAttribute(new CslAttribute("description", description));
        addAttribute(new CslAttribute("uri", uri));
    }

    /**
     * Creates a not-found-exception instance.
     * @param uri The URI.
     * @param cause The cause, a Throwable object (optional).
     */
    public UriNotFoundException(final String uri, final Throwable cause) {
        this(uri /* uri */, null /* description */, cause);
    }
}
