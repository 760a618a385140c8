package org.lannorio.filesystem.path;

/**
 * Defines a properties-interface of a file.
 */
public interface IFileProperties extends IDirectoryProperties {

	/**
	 * The property name of {@link #getEncryptionKey()}.
	 */
	@SuppressWarnings("javadoc")
	public static final String PROPERTY_ENCRYPTION_KEY = "encryptionKey";

	/**
	 * The property name of {@link #getFileExtension()}.
	 */
	@SuppressWarnings("javadoc")
	public static final String PROPERTY_FILE_EXTENSION = "fileExtension";

	/**
	 * The property name of {@link #getFileName()}.
	 */
	@SuppressWarnings("javadoc")
	public static final String PROPERTY_FILE_NAME = "fileName";

	/**
	 * The default value of {@link #getEncryptionKey()}.
	 */
	public static final String DEFAULT_ENCRYPTION_KEY = null;

	/**
	 * The default value of {@link #getFileExtension()}.
	 */
	public static final String DEFAULT_FILE_EXTENSION = null;

	/**
	 * The default value of {@link #getFileName()}.
	 */
	public static final String DEFAULT_FILE_NAME = null;

	/**
	 * These readers tolerate null properties and then return the interface default. Every default
	 * here is null, so callers must handle null in both cases.
	 */
	@SuppressWarnings("javadoc")
	public static String readEncryptionKey(IFileProperties properties) {
		return (properties == null) ? IFileProperties.DEFAULT_ENCRYPTION_KEY : properties.getEncryptionKey();
	}

	/**
	 * The extension is returned without a leading period, or null.
	 */
	@SuppressWarnings("javadoc")
	public static String readFileExtension(IFileProperties properties) {
		return (properties == null) ? IFileProperties.DEFAULT_FILE_EXTENSION : properties.getFileExtension();
	}

	/**
	 * The name is returned without path or extension, or null.
	 */
	@SuppressWarnings("javadoc")
	public static String readFileName(IFileProperties properties) {
		return (properties == null) ? IFileProperties.DEFAULT_FILE_NAME : properties.getFileName();
	}

	/**
	 * Gets the recommended encryption.
	 * @return The recommended encryption.
	 */
	public String getEncryptionKey();

	/**
	 * Gets the file extension.
	 * @return The file extension.
	 * Gets a value without the leading period.
	 * Gets the file extension for a <i>file</i>.
	 */
	public String getFileExtension();

	/**
	 * Gets the file name without any path or extension informations.
	 * Gets the file name of a <i>file</i>.
	 * @return The file name without any path or extension informations.
	 */
	public String getFileName();
}
