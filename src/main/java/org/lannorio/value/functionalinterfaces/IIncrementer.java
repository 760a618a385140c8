package org.lannorio.value.functionalinterfaces;

/**
 * Simple incrementer interface.
 * 
 * @param <I> The incremented instance class.
 */

@FunctionalInterface
public interface IIncrementer<I>{

    /**
     * Directly increment an object.
     * @param object The object to increment
     * @return The incremented object
     */
    
    I increment(I object);

}
