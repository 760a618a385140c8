/*
 * Shared DataFlavor for passing JVM-local references to objects of any class through AWT data
 * transfer.
 */
package org.lannorio.system.clipboard;

import java.awt.datatransfer.DataFlavor;

public final class ClipboardDefaults
{
	private ClipboardDefaults() {/* do nothing */}

	public static DataFlavor DATA_FLAVOR_JAVA_OBJECT;

	static
	{
		try
		{
			DATA_FLAVOR_JAVA_OBJECT = new DataFlavor("application/x-java-jvm-local-objectref;class=java.lang.Object");
		}
		catch (ClassNotFoundException exception)
		{
			// If creation fails, the trace is printed and the field stays null.
			exception.printStackTrace();
		}
	}
}
