package org.lannorio.model.service.manager.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when a model cannot be created.
 */
@I18N
public final class CreateModelException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            CreateModelException.class,
            "Can't create model!");
    
    /** Initialises this exception with no attributes or cause. */
    public CreateModelException() {
        // The template has no placeholders, so no attributes are added; a placeholder added to the
        // message would need a matching attribute here.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
