package org.lannorio.io.streams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

import org.lannorio.value.Assertions;

/**
 * Wraps a {@link FileOutputStream}
 * 
 * @see FileOutputStream
 */
public final class DescribedFileOutputStream extends DescribedOutputStream {
	/** the file opened in write mode */
	private File file;

	/**
	 * @param file
	 *            the file
	 * @throws IllegalArgumentException
	 *             if file is null
	 * @throws IOException
	 *             if raised by actual impl
	 */
	public DescribedFileOutputStream(File file) throws IllegalArgumentException, IOException {
		// The defaults are no buffering, no base64, no cipher and append false, so an existing
		// file is truncated.
		this(file, UNKNOWN_BUFFER_SIZE, false, false, null);
	}

	/**
	 * @param file
	 *            the file
	 * @param bufferSize
	 *            the buffer size
	 * @throws IllegalArgumentException
	 *             if file is null or buffer size is invalid
	 * @throws IOException
	 *             if raised by actual impl
	 */
	public DescribedFileOutputStream(File file, int bufferSize) throws IllegalArgumentException,
			IOException {
		this(file, bufferSize, false, false, null);
	}

	/**
	 * @param file
	 *            the file
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Encoding
	 *            whether to encode base64
	 * @param append
	 *            whether to append
	 * @param cipher
	 *            the cipher
	 * @throws IllegalArgumentException
	 *             if file is null or buffer size is invalid
	 * @throws IOException
	 *             if raised by actual impl
	 */
	public DescribedFileOutputStream(File file, int bufferSize, boolean base64Encoding, boolean append, Cipher cipher)
			throws IllegalArgumentException, IOException {
		// Init is suspended because createBaseOutputStream needs file, which is only assigned
		// below.
		super(bufferSize, base64Encoding, cipher, append, true);
		Assertions.assertNotNull("file", file);

		this.file = file;
		initInstance();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedOutputStream#createBaseOutputStream()
	 */
	@Override
	protected OutputStream createBaseOutputStream() throws IOException {
		// With append true, writes go to the end of an existing file; with false, the file is
		// truncated. The file is opened as soon as the instance is built.
		return new FileOutputStream(file, append);
	}

	/**
	 * @see org.lannorio.io.streams.DescribedOutputStream#createDescription()
	 */
	@Override
	protected String createDescription() {
		// The path as given to the File.
		return file.getPath();
	}

	/**
	 * Getter
	 * 
	 * @return file
	 */
	public File getFile() {
		return file;
	}

}
