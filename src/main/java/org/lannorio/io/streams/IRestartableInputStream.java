package org.lannorio.io.streams;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;

/**
 * Indicates an {@link InputStream} that can be restarted. New buffer size and base 64 decoding can be set up at runtime
 */
public interface IRestartableInputStream<R extends InputStream & IRestartableInputStream<R>> extends IDescribedStream {
    /**
	 * Restart the stream
	 *
	 * @param bufferSize
	 *            new buffer size
	 * @param base64Decoding
	 *            whether to decode base 64
	 * @param cipher
	 *            the cipher
	 * @return restarted input stream
	 * @throws IllegalArgumentException
	 *             if buffer size is illegal
	 * @throws IOException
	 *             if underlying raised such a one
	 */
	public default R restart(int bufferSize, boolean base64Decoding, Cipher cipher) throws IllegalArgumentException, IOException {
		// This restarts from the first byte. R lets implementations return their own type, so
		// calls chain without a cast; DescribedFileInputStream.restart returns itself.
		return restart(bufferSize, base64Decoding, cipher, MIN_OFFSET);
	}

	/**
	 * Restart the stream
	 *
	 * @param bufferSize
	 *            new buffer size
	 * @param base64Decoding
	 *            whether to decode base 64
	 * @param cipher
	 *            the cipher
	 * @param offset
	 *            byte number to start from
	 * @return restarted input stream
	 * @throws IllegalArgumentException
	 *             if buffer size is illegal
	 * @throws IOException
	 *             if underlying raised such a one
	 */
	public R restart(int bufferSize, boolean base64Decoding, Cipher cipher, long offset)
			throws IllegalArgumentException, IOException;
}
