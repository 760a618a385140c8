package org.lannorio.filesystem;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * Notification of invalid file.
 */
@I18N
public final class InvalidFileException
extends OasisIOException {
	
	//
	// CONSTANTS
	//
	
		private static final long serialVersionUID = 1L;
		
		/**
		 * Notification template.
		 */
		@I18N_NotificationTemplate
		public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			InvalidFileException.class, "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} is invalid!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create invalid file exception.
		 * @param pFile Invalid file.
		 */
		public InvalidFileException(final File pFile) {

			// The cast marks the null as the description, keeping the call clear of the Throwable
			// overloads.
			this(pFile, (String)null, null);
			
		}
		
		/**
		 * Create invalid file exception.
		 * @param pFile Invalid file.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public InvalidFileException(final File pFile, final Throwable pCause) {
			
			this(pFile, (String)null, pCause);
			
		}
		
		/**
		 * Create invalid file exception.
		 * @param pFile Invalid file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 */
		public InvalidFileException(final File pFile, final String pDescription) throws IllegalArgumentException {
			
			this(pFile, pDescription, null);
			
		}
		
		/**
		 * Create invalid file exception.
		 * @param pFile Invalid file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public InvalidFileException(final File pFile, final String pDescription, final Throwable pCause) throws IllegalArgumentException {
			
			// The description appears only when non-null and non-empty, so (file, "config") reads
			// "The config file ... is invalid!" and (file) reads "The file ... is invalid!".
			super(null, NOTIFICATION_TEMPLATE, pCause);
			
			// Checked after super, which must come first, and before the file is encoded.
			Assertions.assertNotNull("file", pFile);
			
			// Added even when null, since the template handles a missing description.
			addAttribute(new CslAttribute("description", pDescription));
			addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(pFile)));
			
		}
		
}
