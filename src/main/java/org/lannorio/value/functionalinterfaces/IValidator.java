package org.lannorio.value.functionalinterfaces;

/**
 * Basic value validation interface.
 * 
 * @param <V> Value class.
 */

@FunctionalInterface
public interface IValidator<V>{

    /**
     * Validate a value.
     * @param value The value to validate
     * @return Null if no errors, the error else
     */
    
    Throwable check(V value);

}
