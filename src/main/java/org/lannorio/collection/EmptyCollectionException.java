/*
 * Defines an exception signalling that a collection or map holds no items. A single static
 * notification template with fixed text is built when the class loads. The no-argument constructor
 * hands it to the OasisRuntimeException base with a null first argument, so all instances share
 * the same message and carry no attributes.
 */
package org.lannorio.collection;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when the collection or map is empty.
 */
@I18N
public final class EmptyCollectionException extends OasisRuntimeException {
    
    //--------------------------------------------------------------------------
    //  Static properties
    //--------------------------------------------------------------------------
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The text has no placeholders, which is why the constructor adds no attributes.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE
            = InteractionUtilities.toNotificationTemplate(
                    EmptyCollectionException.class,
                    "The collection is empty!");
    
    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------
    
    public EmptyCollectionException() {
        super(null, NOTIFICATION_TEMPLATE);
    }
}
