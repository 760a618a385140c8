package org.lannorio.code;

import java.io.IOException;
import java.util.List;

import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.io.Charset;
import org.lannorio.io.streams.DescribedInputStream;

/**
 * A code modifier.
 */
public interface ICodeModifier {
	/**
	 * Performs a modification on the code from the given input stream.
	 * @param in the input stream with the data to modify
	 * @return the modfied code
	 * @throws IOException if any I/O error occurs
	 */
	String modifiy(DescribedInputStream in) throws IOException;

	/**
	 * Returns the charset to read and write the data with.
	 * @return the charset to read and write the data with
	 */
	Charset getCharset();

	/**
	 * Returns an {@link List} of {@link FileType FileTypes} this {@link ICodeModifier} supports.
	 * @return an {@link List} of {@link FileType FileTypes} this {@link ICodeModifier} supports
	 */
	List<FileType> getFileTypes();
}
