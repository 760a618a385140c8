package org.lannorio.model.service.manager.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception thrown when a model cannot be written.
 */
@I18N
public final class WriteModelException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            WriteModelException.class,
            "Can't write model ${model} to ${destination}!");
    
    /**
     * Initialises this exception with the model and its destination.
     * @param model The model being written.
     * @param destination The destination of the model.
     * @throws IllegalArgumentException In case the model or the destination is null or empty.
     */
    public WriteModelException(final String model, final String destination) throws IllegalArgumentException {
        // The superclass call must come first, so the checks below run after the template is
        // attached.
        super(null, NOTIFICATION_TEMPLATE);
        // A null or empty model or destination throws IllegalArgumentException, as documented,
        // before any attribute is recorded.
        Assertions.assertHasContent("model", model);
        Assertions.assertHasContent("destination", destination);
        // These names are the ones the template's ${model} and ${destination} placeholders refer
        // to.
        addAttribute(new CslAttribute("model", model));
        addAttribute(new CslAttribute("destination", destination));
    }
}
