package org.lannorio.filesystem;

import org.lannorio.filesystem.path.FileEvent;

/**
 * Defines method to be called when an event related to a file system occurs.
 */
public interface IFileSystemListener {

	/**
	 * Called when a file is created.
	 * @param pEventArgs Event related information.
	 */
	void fileCreated(FileEvent pEventArgs);
	
	/**
	 * Called when a file is deleted.
	 * @param pEventArgs Event related information.
	 */
	void fileDeleted(FileEvent pEventArgs);
	
	/**
	 * Called when a file is modified.
	 * @param pEventArgs Event related information.
	 */
	void fileModified(FileEvent pEventArgs);
	
}
