package org.lannorio.model.namespace;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Exception thrown, if the requested namespace is not known!
 */
@I18N
public final class UnknownNamespaceException extends OasisIOException {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/**
	 * The value of the issue related namespace.
	 */
	private final String namespace;


	/** Ready to use exception event related notification template. */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			UnknownNamespaceException.class,
			"The namespace${(namespace != null) && (namespace != '') ? ' ' + namespace : ''} is not known!");


	/**
	 * Create a new instance of that exception.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public UnknownNamespaceException() {

		// The cast picks the String overload; a bare null would be ambiguous with the Namespace
		// overload.
		this((String)null, null);
	}

	/**
	 * Create a new instance of that exception.
	 * 
	 * @param namespace The namespace which produced the exception event.
	 */
	public UnknownNamespaceException(final String namespace) {

		this(namespace, null);
	}

	/**
	 * Create a new instance of that exception.
	 * 
	 * @param namespace The namespace which produced the exception event.
	 * @param cause Optional cause of the exception.
	 */
	public UnknownNamespaceException(final String namespace, final Throwable cause) {

		super(null, NOTIFICATION_TEMPLATE, cause);

		this.namespace = namespace;

		// Feeds the template's namespace attribute; a null or empty value drops the name from the
		// message.
		addAttribute(new CslAttribute("namespace", namespace));
	}

	/**
	 * Create a new instance of that exception.
	 * 
	 * @param namespace The namespace which produced the exception event.
	 */
	public UnknownNamespaceException(final Namespace namespace) {

		this(namespace, null);
	}

	/**
	 * Create a new instance of that exception.
	 * 
	 * @param namespace The namespace which produced the exception event.
	 * @param cause Optional cause of the exception.
	 */
	public UnknownNamespaceException(final Namespace namespace, final Throwable cause) {

		// The URI path is reported, or the whole URI if it has no path; a null
		// namespace gives the generic text without a name.
		this(toNamespaceName(namespace), cause);
	}

	/**
	 * @param namespace The namespace to describe, may be null.
	 * @return The URI path, the whole URI if the path is null or empty, or null.
	 */
	private static String toNamespaceName(final Namespace namespace) {

		if (namespace == null) {
			return null;
		}
		final String path = namespace.getUri().getPath();
		return (path != null) && !path.isEmpty()? path: String.valueOf(namespace.getUri());
	}


	/**
	 * @return The related name of the not known namespace.
	 */
	public String getNamespace() {

		return this.namespace;
	}
}
