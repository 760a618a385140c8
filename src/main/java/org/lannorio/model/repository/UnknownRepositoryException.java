package org.lannorio.model.repository;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;

/**
 * Exception thrown, if no repository is registered under the requested key. Being an I/O exception, it is handled by
 * callers which declare {@link java.io.IOException}.
 */
@I18N
public final class UnknownRepositoryException extends OasisIOException {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/** Ready to use exception event related notification template. */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			UnknownRepositoryException.class,
			"The repository${(repositoryKey != null) && (repositoryKey != '') ? ' ' + repositoryKey : ''} is not known!");


	/**
	 * Create a new instance of that exception.
	 * 
	 * @param repositoryKey The key under which no repository is registered.
	 */
	public UnknownRepositoryException(final String repositoryKey) {

		super(null, NOTIFICATION_TEMPLATE);

		// Feeds the template's repositoryKey attribute; a null or empty value drops the key from
		// the message.
		addAttribute(new CslAttribute("repositoryKey", repositoryKey));
	}
}
