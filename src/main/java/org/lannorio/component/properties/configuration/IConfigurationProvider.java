package org.lannorio.component.properties.configuration;

import java.io.IOException;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.system.IDisposable;

/**
 * This interface process the configuration of known configurators.
 * 
 *
 * @param <C>
 *            The configuration type in question.
 */
public interface IConfigurationProvider<C> extends IDisposable
{
    /**
     * Loads configuration of the configurator.
     * 
     * @param configurable
     *            The configurator in question.
     * @return The configuration or <code>null</code> when there is no specific
     *         configuration set.
     * @throws IllegalArgumentException
     * @throws IOException
     *             The configuration could not be loaded.
     */
    public C getConfiguration(IConfigurableComponent<C> configurable) throws IllegalArgumentException, IOException;
}
