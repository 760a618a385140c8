package org.lannorio.value.functionalinterfaces;

/**
 * Simple property value getter interface.
 */

@FunctionalInterface
public interface ISimpleGetter<V>{

    /**
     * Get the effective value.
     * @return The current property value.
     */
    
    V getValue();

}
