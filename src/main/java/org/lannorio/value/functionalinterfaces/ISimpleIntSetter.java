package org.lannorio.value.functionalinterfaces;

/**
 * Simple integer setter interface.
 */

@FunctionalInterface
public interface ISimpleIntSetter{

    /**
     * Set the effective property value.
     * @param value The value to set to
     */
    
    void setValue(int value);

}
