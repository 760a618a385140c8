/*
 * Runtime notification exception raised when an entity that should be new already exists, with the
 * entity's text passed to the notification template as an attribute.
 */
package org.lannorio.model.entity;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class AlreadyExistingEntityException
	extends OasisRuntimeException {
	private static final long serialVersionUID = 1L;
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(AlreadyExistingEntityException.class,"The entity${(entity != null) && (entity != '') ? entity : ''} already exists. It is not new!");
	
	public AlreadyExistingEntityException() {
		// A null entity is passed on, and the template's condition leaves it out of the message.
		this(null);
	}

	/**
	 * Initializes the exception.
	 */
	public AlreadyExistingEntityException(String entity) {
		super(null,NOTIFICATION_TEMPLATE);
		this.addAttribute(new CslAttribute("entity",entity));
	}
}
