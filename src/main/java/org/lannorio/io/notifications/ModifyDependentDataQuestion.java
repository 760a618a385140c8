package org.lannorio.io.notifications;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.i18n.I18N_QuestionTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.AvailableResponses;
import org.lannorio.interaction.notification.OasisQuestion;

/** Notification sent to client applications to confirm modification of a dependent dataObject. */ 
@I18N
public final class ModifyDependentDataQuestion extends OasisQuestion {
	/** For serialization purposes. */
	private static final long serialVersionUID = 1L;

	/**
	 * This template has no placeholders, so the constructors add no attributes.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ModifyDependentDataQuestion.class, "Dependent will be modified!");

	@I18N_QuestionTemplate
	public static final CslTemplate QUESTION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ModifyDependentDataQuestion.class, "Do you want to modify dependent?");

	/**
	 * Default constructor.
	 */
	public ModifyDependentDataQuestion() {
		// Cancel is offered by default.
		this(true);
	}

	/**
	 * Constructor.
	 * @param enableCancelOption indicates if the "Cancel" button should be available.
	 */
	public ModifyDependentDataQuestion(final boolean enableCancelOption) {
		// No parameter checks are needed because nothing from the caller ends up in the text.
		super(null, NOTIFICATION_TEMPLATE, QUESTION_TEMPLATE, getAvailableResponses(enableCancelOption));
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
