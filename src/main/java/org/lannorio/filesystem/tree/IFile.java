/*
 * Contract for files whose full name combines a base name and optional extension.
 */
package org.lannorio.filesystem.tree;

/**
 * Defines a file.
 */
public interface IFile extends IPathElement {

	String PROPERTY_EXTENSION = "extension";
	
	boolean hasExtension();
	
	String getExtension();
	
	String getFile();
	
}
