package org.lannorio.value.functionalinterfaces;

/**
 * Simple integer incrementer interface.
 * 
 * @param <I> The incremented instance class.
 */

@FunctionalInterface
public interface IIntIncrementer<I>{

    /**
     * Directly increment an object.
     * @param object The object to increment
     * @param value The increment value
     * @return The incremented object
     */
    
    I increment(I object, int value);

}
