package org.lannorio.value.functionalinterfaces;

/**
 * Basic value filtering interface.
 * 
 * @param <V> Value class.
 */

@FunctionalInterface
public interface IFilter<V>{

    /**
     * Filter a value.
     * @param value The value to filter
     * @return True if the value is accepted
     */
    
    boolean accept(V value);

}
