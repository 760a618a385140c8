package org.lannorio.interaction.notification;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * <b>OASIS</b> notification.
 */
public class OasisNotification implements INotification {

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
	private NotificationDelegate notificationDelegate;

	/**
	 * Constructor.
	 * @param furtherInformation scope
	 * @param notificationTemplate notification template
	 * @param attributes notification attributes
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	public OasisNotification(final ILocation /*@Nullable*/ furtherInformation, final CslTemplate notificationTemplate, final CslAttribute... attributes) throws IllegalArgumentException {
		// This is passed to the delegate before the field is set. The delegate must not call
		// methods of this class while it is being built. The field is not final but is assigned
		// only in constructors.
		this.notificationDelegate = new NotificationDelegate(this, furtherInformation, null, notificationTemplate, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param furtherInformation scope
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param attributes notification attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> is <code>null</code>
	 */
	public OasisNotification(final ILocation /*@Nullable*/ furtherInformation, final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws NullPointerException {
		// A null owner throws NullPointerException here, before the delegate exists. The delegate
		// keeps the owner along with its template.
		this.notificationDelegate = new NotificationDelegate(this, furtherInformation, notificationTemplateOwner, notificationTemplateOwner.getNotificationTemplate(), attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * @param attributes notification attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> is <code>null</code>
	 */
	public OasisNotification(final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws NullPointerException {
		// Passes no location, leaving further information null.
		this(null, notificationTemplateOwner, attributes);
	}


	/**
	 * Adds an attribute to the notification text (use this carefully, because
	 * the text attribute may be unknown to the listeners of this notification migration).
	 * 
	 * @param attribute additional attribute
	 * @throws AlreadyExistingItemException {@default.alreadyExisting.displayKey}
	 * @throws IllegalArgumentException {@default.cslKeyError} 
	 */
	public final void addAttribute(final CslAttribute attribute) throws AlreadyExistingItemException, IllegalArgumentException {
		// Unlike the exception classes this is public, so any holder can change the text, even
		// after the notification was reported.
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
		// Returns the same instance, so attributes added through one reference appear through all
		// of them.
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
		// toString gives the notification text, so concatenation and logging show the text
		// directly.
		return this.notificationDelegate.getText();
	};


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
	 * Gets the notification code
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
		// The console log timestamp is taken from this date and converted to UTC.
		return this.notificationDelegate.getDate();
	}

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
	 * Gets unformated notification text.
	 * @return unformated notification text
	 */
	@Override
	public final /*@NonNull*/ String getText() {
		return this.notificationDelegate.getText();
	}
}
