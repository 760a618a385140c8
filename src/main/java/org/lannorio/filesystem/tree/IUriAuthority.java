package org.lannorio.filesystem.tree;

/**
 * Encapsulates the authority section of a uri.
 */
public interface IUriAuthority extends IUriElement {

	
	
}
