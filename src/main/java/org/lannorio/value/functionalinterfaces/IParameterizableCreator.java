package org.lannorio.value.functionalinterfaces;

import org.lannorio.system.NotImplementedMethodException;

/**
 * Parameterized object creator interface.
 * 
 * @param <P> The creation parameter type.
 * @param <R> The created object type.
 */

@FunctionalInterface
public interface IParameterizableCreator<P, R>{

    /**
     * Create an object.
     * @param param The creation parameter
     * @return A new object instance.
     * @throws IllegalArgumentException
     * @throws NotImplementedMethodException
     */
    
    R create(P param) throws IllegalArgumentException, NotImplementedMethodException;

}
