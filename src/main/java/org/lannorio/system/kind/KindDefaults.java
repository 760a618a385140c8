/*
 * Separators used when Kind.toString encodes a kind, e.g. "id:colorpicker".
 */
package org.lannorio.system.kind;

public final class KindDefaults
{
	public static final String NAME_VALUE_SEPARATOR = ":";
	public static final String PROPERTIES_SEPARATOR = ";";

	private KindDefaults()
	{
		;
	}
}
