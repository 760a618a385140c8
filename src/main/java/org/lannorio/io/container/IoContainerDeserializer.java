package org.lannorio.io.container;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import javax.crypto.Cipher;

import org.lannorio.io.IDeserializer;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.IRestartableInputStream;
import org.lannorio.parser.stream.IStreamLexer;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;

/**
 * {@link IoContainerDeserializer} handles the {@link IoContainerInfo} of the deserialized stream and delegates the
 * deserialization to the delivered {@link IDeserializer deserializer}.
 * 
 *
 * 
 * @param <O>
 *        The deserialized output type.
 */
public final class IoContainerDeserializer<O>
	implements IIoContainerDeserializer<O>
{
	//
	// +----------------------------------------------------------------------+
	// | public
	// +----------------------------------------------------------------------+
	/**
	 * This method reads the container information of {@code inputStream}, restarts the stream behind it and
	 * deserializes the rest with the resolved deserializer.
	 * 
	 * @param inputStream
	 *        The {@link DescribedInputStream} providing the elements to collect.
	 * @param cipherSolver
	 *        Is used to resolve the right decryption cipher.
	 * @param deserializerSolver
	 *        Is used to resolve the right deserializer for the stream.
	 * @param deserializationParameters
	 *        The {@link IDeserializerProperties}-object to configure the deserialization.
	 * 
	 * @throws IllegalArgumentException
	 *         If {@code cipherSolver} or {@code deserializerSolver} is {@code null}.
	 * @throws IOException
	 *         If an I/O related error occurs.
	 * 
	 * @return Some object containing the desired result, or {@code null} if {@code inputStream} is {@code null}.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <I extends DescribedInputStream & IRestartableInputStream<I>>
			Collection<O> deserialize(I inputStream, ICipherSolver cipherSolver, IDeserializerSolver<O> deserializerSolver,
					Object deserializationParameters)
				throws IllegalArgumentException, IOException
	{
		// Both solvers are checked even when inputStream is null.
		Assertions.assertNotNull("cipherSolver", cipherSolver);
		Assertions.assertNotNull("deserializerSolver", deserializerSolver);
		
		Collection<O>
			result;
		
		// For a null stream the solvers are never called and null is returned.
		if (inputStream == null) {
			result = null;
		} else {
			Pair<IoContainerInfo, Long>
				infoAndNumberOfRead = readInfoAndNumberOfInfoCharacters(inputStream);
			
			// If no info was found, null is passed to both solvers, so they must accept a null
			// info.
			IoContainerInfo
				ioContainerInfo = infoAndNumberOfRead == null ? null : infoAndNumberOfRead.getPrimary();
			
			// Without container info the data is treated as not Base64-encoded.
			boolean
				base64Encoded = ioContainerInfo == null ? false : ioContainerInfo.isBase64Encoded();
			
			Cipher
				decryptionCipher = cipherSolver.getDecryptionCipher(ioContainerInfo);
			
			IDeserializer<O, Object>
				ioContainerDeserializer = (IDeserializer<O, Object>) deserializerSolver.getDeserializer(ioContainerInfo);
			
			// This skips one character beyond the info text, e.g. an info of 40 characters gives
			// 41. Without any info nothing is skipped.
			long
				numberOfRead = infoAndNumberOfRead == null ? 0L : infoAndNumberOfRead.getSecondary() + 1L;
			
			// The restart is needed because parsing consumed the stream beyond the info. The info
			// itself is always plain, so decoding and the cipher apply only to the data behind it.
			inputStream.restart(0, base64Encoded, decryptionCipher, numberOfRead);
			
			result = ioContainerDeserializer.deserialize(inputStream, deserializationParameters);
		}
		
		return result;
	}
	
	/**
	 * The info is always read as UTF-8, whatever charset the data uses, and is counted in
	 * characters, not bytes.
	 */
	@Override
	public Pair<IoContainerInfo, Long> readInfoAndNumberOfInfoCharacters(final DescribedInputStream inputStream)
		throws IOException
	{
		IoContainerInfo
			result;
		long
			numberOfRead = 0L;
		
		if (inputStream == null) {
			result = null;
		} else {
			IoContainerInfoParser.IoContainerInfoHandler
				handler = new IoContainerInfoParser.IoContainerInfoHandler();
			
			try {
				// Closing the InputStreamReader closes inputStream as well. The stream is only
				// read further after the restart in deserialize.
				try (
					Reader
						reader = new InputStreamReader(inputStream, IoContainerDefaults.DEFAULT_CHARSET.toJavaCharset());
					IoContainerInfoParser
						parser = new IoContainerInfoParser(handler, reader);
				) {
					parser.parse();
					
					IStreamLexer
						lexer = parser.getLexer();
					
					// A lexer error becomes an IOException, even if the parser returned normally.
					if (lexer.hasError()) {
						throw new IOException(lexer.getError());
					}
					
					// Counted from the start of the stream and used by the caller as the skip
					// length.
					numberOfRead = lexer.getNumberOfReadCharacters();
					result = handler.getResult();
				}
			} catch (InvalidDocumentException exception) {
				// Wrapping the parse failure means callers only need to handle IOException.
				throw new IOException(exception);
			}
		}
		
		// No info yields null and not a pair, so the count is dropped as well.
		return result == null ? null : new Pair<>(result, numberOfRead);
	}
}
