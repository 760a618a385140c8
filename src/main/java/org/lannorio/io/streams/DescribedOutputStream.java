package org.lannorio.io.streams;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.apache.commons.codec.binary.Base64OutputStream;
import org.apache.poi.ss.formula.eval.NotImplementedFunctionException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Dedicated to describe {@link OutputStream}
 * 
 * @see OutputStream
 */
public class DescribedOutputStream extends OutputStream implements IDescribedStream {
	/** whether to append to specified base OuputStream */
	protected boolean append;

	/** the base {@link OutputStream} */
	protected OutputStream baseOutputStream;

	/**
	 * Encoding is applied after encryption, so the base stream receives base64 text of the
	 * ciphertext.
	 */
	protected boolean base64Encoding;

	/**
	 * 0 or UNKNOWN_BUFFER_SIZE means no BufferedOutputStream layer.
	 */
	protected int bufferSize;

	/**
	 * Null means no encryption.
	 */
	protected Cipher cipher;

	/** the description */
	private String description;

	/**
	 * The outermost wrapper. All writes, flush and close go to it.
	 */
	protected OutputStream outputStream;

	/**
	 * @param baseOutputStream
	 *            the described stream whose base stream is reused
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Encoding
	 *            whether to encode base64
	 * @param cipher
	 *            the cipher
	 * @throws IllegalArgumentException
	 *             if baseOutputStream is null or buffer size is invalid
	 * @throws IOException
	 *             if raised by actual impl
	 */
	public DescribedOutputStream(DescribedOutputStream baseOutputStream, int bufferSize, boolean base64Encoding,
			Cipher cipher) throws IllegalArgumentException, IOException {
		Assertions.assertNotNull("baseOutputStream", baseOutputStream);
		Assertions.assertIsInRange("bufferSize", bufferSize, MIN_BUFFER_SIZE, Integer.MAX_VALUE, UNKNOWN_BUFFER_SIZE);

		this.append = false;
		// The new stream reuses the root stream: the given stream's own base if it has one,
		// otherwise its whole outputStream, including that stream's buffer, base64 and cipher
		// layers. New wrappers are stacked on it, so closing either stream closes the shared base.
		this.baseOutputStream = baseOutputStream.baseOutputStream == null ? baseOutputStream.outputStream
				: baseOutputStream.baseOutputStream;
		this.base64Encoding = base64Encoding;
		this.bufferSize = bufferSize;
		this.cipher = cipher;
		// The field is copied rather than getDescription's result, so a description the source has
		// not yet computed stays null here.
		this.description = baseOutputStream.description;
		this.initInstance();
	}

	/**
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Encoding
	 *            whether to encode base64
	 * @param cipher
	 *            the cipher
	 * @param append
	 *            whether to append
	 * @param suspendInit
	 *            whether to suspend the instance init
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if buffer size is invalid
	 */
	protected DescribedOutputStream(int bufferSize, boolean base64Encoding, Cipher cipher, boolean append,
			boolean suspendInit) throws IllegalArgumentException, IOException {
		Assertions.assertIsInRange("bufferSize", bufferSize, MIN_BUFFER_SIZE, Integer.MAX_VALUE, UNKNOWN_BUFFER_SIZE);

		this.append = append;
		// Null makes createBaseOutputStream depend on a subclass override.
		this.baseOutputStream = null;
		this.base64Encoding = base64Encoding;
		this.bufferSize = bufferSize;
		this.cipher = cipher;
		this.description = null;

		// Subclasses whose base stream depends on their own fields pass true and call initInstance
		// once those fields are assigned.
		if (!suspendInit) {
			initInstance();
		}
	}

	/**
	 * @param description
	 *            the stream description
	 * @param baseOutputStream
	 *            the base {@link OutputStream}
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Encoding
	 *            whether to encode base64
	 * @param cipher
	 *            the cipher
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if baseOutputStream is null or buffer size is invalid
	 */
	public DescribedOutputStream(String description, OutputStream baseOutputStream, int bufferSize,
			boolean base64Encoding, Cipher cipher) throws IllegalArgumentException, IOException {
		Assertions.assertNotNull("baseOutputStream", baseOutputStream);
		Assertions.assertIsInRange("bufferSize", bufferSize, MIN_BUFFER_SIZE, Integer.MAX_VALUE, UNKNOWN_BUFFER_SIZE);

		this.append = false;
		this.baseOutputStream = baseOutputStream;
		this.base64Encoding = base64Encoding;
		this.bufferSize = bufferSize;
		this.cipher = cipher;
		this.description = description;
		this.initInstance();
	}

	/**
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {
		// Closing the outermost wrapper closes every layer down to the base stream. The last
		// cipher block and the base64 padding are written only at this point.
		outputStream.close();
	}

	/**
	 * Create the base {@link OutputStream}. By default, returns the given base stream or throws
	 * {@link NotImplementedFunctionException} excpetion if there is none
	 *
	 * @return the base {@link OutputStream}
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws NotImplementedFunctionException
	 *             if not implemented by sub-classes
	 */
	protected OutputStream createBaseOutputStream() throws IOException, NotImplementedFunctionException {
		if (baseOutputStream == null) {
			throw new NotImplementedFunctionException("createBaseOutputStream");
		}
		return baseOutputStream;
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
	 * Create the dedicated {@link OutputStream}, wrapping the base one
	 * 
	 * @return the dedicated {@link OutputStream}
	 * @throws IOException
	 *             if raised by actual impl
	 */
	protected final OutputStream createOutputStream() throws IOException {
		OutputStream stream = createBaseOutputStream();

		// Order matters. Written data is encrypted first, then base64-encoded, then buffered, the
		// reverse of DescribedInputStream.
		if (bufferSize > 0) {
			stream = new BufferedOutputStream(stream, bufferSize);
		}

		if (base64Encoding) {
			stream = new Base64OutputStream(stream);
		}

		if (cipher != null) {
			stream = new CipherOutputStream(stream, cipher);
		}

		return stream;
	}

	/**
	 * @see java.io.OutputStream#flush()
	 */
	@Override
	public void flush() throws IOException {
		// Flush does not complete a pending cipher block or base64 group. Only close does.
		outputStream.flush();
	}

	/**
	 * Init the instance
	 * 
	 * @throws IOException
	 *             if raised when initializing the instance
	 */
	protected void initInstance() throws IOException {
		outputStream = createOutputStream();
	}

	/**
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {
		outputStream.write(b);
	}

	/**
	 * @see java.io.OutputStream#write(byte[])
	 */
	@Override
	public void write(byte[] b) throws IOException {
		outputStream.write(b);
	}

	/**
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		outputStream.write(b, off, len);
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
	 * @return outputStream
	 */
	public final OutputStream getOutputStream() {
		return outputStream;
	}

}
