/*
 * Hands out a component's configuration as a map of names to string values, with dispose from
 * IDisposable for releasing the provider.
 */
package org.lannorio.component.configuration;

import java.io.IOException;
import java.util.Map;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.system.IDisposable;

public interface IConfigurationDataProvider extends IDisposable {

    public Map<String, String> getConfigurationData(final IConfigurableComponent<?> component) throws IllegalArgumentException, IOException;

}
