package org.lannorio.value.status;

import java.util.regex.Pattern;

/**
 * <code>StatusDefaults</code> is a static defaults bundle which encapsulates
 * all default and constant values and configurations for status handling.
 * 
 *
 */
public final class StatusDefaults {

	//======================================================================//
	// SINGLE =================================================================
	//============================================================//

	/**
	 * Constant representing an empty flag or status value
	 */
	public static final int EMPTY_FLAG = 0;
	/**
	 * The (character) separator between two flag stores
	 */
	public static final char FLAG_STORE_SEPERATOR = '-';
	/**
	 * The size of one store
	 */
	public static final int FLAG_STORE_SIZE = Integer.SIZE;
	/**
	 * The minimal bit to address within a flag store
	 */
	public static final int MIN_BIT = 0;
	/**
	 * The maximal bit to address within a flag store
	 */
	public static final int MAX_BIT = FLAG_STORE_SIZE - 1;
	/**
	 * Regular expression of an encoded status: binary flag stores without
	 * leading zeros, separated by the flag store separator
	 */
	public static final String REGEX_STATUS
		= "^("
			+ "(0|" + "(1[01]" + "{0," + MAX_BIT + "}"
			+ ")"
			+")(" + FLAG_STORE_SEPERATOR + "(0|" + "(1[01]" + "{0," + MAX_BIT
			+ "}"
			+ ")))*"
			+ ")$";
	/**
	 * Compiled pattern of {@link #REGEX_STATUS}
	 */
	public static final Pattern PATTERN_STATUS
		= Pattern.compile(REGEX_STATUS);


	/**
	 * Disabled constructor
	 */
	private StatusDefaults()
	{
	}

}
