package org.lannorio.io.streams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

import javax.crypto.Cipher;

import org.apache.poi.ss.formula.eval.NotImplementedFunctionException;
import org.lannorio.value.Assertions;

/**
 * Wraps an {@link OutputStream} from a {@link URLConnection}
 * 
 * @see URLConnection
 */
public final class DescribedUrlConnectionOutputStream extends DescribedOutputStream {
	/** the {@link URLConnection} */
	private URLConnection urlConnection;

	/**
	 * @param urlConnection
	 *            the connection to write to
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if urlConnection is null
	 */
	public DescribedUrlConnectionOutputStream(URLConnection urlConnection) throws IllegalArgumentException, IOException {
		// With UNKNOWN_BUFFER_SIZE the stream is unbuffered, with no encoding or encryption.
		this(urlConnection, UNKNOWN_BUFFER_SIZE, false, null);
	}

	/**
	 * @param urlConnection
	 *            the connection to write to
	 * @param bufferSize
	 *            the buffer size
	 * @param base64Encoding
	 *            whether to encode base64
	 * @param cipher
	 *            the cipher
	 * @throws IOException
	 *             if raised by actual impl
	 * @throws IllegalArgumentException
	 *             if urlConnection is null or buffer size is invalid
	 */
	public DescribedUrlConnectionOutputStream(URLConnection urlConnection, int bufferSize, boolean base64Encoding,
			Cipher cipher) throws IllegalArgumentException, IOException {
		// append is always false here. Init is suspended because createBaseOutputStream needs
		// urlConnection, which is only assigned below.
		super(bufferSize, base64Encoding, cipher, false, true);
		Assertions.assertNotNull("urlConnection", urlConnection);

		this.urlConnection = urlConnection;
		initInstance();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedOutputStream#createBaseOutputStream()
	 */
	@Override
	protected OutputStream createBaseOutputStream() throws IOException, NotImplementedFunctionException {
		// The connection must have doOutput set before this instance is built, otherwise
		// URLConnection throws a ProtocolException out of the constructor.
		return urlConnection.getOutputStream();
	}

	/**
	 * @see org.lannorio.io.streams.DescribedOutputStream#createDescription()
	 */
	@Override
	protected String createDescription() {
		// Only the URL path is used. Host and query are left out.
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
