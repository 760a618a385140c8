package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.component.properties.IPropertiesObject;

/**
 * Defines the properties-interface of a directory.
 */
public interface IDirectoryProperties extends IPropertiesObject {

	/**
	 * The property name of {@link #getDirectory()}.
	 */
	@SuppressWarnings("javadoc")
	public static final String PROPERTY_DIRECTORY = "directory";

	/**
	 * The default value of {@link #getDirectory()}.
	 */
	public static final File DEFAULT_DIRECTORY = null;

	/**
	 * Tolerates null properties, but DEFAULT_DIRECTORY is itself null, so callers must still
	 * handle a null result.
	 */
	@SuppressWarnings("javadoc")
	public static File readDirectory(IDirectoryProperties properties) {
		return (properties == null) ? IDirectoryProperties.DEFAULT_DIRECTORY : properties.getDirectory();
	}

	/**
	 * Gets the recommended base directory.
	 * @return The recommended base directory.
	 */
	public File getDirectory();

	/**
	 * Gets the path of the associated directory.
	 * @return The path of the associated directory.
	 * This is a standalone directory path.
	 */
	public File getPath();
}
