/*
 * Turns properties into a component's configuration map each time the parent's cache misses:
 * readProperties loads them, the component key becomes the name filter, and matching entries are
 * stored under the last dot-separated part of their names. Subclasses replace only readProperties,
 * keeping the filtering and the file name.
 */
package org.lannorio.component.configuration;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.IConfigurableComponent;
import org.lannorio.io.Charset;
import org.lannorio.io.IOUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Reads one properties file named after the app and keeps the entries whose names start with the
 * component's filter and a dot.
 */
public class PropertiesFileConfigurationDataProvider extends AbstractConfigurationDataProvider {

    public static final String CONFIGURATION_FILE_EXTENSION = ".config";

    public PropertiesFileConfigurationDataProvider(final IContext context) throws IllegalArgumentException {
        super(context);
    }

    @Override
    protected final Map<String, String> createConfigurationData(final IConfigurableComponent<?> component)
            throws IllegalArgumentException, IOException {
        Assertions.assertNotNull("component", component);
        final String filter;
        filter = createPropertyFilter(component);
        Map<String, String> result = null;
        final Properties properties;
        try {
            properties = readProperties();
        } catch (final MissingConfigurationFileException exception) {
            context.getNotificationHandler().warnExc(this, exception);
            // A missing file is a warning, not an error: the caller gets null, and since the
            // parent does not cache null, the file is tried again on the next call.
            return result;
        }
        if (CollectionUtilities.hasContent(properties)) {
            for (final String propertyName : properties.stringPropertyNames()) {
                // This is a prefix match on the filter followed by a dot: the filter "db" matches
                // "db.host" but not "audit-db.host".
                if (propertyName.startsWith(filter + ".")) {
                    if (result == null) {
                        result = new HashMap<>();
                    }
                    result.put(extractSimplePropertyName(propertyName), properties.getProperty(propertyName));
                }
            }
        }
        // Null both when the file is missing and when no property matches the filter; an empty map
        // is never returned.
        return result;
    }

    private String createPropertyFilter(final IConfigurableComponent<?> component) {
        String key = component.getKey();
        // Dots and slashes become hyphens, then spaces become underscores: key "my app/db.main"
        // gives filter "my_app-db-main", so the filter never contains a dot.
        key = key.replaceAll("[.]|[/]", "-");
        key = key.replaceAll("[ ]", "_");
        final String result;
        result = key;
        return result;
    }

    private String extractSimplePropertyName(final String propertyName) {
        final String result;
        if (propertyName.contains(".")) {
            // Keeps the last segment: "db.pool.size" becomes "size". Entries with the same last
            // segment, like "db.a.size" and "db.b.size", land on one key, and which value remains
            // depends on the iteration order of stringPropertyNames.
            final String[] simplePropertyName = propertyName.split("\\.");
            result = simplePropertyName[simplePropertyName.length - 1];
        } else {
            result = propertyName;
        }
        return result;
    }

    protected Properties readProperties() throws MissingConfigurationFileException {
        try {
            // A relative name, resolved by java.io.File against the process's working directory;
            // any IOException from reading becomes a MissingConfigurationFileException naming the
            // file.
            return IOUtilities.readProperties(new File(getConfigurationFileName()), Charset.UTF_8);
        } catch (final IOException exception) {
            throw new MissingConfigurationFileException(getConfigurationFileName(), exception);
        }
    }

    public final String getConfigurationFileName() {
        final String result;
        result = StringUtilities.toTrainCase(context.getApp().getName()) + CONFIGURATION_FILE_EXTENSION;
        return result;
    }
}
