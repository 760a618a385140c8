package org.lannorio.filesystem;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Raised when the file-system watcher cannot start or stop its monitor, with the underlying
 * exception as cause.
 */
@I18N
@SuppressWarningsReason(reasons={Reason.Checkstyle_NamingConventionBrokenButUsualDesignator})
public final class FileSystemWatcherIOException
extends OasisIOException {
	
	//
	// CONSTANTS
	//	

		private static final long serialVersionUID = 1L;
		
	//
	// PUBLIC
	//

		/**
		 * Create OASIS file-system watcher input/output exception.
		 * @param pDescription A localizable textual description.
		 * @param pCause Throwable that caused this throwable to be thrown.
		 */
		public FileSystemWatcherIOException(final String pDescription, final Throwable pCause) throws IllegalArgumentException {
			
			// Passes this class with the description and cause as given. The leading argument is
			// left null.
			super(null, FileSystemWatcherIOException.class, pDescription, pCause);

		}
		
}
