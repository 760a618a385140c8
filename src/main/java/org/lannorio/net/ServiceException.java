package org.lannorio.net;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

/**
 * The {@code ServiceException} is thrown if something went wrong while using
 * net services. 
 *
 */
@I18N
public final class ServiceException extends OasisException {

    /* Declarations */
    
	private static final long serialVersionUID = 1L;

	/** The template for a notification message created by this exception. */
	@I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ServiceException.class, "A service exception occured!");
    
    /* Constructor */
    
    /**
     * Creates an instance of {@code ServiceException}.
     * 
     * @param cause  Describes the base cause.
     */
    public ServiceException(final Throwable cause) {
        
        // Every instance shares NOTIFICATION_TEMPLATE, so the notification text is fixed and only
        // the wrapped cause differs from one instance to another.
        super(null, NOTIFICATION_TEMPLATE, cause);
                                
    } // constructor

} // class
