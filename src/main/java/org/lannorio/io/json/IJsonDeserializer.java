package org.lannorio.io.json;

import org.lannorio.io.IDeserializer;

/**
 * The interface must be implemented by every JSON deserializer.
 * 
 * <p>
 * This API represents the minimal requirements of the Oasis JSON deserializer.
 * </p>
 * 
 * @param <I>
 *            The type of the input the deserializer is able to read.
 * @param <P>
 *            The type of the parameters of the input produced.
 */
public interface IJsonDeserializer<I, P> extends IDeserializer<I, P> {
	// This interface is empty.
}
