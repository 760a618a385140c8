package org.lannorio.app.activation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class ActivationException extends OasisRuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs an initialized activation exception with no cause 
	 * and specified notification.
	 * 
	 * @param pNotification the owner of the notification template, 
	 * 		with that the notification will be composed using 
	 * 		<code>pAttributes</code>
	 * @param pAttributes the (optional) attributes for compose 
	 * 		the notification
	 * @throws IllegalArgumentException if specified notification 
	 * 		is <code>null</code>
	 */
	public ActivationException(INotificationTemplateOwner pNotification, 
			CslAttribute... pAttributes) throws IllegalArgumentException {
		
		super(null, pNotification, null, pAttributes);
	}
	
	/**
	 * Constructs an initialized activation exception with specified 
	 * cause and notification. 
	 * 
	 * @param pNotification the owner of the notification template, 
	 * 		with that the notification will be composed using 
	 * 		<code>pCause</code> and <code>pAttributes</code>
	 * @param pCause the (optional) cause
	 * @param pAttributes the (optional) attributes for compose the 
	 * 		notification
	 * @throws IllegalArgumentException if specified notification is 
	 * 		<code>null</code>
	 */
	public ActivationException(INotificationTemplateOwner pNotification, 
			Throwable pCause, CslAttribute... pAttributes) 
			throws IllegalArgumentException {
		
		super(null, pNotification, pCause, pAttributes);
	}
}
