package org.lannorio.string;

import java.util.regex.Pattern;

import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The StringDefaults class provides constant meta-information for string processing.
 *
 */
public final class StringDefaults {
	/**
	 * The charset for UTF-8 encoding.
	 */
	public static final String					CHARSET_UTF_8				= "UTF8";

	/**
	 * The charset for Windows-1252 encoding (a superset of ISO-8859-1).
	 */
	public static final String					CHARSET_WINDOWS_1252		= "Cp1252";

	/**
	 * Contains all digits.
	 */
	public static final char[]					DIGITS						= new char[] {
		'0',
		'1',
		'2',
		'3',
		'4',
		'5',
		'6',
		'7',
		'8',
		'9'
	};

	/**
	 * All valid digits to represent a number in hexadecimal format.
	 */
	public static final CharacterCluster		HEX_DIGITS					= CharacterCluster.create('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'A', 'B', 'C', 'D', 'E', 'F');

	/**
	 * The character used to identify the end of the input stream or the end of a string.
	 */
	public static final char					EPS							= 0x00;

	/**
	 * The character used to indicate an invalid character value.
	 */
	public static final char					INVALID_CHAR				= 0x00;

	/**
	 * The new line character.
	 */
	public static final char					NEW_LINE					= '\n';

	/**
	 * The snake case divider.
	 */
	public static final char					SNAKE_CASE_DIVIDER			= '_';

	/**
	 * The train case divider.
	 */
	public static final char					TRAIN_CASE_DIVIDER			= '-';

	/**
	 * The last valid character (as unsigned int) of the UNICODE character set.
	 */
	public static final int						MAX_CHARACTER_VALUE			= 0xFFFF;

	/**
	 * The first valid character (as unsigned int) of the UNICODE character set.
	 */
	public static final int						MIN_CHARACTER_VALUE			= 0x0000;

	/**
	 * Valid elements of a CamelCase string.
	 */
	public static final String					REGEX_CAMEL_CASE			= "^[A-Za-z0-9_]+$";

	/**
	 * Valid elements of a SnakeCase string.
	 */
	public static final String					REGEX_SNAKE_CASE			= "^([a-z0-9]+([_][a-z0-9]+)*)|([A-Z0-9]+([_][A-Z0-9]+)*)$";

	/**
	 * Valid elements of a TrainCase string.
	 */
	public static final String					REGEX_TRAIN_CASE			= "^([a-z0-9]+([\\-][a-z0-9]+)*)|([A-Z0-9]+([\\-][A-Z0-9]+)*)$";

	/**
	 * All dividers used to separate words while splitting text into word lists.
	 */
	public static final String					REGEX_WORD_DIVIDERS			= "([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+";

	/**
	 * A pattern for CamelCase strings.
	 */
	public static final Pattern					PATTERN_CAMEL_CASE			= Pattern.compile(StringDefaults.REGEX_CAMEL_CASE);

	/**
	 * A pattern for SnakeCase strings.
	 */
	public static final Pattern					PATTERN_SNAKE_CASE			= Pattern.compile(StringDefaults.REGEX_SNAKE_CASE);

	/**
	 * A pattern for TrainCase strings.
	 */
	public static final Pattern					PATTERN_TRAIN_CASE			= Pattern.compile(StringDefaults.REGEX_TRAIN_CASE);

	/**
	 * The default empty string array.
	 */
	public static final String[]				EMPTY_ARRAY					= new String[] {};

	/**
	 * The default empty string.
	 */
	public static final String					EMPTY_STRING				= "";

	/**
	 * A convenient representation of &lt;null&gt; for string based methods.
	 */
	public static final String					NULL_STRING					= "null";

	/**
	 * The default character-separator for CSV files.
	 */
	public static final String					CSV_SEPARATOR				= ",";

	/**
	 * The default default-separator for string-serialization.
	 */
	public static final String					DEFAULT_SEPARATOR			= ", ";

	/**
	 * Default postfix attached to shrinked text.
	 */
	public static final String					TEXT_ABBREVIATION_POSTFIX	= "...";

	/**
	 * MinValue often is used to indicate that no length was specified or that a default value should be used.
	 */
	public static final int						UNSPECIFIED_LENGTH			= Integer.MIN_VALUE;

	/**
	 * Used to indicate that a maximum value is unlimited.
	 */
	public static final int						UNLIMITED_LENGTH			= -1;

	/**
	 * The characters allowed by the Wildcard-Filter syntax definition (All characters except control characters [\f \n \r
	 * \t] are allowed).
	 */
	public static final String					WILDCARD_FILTER_ALLOWED_CHARACTERS		= "[^\\f\\n\\r\\t]";

	/**
	 * Represents any single character in the Wildcard-Filter syntax definition.
	 */
	public static final String					WILDCARD_FILTER_ANY_CHARACTER			= "?";

	/**
	 * Represents any string in the Wildcard-Filter syntax definition.
	 */
	public static final String					WILDCARD_FILTER_ANY_STRING				= "*";

	/**
	 * Regular expression of {@link StringDefaults#PATTERN_WILDCARD_FILTER_STRING}.
	 */
	private static final String					REGEX_WILDCARD_FILTER_STRING			= "^[^$+,\\-\\.\\[\\\\\\]\\^{|}]*$";

	/**
	 * A pattern for Wildcard-Filter strings (the characters [$ + , - . [ \ ] ^ { | }] are not allowed; the
	 * Wildcard-Filter syntax definition allows the use of [*] and [?]).
	 */
	public static final Pattern					PATTERN_WILDCARD_FILTER_STRING			= Pattern.compile(StringDefaults.REGEX_WILDCARD_FILTER_STRING);

	/**
	 * Only constants live here, so the class is never instantiated.
	 */
	@SuppressWarningsReason(reasons = {
		Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes
	})
	private StringDefaults() {
		super();
	}
}
