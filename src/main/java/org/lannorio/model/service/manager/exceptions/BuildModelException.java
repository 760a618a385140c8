package org.lannorio.model.service.manager.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception thrown when a model cannot be built.
 */
@I18N
public final class BuildModelException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            BuildModelException.class,
            "Can't build model ${model} to ${destination}!");
    
    /**
     * Initialises this exception with the model and its destination.
     * @param model The model being built.
     * @param destination The destination of the built model.
     * @throws IllegalArgumentException In case the model or the destination is null or empty.
     */
    public BuildModelException(final String model, final String destination) throws IllegalArgumentException {
        // Java requires the superclass call first, so the argument checks below run only after the
        // template is attached.
        super(null, NOTIFICATION_TEMPLATE);
        // Both checks throw IllegalArgumentException for a null or empty value, as documented,
        // before any attribute is added.
        Assertions.assertHasContent("model", model);
        Assertions.assertHasContent("destination", destination);
        // These attribute names are the ones the template's ${model} and ${destination}
        // placeholders refer to.
        addAttribute(new CslAttribute("model", model));
        addAttribute(new CslAttribute("destination", destination));
    }
}
