package org.lannorio.component.properties.configuration;

import java.io.IOException;
import java.util.Map;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.system.IDisposable;

/**
 * This interface provides methods to process the configuration of known
 * component instances.
 */
public interface IConfigurationValuesProvider extends IDisposable
{
    /**
     * Loads configuration values of the component.
     * 
     * @param configurator
     *            The configured component in question.
     * @return The configuration values or <code>null</code> when there is no
     *         specific configuration set.
     * @throws IllegalArgumentException
     * @throws IOException
     *             The configuration could not be loaded.
     */
    public Map<String, String> getConfigurationValues(IConfigurableComponent<?> configurator) throws IllegalArgumentException, IOException;
}
