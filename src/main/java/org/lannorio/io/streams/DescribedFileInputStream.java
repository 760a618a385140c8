package org.lannorio.io.streams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;

import org.lannorio.value.Assertions;

/**
 * Wraps a {@link FileInputStream}
 * 
 * @see FileInputStream
 */
public final class DescribedFileInputStream extends DescribedInputStream implements
		IRestartableInputStream<DescribedFileInputStream> {
	/** the file wrapped */
	private File file;

	/**
	 * @param file
	 *            the file
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if file is null
	 */
	public DescribedFileInputStream(File file) throws IllegalArgumentException,
			IOException {
		// With UNKNOWN_BUFFER_SIZE the file is read unbuffered, without decoding or
		// decryption.
		this(file, UNKNOWN_BUFFER_SIZE, false, null);
	}

	/**
	 * @param file
	 *            the file
	 * @param bufferSize
	 *            the buffer size
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if file is null or buffer size is invalid
	 */
	public DescribedFileInputStream(File file, int bufferSize) throws IllegalArgumentException,
			IOException {
		this(file, bufferSize, false, null);
	}

	/**
	 * @param file
	 *            the file
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Decoding
	 *            whether to decode base64
	 * @param cipher
	 *            the cipher
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if file is null or buffer size is invalid
	 */
	public DescribedFileInputStream(File file, int bufferSize, boolean base64Decoding, Cipher cipher)
			throws IllegalArgumentException, IOException {
		// Init is suspended because createBaseInputStream needs file, which is only assigned
		// below.
		super(bufferSize, base64Decoding, cipher, true);
		Assertions.assertNotNull("file", file);

		this.file = file;
		initInstance();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedInputStream#createBaseInputStream()
	 */
	@Override
	protected InputStream createBaseInputStream() throws IOException {
		// A new handle is opened on every call, which is what lets restart read the file again
		// from its start.
		return new FileInputStream(file);
	}

	/**
	 * @see org.lannorio.io.streams.DescribedInputStream#createDescription()
	 */
	@Override
	protected String createDescription() {
		// The path as given to the File, relative or absolute.
		return file.getPath();
	}

	/**
	 * @see org.lannorio.io.streams.IRestartableInputStream#restart(int, boolean, javax.crypto.Cipher, long)
	 */
	@Override
	public DescribedFileInputStream restart(int bufferSize, boolean base64Decoding, Cipher cipher, long offset)
			throws IllegalArgumentException, IOException {
		// Arguments are checked before the current stream is closed, so a rejected call leaves it
		// readable.
		Assertions.assertIsInRange("bufferSize", bufferSize, MIN_BUFFER_SIZE, Integer.MAX_VALUE, UNKNOWN_BUFFER_SIZE);
		Assertions.assertIsInRange("offset", offset, MIN_OFFSET, Long.MAX_VALUE);

		inputStream.close();

		// The new settings must be stored before createInputStream, which reads these fields to
		// choose its wrappers. If reopening fails, the old stream stays closed and the fields
		// already hold the new settings.
		this.bufferSize = bufferSize;
		this.base64Decoding = base64Decoding;
		this.cipher = cipher;
		this.inputStream = createInputStream(offset);

		return this;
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
