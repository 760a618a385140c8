package org.lannorio.interaction.notification;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * <b>OASIS</b> exception.
 */
public class OasisException extends Exception implements IException {

	/**
	 * <b>Java Object Serialization</b>,
	 * automatically generated;
	 * update when the serialization format changes.
	 */
	@SuppressWarnings("PMD")
	private static final long serialVersionUID = 1;

	/**
	 * Class for fields and methods shared with {@link OasisIOException}.
	 */
	private final NotificationDelegate notificationDelegate;


	/**
	 * <b>Old</b> constructor. Use
	 * {@link #OasisException(ILocation, CslTemplate, CslAttribute...)} or
	 * {@link #OasisException(INotificationTemplateOwner, CslAttribute...)}
	 * instead.
	 *
	 * @param furtherInformation scope
	 * @param type input type
	 * @param text difference
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	protected OasisException(final ILocation /*@Nullable*/ furtherInformation, final Class<?> type, final String text) throws IllegalArgumentException {
		// Same as the four-argument form with no cause.
		this(furtherInformation, type, text, null);
	}

	/**
	 * <b>Old</b> constructor. Use
	 * {@link #OasisException(ILocation, CslTemplate, Throwable, CslAttribute...)} or
	 * {@link #OasisException(INotificationTemplateOwner, Throwable, CslAttribute...)}
	 * instead.
	 *
	 * @param furtherInformation scope
	 * @param type input type
	 * @param text difference
	 * @param cause further information
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	protected OasisException(final ILocation /*@Nullable*/ furtherInformation, final Class<?> type, final String text, final Throwable /*@Nullable*/ cause) throws IllegalArgumentException {
		// The cause goes to the Throwable superclass, so getCause and the printed stack trace
		// chain it. The delegate never receives it.
		super(cause);
		// The delegate receives this before the field is assigned. Its constructor must not call
		// back into the getters here, because they would hit a null delegate. With no owner, the
		// template is built from the type and text.
		notificationDelegate = new NotificationDelegate(this, furtherInformation, null, InteractionUtilities.toNotificationTemplate(type, text));
	}

	/**
	 * Constructor.
	 *
	 * @param furtherInformation scope
	 * @param messageTemplate text in template form
	 * @param attributes collection of attributes
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	public OasisException(final ILocation /*@Nullable*/ furtherInformation, final CslTemplate messageTemplate, final CslAttribute... attributes) throws IllegalArgumentException {
		// Without a cause the superclass is built with none, so getCause returns null.
		notificationDelegate = new NotificationDelegate(this, furtherInformation, null, messageTemplate, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param furtherInformation scope
	 * @param messageTemplate text in template form
	 * @param cause further information
	 * @param attributes collection of attributes
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	public OasisException(final ILocation /*@Nullable*/ furtherInformation, final CslTemplate messageTemplate, final Throwable /*@Nullable*/ cause, final CslAttribute... attributes) throws IllegalArgumentException {
		super(cause);
		notificationDelegate = new NotificationDelegate(this, furtherInformation, null, messageTemplate, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param furtherInformation scope
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param attributes collection of attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> is <code>null</code>
	 */
	public OasisException(final ILocation /*@Nullable*/ furtherInformation, final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws NullPointerException {
		// Passes a null cause. A null owner fails in the constructor this chains to.
		this(furtherInformation, notificationTemplateOwner, null, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param furtherInformation scope
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param cause further information
	 * @param attributes collection of attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> is <code>null</code>
	 */
	public OasisException(final ILocation /*@Nullable*/ furtherInformation, final INotificationTemplateOwner notificationTemplateOwner, final Throwable /*@Nullable*/ cause, final CslAttribute... attributes) {
		super(cause);
		// The owner is dereferenced here, so a null owner throws NullPointerException before the
		// delegate exists. The delegate keeps the owner as well as its template.
		notificationDelegate = new NotificationDelegate(this, furtherInformation, notificationTemplateOwner, notificationTemplateOwner.getNotificationTemplate(), attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param attributes collection of attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> is <code>null</code>
	 */
	public OasisException(final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws NullPointerException {
		// Passes no location, leaving further information null.
		this(null, notificationTemplateOwner, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param cause further information
	 * @param attributes collection of attributes
	 */
	public OasisException(final INotificationTemplateOwner notificationTemplateOwner, final Throwable /*@Nullable*/ cause, final CslAttribute... attributes) {
		this(null, notificationTemplateOwner, cause, attributes);
	}


	/**
	 * Adds an attribute to the notification text.
	 *
	 * @param attribute additional attribute
	 */
	protected final void addAttribute(final CslAttribute attribute) {
		// Changes the text after construction, so a message read before this call can differ from
		// one read after it.
		notificationDelegate.addAttribute(attribute);
	}

	/**
	 * Does an explicit copy of a java language object, if necessary.
	 *
	 * @return clone or {@code this}, if the class is immutable
	 */
	@Override
	@SuppressWarningsReason(
			reasons = {Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes}
			)
	public final Object clone() {
		// Returns the same instance, so attributes added later show up through every "copy".
		return this;
	}

	@Override
	public final boolean hasAttributes() {
		return notificationDelegate.hasAttributes();
	}

	@Override
	public final boolean hasFurtherInformation() {
		return notificationDelegate.hasFurtherInformation();
	}

	/**
	 * Signals if a unique key at notification migration is available or false if not.
	 *
	 * @return key available
	 */
	@Override
	public final boolean hasKey() {
		return notificationDelegate.hasKey();
	}

	@Override
	public final boolean isSecurityNotification() {
		return notificationDelegate.isSecurityNotification();
	}

	/**
	 * Gets formatted notification text.
	 * @return formatted notification text
	 */
	@Override
	public final String /*@Nullable*/ toString() {
		// Throwable.printStackTrace prints toString, so stack traces start with the notification
		// text instead of the class name.
		return notificationDelegate.getText();
	}


	/**
	 * Gets a specific attribute.
	 * @param key CSL key
	 * @return attribute
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	@Override
	public final CslAttribute /*@Nullable*/ getAttribute(final String key) throws IllegalArgumentException {
		return notificationDelegate.getAttribute(key);
	}

	/**
	 * Gets the collection of attributes.
	 * @return attributes
	 */
	@Override
	public final Collection<CslAttribute> /*@Nullable*/ getAttributes() {
		return notificationDelegate.getAttributes();
	}

	/**
	 * Gets the notification code.
	 * @return notification code
	 */
	@Override
	public final String getCode() {
		return notificationDelegate.getCode();
	}

	/**
	 * Gets the timestamp of creation.
	 * @return timestamp of creation
	 */
	@Override
	public final Date getDate() {
		return notificationDelegate.getDate();
	}

	/**
	 * Gets the exception.
	 * @return exception
	 */
	@Override
	public final Throwable getException() {
		// The exception is itself the notification, so no wrapping is needed when it is reported.
		return this;
	}

	/**
	 * Gets the further information (usually a code scope) belonging to the notification.
	 * @return further information
	 */
	@Override
	public final ILocation /*@Nullable*/ getFurtherInformation() {
		return notificationDelegate.getFurtherInformation();
	}

	/**
	 * Gets a locally and across systems or client and server unique UUID, e.g. for identification during notification migration.
	 * @return issue UUID, e.g. for notification migration
	 */
	@Override
	public final UUID /*@Nullable*/ getKey() {
		return notificationDelegate.getKey();
	}

	/**
	 * Gets the message.
	 * @return description
	 */
	@Override
	public final String /*@Nullable*/ getMessage() {
		// getMessage, getText and toString all return the same delegate text. getLocalizedMessage
		// therefore returns it too unless a subclass changes that.
		return notificationDelegate.getText();
	}

	/**
	 * Gets unformated notification text.
	 * @return unformated notification text
	 */
	@Override
	public final String getText() {
		return notificationDelegate.getText();
	}
}
