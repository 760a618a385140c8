package org.lannorio.value.functionalinterfaces;

/**
 * Property value setter interface.
 */

@FunctionalInterface
public interface ISetter<E, V>{

    /**
     * Set the effective property value.
     * @param owner The owner to set value to.
     * @param value The value to set to
     */
    
    void setValue(E owner, V value);

}
