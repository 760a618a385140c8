package org.lannorio.filesystem.tree;

/**
 * Encapsulates a uri scheme.
 */
public interface IUriScheme extends IUriElement {

	
	
}
