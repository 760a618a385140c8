package org.lannorio.filesystem;

import javax.swing.JFileChooser;

/**
 * Purpose of asking for a location of a file-system entry.
 * For instance Open or Save for a file and Select for a directory.
 */
public enum LocationSelectionPurpose {

	//
	// VALUES
	//

		/**
		 * Open.
		 */
		Open(JFileChooser.OPEN_DIALOG),
		
		/**
		 * Save.
		 */
		Save(JFileChooser.SAVE_DIALOG),
		
		/**
		 * Select.
		 */
		Select(JFileChooser.OPEN_DIALOG);

	//
	// PRIVATE
	//

		/**
		 * Dialog type to display to obtain path of a file.
		 */
		private final int javaFileChooserDialogType;
		
	//
	// PUBLIC
	//

		/**
		 * Get default reason for asking the user for a location of a file-system entry.
		 * @return Default reason for asking the user for a location of a file-system entry.
		 */
		public static LocationSelectionPurpose getDefault() {
			// Used when no purpose is given. Open maps to the open dialog.
			return Open;
		}
	
		/**
		 * Constructor.
		 * @param pJavaFileChooserDialogType Dialog type to display to obtain path of a file.
		 */
		private LocationSelectionPurpose(final int pJavaFileChooserDialogType) {
			javaFileChooserDialogType = pJavaFileChooserDialogType;
		}
		
		/**
		 * Convert to equivalent Java file chooser dialog type.
		 * @return Dialog type to display to obtain path of a file.
		 */
		public int toJavaFileChooserDialogType() {
			// Select and Open both yield JFileChooser.OPEN_DIALOG, so this value alone cannot tell
			// them apart.
			return javaFileChooserDialogType;
		}

}
