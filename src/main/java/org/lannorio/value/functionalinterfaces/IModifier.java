package org.lannorio.value.functionalinterfaces;

/**
 * Basic value modification interface.
 * 
 * @param <V> Value class.
 */

@FunctionalInterface
public interface IModifier<V>{

    /**
     * Modify a value.
     * @param value The value to modify
     * @return The modified value
     */
    
    V modify(V value);

}
