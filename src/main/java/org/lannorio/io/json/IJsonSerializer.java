package org.lannorio.io.json;

import org.lannorio.io.ISerializer;

/**
 * The interface must be implemented by every JSON serializer.
 * 
 * <p>
 * This API represents the minimal requirements of the Oasis JSON serializer.
 * </p>
 * 
 * @param <I>
 *            The type of the objects the serializer is able to process.
 * @param <P>
 *            The type of the parameters accepted by the serializer.
 */
public interface IJsonSerializer<I, P> extends ISerializer<I, P> {
	// This interface is empty.
}
