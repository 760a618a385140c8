/*
 * Declares the template settings a Velocity serializer reads (charset, directory, file extension
 * and file name), the property keys that name them, and UTF-8 as the default charset. The static
 * read helpers take a possibly null properties object and return null for it instead of
 * dereferencing it, so callers can chain them without their own null checks.
 */
package org.lannorio.io.velocity;

import java.io.File;

import org.lannorio.io.Charset;
import org.lannorio.io.ISerializerProperties;

public interface IVelocitySerializerProperties extends ISerializerProperties {
	public static final String PROPERTY_TEMPLATE_CHARSET = "template-charset";
	public static final String PROPERTY_TEMPLATE_DIRECTORY = "template-directory";
	public static final String PROPERTY_TEMPLATE_FILE_EXTENSION = "template-file-extension";
	public static final String PROPERTY_TEMPLATE_FILE_NAME = "template-file-name";
	
	public static final Charset DEFAULT_TEMPLATE_CHARSET = Charset.UTF_8;

	public static Charset readTemplateCharset( IVelocitySerializerProperties properties ) {
		return properties == null ? null : properties.getTemplateCharset();
	}

	public static File readTemplateDirectory( IVelocitySerializerProperties properties ) {
		return properties == null ? null : properties.getTemplateDirectory();
	}

	public static String readTemplateFileExtension( IVelocitySerializerProperties properties ) {
		return properties == null ? null : properties.getTemplateFileExtension();
	}

	public static String readTemplateFileName( IVelocitySerializerProperties properties ) {
		return properties == null ? null : properties.getTemplateFileName();
	}
	
	public Charset getTemplateCharset();
	public File getTemplateDirectory();
	public String getTemplateFileExtension();
	public String getTemplateFileName();
}
