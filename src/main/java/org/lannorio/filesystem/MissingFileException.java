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
 * Notification of missing file.
 */
@I18N
public final class MissingFileException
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
			MissingFileException.class, "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} is missing!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create missing file exception.
		 * @param pFile Missing file.
		 */
		public MissingFileException(final File pFile) throws IllegalArgumentException {

			// The cast marks the null as the description rather than the cause.
			this(pFile, (String)null, null);
			
		}
		
		/**
		 * Create missing file exception.
		 * @param pFile Missing file.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public MissingFileException(final File pFile, final Throwable pCause) throws IllegalArgumentException {
			
			this(pFile, (String)null, pCause);
			
		}
		
		/**
		 * Create missing file exception.
		 * @param pFile Missing file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 */
		public MissingFileException(final File pFile, final String pDescription)
		throws IllegalArgumentException {
			
			this(pFile, pDescription, null);
			
		}
		
		/**
		 * Create missing file exception.
		 * @param pFile Missing file.
		 * @param pDescription Textual description for additional clarification, if necessary.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public MissingFileException(final File pFile, final String pDescription, final Throwable pCause)
		throws IllegalArgumentException {
			
			// The description appears only when non-null and non-empty: (file, "settings") reads
			// "The settings file ... is missing!" and (file) reads "The file ... is missing!".
			super(null, NOTIFICATION_TEMPLATE, pCause);
			
			// Checked after super, which must come first, and before the file is encoded.
			Assertions.assertNotNull("file", pFile);
			
			// Always added, even when null, because the template tests it.
			addAttribute(new CslAttribute("description", pDescription));
			addAttribute(new CslAttribute("file", FileEncoder.INSTANCE.encode(pFile)));
			
		}
		
}
