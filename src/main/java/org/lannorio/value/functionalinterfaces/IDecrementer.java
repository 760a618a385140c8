package org.lannorio.value.functionalinterfaces;

/**
 * Simple decrementer interface.
 * 
 * @param <I> The decremented instance class.
 */

@FunctionalInterface
public interface IDecrementer<I>{

    /**
     * Directly decrement an object.
     * @param object The object to decrement
     * @return The decremented object
     */
    
    I decrement(I object);

}
