/*
 * Defines an exception that signals that the items offered to a collection or map are already
 * present. Its message comes from one static notification template, built once when the class
 * loads. The only constructor passes that template to the OasisRuntimeException base with a null
 * first argument, so every instance carries the same fixed text and sets no attributes.
 */
package org.lannorio.collection;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when all of the items already exist in a collection or map.
 */
@I18N
public final class AllItemsAlreadyExistsException extends OasisRuntimeException {
    
    //--------------------------------------------------------------------------
    //  Static properties
    //--------------------------------------------------------------------------
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Shared by all instances, and its default text has no placeholders, so the constructor adds
     * no attributes.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE
            = InteractionUtilities.toNotificationTemplate(
                    AllItemsAlreadyExistsException.class,
                    "All items already exists!");
    
    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------
    
    public AllItemsAlreadyExistsException() {
        // The first base-class argument is null, and only the template is supplied.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
