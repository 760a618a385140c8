package org.lannorio.db.database;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * Exception thrown when an instance of 
 * {@link org.lannorio.db.database.Database}
 * cannot be set up.
 * 
 * 
 */
@I18N
public final class UnableToSetUpDatabaseException
    extends OasisIOException
{
    /** Serialization constant */
    private static final long serialVersionUID = 1L;
    
    
    // ==============================
    // CONSTANTS
    // ==============================
    
    /** Notification template */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
        InteractionUtilities.toNotificationTemplate(
            UnableToSetUpDatabaseException.class,
            "Unable to set up the database ${id}!");
    
    
    // ==============================
	// CONSTRUCTORS
	// ==============================
    
    /**
     * Instantiates an exception of type 
     * {@link org.lannorio.db.database.UnableToSetUpDatabaseException}.
     * 
     * @param id    Identifier of the database.
     * @param cause	The cause of the exception.
     */
    public UnableToSetUpDatabaseException(String id, Throwable cause)
    {
        // The message is null; the text comes from the template and its ${id} placeholder.
        super(
            null,
            NOTIFICATION_TEMPLATE,
            cause);
        
        // The id must have content because it is the only detail the message shows.
        Assertions.assertHasContent("id", id);
        
        // The attribute name must match the ${id} placeholder of the template.
        this.addAttribute(new CslAttribute("id", id));
    }   
    
}
