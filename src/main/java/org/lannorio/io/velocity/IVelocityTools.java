/*
 * Declares the key names "data" and "tools" and ties tool objects to a context through
 * IContextProvider.
 */
package org.lannorio.io.velocity;

import org.lannorio.app.context.IContextProvider;

public interface IVelocityTools extends IContextProvider {
	public static final String VELOCITY_KEY_DATA = "data";
	public static final String VELOCITY_KEY_TOOLS = "tools";
}
