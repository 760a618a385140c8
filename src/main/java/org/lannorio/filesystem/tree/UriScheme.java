/*
 * Scheme element whose name, once the superclass has required content, must also match the scheme
 * pattern from NetDefaults; the no-argument form skips both checks.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.net.NetDefaults;
import org.lannorio.value.Assertions;

/**
 * Implementation of a scheme part of a uri.
 */
public class UriScheme extends AbstractUriElement implements IUriScheme {

	private static final long serialVersionUID = 1L;

	public UriScheme() {
		
	}
	
	public UriScheme(String name) {
		
		super(name);
		
		Assertions.assertMatches("name", name, false, NetDefaults.PATTERN_SCHEME);
		
	}

}
