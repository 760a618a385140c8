/*
 * Generic path element; its named constructor requires only a non-empty name and applies no
 * pattern check.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.UriPathType;
import org.lannorio.system.NotImplementedMethodException;

/**
 * Implementation of an unspecific component of a path within a uri path.
 */
public class UriCompositePathElement extends AbstractUriPathElement implements IUriCompositePathElement {

	private static final long serialVersionUID = 1L;

	public UriCompositePathElement() {
		
	}
	
	public UriCompositePathElement(String name) {
		
		super(name);
		
	}

	@Override
	public final UriPathType getUriPathType() {
		
		throw new NotImplementedMethodException(getClass(), "getUriPathType()");
		
	}

	@Override
	public final char getPathSeparator() {

		// The separator is not stored; it is derived from getUriPathType on each call, so the two
		// always agree.
		return FileSystemUtilities.getSeparator(getUriPathType());
		
	}
	
}
