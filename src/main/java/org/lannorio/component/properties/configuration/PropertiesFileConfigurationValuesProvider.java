package org.lannorio.component.properties.configuration;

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
 * An {@link IConfigurationValuesProvider} implementation that loads the
 * configuration values from a file on disk.
 */
public class PropertiesFileConfigurationValuesProvider extends AbstractConfigurationValuesProvider
{
    /**
     * Appended to the train-cased app name to form the file name.
     */
    public static final String CONFIGURATION_FILE_EXTENSION = ".config";

    /**
     * Creates a new {@code PropertiesFileConfigurationValuesProvider}.
     * 
     * @param context
     *            The related context. Must not be <code>null</code>.
     * @throws IllegalArgumentException
     *             The context is <code>null</code>.
     */
    public PropertiesFileConfigurationValuesProvider(IContext context) throws IllegalArgumentException
    {
        super(context);
    }

    @Override
    protected final Map<String, String> createConfigurationValues(IConfigurableComponent<?> component) throws IllegalArgumentException, IOException
    {
        Assertions.assertNotNull("component", component);

        String filter = createPropertyFilter(component);

        Properties properties;
        Map<String, String> result = null;

        // A missing file is only warned about and yields null. Null is not cached, so the file is
        // read and warned about again on every lookup.
        try {
            properties = readProperties();
        } catch (MissingConfigurationFileException exception) {
            properties = null;

            context.getNotificationHandler().warnExc(this, exception);
        }

        // An empty file also yields null.
        if (CollectionUtilities.hasContent(properties)) {
            for (String propertyName : properties.stringPropertyNames()) {
                // This is a prefix match on the filter followed by a dot. The filter 'db' matches
                // 'db.url' but not 'mydb.url' or 'db-pool.size'.
                if (propertyName.startsWith(filter + ".")) {
                    if (result == null) {
                        result = new HashMap<>();
                    }

                    // Only the part after the last dot is kept. Two matching keys with the same
                    // last part overwrite each other, and the iteration order decides which value
                    // stays.
                    result.put(extractSimplePropertyName(propertyName), properties.getProperty(propertyName));
                }
            }
            
            return result;
        } 
        
        return result;
    }

    /**
     * Dots and slashes become '-', and spaces become '_'. 'org.app/Main Window' gives
     * 'org-app-Main_Window'.
     */
    private String createPropertyFilter(IConfigurableComponent<?> component)
    {
        String key = component.getKey();

        key = key.replaceAll("[.]|[/]", "-");
        key = key.replaceAll("[ ]", "_");

        String result = key;

        return result;
    }

    private String extractSimplePropertyName(String propertyName)
    {
        String result;

        // 'db-pool.size' gives 'size'. split drops trailing empty parts, so 'a.' gives 'a'.
        if (propertyName.contains(".")) {
            String[] simplePropertyName = propertyName.split("\\.");

            result = simplePropertyName[simplePropertyName.length - 1];
        } else {
            result = propertyName;
        }

        return result;
    }

    /**
     * Reads the configuration properties.
     * 
     * @return The properties file. Must not be <code>null</code>.
     * @throws MissingConfigurationFileException
     *             The configuration could not be loaded.
     */
    protected Properties readProperties() throws MissingConfigurationFileException
    {
        try {
            // A relative path, resolved against the working directory of the process.
            return IOUtilities.readProperties(new File(getConfigurationFileName()), Charset.UTF_8);
        } catch (IOException exception) {
            throw new MissingConfigurationFileException(getConfigurationFileName(), exception);
        }
    }

    public final String getConfigurationFileName()
    {
        // The name depends only on the app name, so all components share one file.
        String result = StringUtilities.toTrainCase(context.getApp().getName()) + CONFIGURATION_FILE_EXTENSION;

        return result;
    }
}
