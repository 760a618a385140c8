/*
 * Caches configuration values per component key. getConfigurationValues looks up the key in a
 * lazily created map, and on a miss it calls the subclass's createConfigurationValues. It stores
 * any non-null result so that later calls for that key reuse it. The context is checked for null
 * once and exposed through getContext.
 */
package org.lannorio.component.properties.configuration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.component.IConfigurableComponent;
import org.lannorio.value.Assertions;

/**
 * An abstract implementation of {@code IConfigurationValuesProvider} that loads
 * and stores the values in memory.
 */
public abstract class AbstractConfigurationValuesProvider implements IConfigurationValuesProvider,
                                                                 IContextProvider
{
    /**
     * Transient, so after deserialization it is null again and is refilled on demand.
     */
    private transient Map<String, Map<String, String>> configurationValuesStore;

    protected IContext context;

    protected AbstractConfigurationValuesProvider(IContext context)
    {
        Assertions.assertNotNull("context", context);
        
        this.context = context;
    }
    
    protected abstract Map<String, String> createConfigurationValues(IConfigurableComponent<?> component) throws IllegalArgumentException, IOException;
    
    @Override
    public void dispose()
    {
    }

    @Override
    public final Map<String, String> getConfigurationValues(IConfigurableComponent<?> component) throws IOException
    {
        Assertions.assertNotNull("component", component);

        String key = component.getKey();
        Map<String, String> result;

        if (configurationValuesStore == null) {
            result = null;
        } else {
            // A hit returns the very map stored earlier, so all callers for one key share that
            // instance.
            result = configurationValuesStore.get(key);
        }

        if (result == null) {
            Map<String, String> configurationValues = createConfigurationValues(component);

            // A null load is returned but not stored, so the next call for this key retries
            // createConfigurationValues.
            if (configurationValues != null) {
                if (configurationValuesStore == null) {
                    configurationValuesStore = new HashMap<>();
                }

                configurationValuesStore.put(key, configurationValues);

                result = configurationValues;
            }
        }

        return result;
    }
    
    @Override
    public final IContext getContext()
    {
        return context;
    }
}
