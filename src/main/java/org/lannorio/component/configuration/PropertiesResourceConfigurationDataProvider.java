/*
 * Reads the same configuration file name from the classpath instead of the file system, keeping
 * the parent's filtering and caching.
 */
package org.lannorio.component.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.lannorio.app.context.IContext;

public final class PropertiesResourceConfigurationDataProvider extends PropertiesFileConfigurationDataProvider {

    public PropertiesResourceConfigurationDataProvider(final IContext context) throws IllegalArgumentException {
        super(context);
    }

    @Override
    protected Properties readProperties() throws MissingConfigurationFileException {
        final Properties result;

        result = new Properties();
        // ClassLoader.getResourceAsStream resolves the name from the classpath root, using the
        // context class's loader.
        try (InputStream inputStream = getContext().getClass().getClassLoader().getResourceAsStream(getConfigurationFileName())) {
            // Try-with-resources accepts a null resource and simply skips closing it, which lets a
            // missing resource reach the explicit check below.
            try (Reader reader = inputStream == null ? null : new InputStreamReader(inputStream, "UTF-8")) {
                if (reader == null) {
                    throw new MissingConfigurationFileException(getConfigurationFileName());
                }
                // The reader decodes the stream as UTF-8, matching the charset the parent uses for
                // files.
                result.load(reader);
            }
        } catch (final IOException exception) {
            throw new MissingConfigurationFileException(getConfigurationFileName(), exception);
        }
        return result;
    }
}
