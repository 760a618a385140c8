package org.lannorio.io.container;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.io.ISerializer;
import org.lannorio.io.streams.DescribedOutputStream;

/**
 * {@link IIoContainerSerializer} defines the interface which must be implemented to serialize an IO-container
 * to a {@link DescribedOutputStream} by delegating to {@link ISerializer}s.
 * <p />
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
 * <li>encryption and Base64-encoding are activated and deactivated by the serializer
 * </ul>
 * 
 * 
 * @param <I>
 *        The serialized input type.
 * @param <P>
 *        The type of the serialization parameters based on {@link ISerializerProperties}.
 * 
 * @see DescribedOutputStream
 */
public interface IIoContainerSerializer<I, P>
{
	/**
	 * This method stores the given elements {@code input} to the {@link DescribedOutputStream}.
	 * 
	 * @param info
	 *        In {@code info} the {@link ISerializer}-adapter can store information about the stream.
	 * @param outputStream
	 *        The {@link DescribedOutputStream} for storing the element and its container-{@link IoContainerInfo}.
	 * @param serializer
	 *        Is used to serialize the elements contained in {@code input}.
	 * @param input
	 *        The {@link Collection} to collect the elements from.
	 * @param serializationParameters
	 *        The {@link ISerializerProperties}-object to configure the serialization.
	 * @throws IllegalArgumentException
	 *         If the given parameters are not valid.
	 * @throws IOException
	 *         If an I/O related error occurs.
	 */
	public void serialize(IoContainerInfo info, DescribedOutputStream outputStream, ISerializer<I, P> serializer,
			Collection<I> input, P serializationParameters) throws IllegalArgumentException, IOException;
	
	/**
	 * This method stores the given element {@code input} to the {@link DescribedOutputStream}.
	 * 
	 * @param info
	 *        In {@code info} the {@link ISerializer}-adapter can store information about the stream.
	 * @param outputStream
	 *        The {@link DescribedOutputStream} for storing the element and its container-{@link IoContainerInfo}.
	 * @param serializer
	 *        Is used to serialize the element {@code input}.
	 * @param input
	 *        The element to serialize.
	 * @param serializationParameters
	 *        The {@link ISerializerProperties}-object to configure the serialization.
	 * @throws IllegalArgumentException
	 *         If the given parameters are not valid.
	 * @throws IOException
	 *         If an I/O related error occurs.
	 */
	public void serialize(IoContainerInfo info, DescribedOutputStream outputStream, ISerializer<I, P> serializer,
			I input, P serializationParameters) throws IllegalArgumentException, IOException;
}
