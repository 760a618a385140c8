package org.lannorio.io.json;

import org.lannorio.io.IOutputProducer;
import org.lannorio.io.writer.IndentedWriter;

/**
 * This interface must be implemented by every JSON producer.
 * 
 * <p>
 * This API represents the minimal requirements of a Oasis JSON producer.
 * </p>
 * 
 * @param <O>
 *            The type of the objects the serializer is able to process.
 */
public interface IJsonProducer<O> extends IOutputProducer<IndentedWriter, O> {
	// This interface is empty.
}
