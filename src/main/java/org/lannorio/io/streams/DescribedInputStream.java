package org.lannorio.io.streams;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import org.apache.commons.codec.binary.Base64InputStream;
import org.apache.poi.ss.formula.eval.NotImplementedFunctionException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Dedicated to describe {@link InputStream}
 * 
 * @see InputStream
 */
public class DescribedInputStream extends InputStream implements IDescribedStream {
	/**
	 * Decoding happens after buffering and before decryption, so the source must hold base64 text
	 * of the ciphertext.
	 */
	protected boolean base64Decoding;

	/**
	 * 0 or UNKNOWN_BUFFER_SIZE means no BufferedInputStream layer.
	 */
	protected int bufferSize;

	/**
	 * Null means no decryption.
	 */
	protected Cipher cipher;

	/** the stream description */
	private String description;

	/**
	 * The outermost wrapper. Every read, skip and mark call goes to it.
	 */
	protected InputStream inputStream;

	/**
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Decoding
	 *            whether to decode base64
	 * @param cipher
	 *            the cipher
	 * @param suspendInit
	 *            whether to suspend the instance init
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if buffer size is invalid
	 */
	protected DescribedInputStream(int bufferSize, boolean base64Decoding, Cipher cipher, boolean suspendInit)
			throws IOException, IllegalArgumentException {

		// The size is checked before init, so no base stream is opened with a bad size.
		Assertions.assertIsInRange("bufferSize", bufferSize, MIN_BUFFER_SIZE, Integer.MAX_VALUE, UNKNOWN_BUFFER_SIZE);

		this.base64Decoding = base64Decoding;
		this.bufferSize = bufferSize;
		this.cipher = cipher;

		// Subclasses whose base stream depends on their own fields pass true and call initInstance
		// after assigning those fields, because the fields are still unset at this point.
		if (!suspendInit) {
			initInstance();
		}
	}

	/**
	 * @see java.io.InputStream#available()
	 */
	@Override
	public final int available() throws IOException {
		return inputStream.available();
	}

	/**
	 * @see java.io.InputStream#close()
	 */
	@Override
	public final void close() throws IOException {
		inputStream.close();
	}

	/**
	 * Create the base {@link InputStream}. By default, throws {@link NotImplementedFunctionException} excpetion
	 * 
	 * @return the base {@link InputStream}
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws NotImplementedFunctionException
	 *             if not implemented by sub-classes
	 */
	protected InputStream createBaseInputStream() throws IOException, NotImplementedFunctionException {
		throw new NotImplementedFunctionException("createBaseInputStream");
	}

	/**
	 * Create the stream description. Default implementation returns null
	 * 
	 * @return the stream description
	 */
	protected String createDescription() {
		return null;
	}

	/**
	 * Create the dedicated {@link InputStream}, wrapping the base one
	 * 
	 * @param offset
	 *            the start byte offset
	 * @return the dedicated {@link InputStream}
	 * @throws IOException
	 *             if raised by actual impl
	 */
	protected final InputStream createInputStream(long offset) throws IOException {
		Assertions.assertIsInRange("offset", offset, MIN_OFFSET, Long.MAX_VALUE);

		InputStream stream = createBaseInputStream();

		// The offset counts raw bytes of the base stream, before base64 decoding and decryption.
		if (offset > MIN_OFFSET) {
			stream.skip(offset);
		}

		if (bufferSize > 0) {
			stream = new BufferedInputStream(stream, bufferSize);
		}

		// Order matters. Bytes are base64-decoded first and then decrypted, the reverse of
		// DescribedOutputStream, which encrypts and then encodes.
		if (base64Decoding) {
			stream = new Base64InputStream(stream);
		}

		if (cipher != null) {
			stream = new CipherInputStream(stream, cipher);
		}

		return stream;
	}

	/**
	 * Init the instance
	 * 
	 * @throws IOException
	 *             if raised when initializing the instance
	 */
	protected void initInstance() throws IOException {
		inputStream = createInputStream(MIN_OFFSET);
	}

	/**
	 * @see java.io.InputStream#mark(int)
	 */
	@Override
	public final synchronized void mark(int readlimit) {
		inputStream.mark(readlimit);
	}

	/**
	 * @see java.io.InputStream#markSupported()
	 */
	@Override
	public final boolean markSupported() {
		return inputStream.markSupported();
	}

	/**
	 * @see java.io.InputStream#read()
	 */
	@Override
	public final int read() throws IOException {
		return inputStream.read();
	}

	/**
	 * @see java.io.InputStream#read(byte[])
	 */
	@Override
	public final int read(byte[] b) throws IOException {
		return inputStream.read(b);
	}

	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	@Override
	public final int read(byte[] b, int off, int len) throws IOException {
		return inputStream.read(b, off, len);
	}

	/**
	 * @see java.io.InputStream#reset()
	 */
	@Override
	public final synchronized void reset() throws IOException {
		inputStream.reset();
	}

	/**
	 * @see java.io.InputStream#skip(long)
	 */
	@Override
	public final long skip(long n) throws IOException {
		return inputStream.skip(n);
	}

	/**
	 * Getter
	 * 
	 * @return cipher
	 */
	public final Cipher getCipher() {
		return cipher;
	}

	/**
	 * @see org.lannorio.io.streams.IDescribedStream#getDescription()
	 */
	@Override
	public final String getDescription() {
		// Only a non-empty description is kept. A null or empty result is computed again on each
		// call.
		if (!StringUtilities.hasContent(description)) {
			description = createDescription();
		}
		return description;
	}

	/**
	 * Getter
	 * 
	 * @return inputStream
	 */
	public final InputStream getInputStream() {
		return inputStream;
	}

}
