package org.lannorio.filesystem;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Notification of invalid directory.
 */
@I18N
public final class InvalidDirectoryException
extends OasisRuntimeException {
	
	//
	// CONSTANTS
	//
	
		private static final long serialVersionUID = 1L;
		
		/**
		 * Notification template.
		 */
		@I18N_NotificationTemplate
		public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			InvalidDirectoryException.class, "The${(description != null) && (description != '') ? ' ' + description : ''} directory ${directory} is invalid!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create invalid directory exception.
		 * @param pDirectory Invalid directory.
		 */
		public InvalidDirectoryException(final File pDirectory) {

			this(pDirectory, null);
			
		}
		
		/**
		 * Create invalid directory exception.
		 * @param pDirectory Invalid directory.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 */
		public InvalidDirectoryException(final File pDirectory, final String pDescription) {
			
			// The template inserts the description with a leading space only when it is non-null
			// and non-empty: "output" gives "The output directory ... is invalid!", and null gives
			// "The directory ... is invalid!".
			super(null, NOTIFICATION_TEMPLATE);
			
			// Checked after super, which must come first, and before the directory is encoded.
			Assertions.assertNotNull("directory", pDirectory);
			
			// Always added, even when null, because the template tests it.
			addAttribute(new CslAttribute("description", pDescription));
			addAttribute(new CslAttribute("directory", FileEncoder.INSTANCE.encode(pDirectory)));
			
		}
		
}
