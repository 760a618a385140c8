package org.lannorio.component.properties.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.lannorio.app.context.IContext;

/**
 * An {@link IConfigurationValuesProvider} implementation that loads the
 * configuration values from a resource file.
 */
public final class PropertiesResourceConfigurationDataProvider extends PropertiesFileConfigurationValuesProvider
{
    /**
     * Creates a new {@code PropertiesResourceConfigurationDataProvider}.
     * 
     * @param context
     *            The related context. Must not be <code>null</code>.
     * @throws IllegalArgumentException
     *             The context is <code>null</code>.
     */
    public PropertiesResourceConfigurationDataProvider(IContext context) throws IllegalArgumentException
    {
        super(context);
    }

    @Override
    protected Properties readProperties() throws MissingConfigurationFileException
    {
        try {
            Properties result = new Properties();

            // The name is resolved from the classpath root, through the class loader of the
            // context's runtime class.
            try (InputStream inputStream = getContext().getClass().getClassLoader().getResourceAsStream(getConfigurationFileName())) {
                // A missing resource gives a null stream and so a null reader. try-with-resources
                // skips closing null, and the case is reported as a missing file.
                try (Reader reader = inputStream == null ? null : new InputStreamReader(inputStream, "UTF-8")) {
                    if (reader == null) {
                        throw new MissingConfigurationFileException(getConfigurationFileName());
                    }

                    result.load(reader);
                }
            }

            return result;
        } catch (IOException exception) {
            throw new MissingConfigurationFileException(getConfigurationFileName(), exception);
        }
    }
}
