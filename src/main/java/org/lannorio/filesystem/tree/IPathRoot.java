package org.lannorio.filesystem.tree;

/**
 * Encapsulates path root.
 */
public interface IPathRoot extends IPathElement {
	
	
	
}
