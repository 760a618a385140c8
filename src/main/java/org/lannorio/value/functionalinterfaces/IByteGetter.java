package org.lannorio.value.functionalinterfaces;

/**
 * Byte primitive getter.
 */

@FunctionalInterface
public interface IByteGetter<E>{

    /**
     * Get the effective value.
     * @param owner The owner to get value from.
     * @return The current property value.
     */
    
    byte getValue(E owner);

}
