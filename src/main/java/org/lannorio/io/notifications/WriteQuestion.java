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

/** Notification sent to client applications to confirm modification of Oasis content. */
@I18N
public final class WriteQuestion extends OasisQuestion {
	/** For serialization purposes. */
	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(WriteQuestion.class, "'${description}' ${plural == true ? 'were' : 'was'} modified!");

	/**
	 * This template shares the "plural" attribute with the notification template, so one attribute
	 * drives both texts.
	 */
	@I18N_QuestionTemplate
	public static final CslTemplate QUESTION_TEMPLATE = InteractionUtilities.toNotificationTemplate(WriteQuestion.class, "Do you want to save ${plural == true ? 'them' : 'it'}?");

	/**
	 * Constructor.
	 * @param description the description of the modified data, never <code>null</code> or blank.
	 * @param multiplicity the number of modified items.
	 */
	public WriteQuestion(final String description, final int multiplicity) throws IllegalArgumentException {
		// Cancel is offered by default.
		this(description, multiplicity, true);
	}
	
	/**
	 * Constructor.
	 * @param description the description of the modified data, never <code>null</code> or blank.
	 * @param multiplicity the number of modified items.
	 * @param enableCancelOption indicates if the "Cancel" button should be available.
	 */
	public WriteQuestion(final String description, final int multiplicity, final boolean enableCancelOption) throws IllegalArgumentException {
		// The call to super must come first, so the responses come from a static helper and the
		// description is checked only afterwards.
		super(null, NOTIFICATION_TEMPLATE, QUESTION_TEMPLATE, getAvailableResponses(enableCancelOption));

		// Parameter checking.
		Assertions.assertHasContent("description", description);

		// Setup.
		addAttribute(new CslAttribute("description", description));
		// Any count other than 1 is plural: 1 gives "was modified" and "save it", while 0 or 2
		// gives "were modified" and "save them".
		addAttribute(new CslAttribute("plural", multiplicity != 1));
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
