package org.lannorio.models.commonfunctionals.v3.person;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Default values for validating {@link Person}s.
 */
public final class PersonDefaults {

	// ******************************************************************************************
	// for Validation
	// ******************************************************************************************

	/**
	 * The {@code regex} for the first name in {@link Person#PROPERTY_FIRST_NAME} is {@value PersonDefaults#REGEX_FIRST_NAME}.
	 */
	public static final String REGEX_FIRST_NAME = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"; //$NON-NLS-1$

	/**
	 * The {@code regex} for the surname in {@link Person#PROPERTY_SURNAME} is {@value PersonDefaults#REGEX_SURNAME}.
	 */
	public static final String REGEX_SURNAME = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"; //$NON-NLS-1$

	/**
	 * The {@code regex} for the title in {@link Person#PROPERTY_TITLE} is {@value PersonDefaults#REGEX_TITLE}.
	 */
	public static final String REGEX_TITLE = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"; //$NON-NLS-1$

	/**
	 * The {@code regex} for a name given as comma separated surname and first name.
	 */
	public static final String REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME = "";

	/**
	 * The {@link Pattern compiled} {@link PersonDefaults#REGEX_FIRST_NAME}.
	 */
	public static final Pattern PATTERN_FIRST_NAME = Pattern.compile(REGEX_FIRST_NAME);

	/**
	 * The {@link Pattern compiled} {@link PersonDefaults#REGEX_SURNAME}.
	 */
	public static final Pattern PATTERN_SURNAME = Pattern.compile(REGEX_SURNAME);

	/**
	 * The {@link Pattern compiled} {@link PersonDefaults#REGEX_TITLE}.
	 */
	public static final Pattern PATTERN_TITLE = Pattern.compile(REGEX_TITLE);

	/**
	 * The {@link Pattern compiled} {@link PersonDefaults#REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME}.
	 */
	public static final Pattern PATTERN_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME = Pattern.compile(REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME);

	// ******************************************************************************************
	// Construction prevention
	// ******************************************************************************************

	/**
	 * Prevents instantiation.
	 */
	@SuppressWarningsReason(
			reasons	= Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes
	)
	private PersonDefaults() {
		// Private so the class only carries constants. The three name regexes repeat the
		// StringValidator patterns in Person literally, so changing one side alone makes the
		// compiled patterns and the annotation checks disagree. With its anchors, a value matches
		// only if its first and last characters are not whitespace: "Ann" matches, " Ann" does
		// not. All patterns compile during class initialisation, so an invalid regex makes loading
		// this class fail.
		super();
	}

}
