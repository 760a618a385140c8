package org.lannorio.component.functionalcomponent;

import org.lannorio.component.IExecutableComponent;
import org.lannorio.component.IParameterizableComponent;
import org.lannorio.component.feature.IFeatureIdProvider;

/**
 * Interface for a functional component.
 *
 * @param <C>
 *            the configuration type
 * @param <P>
 *            the parameters type
 *
 */
public interface IFunctionalComponent<C, P> extends IExecutableComponent, IFeatureIdProvider, IParameterizableComponent<C, P> {
    // ===== fields =====

    /**
     * The name of the method to create the key.
     * 
     * @see FunctionalComponentFactory
     */
    public static final String CREATE_KEY_METHOD_NAME = "createKey";
}
