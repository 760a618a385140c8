/*
 * Path element that also reports its path type and the matching separator.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.filesystem.UriPathType;

public interface IUriPath extends IUriPathElement {
	
	char getPathSeparator();
	
	UriPathType getUriPathType();
	
}
