/*
 * Marker type for URI elements; it declares no methods of its own.
 */
package org.lannorio.filesystem.tree;

public interface IUriQueryParameter extends IUriElement {

	
	
}
