package org.lannorio.value.functionalinterfaces;

/**
 * Simple boolean setter interface.
 */

@FunctionalInterface
public interface ISimpleBooleanSetter{

    /**
     * Set the effective property value.
     * @param value The value to set to
     */
    
    void setValue(boolean value);

}
