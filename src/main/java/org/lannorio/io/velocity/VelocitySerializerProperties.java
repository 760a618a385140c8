/*
 * Holds the four template settings behind final getters and package-private setters. The
 * constructor and each setter run the same Assertions check before they store a value. The @Value
 * and validator annotations bind the fields to the keys of IVelocitySerializerProperties and state
 * the constraints declaratively: the directory is non-nullable and must exist, and an empty name
 * or extension counts as null.
 */
package org.lannorio.io.velocity;

import java.io.File;

import org.lannorio.filesystem.PathType;
import org.lannorio.io.Charset;
import org.lannorio.io.IODefaults;
import org.lannorio.io.SerializerProperties;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

public class VelocitySerializerProperties extends SerializerProperties implements IVelocitySerializerProperties {

	@Value(alternateName = IVelocitySerializerProperties.PROPERTY_TEMPLATE_CHARSET)
	protected Charset templateCharset;

	/**
	 * Declared non-nullable and required to be an existing directory, matching the directory
	 * assertion in the constructor.
	 */
	@FileValidator(allowedPathType = PathType.Directory, mustExist = true)
	@Value(alternateName = IVelocitySerializerProperties.PROPERTY_TEMPLATE_DIRECTORY, nullable = false)
	protected File templateDirectory;

	/**
	 * The extension pattern forbids the characters \ / : * ? " < > | and dots in any position, and
	 * forbids a space as the first or last character.
	 */
	@StringValidator(emptyStringTreatAsNull = true, regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+)&([^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))$")
	@Value(alternateName = IVelocitySerializerProperties.PROPERTY_TEMPLATE_FILE_EXTENSION)
	protected String templateFileExtension;

	/**
	 * The name pattern differs from the extension pattern only in allowing dots and spaces inside
	 * the name; the first and last characters still cannot be a dot or a space.
	 */
	@StringValidator(emptyStringTreatAsNull = true, regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$")
	@Value(alternateName = IVelocitySerializerProperties.PROPERTY_TEMPLATE_FILE_NAME)
	protected String templateFileName;

	/**
	 * Takes the file name before the extension, unlike the field order. All four checks run before
	 * any field is assigned, so a failed assertion throws IllegalArgumentException and the
	 * constructor returns no instance.
	 */
	public VelocitySerializerProperties(Charset templateCharset, File templateDirectory, String templateFileName, String templateFileExtension) throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("templateCharset", templateCharset);
		Assertions.assertIsDirectory("templateDirectory", templateDirectory, false, true);
		Assertions.assertMatches("templateFileName", templateFileName, true, IODefaults.PATTERN_FILE_NAME);
		Assertions.assertMatches("templateFileExtension", templateFileExtension, true, IODefaults.PATTERN_FILE_EXTENSION);

		this.templateCharset = templateCharset;
		this.templateDirectory = templateDirectory;
		this.templateFileExtension = templateFileExtension;
		this.templateFileName = templateFileName;
	}

	@Override
	public final Charset getTemplateCharset() {
		return templateCharset;
	}

	@Override
	public final File getTemplateDirectory() {
		return templateDirectory;
	}

	@Override
	public final String getTemplateFileExtension() {
		return templateFileExtension;
	}

	@Override
	public final String getTemplateFileName() {
		return templateFileName;
	}

	/**
	 * These setters repeat the constructor's checks, so later writes obey the same rules; a
	 * rejected value throws before the assignment and the old value stays.
	 */
	void setTemplateCharset(Charset value) throws IllegalArgumentException {
		Assertions.assertNotNull("value", value);
		templateCharset = value;
	}
	void setTemplateDirectory(File value) throws IllegalArgumentException {
		Assertions.assertIsDirectory("value", value, false, true);
		templateDirectory = value;
	}
	void setTemplateFileExtension(String value) throws IllegalArgumentException {
		Assertions.assertMatches("value", value, true, IODefaults.PATTERN_FILE_EXTENSION);
		templateFileExtension = value;
	}
	void setTemplateFileName(String value) throws IllegalArgumentException {
		Assertions.assertMatches("value", value, true, IODefaults.PATTERN_FILE_NAME);
		templateFileName = value;
	}
}
