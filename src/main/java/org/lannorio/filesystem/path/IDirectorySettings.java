package org.lannorio.filesystem.path;

import java.io.File;

/**
 * Variables for a directory.
 * This interface provides the (optional) path of a directory used for configuration.
 */
public interface IDirectorySettings
{
    // Constants
    /**
     * The property name to access {@link #getDirectory()}.
     */
    public static final String PROPERTY_DIRECTORY = "directory";

    /**
     * The default value for {@link #getDirectory()}.
     */
    public static final File DEFAULT_DIRECTORY = null;

    // Static methods
    /**
     * Reads the directory from the given settings or returns the default.
     *
     * @param settings
     *        The (optional) settings
     *
     * @return The directory or the default value
     */
    static File readDirectory(IDirectorySettings settings)
    {
        // A missing settings object and an unset directory both give null, because the default is
        // null.
        return settings == null ? DEFAULT_DIRECTORY : settings.getDirectory();
    }

    // Methods
    /**
     * Returns the (optional) directory.
     *
     * @return The directory or null
     */
    public abstract File getDirectory();

    /**
     * Returns the (optional) path.
     *
     * @return The path or null
     */
    public abstract File getPath();
}
