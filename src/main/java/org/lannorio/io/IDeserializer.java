package org.lannorio.io;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.io.streams.DescribedInputStream;

/**
 * Deserializer of described input streams.
 * 
 * @param <O>
 *          the type of the objects to return
 * @param <P>
 *          the properties what have to be configured
 */
public interface IDeserializer<O, P> {

  /**
   * @param input
   *          the input to deserialize to the target model
   * @param properties
   *          the properties the deserialization must be configured with
   * 
   * @return the corresponding collection of deserialized objects
   * 
   * @throws IllegalArgumentException
   *           on an invalid argument
   * @throws IOException
   *           if any unexpected I/O error occurs
   */
  Collection<O> deserialize(final DescribedInputStream input, final P properties)
      throws IllegalArgumentException, IOException;

  /** @see IDeserializerProperties#isIgnoreUnknownElements() */
  boolean isIgnoreUnknownElements(final P properties) throws IllegalArgumentException;

  /** @return the charset to use for the passed properties */
  Charset getCharset(final P properties) throws IllegalArgumentException;

  /** @return the input format read */
  MediaType getInputFormat();

}
