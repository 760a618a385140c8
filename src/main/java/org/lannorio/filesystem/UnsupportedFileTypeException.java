/*
 * Builds a runtime notification that a file-type is unsupported, putting the type into the
 * template's type attribute from a FileType, from a string or from nothing. The template drops the
 * type and its leading space when the attribute is null or empty, so the no-argument form gives a
 * message with no type named.
 */
package org.lannorio.filesystem;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * An invalid file-type was detected.
 */
@I18N
public final class UnsupportedFileTypeException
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
			UnsupportedFileTypeException.class, "The file-type${(type != null) && (type != '') ? ' ' + type : ''} is not supported!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create unsupported file-type exception.
		 */
		public UnsupportedFileTypeException() {

			// The cast picks the FileType constructor, since a bare null would match both
			// single-argument constructors and not compile.
			this((FileType)null);
			
		}
		
		/**
		 * Create unsupported file-type exception.
		 * @param pType File-type.
		 */
		public UnsupportedFileTypeException(final FileType pType) {
			
			super(null, NOTIFICATION_TEMPLATE);
			
			// A null type is stored as a null attribute, because calling toString on it would
			// throw.
			if(pType == null) {
				addAttribute(new CslAttribute("type", null));
			}
			else {
				addAttribute(new CslAttribute("type", pType.toString()));
			}
			
		}
		
		/**
		 * Create unsupported file-type exception.
		 * @param pType File-type.
		 */
		public UnsupportedFileTypeException(final String pType) {
			
			super(null, NOTIFICATION_TEMPLATE);
			
			// The string is stored as given, so a null or empty string gives the same message as
			// the no-argument form.
			addAttribute(new CslAttribute("type", pType));
			
		}
		
}
