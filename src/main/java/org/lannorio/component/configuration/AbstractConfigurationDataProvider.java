/*
 * Caches configuration maps per component key: getConfigurationData first looks in the cache, and
 * on a miss asks the subclass's createConfigurationData, stores a non-null answer and, with debug
 * logging on, logs what it got. A null answer is not stored, so the next call for that key asks
 * the subclass again.
 */
package org.lannorio.component.configuration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.IConfigurableComponent;
import org.lannorio.interaction.notification.NotificationUtilities;
import org.lannorio.value.Assertions;

public abstract class AbstractConfigurationDataProvider implements IConfigurationDataProvider, IContextProvider {

    /**
     * Starts null and is created on the first non-null result, which is why each access checks for
     * null first.
     */
    private transient Map<String, Map<String, String>> configurationDatas;

    protected IContext context;

    protected AbstractConfigurationDataProvider(final IContext context) {
        super();
        Assertions.assertNotNull("context", context);
        this.context = context;
    }

    protected abstract Map<String, String> createConfigurationData(final IConfigurableComponent<?> component)
            throws IllegalArgumentException, IOException;

    @Override
    public void dispose() {
    }

    @Override
    public final Map<String, String> getConfigurationData(final IConfigurableComponent<?> component) throws IOException {
        Assertions.assertNotNull("component", component);
        // The component's key is the cache key, so two components with the same key share one map.
        final String key = component.getKey();
        Map<String, String> result;
        if (this.configurationDatas == null) {
            result = null;
        } else {
            result = this.configurationDatas.get(key);
        }
        if (result == null) {
            // An IOException from the subclass passes straight out; nothing is cached then, so a
            // later call tries again.
            final Map<String, String> configurationData = createConfigurationData(component);
            if (configurationData != null) {
                if (this.configurationDatas == null) {
                    this.configurationDatas = new HashMap<>();
                }
                this.configurationDatas.put(key, configurationData);
                result = configurationData;
            }
            if (context.getNotificationHandler().isDebugEnabled()) {
                // Runs on every cache miss, also when the subclass returned null, so missing data
                // shows up in the debug log too.
                logConfigurationData(key, configurationData);
            }
        }
        return result;
    }

    private void logConfigurationData(final String key, final Map<String, String> configurationData) {
        final StringBuilder logMessage = new StringBuilder();
        if (!CollectionUtilities.hasContent(configurationData)) {
            logMessage.append("There is no configuration-data available for '" + key + "'!");
        } else {
            logMessage.append("The configuration-data for '" + key + "': ");
            logMessage.append(NotificationUtilities.toLogOutput(configurationData));
        }
        context.getNotificationHandler().debug(this, logMessage.toString());
    }

    @Override
    public final IContext getContext() {
        return context;
    }
}
