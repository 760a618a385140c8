package org.lannorio.io.container;

import java.io.IOException;
import java.util.Collection;

import javax.crypto.Cipher;

import org.lannorio.io.IDeserializer;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.IRestartableInputStream;
import org.lannorio.value.Pair;

/**
 * {@link IIoContainerDeserializer} defines the interface which must be implemented to deserialize an IO-container
 * from a {@link DescribedInputStream} by delegating to {@link IDeserializer}s.
 * <p/>
 * IO-containers (and decoders) run in four modes:
 * <ol>
 * <li>non encrypted data
 * <li>Base64-encoded data
 * <li>encrypted non encoded data
 * <li>encrypted Base64-encoded data
 * </ol>
 * <b>Additional information:</b>
 * <ul>
 * <li>all containers include their container information unencoded and unencrypted
 * <li>encryption relies on the {@code javax.crypto} ciphers
 * <li>encryption and Base64-decoding are activated and deactivated by the deserializer
 * </ul>
 * 
 *
 * 
 * @param <O>
 *        The deserialized output type.
 * 
 * @see DescribedInputStream
 */
public interface IIoContainerDeserializer<O>
{
	/**
	 * A {@link IDeserializerSolver} delivers the {@link IDeserializer} required for an IO-container depending on
	 * its {@link IoContainerInfo}.
	 * 
	 */
	@FunctionalInterface
	public interface IDeserializerSolver<O>
	{
		/**
		 * Gets the {@link IDeserializer} based on the {@link IoContainerInfo}.
		 * 
		 * @param info The information for selecting the Deserializer.
		 * @return The selected Deserializer instance.
		 * @throws MissingDeserializerException If the Deserializer solver can not provide a Deserializer.
		 */
		IDeserializer<O, ?> getDeserializer(IoContainerInfo info) throws MissingDeserializerException;
	}
	
	/**
	 * A {@link ICipherSolver} delivers decryption ciphers to the deserializer to decode ciphered streams.
	 * 
	 */
	@FunctionalInterface
	public interface ICipherSolver
	{
		/**
		 * Resolves the decryption cipher to deliver it to the deserializer.
		 * 
		 * @param info The information for creating the cipher.
		 * @return The cipher for decryption (decoder).
		 */
		public Cipher getDecryptionCipher(IoContainerInfo info);
	}
	
	/**
	 * This method deserializes the given element stream {@code inputStream} to a collection of {@code O}-instances.
	 * 
	 * @param inputStream
	 *        The {@link DescribedInputStream} providing the elements being collected.
	 * @param cipherSolver
	 *        Is used to resolve the right decryption cipher.
	 * @param deserializerSolver
	 *        Is used to resolve the right deserializer for the stream.
	 * @param deserializationParameters
	 *        The {@link IDeserializerProperties}-object to configure the deserialization.
	 *        
	 * @throws IllegalArgumentException
	 *         If the given parameters are not valid.
	 * @throws IOException
	 *         If an I/O related error occurs.
	 *         
	 * @return Some object containing the desired result.
	 */
	public <I extends DescribedInputStream & IRestartableInputStream<I>>
			Collection<O> deserialize(I inputStream, ICipherSolver cipherSolver, IDeserializerSolver<O> deserializerSolver,
					Object deserializationParameters)
						throws IllegalArgumentException, IOException;
	
	/**
	 * This method reads the {@link IoContainerInfo} object of the stream beginning.
	 * 
	 * @param inputStream
	 *        The {@link DescribedInputStream} with its container-info to read.
	 *        
	 * @return The filled {@link IoContainerInfo}-object together with the number of characters read for it, or
	 *         {@code null} if no one could be found.
	 */
	public Pair<IoContainerInfo, Long> readInfoAndNumberOfInfoCharacters(final DescribedInputStream inputStream)
		throws IOException;
}
