package org.lannorio.interaction.notification;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * <b>OASIS</b> question.
 */
public class OasisQuestion implements IQuestion {

	/**
	 * <b>Java Object Serialization</b>,
	 * automatically generated;
	 * update when the serialization format changes.
	 */
	@SuppressWarnings("PMD")
	private static final long serialVersionUID = 1;

	/**
	 * Delegate holding the fields and methods of the question.
	 */
	private QuestionDelegate questionDelegate;


	/**
	 * Constructor.
	 *
	 * @param furtherInformation value(s)
	 * @param messageTemplate text parameters
	 * @param questionTemplate question template
	 * @param availableResponses result of the question
	 * @param attributes question attributes
	 */
	public OasisQuestion(final ILocation /*@Nullable*/ furtherInformation, final CslTemplate messageTemplate, final CslTemplate questionTemplate, final AvailableResponses availableResponses, final CslAttribute... attributes) {
		// Question state lives in a QuestionDelegate, which also takes the question template and
		// available responses. This is passed before the field is assigned, so the delegate must
		// not call back into the getters during its construction.
		this.questionDelegate = new QuestionDelegate(this, furtherInformation, messageTemplate, questionTemplate, availableResponses, attributes);
	}

	/**
	 * Constructor.
	 *
	 * @param furtherInformation scope
	 * @param notificationTemplateOwner {@link INotificationTemplateOwner}
	 * 		  for providing the notification text
	 * @param questionTemplateOwner {@link INotificationTemplateOwner}
	 * 		  for providing the question text
	 * @param availableResponses possible answers to the question
	 * @param attributes question attributes
	 * @throws NullPointerException if <code>notificationTemplateOwner</code> or <code>questionTemplateOwner</code> is <code>null</code>
	 */
	public OasisQuestion(final ILocation /*@Nullable*/ furtherInformation, final INotificationTemplateOwner notificationTemplateOwner, final INotificationTemplateOwner questionTemplateOwner, final AvailableResponses availableResponses, final CslAttribute... attributes) {
		// Both owners are dereferenced, so either one being null throws NullPointerException. Only
		// their templates reach the delegate; the owners themselves are not kept.
		this.questionDelegate = new QuestionDelegate(this, furtherInformation, notificationTemplateOwner.getNotificationTemplate(), questionTemplateOwner.getNotificationTemplate(), availableResponses, attributes);
	}

	/**
	 * Adds an attribute to the notification text (use this carefully, because
	 *  the text attribute may be unknown to the listeners of this notification migration).
	 *
	 * @param attribute additional attribute
	 */
	protected final void addAttribute(final CslAttribute attribute) {
		// Protected, so only subclasses can add attributes. Text read earlier may not include
		// them.
		this.questionDelegate.addAttribute(attribute);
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
		// Returns the same instance, so no independent copy ever exists.
		return this;
	}


	@Override
	public final boolean hasAttributes() {
		return this.questionDelegate.hasAttributes();
	}

	@Override
	public final boolean hasFurtherInformation() {
		return this.questionDelegate.hasFurtherInformation();
	}

	/**
	 * Signals if a unique key at notification migration is available or false if not.
	 *
	 * @return key available (<b>always</b> <code>true</code>)
	 */
	@Override
	public final boolean hasKey() {
		// Always true, whatever the delegate holds. Callers that check hasKey before getKey always
		// go on to call getKey.
		return true;
	}

	@Override
	public final boolean isSecurityNotification() {
		return this.questionDelegate.isSecurityNotification();
	}

	/**
	 * Gets formatted notification text.
	 * @return formatted notification text
	 */
	@Override
	public final String /*@Nullable*/ toString() {
		// toString returns the message text, not the question text.
		return this.questionDelegate.getText();
	}


	/**
	 * Gets a specific attribute.
	 * @param key CSL key
	 * @return attribute
	 * @throws IllegalArgumentException {@cslKeyError}
	 */
	@Override
	public final CslAttribute /*@Nullable*/ getAttribute(final String key) throws IllegalArgumentException {
		return this.questionDelegate.getAttribute(key);
	}

	/**
	 * Gets the collection of attributes.
	 * @return attributes
	 */
	@Override
	public final Collection<CslAttribute> /*@Nullable*/ getAttributes() {
		return this.questionDelegate.getAttributes();
	}

	@Override
	public final AvailableResponses getAvailableResponses() {
		return this.questionDelegate.getAvailableResponses();
	}

	/**
	 * Gets the notification code
	 * @return notification code
	 */
	@Override
	public final String getCode() {
		return this.questionDelegate.getCode();
	}

	/**
	 * Gets the timestamp of creation.
	 * @return timestamp of creation
	 */
	@Override
	public final Date getDate() {
		return this.questionDelegate.getDate();
	}

	@Override
	public final ILocation /*@Nullable*/ getFurtherInformation() {
		return this.questionDelegate.getFurtherInformation();
	}

	/**
	 * Gets a locally and across systems or client and server unique UUID, 
	 * e.g. for identification during notification migration.
	 * @return issue UUID, e.g. for notification migration
	 */
	@Override
	public final UUID /*@Nullable*/ getKey() {
		return this.questionDelegate.getKey();
	}

	@Override
	public final String getQuestion() {
		// The question text is kept apart from getText, which returns the message text.
		return this.questionDelegate.getQuestion();
	}

	@Override
	public final String getQuestionCode() {
		return this.questionDelegate.getQuestionCode();
	}

	/**
	 * Gets unformated notification text.
	 * @return unformated notification text
	 */
	@Override
	public final String getText() {
		return this.questionDelegate.getText();
	}
}
