package org.lannorio.ui.faces.controller;

/**
 * Editor controller ending in either the ok or the cancel command.
 */
public interface IDialogBasedEditorController extends IController {
	/** The "cancel" command. */
	String COMMAND_CANCEL = "cancel";
	/** The "OK" command. */
	String COMMAND_OK = "ok";
	
	boolean isCanceled();
}
