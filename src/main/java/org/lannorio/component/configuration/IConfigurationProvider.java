/*
 * Supplies a typed configuration object of type C for a component configured with that same type,
 * and is disposable.
 */
package org.lannorio.component.configuration;

import java.io.IOException;

import org.lannorio.component.IConfigurableComponent;
import org.lannorio.system.IDisposable;

public interface IConfigurationProvider<C> extends IDisposable {

    public C getConfiguration(final IConfigurableComponent<C> component) throws IllegalArgumentException, IOException;

}
