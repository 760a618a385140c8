package org.lannorio.model.transaction.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The {@link ImpossibleUndoException ImpossibleUndoException} indicates that an undo operation was not possible.
 *
 */
@I18N
public final class ImpossibleUndoException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ImpossibleUndoException.class, "Undo not possible!");

    /**
     * Creates a new instance of the {@link ImpossibleUndoException ImpossibleUndoException}.
     */
    public ImpossibleUndoException() {
        // No attributes are added because the template "Undo not possible!" has no placeholder.
        super(null, NOTIFICATION_TEMPLATE);
    }

}
