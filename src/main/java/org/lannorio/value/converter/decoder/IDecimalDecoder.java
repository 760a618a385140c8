package org.lannorio.value.converter.decoder;

import org.lannorio.value.converter.IDecimalConverter;

/**
 * <p>The <strong><i>public interface</i></strong> {@code IDecimalDecoder<V extends Number>} defines methods that
 * must be implemented by the more-sophisticated decimal formatters used by the framework.</p>
 *
 */
public interface IDecimalDecoder<V extends Number> extends IDecoder<V>, IDecimalConverter
{
// Note: The interface combines a Number-based IDecoder with the IDecimalConverter settings.
}
