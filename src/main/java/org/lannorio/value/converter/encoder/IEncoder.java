package org.lannorio.value.converter.encoder;

import org.lannorio.value.converter.IConverter;

/**
 * Generic encoder converter implementation.
 */
@FunctionalInterface
public interface IEncoder<V> extends IConverter{

    /**
     * Encode a value.
     * @param value The value to encode
     * @return The encoded object
     */
    
    String encode(V value);

    
}
