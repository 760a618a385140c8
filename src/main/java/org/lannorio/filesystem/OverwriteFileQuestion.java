package org.lannorio.filesystem;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.i18n.I18N_QuestionTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.AvailableResponses;
import org.lannorio.interaction.notification.OasisQuestion;
import org.lannorio.value.Assertions;

/**
 * Asks whether the user want to overwrite an existing file.
 */
@I18N
public final class OverwriteFileQuestion
extends OasisQuestion {
	
	//
	// CONSTANTS
	//
	
		private static final long serialVersionUID = 1L;
		
		/**
		 * Notification template.
		 */
		@I18N_NotificationTemplate
		public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			OverwriteFileQuestion.class, "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} already exists!"
		);
		
		/**
		 * Question template.
		 */
		@I18N_QuestionTemplate
		public final static CslTemplate QUESTION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			OverwriteFileQuestion.class, "Do you want to overwrite it?"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create overwrite file question.
		 * @param pFile Existing file.
		 */
		public OverwriteFileQuestion(final File pFile) {

			// Delegates with no description.
			this(pFile, null);
			
		}
		
		/**
		 * Create overwrite file question.
		 * @param pFile Existing file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 */
		public OverwriteFileQuestion(final File pFile, final String pDescription) {
			
			// Offers only Yes and No. The notification states that the file exists, e.g. (file,
			// "backup") reads "The backup file ... already exists!", followed by the fixed
			// overwrite question.
			super(null, NOTIFICATION_TEMPLATE, QUESTION_TEMPLATE, AvailableResponses.YesNo);
			
			// Checked after super, which must come first, and before the file is encoded.
			Assertions.assertNotNull("file", pFile);
			
			// Always added, even when null, because the template tests it.
			addAttribute(new CslAttribute("description", pDescription));
			addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(pFile)));
			
		}
		
}
