package org.lannorio.model.service.manager.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception thrown when a model cannot be imported.
 */
@I18N
public final class ImportModelException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            ImportModelException.class,
            "Can't import model ${model} from ${source}!");
    
    /**
     * Initialises this exception with the model and its source.
     * @param model The model being imported.
     * @param source The Source of the imported model.
     */
    public ImportModelException(final String model, final String source) {
        super(null, NOTIFICATION_TEMPLATE);
        // Both model and source must be non-empty, unlike ReadModelException, where the model may
        // be null or empty.
        Assertions.assertHasContent("model", model);
        Assertions.assertHasContent("source", source);
        // The name "source" matches the ${source} placeholder; this message has a source rather
        // than a destination.
        addAttribute(new CslAttribute("model", model));
        addAttribute(new CslAttribute("source", source));
    }
}
