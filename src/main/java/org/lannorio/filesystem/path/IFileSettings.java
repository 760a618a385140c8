package org.lannorio.filesystem.path;

/**
 * Extended variables about a file, implicitly providing a path.
 * This interface provides the (optional) path as well as details of a file.
 */
public interface IFileSettings extends IDirectorySettings
{
    // Constants
    /**
     * The property name to access {@link #getEncryptionKey()}.
     */
    public static final String PROPERTY_ENCRYPTION_KEY = "encryptionKey";

    /**
     * The property name to access {@link #getFileExtension()}.
     */
    public static final String PROPERTY_FILE_EXTENSION = "fileExtension";

    /**
     * The property name to access {@link #getFileName()}.
     */
    public static final String PROPERTY_FILE_NAME = "fileName";

    /**
     * The default value for {@link #getEncryptionKey()}.
     */
    public static final String DEFAULT_ENCRYPTION_KEY = null;

    /**
     * The default value for {@link #getFileExtension()}.
     */
    public static final String DEFAULT_FILE_EXTENSION = null;

    /**
     * The default value for {@link #getFileName()}.
     */
    public static final String DEFAULT_FILE_NAME = null;

    // Static methods
    /**
     * Reads the encryption key from the given settings or returns the default.
     *
     * @param settings
     *        The (optional) settings
     *
     * @return The encryption key or the default value
     */
    static String readEncryptionKey(IFileSettings settings)
    {
        // A missing settings object gives the default, which is null, so callers must handle null
        // either way.
        return settings == null ? DEFAULT_ENCRYPTION_KEY : settings.getEncryptionKey();
    }

    /**
     * Reads the file extension from the given settings or returns the default.
     *
     * @param settings
     *        The (optional) settings
     *
     * @return The file extension or the default value
     */
    static String readFileExtension(IFileSettings settings)
    {
        // A missing settings object gives the null default; an unset extension also returns null.
        return settings == null ? DEFAULT_FILE_EXTENSION : settings.getFileExtension();
    }

    /**
     * Reads the file name from the given settings or returns the default.
     *
     * @param settings
     *        The (optional) settings
     *
     * @return The file name or the default value
     */
    static String readFileName(IFileSettings settings)
    {
        // A missing settings object gives the null default; an unset name also returns null.
        return settings == null ? DEFAULT_FILE_NAME : settings.getFileName();
    }

    // Methods
    /**
     * Returns the (optional) encryption key.
     *
     * @return The encryption key or null
     */
    public abstract String getEncryptionKey();

    /**
     * Returns the (optional) file extension.
     *
     * @return The file extension or null
     */
    public abstract String getFileExtension();

    /**
     * Returns the (optional) file name.
     *
     * @return The file name or null
     */
    public abstract String getFileName();
}
