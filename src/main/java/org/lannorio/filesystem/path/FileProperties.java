/*
 * Holds a file's name, extension and encryption key on top of the directory attributes inherited
 * from the parent class, and derives the file's full path from them. The nested builder writes
 * straight into the instance it is building. The name and extension setters check values against
 * patterns first. The path-info and properties overloads copy values from another source, either
 * overwriting or only filling gaps. createPath joins directory, name and extension into one File.
 */
package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.io.IODefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * Represents properties of a file.
 */
public class FileProperties extends DirectoryProperties implements IFileProperties {

	/**
	 * Builds {@link FileProperties} objects.
	 * @param <E> The type of the {@link FileProperties } object.
	 * @param <B> The type of the {@link FilePropertiesBuilder } object.
	 */
	public static class FilePropertiesBuilder<E extends FileProperties, B extends FilePropertiesBuilder<E, B>>
		extends DirectoryProperties.DirectoryPropertiesBuilder<E, B> {

		public FilePropertiesBuilder() {
			// The double cast lets the public constructor pass FileProperties.class as Class<E>;
			// subclasses call the protected constructor with their own type instead.
			super((Class<E>)(Class<?>)FileProperties.class);
		}

		protected FilePropertiesBuilder(Class<E> type)
			throws IllegalArgumentException {
			super(type);
		}

		public final B withEncryptionKey(String value) {
			((FileProperties)this.instance).encryptionKey = value;
			return this.thisBuilder();
		}

		public final B withFileExtension(String value)
			throws IllegalArgumentException {
			// Values that do not match the extension pattern are rejected with an
			// IllegalArgumentException before the field changes.
			Assertions.assertMatches("value", value, true, IODefaults.PATTERN_FILE_EXTENSION);
			((FileProperties)this.instance).fileExtension = value;
			return this.thisBuilder();
		}

		public final B withFileName(String value)
			throws IllegalArgumentException {
			Assertions.assertMatches("value", value, true, IODefaults.PATTERN_FILE_NAME);
			((FileProperties)this.instance).fileName = value;
			return this.thisBuilder();
		}

		@Override
		public B withPath(File value) {
			// Routing through withPathInfo with false means a File always overwrites every
			// attribute it yields, never just the missing ones.
			return this.withPathInfo(PathInfo.createFile(value), false);
		}

		@Override
		public final B withPathInfo(PathInfo value, boolean onlyMissingAttributeValues) {
			if (value != null) {
				// The parent's attributes are merged before the file-specific ones, under the same
				// onlyMissingAttributeValues flag.
				super.withPathInfo(value, onlyMissingAttributeValues);
				// Name and extension count as missing by different rules: with the flag true, a
				// name of "" is replaced but an extension of "" is kept, since only a null
				// extension is filled.
				if (!StringUtilities.hasContent(((FileProperties)this.instance).fileName) || !onlyMissingAttributeValues) {
					((FileProperties)this.instance).fileName = value.getFileName();
				}
				if ((((FileProperties)this.instance).fileExtension == null) || !onlyMissingAttributeValues) {
					((FileProperties)this.instance).fileExtension = value.getFileExtension();
				}
			}
			return this.thisBuilder();
		}

		public final B withProperties(IFileProperties value, boolean onlyMissingAttributeValues) {
			if (value != null) {
				super.withProperties(value, onlyMissingAttributeValues);
				// Same gap-filling rules as withPathInfo, but reading from another properties
				// object.
				if (!StringUtilities.hasContent(((FileProperties)this.instance).fileName) || !onlyMissingAttributeValues) {
					((FileProperties)this.instance).fileName = value.getFileName();
				}
				if ((((FileProperties)this.instance).fileExtension == null) || !onlyMissingAttributeValues) {
					((FileProperties)this.instance).fileExtension = value.getFileExtension();
				}
			}
			return this.thisBuilder();
		}
	}

	/**
	 * The recommended encryption.
	 */
	@Value
	private String encryptionKey;

	/**
	 * The file extension of the file.
	 */
	@Value
	@StringValidator(regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+)&([^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))$")
	private String fileExtension;

	/**
	 * The file name of the file.
	 */
	@Value
	@StringValidator(regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$")
	private String fileName;

	/*=====================
	 * instance properties *
	 *=====================*/

	@Override
	protected File createPath() {
		File result;
		// Without a directory there is no path, even when a file name is set.
		if (this.directory == null) {
			result = null;
		} else {
			result = PathInfo.create(this.directory).concatFile(this.fileName, this.fileExtension).toFile();
		}
		return result;
	}

	/*================================
	 * interface of IFileProperties *
	 *================================*/

	@Override
	public final String getEncryptionKey() {
		return this.encryptionKey;
	}

	@Override
	public final String getFileExtension() {
		return this.fileExtension;
	}

	@Override
	public final String getFileName() {
		return this.fileName;
	}
}
