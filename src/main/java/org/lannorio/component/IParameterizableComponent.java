package org.lannorio.component;

/**
 * Configuration-handling service provider of hosted component that have but
 * don't need a configuration and want to handle invocation-parameters.
 * @param <C> The type of the configuration to handle.
 * @param <P> The type of the invocation-parameters.
 */
public interface IParameterizableComponent<C, P> extends IConfigurableComponent<C> {

    /**
     * Retrieve the needed parameters-object's type.
     * @return The needed parameters-object's type.
     */
    Class<P> getParametersType();

}
