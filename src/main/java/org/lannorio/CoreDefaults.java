package org.lannorio;

import java.net.URI;

import org.lannorio.net.NetUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Central default values for the enclosing core library.
 */
public final class CoreDefaults {

	/** Top level domain of the using core. */
	public static final String TLD = "org";

	/** Second level domain of the using core. */
	public static final String ORGANIZATION = "oasis";

	/** Official name of the primary used author of this library. */
	public static final String MAIN_AUTHOR = "John Doe";

	/**
	 * Web address of the main author, converted to a URI once when the class is loaded and shared
	 * by all readers.
	 */
	public static final URI URI_MAIN_AUTHOR = NetUtilities.toUri("https://www.author.example");

	/**
	 * Web address of the organization, converted the same way as URI_MAIN_AUTHOR.
	 */
	public static final URI URI_ORGANIZATION = NetUtilities.toUri("https://www.organization.example");

	/** Hidden default constructor to prevent statelessness violation. */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private CoreDefaults() {
	}
}
