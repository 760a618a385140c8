/*
 * URI element that can list the path elements leading to itself.
 */
package org.lannorio.filesystem.tree;

public interface IUriPathElement extends IUriElement {

	IUriPathElement[] getUriPathElements();
	
}
