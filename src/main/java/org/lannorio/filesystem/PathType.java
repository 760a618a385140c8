package org.lannorio.filesystem;

import javax.swing.JFileChooser;

/**
 * Types of paths applicable to a local file system.
 */
public enum PathType {

	//
	// VALUES
	//

		/**
		 * The type of the path is either file or directory.
		 */
		Both(JFileChooser.FILES_AND_DIRECTORIES),
				
		/**
		 * The type of the path is directory.
		 */
		Directory(JFileChooser.DIRECTORIES_ONLY),
		
		/**
		 * The type of the path is file.
		 */
		File(JFileChooser.FILES_ONLY);
		
	//
	// PRIVATE
	//

		/**
		 * Selection mode.
		 */
		private final int javaFileChooserSelectionMode;
		
	//
	// PUBLIC
	//

		/**
		 * Get default type of path.
		 * @return Default type of path.
		 */
		public static PathType getDefault() {
			// File is the default, which maps to JFileChooser.FILES_ONLY.
			return File;
		}
	
		/**
		 * Constructor.
		 * @param pJavaFileChooserSelectionMode Selection mode for the Java file chooser.
		 */
		private PathType(final int pJavaFileChooserSelectionMode) {
			javaFileChooserSelectionMode = pJavaFileChooserSelectionMode;
		}
		
		/**
		 * Convert to equivalent Java file chooser selection mode.
		 * @return Java file-chooser selection mode.
		 */
		public int toJavaFileChooserSelectionMode() {
			// The value is a JFileChooser selection-mode constant, ready to pass to the chooser's
			// file selection mode setter.
			return javaFileChooserSelectionMode;
		}

}
