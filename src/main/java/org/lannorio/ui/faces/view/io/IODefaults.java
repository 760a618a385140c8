/*
 * Holds two public string constants, ":" and ";"; the private constructor prevents instantiation.
 */
package org.lannorio.ui.faces.view.io;

public final class IODefaults
{
	public static final String _REGEX_NAME_VALUE_SEPARATOR = ":";
	public static final String _REGEX_PROPERTIES_SEPARATOR = ";";

	private IODefaults()
	{}
}
