/*
 * Marker type for path elements; it declares no methods of its own.
 */
package org.lannorio.filesystem.tree;

public interface IUriPathSegment extends IUriPathElement {

	
	
}
