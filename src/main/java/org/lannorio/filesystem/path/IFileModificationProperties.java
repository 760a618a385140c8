package org.lannorio.filesystem.path;

/**
 * The properties of a file modification.
 */
public interface IFileModificationProperties extends IFileProperties {

	/**
	 * The property name of {@link #getModificationMode()}.
	 */
	@SuppressWarnings("javadoc")
	public static final String PROPERTY_MODIFICATION_MODE = "modificationMode";

	/**
	 * The default value of {@link #getModificationMode()}.
	 */
	public static final FileModificationMode DEFAULT_MODIFICATION_MODE = null;

	/**
	 * Tolerates null properties. The default mode is null, so a null result means either no
	 * properties or no mode set.
	 */
	@SuppressWarnings("javadoc")
	public static FileModificationMode readModificationMode(IFileModificationProperties properties) {
		return (properties == null) ? IFileModificationProperties.DEFAULT_MODIFICATION_MODE : properties.getModificationMode();
	}

	/**
	 * Gets the mode to modify a file.
	 * @return The mode to modify a file.
	 */
	public FileModificationMode getModificationMode();
}
