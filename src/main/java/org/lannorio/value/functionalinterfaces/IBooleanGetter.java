package org.lannorio.value.functionalinterfaces;

/**
 * Boolean primitive getter.
 */

@FunctionalInterface
public interface IBooleanGetter<E>{

    /**
     * Get the effective value.
     * @param owner The owner to get value from.
     * @return The current property value.
     */
    
    boolean getValue(E owner);

}
