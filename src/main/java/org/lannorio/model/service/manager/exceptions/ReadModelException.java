package org.lannorio.model.service.manager.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception thrown when a model cannot be read.
 */
@I18N
public final class ReadModelException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            ReadModelException.class,
            "Can't read model${(model != null) && (model != '') ? ' \\'' + model"
                + "+ '\\'' : ''} from '${source}'!");
    
    /**
     * Initialises this exception with the model and its source.
     * @param model The model being read (may be null).
     * @param source The Source of the read model.
     */
    public ReadModelException(final String model, final String source) {
        super(null, NOTIFICATION_TEMPLATE);
        // The model may be null or empty.
        Assertions.assertHasContent("source", source);
        // Added even when null or empty, because the template tests model itself: model "m" and
        // source "s" give "Can't read model 'm' from 's'!", while null gives "Can't read model
        // from 's'!".
        addAttribute(new CslAttribute("model", model));
        addAttribute(new CslAttribute("source", source));
    }
}
