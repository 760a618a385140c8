package org.lannorio.filesystem;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Notification of invalid path.
 */
@I18N
public final class InvalidPathException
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
			InvalidPathException.class, "The${(description != null) && (description != '') ? ' ' + description : ''} path${(path != null) && (path != '') ? ' ' + path : ''} is invalid!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create invalid path exception.
		 * @param pPath Invalid path.
		 */
		public InvalidPathException(final String pPath) {

			// Delegates with no description.
			this(pPath, null);
			
		}
		
		/**
		 * Create invalid path exception.
		 * @param pPath Invalid path.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 */
		public InvalidPathException(final String pPath, final String pDescription) {
			
			// Both attributes are optional: a null or empty path is left out, so ("", null) reads
			// "The path is invalid!". This is not the java.nio.file class of the same name.
			super(null, NOTIFICATION_TEMPLATE);
			
			addAttribute(new CslAttribute("description", pDescription));
			// The raw string is stored; unlike the file exceptions, nothing is encoded or checked
			// for null.
			addAttribute(new CslAttribute("path", pPath));
			
		}
		
}
