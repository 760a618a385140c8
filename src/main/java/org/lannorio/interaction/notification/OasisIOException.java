package org.lannorio.interaction.notification;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * <b>OASIS</b> I/O exception.
 */
@SuppressWarningsReason(
		reasons = {Reason.Checkstyle_NamingConventionBrokenButUsualDesignator}
		)
public class OasisIOException extends IOException implements IException {

	/**
	 * <b>Java Object Serialization</b>,
	 * automatically generated;
	 * update when the serialization format changes.
	 */
	@SuppressWarnings("PMD")
	private static final long serialVersionUID = 1;

	/**
	 * Class for fields and methods shared with {@link OasisException}.
	 */
	private final NotificationDelegate notificationDelegate;


	/**
	 * <b>Old</b> constructor. Use
	 * {@link #OasisIOException(ILocation, CslTemplate, CslAttribute...)} or
	 * {@link #OasisIOException(INotificationTemplateOwner, CslAttribute...)}
	 * instead.
	 *
	 * @param furtherInformation scope
	 * @param type input type
	 * @param text difference
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	protected OasisIOException(final ILocation /*@Nullable*/ furtherInformation, final Class<?> type, final String text) throws IllegalArgumentException {
		// Same as the four-argument form with no cause.
		this(furtherInformation, type, text, null);
	}

	/**
	 * <b>Old</b> constructor. Use
	 * {@link #OasisIOException(ILocation, CslTemplate, Throwable, CslAttribute...)} or
	 * {@link #OasisIOException(INotificationTemplateOwner, Throwable, CslAttribute...)}
	 * instead.
	 *
	 * @param furtherInformation scope
	 * @param type input type
	 * @param text difference
	 * @param cause further information
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	protected OasisIOException(final ILocation /*@Nullable*/ furtherInformation, final Class<?> type, final String text, final Throwable /*@Nullable*/ cause) throws IllegalArgumentException {
		// The cause is chained through IOException, so handlers catching plain IOException still
		// see it via getCause.
		super(cause);
		// This is passed to the delegate before the field is set. The delegate must not call the
		// getters of this class during its own construction. The old type/text pair is turned into
		// a template, with no owner.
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
	public OasisIOException(final ILocation /*@Nullable*/ furtherInformation, final CslTemplate messageTemplate, final CslAttribute... attributes) throws IllegalArgumentException {
		// No cause here, so getCause returns null.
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
	public OasisIOException(final ILocation /*@Nullable*/ furtherInformation, final CslTemplate messageTemplate, final Throwable /*@Nullable*/ cause, final CslAttribute... attributes) throws IllegalArgumentException {
		// Same as the constructor above, except that the cause is chained through the superclass.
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
	public OasisIOException(final ILocation /*@Nullable*/ furtherInformation, final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws NullPointerException {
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
	public OasisIOException(final ILocation /*@Nullable*/ furtherInformation, final INotificationTemplateOwner notificationTemplateOwner, final Throwable /*@Nullable*/ cause, final CslAttribute... attributes) throws NullPointerException {
		super(cause);
		// Dereferencing the owner throws NullPointerException for a null owner before any delegate
		// is built. Both the owner and its template are handed on.
		notificationDelegate = new NotificationDelegate(this, furtherInformation, notificationTemplateOwner, notificationTemplateOwner.getNotificationTemplate(), attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param attributes collection of attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> is <code>null</code>
	 */
	public OasisIOException(final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws NullPointerException {
		// No location is given, so hasFurtherInformation depends only on what the delegate does
		// with null.
		this(null, notificationTemplateOwner, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param cause further information
	 * @param attributes collection of attributes
	 */
	public OasisIOException(final INotificationTemplateOwner notificationTemplateOwner, final Throwable /*@Nullable*/ cause, final CslAttribute... attributes) {
		this(null, notificationTemplateOwner, cause, attributes);
	}


	/**
	 * Adds an attribute to the notification text.
	 *
	 * @param attribute additional attribute
	 * @throws AlreadyExistingItemException {@default.alreadyExisting.displayKey}
	 * @throws IllegalArgumentException {@default.cslKeyError}
	 */
	protected final void addAttribute(final CslAttribute attribute) throws AlreadyExistingItemException, IllegalArgumentException {
		// Alters the text after the exception exists. Text already logged or shown keeps the old
		// wording.
		this.notificationDelegate.addAttribute(attribute);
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
		// No copy is made, so later attribute changes are visible through every reference.
		return this;
	}


	@Override
	public final boolean hasAttributes() {
		return this.notificationDelegate.hasAttributes();
	}

	@Override
	public final boolean hasFurtherInformation() {
		return this.notificationDelegate.hasFurtherInformation();
	}

	/**
	 * Signals if a unique key at notification migration is available or false if not.
	 *
	 * @return key available
	 */
	@Override
	public final boolean hasKey() {
		return this.notificationDelegate.hasKey();
	}

	@Override
	public final boolean isSecurityNotification() {
		return this.notificationDelegate.isSecurityNotification();
	}

	/**
	 * Gets formatted notification text.
	 * @return formatted notification text
	 */
	@Override
	public final String /*@Nullable*/ toString() {
		// printStackTrace prints toString, so the trace header is the notification text without
		// the class name.
		return this.notificationDelegate.getText();
	}


	/**
	 * Gets a specific attribute.
	 * @param key CSL key
	 * @return attribute
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	@Override
	public final CslAttribute /*@Nullable*/ getAttribute(final String key) throws IllegalArgumentException {
		return this.notificationDelegate.getAttribute(key);
	}

	/**
	 * Gets the collection of attributes.
	 * @return attributes
	 */
	@Override
	public final Collection<CslAttribute> /*@Nullable*/ getAttributes() {
		return this.notificationDelegate.getAttributes();
	}

	/**
	 * Gets the notification code.
	 * @return notification code
	 */
	@Override
	public final String getCode() {
		return this.notificationDelegate.getCode();
	}

	/**
	 * Gets the timestamp of creation.
	 * @return timestamp of creation
	 */
	@Override
	public final Date getDate() {
		return this.notificationDelegate.getDate();
	}

	/**
	 * Gets the exception.
	 * @return exception
	 */
	@Override
	public final Throwable getException() {
		// Returns this, so the notification and the thrown exception are one object.
		return this;
	}

	/**
	 * Gets the further information (usually a code scope) belonging to the notification.
	 * @return further information
	 */
	@Override
	public final ILocation /*@Nullable*/ getFurtherInformation() {
		return this.notificationDelegate.getFurtherInformation();
	}

	/**
	 * Gets a locally and across systems or client and server unique UUID, e.g. for identification during notification migration.
	 * @return issue UUID, e.g. for notification migration
	 */
	@Override
	public final UUID /*@Nullable*/ getKey() {
		return this.notificationDelegate.getKey();
	}

	/**
	 * Gets the message.
	 * @return description
	 */
	@Override
	public final String /*@Nullable*/ getMessage() {
		// getMessage and getText return the same text, so code reading either from a caught
		// IOException sees the notification wording.
		return this.notificationDelegate.getText();
	}

	/**
	 * Gets unformated notification text.
	 * @return unformated notification text
	 */
	@Override
	public final /*@NonNull*/ String getText() {
		return this.notificationDelegate.getText();
	}
}
