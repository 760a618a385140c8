package org.lannorio.db.database;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when a database driver is invalid.
 * 
 * 
 */
@I18N
public final class InvalidDriverException extends OasisRuntimeException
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
            InvalidDriverException.class,
        	"The database driver"
        		+ "${(driver != null) && (driver != '') ? ' ' + driver : ''} is"
        		+ " invalid!");
    
        
    // ==============================
	// CONSTRUCTORS
	// ==============================
    
    /**
     * Instantiates an exception of type <code>InvalidDriverException</code>.
     * 
     * @param driver			The driver.
     * @param cause				The cause of this exception.
     */
    public InvalidDriverException(String driver, Throwable cause)
    {    
        // The template adds the driver with a leading space only when it is non-null and
        // non-empty. "x.Driver" gives "The database driver x.Driver is invalid!", and null gives
        // "The database driver is invalid!".
        super(null, NOTIFICATION_TEMPLATE, cause);
        
        // The driver may be null or empty here; the template handles both cases.
        this.addAttribute(new CslAttribute(
            "driver",
            driver));
    }
}
