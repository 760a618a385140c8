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
 * Indicates that it is irreparably broken.
 */
@I18N
public final class IrreparableFileException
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
			IrreparableFileException.class, "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} is irreparable!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create irreparable file exception.
		 * @param pFile Irreparably broken file.
		 */
		public IrreparableFileException(final File pFile) {

			// The cast marks the null as the description rather than the cause.
			this(pFile, (String)null, null);
			
		}
		
		/**
		 * Create irreparable file exception.
		 * @param pFile Irreparably broken file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 */
		public IrreparableFileException(final File pFile, final String pDescription) {
			
			this(pFile, pDescription, null);
			
		}
		
		/**
		 * Create irreparable file exception.
		 * @param pFile Irreparably broken file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public IrreparableFileException(final File pFile, final String pDescription, final Throwable pCause) {
			
			// The description appears only when non-null and non-empty: (file, "index") reads "The
			// index file ... is irreparable!" and (file) reads "The file ... is irreparable!".
			super(null, NOTIFICATION_TEMPLATE, pCause);
			
			// Checked after super, which must come first, and before the file is encoded.
			Assertions.assertNotNull("file", pFile);
			
			// Always added, even when null, because the template tests it.
			addAttribute(new CslAttribute("description", pDescription));
			addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(pFile)));
			
		}
		
		/**
		 * Create irreparable file exception.
		 * @param pFile Irreparably broken file.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public IrreparableFileException(final File pFile, final Throwable pCause) {
			
			// Same as the three-argument form with no description.
			this(pFile, (String)null, pCause);
			
		}
		
}
