/*
 * IO notification exception raised when an entity's key is already set; the message names the
 * key's type and its id.
 */
package org.lannorio.model.entity;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

@I18N
public final class KeyAlreadySetException
	extends OasisIOException {
	private static final long serialVersionUID = 1L;
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(KeyAlreadySetException.class,"The key of the entity '${entity}' is already set to '${key}'!");
	
	/**
	 * Initializes the exception.
	 * @param key the key which was already assigned
	 * @throws IllegalArgumentException in case of any argument is 'null'
	 */
	public KeyAlreadySetException(IKey key) {
		super(null,NOTIFICATION_TEMPLATE);
		// Both attributes are read from the key, so a null key is rejected here with an
		// IllegalArgumentException.
		Assertions.assertNotNull("key",key);
		// The entity attribute is filled with the name of the key's type, since only the key is
		// given.
		this.addAttribute(new CslAttribute("entity",key.getType().getName()));
		// The key attribute uses the id's string form.
		this.addAttribute(new CslAttribute("key",key.getId().toString()));
	}
}
