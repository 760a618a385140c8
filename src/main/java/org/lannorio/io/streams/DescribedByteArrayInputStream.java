package org.lannorio.io.streams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;

import org.lannorio.value.Assertions;

/**
 * Wraps a {@link ByteArrayInputStream}
 * 
 * @see ByteArrayInputStream
 */
public final class DescribedByteArrayInputStream extends DescribedInputStream {
	/** the byte array wrapped */
	private byte[] input;

	/**
	 * @param input
	 *            the byte array to read
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if input is null
	 */
	public DescribedByteArrayInputStream(byte[] input)
			throws IllegalArgumentException, IOException {

		// With UNKNOWN_BUFFER_SIZE the stream has no buffering layer, no base64 decoding and
		// no cipher.
		this(UNKNOWN_BUFFER_SIZE, false, null, input);
	}

	/**
	 * @param bufferSize
	 *            the buffer size
	 * @param input
	 *            the byte array to read
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if input is null or buffer size is invalid
	 */
	public DescribedByteArrayInputStream(int bufferSize, byte[] input)
			throws IllegalArgumentException, IOException {

		this(bufferSize, false, null, input);
	}

	/**
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Decoding
	 *            whether to decode base64
	 * @param cipher
	 *            the cipher
	 * @param input
	 *            the byte array to read
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if input is null or buffer size is invalid
	 */
	public DescribedByteArrayInputStream(int bufferSize, boolean base64Decoding,
			Cipher cipher, byte[] input) throws IllegalArgumentException,
			IOException {

		// Init is suspended because createBaseInputStream reads input, which is only assigned
		// below. initInstance runs once the field is set.
		super(bufferSize, base64Decoding, cipher, true);
		Assertions.assertNotNull("input", input);

		this.input = input;
		initInstance();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedInputStream#createBaseInputStream()
	 */
	@Override
	protected InputStream createBaseInputStream() throws IOException {
		// Each call wraps the same array from its first byte.
		return new ByteArrayInputStream(input);
	}

	/**
	 * @see org.lannorio.io.streams.DescribedInputStream#createDescription()
	 */
	@Override
	protected String createDescription() {
		// With no description, getDescription calls this again on every call and returns null.
		return null;
	}

}
