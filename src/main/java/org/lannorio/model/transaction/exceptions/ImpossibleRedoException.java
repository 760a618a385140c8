package org.lannorio.model.transaction.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The {@link ImpossibleRedoException ImpossibleRedoException} indicates that a redo operation was not possible.
 *
 */
@I18N
public final class ImpossibleRedoException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ImpossibleRedoException.class, "Redo not possible!");

    /**
     * Creates a new instance of the {@link ImpossibleRedoException ImpossibleRedoException}.
     */
    public ImpossibleRedoException() {
        // Unlike the transaction exceptions, this one adds no attributes, because its template has
        // no placeholder to fill.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
