package org.lannorio.standards;

import java.util.regex.Pattern;

/**
 * Notations of Unicode values.
 */
public final class Unicode {

	/** A hexadecimal value with a two-character prefix: a backslash and "u" (as in Java) or "U+". */
	public static final Pattern PATTERN_HEXADECIMAL_UNICODE_VALUE = Pattern.compile("(?:\\\\u|U\\+)[0-9A-Fa-f]{1,4}");

	/** An octal value with a backslash as prefix, e.g. "\344". */
	public static final Pattern PATTERN_OCTAL_UNICODE_VALUE = Pattern.compile("\\\\[0-7]{1,6}");

	private Unicode() {
		super();
	}
}
