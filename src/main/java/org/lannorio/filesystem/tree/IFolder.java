package org.lannorio.filesystem.tree;

/**
 * Defines a folder.
 */
public interface IFolder extends IPathElement {

	
	
}
