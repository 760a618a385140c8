package org.lannorio.model.modification.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Indicates that the infrastructure was unable to set up an entity modification assistant.
 */
@I18N
public final class UnableToSetUpEntityModificationAssistantException extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
	        UnableToSetUpEntityModificationAssistantException.class,
	        "Unable to set up the entity modification assistant '${entityModificationAssistantId}'!");

	/**
	 * Creates an instance of {@link UnableToSetUpEntityModificationAssistantException}.
	 * 
	 * @param entityModificationAssistantId The ID of the entity modification assistant.
	 * @param cause The root cause of this exception.
	 */
	public UnableToSetUpEntityModificationAssistantException(final String entityModificationAssistantId,
	        final Throwable cause) {

		// Java requires the super call first, so the ID is checked only afterwards; a null or
		// empty ID fails the assertion before any attribute is added.
		super(null, NOTIFICATION_TEMPLATE, cause);

		Assertions.assertHasContent("entityModificationAssistantId", entityModificationAssistantId);

		// The attribute name must match the ${entityModificationAssistantId} placeholder in the
		// notification template, or the message shows no ID.
		addAttribute(new CslAttribute("entityModificationAssistantId", entityModificationAssistantId));
	}
}
