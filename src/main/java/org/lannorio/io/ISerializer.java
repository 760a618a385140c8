package org.lannorio.io;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.streams.DescribedOutputStream;

/**
 * This interface defines the contract to be implemented by special serializer classes.
 *
 * It allows to write an Input of any depth in any output format (by generic parameter {@code <P>}), for
 * example, you can serialize a nested Input like {@code Collection<Collection<Collection<O>>>}.
 *
 * @param <I>
 *        The type of the instances you want to serialize.
 * @param <P>
 *        The type of the serialization parameters based on {@link ISerializerProperties}.
 *
 *
 * @see SerializerProperties
 * @see IDeserializer
 */
public interface ISerializer<I, P> {
  /**
   * Retrieves, whether default values are ignored, hence they may be displayed as empty elements.
   *
   * @param serializationParameters The {@link ISerializerProperties}-object to extract the value from.
   * @return Whether default values may be omitted by this serializer.
   * @throws IllegalArgumentException If the given {@link ISerializerProperties}-object is invalid.
   *
   * @see #getCharset(Object)
   */
  public boolean isOmitDefaultValues(P serializationParameters)
        throws IllegalArgumentException;

  /**
   * Retrieves the charset to be used.
   *
   * @param serializationParameters The {@link ISerializerProperties}-object to extract the value from.
   * @return The charset to be used for serialization.
   * @throws IllegalArgumentException If the given {@link ISerializerProperties}-object is invalid.
   *
   * @see #isOmitDefaultValues(Object)
   */
  public Charset getCharset(P serializationParameters)
        throws IllegalArgumentException;

  /**
   * Retrieves the MediaType anticipated for the serialized content.
   *
   * @return The MediaType to expect for serialization.
   *
   * @see #getCharset(Object)
   * @see #isOmitDefaultValues(Object)
   */
  public MediaType getOutputFormat();

  /**
   * This method packs the given {@code input} into a {@link Collection} and serializes it.
   * <p />
   * Collections are used as they are, maps contribute their values, any other object is wrapped into a list and
   * {@code null} is passed on as {@code null}.
   *
   * @param outputStream A {@link DescribedOutputStream} in which the data has to be serialized.
   * @param input The object to serialize. It will be packed into a {@link Collection} if possible.
   * @param serializationParameters The {@link ISerializerProperties}-object to configure the serialization.
   * @throws IllegalArgumentException If the given input is {@link #getOutputFormat() not valid}.
   * @throws IOException If an I/O related error occurs.
   */
  public default void serialize(DescribedOutputStream outputStream, I input, P serializationParameters)
        throws IllegalArgumentException, IOException {
    // Holds the input in collection form; it stays null when the input is null.
    Collection<I>
    inputAsCollection;

    // A null input is passed on as null, and the collection overload then writes nothing.
    if (input == null) {
      inputAsCollection = null;
    } else if (input instanceof Collection) {
      // The cast is unchecked, so elements of another type only fail once they are serialized.
      inputAsCollection = (Collection<I>) input;
    } else if (input instanceof Map) {
      // Keys are dropped, and only the values are serialized, in the map's iteration order.
      inputAsCollection = ((Map<?, I>) input).values();
    } else {
      inputAsCollection = CollectionUtilities.toList(input);
    }

    // The static type Collection<I> selects the collection overload. Each default overload
    // delegates to the other, so an implementation overrides at least one of them to write actual
    // output.
    this.serialize(outputStream, inputAsCollection, serializationParameters);
  }

  /**
   * This method serializes each item of the given collection {@code input}; {@code null} or empty collections
   * write nothing.
   *
   * @param outputStream A {@link DescribedOutputStream} in which the data has to be serialized.
   * @param input The {@link Collection} to serialize.
   * @param serializationParameters The {@link ISerializerProperties}-object to configure the serialization.
   * @throws IllegalArgumentException If the given input is {@link #getOutputFormat() not valid}.
   * @throws IOException If an I/O related error occurs.
   */
  public default void serialize(DescribedOutputStream outputStream, Collection<I> input, P serializationParameters)
        throws IllegalArgumentException, IOException {
    // A null or empty collection writes nothing to the stream.
    if (CollectionUtilities.hasContent(input)) {
      for (I item : input) {
        // The item's static type is I, so the single-object overload is chosen. A nested
        // collection is unwrapped again there, which is how input of any depth is handled.
        this.serialize(outputStream, item, serializationParameters);
      }
    }
  }
}
