/*
 * Contract for named URI nodes; each can search itself and its ancestors by type, list the chain
 * from the root, and render itself as File, URI or URL.
 */
package org.lannorio.filesystem.tree;

import java.net.URI;
import java.net.URL;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.INamedObject;

public interface IUriElement extends IContentNode, INamedObject {

	<U extends IUriElement> U findNextParentUriElement(Class<U> uriElementType);
	
	java.io.File toFile();
	
	URI toUri();
	
	URL toUrl();
	
	IUriAuthority getUriAuthority();
	
	IUriElement[] getUriElements();

	IUriPathElement[] getUriPath();
	
	IUriElement getUriRoot();

	IUriScheme getUriScheme();

}
