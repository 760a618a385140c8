/*
 * Authority element whose name must be non-empty and, after that check in the superclass, must
 * also match the authority pattern; the no-argument form leaves the name null.
 */
package org.lannorio.filesystem.tree;

import org.lannorio.net.NetDefaults;
import org.lannorio.value.Assertions;

/**
 * Implementation of an authority component for a uri.
 */
public class UriAuthority extends AbstractUriElement implements IUriAuthority {

	private static final long serialVersionUID = 1L;

	public UriAuthority() {
		
	}
	
	public UriAuthority(String name) {
		
		super(name);
		
		Assertions.assertMatches("name", name, false, NetDefaults.PATTERN_AUTHORITY);
		
	}

}
