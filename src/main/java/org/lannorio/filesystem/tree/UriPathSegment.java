/*
 * Path segment element whose name, once the superclass has required content, must also match the
 * segment pattern from NetDefaults.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.net.NetDefaults;
import org.lannorio.value.Assertions;

/**
 * Implementation of a segment of a uri path.
 */
public class UriPathSegment extends AbstractUriPathElement implements IUriPathSegment {

	private static final long serialVersionUID = 1L;

	public UriPathSegment() {
		
	}
	
	public UriPathSegment(String name) {
		
		super(name);
		
		Assertions.assertMatches("name", name, false, NetDefaults.PATTERN_PATH_SEGMENT_NZ_NC);
		
	}

}
