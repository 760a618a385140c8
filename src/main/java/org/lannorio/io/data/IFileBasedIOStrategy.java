/*
 * Marks an I/O strategy that works on files and reports its file type.
 */
package org.lannorio.io.data;

import org.lannorio.filesystem.filetype.FileType;

public interface IFileBasedIOStrategy<D> extends IIOStrategy<D>
{

	/**
	 * Both file-based bases in this package return the file type given at construction.
	 */
	public FileType getFileType();

	// ###########################################################

}
