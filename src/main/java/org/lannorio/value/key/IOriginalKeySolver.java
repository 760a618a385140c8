package org.lannorio.value.key;

import org.lannorio.io.exceptions.InvalidFormatException;

/**
 * determines the {@link OriginalKey} of an object of a specific type.
 *
 * @param <O> type of the passed objects
 */
@FunctionalInterface
public interface IOriginalKeySolver<O> {

   /**
    * @param value object for which the key has to be determined.
    * @return derived key.
    * 
    * @throws InvalidFormatException if the key cannot be derived.
    */
   OriginalKey findOriginalKey(O value) throws InvalidFormatException;
}
