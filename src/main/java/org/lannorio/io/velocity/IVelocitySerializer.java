/*
 * Extends ISerializer with lookups, keyed by a context object, for the charset, directory, file
 * extension and file name of a Velocity template.
 */
package org.lannorio.io.velocity;

import java.io.File;

import org.lannorio.io.Charset;
import org.lannorio.io.ISerializer;

public interface IVelocitySerializer<I,P> extends ISerializer<I, P> {
	public Charset getTemplateCharset(P context) throws IllegalArgumentException;
	public File getTemplateDirectory(P context) throws IllegalArgumentException;
	public String getTemplateFileExtension(P context) throws IllegalArgumentException;
	public String getTemplateFileName(P context) throws IllegalArgumentException;
}
