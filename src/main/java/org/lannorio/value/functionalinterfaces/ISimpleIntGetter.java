package org.lannorio.value.functionalinterfaces;

/**
 * Integer primitive getter.
 */

@FunctionalInterface
public interface ISimpleIntGetter{

    /**
     * Get the effective value.
     * @return The current property value.
     */
    
    int getValue();

}
