/*
 * Holds the pattern strings that Person's @StringValidator annotations refer to, along with
 * matching compiled Pattern objects. The three name patterns are identical: a value is either a
 * single non-whitespace character or starts and ends with one, so "Anne Marie" matches and " Anne"
 * does not.
 */
package org.lannorio.models.commonfunctionals.v1.person;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Contains logical default values for {@link IPerson}.
 */
@Deprecated
public final class PersonDefaults {
	
	/**
	 * A private constructor keeps this holder of static constants from being instantiated.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private PersonDefaults( ) {
		// Intentionally left blank.
	}
	
	public static final String REGEX_FIRST_NAME = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	
	public static final String REGEX_SURNAME = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	
	public static final String REGEX_TITLE = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	
	public static final String REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME = "";
	
	/**
	 * Compiled once when the class loads, so callers can reuse the Pattern instead of compiling
	 * the string on every check.
	 */
	public static final Pattern PATTERN_FIRST_NAME = Pattern.compile(
			REGEX_FIRST_NAME);
	
	public static final Pattern PATTERN_SURNAME = Pattern.compile(
			REGEX_SURNAME);
	
	public static final Pattern PATTERN_TITLE = Pattern.compile(
			REGEX_TITLE);
	
	public static final Pattern PATTERN_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME = Pattern.compile(
			REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME);
}
