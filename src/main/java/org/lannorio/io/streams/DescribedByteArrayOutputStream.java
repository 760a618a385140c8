package org.lannorio.io.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

/**
 * Provides a {@link ByteArrayOutputStream}
 * 
 * @see ByteArrayOutputStream
 */
public final class DescribedByteArrayOutputStream extends DescribedOutputStream {
	// Set from createBaseOutputStream, which runs inside the super constructor, so this field must
	// have no initializer.
	private ByteArrayOutputStream byteArrayOutputStream;

	/**
	 * @throws IOException
	 *             if raised by actual impl
	 */
	public DescribedByteArrayOutputStream() throws IOException {
		// With UNKNOWN_BUFFER_SIZE there is no buffering layer and the array starts at its
		// default capacity.
		this(UNKNOWN_BUFFER_SIZE, false, false, null);
	}

	/**
	 * @param bufferSize
	 *            the buffer size
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if buffer size is invalid
	 */
	public DescribedByteArrayOutputStream(int bufferSize) throws IllegalArgumentException, IOException {
		this(bufferSize, false, false, null);
	}

	/**
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Encoding
	 *            whether to encode base64
	 * @param append
	 *            whether to append
	 * @param cipher
	 *            the cipher
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if buffer size is invalid
	 */
	public DescribedByteArrayOutputStream(int bufferSize, boolean base64Encoding, boolean append, Cipher cipher)
			throws IllegalArgumentException, IOException {

		// Init is not suspended here. createBaseOutputStream reads only the inherited bufferSize,
		// which is already set when the super constructor calls initInstance.
		super(bufferSize, base64Encoding, cipher, append, false);
	}

	/**
	 * @see org.lannorio.io.streams.DescribedOutputStream#createBaseOutputStream()
	 */
	@Override
	protected OutputStream createBaseOutputStream() throws IOException {
		OutputStream result;

		// A positive bufferSize also sets the initial array capacity. createOutputStream then adds
		// a BufferedOutputStream of the same size on top.
		if (bufferSize > 0) {
			result = new ByteArrayOutputStream(bufferSize);

		} else {
			result = new ByteArrayOutputStream();
		}

		byteArrayOutputStream = (ByteArrayOutputStream) result;
		return result;
	}

	/**
	 * @see org.lannorio.io.streams.DescribedOutputStream#createDescription()
	 */
	@Override
	protected String createDescription() {
		return null;
	}

	/**
	 * Return the by array content, synchronized
	 * 
	 * @return byte array content
	 * @see ByteArrayOutputStream#toByteArray()
	 */
	public byte[] toByteArray() {
		// Reads the array stream under any buffering, base64 or cipher layers; bytes still held in
		// those layers appear once the stream is flushed or closed.
		return byteArrayOutputStream.toByteArray();
	}

}
