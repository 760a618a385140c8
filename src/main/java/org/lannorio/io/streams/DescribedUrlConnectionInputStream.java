package org.lannorio.io.streams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import javax.crypto.Cipher;

import org.apache.poi.ss.formula.eval.NotImplementedFunctionException;
import org.lannorio.value.Assertions;

/**
 * Wraps an {@link InputStream} from a {@link URLConnection}
 * 
 * @see URLConnection
 */
public final class DescribedUrlConnectionInputStream extends DescribedInputStream {
	/** the {@link URLConnection} */
	private URLConnection urlConnection;

	/**
	 * @param urlConnection
	 *            the connection to read from
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if urlConnection is null
	 */
	public DescribedUrlConnectionInputStream(URLConnection urlConnection) throws IllegalArgumentException, IOException {
		// With UNKNOWN_BUFFER_SIZE the stream is unbuffered, with no decoding or decryption.
		this(urlConnection, UNKNOWN_BUFFER_SIZE, false, null);
	}

	/**
	 * @param urlConnection
	 *            the connection to read from
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Decoding
	 *            whether to decode base64
	 * @param cipher
	 *            the cipher
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if urlConnection is null or buffer size is invalid
	 */
	public DescribedUrlConnectionInputStream(URLConnection urlConnection, int bufferSize, boolean base64Decoding,
			Cipher cipher) throws IllegalArgumentException, IOException {
		// Init is suspended because createBaseInputStream needs urlConnection, which is only
		// assigned below.
		super(bufferSize, base64Decoding, cipher, true);
		Assertions.assertNotNull("urlConnection", urlConnection);

		this.urlConnection = urlConnection;
		initInstance();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedInputStream#createBaseInputStream()
	 */
	@Override
	protected InputStream createBaseInputStream() throws IOException, NotImplementedFunctionException {
		// This connects if the connection is not already open, so construction performs the
		// request and any connection error surfaces as an IOException from the constructor.
		return urlConnection.getInputStream();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedInputStream#createDescription()
	 */
	@Override
	protected String createDescription() {
		// Only the URL path is used. Host and query are not part of the description.
		return urlConnection.getURL().getPath();
	}

	/**
	 * Getter
	 * 
	 * @return urlConnection
	 */
	public URLConnection getUrlConnection() {
		return urlConnection;
	}

}
