package org.lannorio.value.functionalinterfaces;

/**
 * Simple generic value setter interface.
 */

@FunctionalInterface
public interface ISimpleSetter<V>{

    /**
     * Set the effective property value.
     * @param value The value to set to
     */
    
    void setValue(V value);

}
