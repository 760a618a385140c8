package org.lannorio.value.functionalinterfaces;

/**
 * Object creator interface.
 * 
 * @param <R> The created object type.
 */

@FunctionalInterface
public interface ICreator<R>{

    /**
     * Create an object.
     * @return A new object instance.
     */
    
    R create();

}
