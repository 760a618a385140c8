/*
 * Path root that also reports its own location as PathInfo.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.filesystem.PathInfo;

/**
 * Encapsulates a directory.
 */
public interface IDirectory extends IPathRoot {
	
	PathInfo getDirectory();
	
}
