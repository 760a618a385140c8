/*
 * Contract for named nodes in a filesystem path tree, exposing their path as a java.io.File, as
 * PathInfo, or as elements up to the root.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.UriPathType;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.INamedObject;

/**
 * Encapsulates a file path element.
 */
public interface IPathElement extends IContentNode, INamedObject {

	java.io.File toFile();

	PathInfo toPathInfo();
	
	IPathElement[] getPathPath();

	IPathRoot getPathRoot();
	
	UriPathType getPathType();

	char getSeparator();
	
}
