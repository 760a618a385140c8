package org.lannorio.value.functionalinterfaces;

/**
 * Property value getter interface.
 */

@FunctionalInterface
public interface IGetter<O, V>{

    /**
     * Get the effective property value.
     * @param owner The owner to get value from.
     * @return The current property value.
     */
    
    V getValue(O owner);

}
