package org.lannorio.filesystem;

import javax.swing.JFileChooser;

public enum PathSelectionPurpose {


	Open(JFileChooser.OPEN_DIALOG),
	Save(JFileChooser.SAVE_DIALOG),
	/**
	 * Select and Open map to the same dialog type.
	 */
	Select(JFileChooser.OPEN_DIALOG);




	private final int javaFileChooserDialogType;




	private PathSelectionPurpose(int javaFileChooserDialogType) {

		// Remarks: There is no value of JFileChooser corresponding to Select, however OPEN_DIALOG works in most cases.

		this.javaFileChooserDialogType = javaFileChooserDialogType;
	}




	public static PathSelectionPurpose getDefault() {

		return Open;
	}




	/**
	 * The purpose cannot be recovered from this value, because Open and Select both return
	 * OPEN_DIALOG.
	 */
	public int toJavaFileChooserDialogType() {

		return javaFileChooserDialogType;
	}


}
