package org.lannorio.io.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.i18n.I18N_QuestionTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.AvailableResponses;
import org.lannorio.interaction.notification.OasisQuestion;
import org.lannorio.value.Assertions;

/** Notification sent to client applications to confirm element deletion. */
@I18N
public final class DeleteQuestion extends OasisQuestion {
	/** For serialization purposes. */
	private static final long serialVersionUID = 1L;

	/**
	 * ${value} is filled by the "value" attribute added in the constructor; renaming either one
	 * requires renaming the other.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(DeleteQuestion.class, "'${value}' will be deleted!");

	@I18N_QuestionTemplate
	public static final CslTemplate QUESTION_TEMPLATE = InteractionUtilities.toNotificationTemplate(DeleteQuestion.class, "Do you really want this?");

	/**
	 * Constructor.
	 * @param value the short description of the object, never <code>null</code> or blank.
	 */
	public DeleteQuestion(final String value) throws IllegalArgumentException {
		// Cancel is offered by default.
		this(value, true);
	}

	/**
	 * Constructor.
	 * @param value the short description of the object, never <code>null</code> or blank.
	 * @param enableCancelOption indicates if the "Cancel" button should be available.
	 */
	public DeleteQuestion(final String value, final boolean enableCancelOption) throws IllegalArgumentException {
		// The call to super must come first, so the responses come from a static helper, and the
		// value check can only run after the superclass is set up.
		super(null, NOTIFICATION_TEMPLATE, QUESTION_TEMPLATE, getAvailableResponses(enableCancelOption));

		// Parameter checking.
		Assertions.assertHasContent("value", value);

		// Setup.
		addAttribute(new CslAttribute("value", value));
	}


	/**
	 * Determines the available responses to a question.
	 * @param enableCancelOption indicates if the "Cancel" button should be available.
	 * @return the available responses.
	 */
	private static AvailableResponses getAvailableResponses(final boolean enableCancelOption) {
		// True offers Yes, No and Cancel; false offers only Yes and No.
		if (enableCancelOption) return AvailableResponses.YesNoCancel;
		
		return AvailableResponses.YesNo;
	}
}
