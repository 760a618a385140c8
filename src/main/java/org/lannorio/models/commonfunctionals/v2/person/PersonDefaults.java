package org.lannorio.models.commonfunctionals.v2.person;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Idea: this stands for basic human-related, non-qualified data.
 *
 * @deprecated legacy code leftover, not to be used in new development
 */
@Deprecated
public final class PersonDefaults {

	/*
	 * Pattern for:
	 * 1) "^\S$" -> length is 1 and no whitespace
	 * 2) "^\S([\w]|[\W]|^\S)*\S$" -> first char is no whitespace, all chars in between match (any character), last char must be no whitespace either
	 * This is ugly Java-escaped =)
	 */
	/**
	 * The valid input encoding for the first name of a person.
	 * Outer white space is not allowed.
	 * All other characters -must- be allowed.
	 */
	public static final String REGEX_FIRST_NAME = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	/**
	 * The valid input encoding for the surname (last name) of a person.
	 * Outer white space is not allowed.
	 * All other characters -must- be allowed.
	 */
	// Same as for the first name.
	public static final String REGEX_SURNAME = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	/**
	 * The valid input encoding for a title of a person.
	 * Outer white space is not allowed.
	 * All other characters -must- be allowed.
	 */
	// Same as for the first name.
	public static final String REGEX_TITLE = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	/**
	 * The input encoding for names of persons separated into surname and first name; currently empty.
	 */
	public static final String REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME = "";
	/**
	 * A parsable pattern representing {@link #REGEX_FIRST_NAME}.
	 */
	public static final Pattern PATTERN_FIRST_NAME;
	/**
	 * A parsable pattern representing {@link #REGEX_SURNAME}.
	 */
	public static final Pattern PATTERN_SURNAME;
	/**
	 * A parsable pattern representing {@link #REGEX_TITLE}.
	 */
	public static final Pattern PATTERN_TITLE;
	/**
	 * A parsable pattern representing {@link #REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME}.
	 */
	public static final Pattern PATTERN_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME;

	/*
	 * Initialization section.
	 */
	static {

		// The patterns are compiled once, at class initialization; an invalid regex would make
		// this class fail to load. For example, "a" and "Anne Marie" match the name regex, while "
		// Anne" and "Anne " do not.
		PATTERN_FIRST_NAME = Pattern.compile(REGEX_FIRST_NAME);
		PATTERN_SURNAME = Pattern.compile(REGEX_SURNAME);
		PATTERN_TITLE = Pattern.compile(REGEX_TITLE);
		PATTERN_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME = Pattern.compile(REGEX_NAME_IS_COMMA_SEPARATED_SURNAME_AND_FIRST_NAME);

	}

	/**
	 * This class SHOULD not have any instances.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private PersonDefaults() {

		// Nothing to do here.

	}

}
