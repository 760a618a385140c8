package org.lannorio.string.charactercluster;

import java.io.IOException;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.standards.Regex;
import org.lannorio.string.StringDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * CharacterCluster implements {@link ICharacterCluster} as a set of character intervals.
 *
 */
public final class CharacterCluster implements ICharacterCluster {
	private static final long	serialVersionUID			= 1L;

	/**
	 * Cache for createAlphabeticCharacterClass. Null means not computed yet, and the empty string
	 * means the cluster has no non-digit characters.
	 */
	private String				alphabeticCharacterClass	= null;

	/**
	 * All valid character intervals (e.g. as char[][] {{'a','z'},{'0','9'}}) this CharacterCluster "contains".
	 */
	private char[][]			characterIntervals;

	/**
	 * Cached digit characters of this CharacterCluster; empty if it contains none.
	 */
	private String				numericCharacterClass;

	/**
	 * Stores the array as given, and null stands for an empty cluster. Both caches are filled on
	 * first use, not here.
	 */
	private CharacterCluster(final char[][] characterIntervals) {
		super();

		this.characterIntervals = characterIntervals;

		this.numericCharacterClass = null;
	}

	@Override
	@SuppressWarningsReason(reasons = {
		Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes
	})
	public Object clone() {
		// Returning this relies on no method replacing characterIntervals after construction. Only
		// the caches are filled later.
		return this;
	}

	/**
	 * Creates a new CharacterCluster that concatenates the characters specified in addition to the characters that are
	 * covered by this CharacterCluster.
	 *
	 * @param characters
	 * The characters in addition to the characters that are covered by this CharacterCluster.
	 * @return The new concatenated and combined CharacterCluster.
	 */
	public CharacterCluster concat(final char... characters) {
		final char[][] newCharacterIntervals;

		// With no new characters, the result is built from ArrayUtilities.clone of the current
		// intervals.
		if (!ArrayUtilities.hasContent(characters)) {
			newCharacterIntervals = ArrayUtilities.clone(this.characterIntervals);
		} else if (ArrayUtilities.hasContent(this.characterIntervals)) {
			char[] allCharacters = null;

			// Expands every interval into single characters so createIntervals can rebuild
			// intervals over old and new characters together. The cost grows with the number of
			// covered characters.
			for (int i = 0; i < this.characterIntervals.length; i++) {
				final char minValue = this.characterIntervals[i][0];
				final char maxValue = this.characterIntervals[i][1];

				// maxValue - minValue + 1 is the inclusive count, e.g. '0' to '9' gives 10. The
				// subtraction runs on int, so 0 to 0xFFFF gives 65536 without wrapping.
				allCharacters = ArrayUtilities.concat(allCharacters, ArrayUtilities.toCharArray(ArrayUtilities.createIndices(minValue, maxValue - minValue + 1)));
			}

			allCharacters = ArrayUtilities.concat(allCharacters, characters);

			newCharacterIntervals = ArrayUtilities.createIntervals(allCharacters);
		} else {
			// This cluster is empty, so only the new characters form the intervals.
			newCharacterIntervals = ArrayUtilities.createIntervals(characters);
		}

		return new CharacterCluster(newCharacterIntervals);
	}

	/**
	 * Creates a new CharacterCluster that concatenates the characters specified in addition to the characters that are
	 * covered by this CharacterCluster.
	 *
	 * @param characterClusters
	 * The CharacterClusters of the characters that are concatenated in addition to the characters that are covered by
	 * this CharacterCluster.
	 * @return The new concatenated and combined CharacterCluster.
	 */
	public CharacterCluster concat(final CharacterCluster... characterClusters) {
		final char[][] newCharacterIntervals;

		// Same expansion as concat(char...), applied to this cluster and then to every argument in
		// order.
		if (ArrayUtilities.hasContent(characterClusters)) {
			char[] allCharacters = null;

			if (ArrayUtilities.hasContent(this.characterIntervals)) {
				for (int i = 0; i < this.characterIntervals.length; i++) {
					final char minValue = this.characterIntervals[i][0];
					final char maxValue = this.characterIntervals[i][1];

					allCharacters = ArrayUtilities.concat(allCharacters, ArrayUtilities.toCharArray(ArrayUtilities.createIndices(minValue, maxValue - minValue + 1)));
				}
			}

			for (final CharacterCluster characterCluster : characterClusters) {
				// Every argument must be non-null. An argument without intervals adds nothing.
				for (int j = 0; ArrayUtilities.hasContent(characterCluster.characterIntervals) && (j < characterCluster.characterIntervals.length); j++) {
					final char minValue = characterCluster.characterIntervals[j][0];
					final char maxValue = characterCluster.characterIntervals[j][1];

					allCharacters = ArrayUtilities.concat(allCharacters, ArrayUtilities.toCharArray(ArrayUtilities.createIndices(minValue, maxValue - minValue + 1)));
				}
			}

			newCharacterIntervals = ArrayUtilities.hasContent(allCharacters) ? ArrayUtilities.createIntervals(allCharacters) : null;
		} else {
			newCharacterIntervals = ArrayUtilities.clone(this.characterIntervals);
		}

		return new CharacterCluster(newCharacterIntervals);
	}

	/**
	 * Concatenates all characters beginning with <code>intervalStart</code> and ending with <code>intervalEnd</code>.
	 *
	 * @param intervalStart
	 * The first character of the interval included.
	 * @param intervalEnd
	 * The last character of the interval included.
	 * @return A new {@link CharacterCluster} that concatenates this CharacterCluster with the specified interval.
	 * @throws IllegalArgumentException
	 * Thrown if <code>intervalStart</code> or <code>intervalEnd</code> are not in the allowed range (invalid character
	 * value) or <code>intervalStart</code> is larger than <code>intervalEnd</code> (invalid interval).
	 */
	public CharacterCluster concatInterval(final char intervalStart, final char intervalEnd) throws IllegalArgumentException {
		if (!ValueUtilities.isInRange(intervalStart, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE) || !ValueUtilities.isInRange(intervalEnd, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE) || (intervalStart > intervalEnd)) {
			if (!ValueUtilities.isInRange(intervalStart, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE)) {
				throw new IllegalArgumentException("intervalStart", new ValueOutOfRangeException("intervalStart", intervalStart, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE));
			}

			if (!ValueUtilities.isInRange(intervalEnd, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE)) {
				throw new IllegalArgumentException("intervalStart", new ValueOutOfRangeException("intervalEnd", intervalEnd, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE));
			}

			// Reached when intervalStart is greater than intervalEnd. The reported allowed range
			// for intervalStart then ends at intervalEnd.
			throw new IllegalArgumentException("intervalStart", new ValueOutOfRangeException("intervalStart", intervalStart, StringDefaults.MIN_CHARACTER_VALUE, intervalEnd));
		}

		// e.g. 'a' to 'c' passes the count 3 and adds a, b and c through concat.
		return concat(ArrayUtilities.toCharArray(ArrayUtilities.createIndices(intervalStart, intervalEnd - intervalStart + 1)));
	}

	/**
	 * Builds and caches the non-digit characters, regex-escaped, as the body of a character class.
	 * Returns null when there are none.
	 */
	private String createAlphabeticCharacterClass() {
		if (this.alphabeticCharacterClass == null) {
			final StringBuilder characters = new StringBuilder();

			if (ArrayUtilities.hasContent(this.characterIntervals)) {
				for (int i = 0; i < this.characterIntervals.length; i++) {
					// j is an int so the loop ends even for an interval ending at 0xFFFF. A char
					// counter would wrap to 0 and never exceed the end.
					for (int j = this.characterIntervals[i][0]; j <= this.characterIntervals[i][1]; j++) {
						if (!Character.isDigit(j)) {
							// Characters in Regex.CHARACTERS_TO_ESCAPE get a backslash so they
							// stay literal inside the class.
							if (needEscapeCharacter(j)) {
								characters.append('\\');
							}

							characters.append((char) j);
						}
					}
				}
			}

			if (characters.length() == 0) {
				// The empty string marks computed-but-none, which keeps null free to mean not
				// computed yet.
				this.alphabeticCharacterClass = "";
			} else {
				this.alphabeticCharacterClass = characters.toString();
			}
		}

		// == is enough: the empty marker is always the literal assigned above, and a non-empty
		// builder never yields an empty string.
		if (this.alphabeticCharacterClass == "") {
			return null;
		}

		return this.alphabeticCharacterClass;
	}

	/**
	 * Creates a new {@link CharacterCluster} instance from the list of the specified characters.
	 *
	 * @param characters
	 * A list of characters to to combine all of them to a new {@link CharacterCluster}.
	 * @return A new {@link CharacterCluster} instance.
	 */
	public static CharacterCluster create(final char... characters) {
		final char[][] characterIntervals;

		// No characters give null intervals, which isEmpty reports as empty and the other queries
		// treat as no characters.
		if (ArrayUtilities.hasContent(characters)) {
			characterIntervals = ArrayUtilities.createIntervals(characters);
		} else {
			characterIntervals = null;
		}

		return new CharacterCluster(characterIntervals);
	}

	/**
	 * Caches the digits without escaping. Character.isDigit also accepts non-ASCII digits. Returns
	 * null when there are none.
	 */
	private String createNumericCharacterClass() {
		if (this.numericCharacterClass == null) {
			final StringBuilder characters = new StringBuilder();

			if (ArrayUtilities.hasContent(this.characterIntervals)) {
				for (int i = 0; i < this.characterIntervals.length; i++) {
					for (int j = this.characterIntervals[i][0]; j <= this.characterIntervals[i][1]; j++) {
						if (Character.isDigit(j)) {
							characters.append((char) j);
						}
					}
				}
			}

			if (characters.length() == 0) {
				this.numericCharacterClass = "";
			} else {
				this.numericCharacterClass = characters.toString();
			}
		}

		if (this.numericCharacterClass == "") {
			return null;
		}

		return this.numericCharacterClass;
	}

	/**
	 * Decodes a specified {@link CharacterCluster} from a list of intervals and single characters in serialized
	 * representation of the specified {@link CharacterCluster} (see {@link CharacterCluster#encode(CharacterCluster)}).
	 *
	 * @param value
	 * The serialized representation of a {@link CharacterCluster}.
	 * @return A new {@link CharacterCluster} instance.
	 * @throws IllegalArgumentException
	 * Thrown if the specified <code>value</code> doesn't represent a valid {@link CharacterCluster}.
	 */
	@SuppressWarningsReason(reasons = {
		Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode
	})
	public static CharacterCluster decode(final String value) throws IllegalArgumentException {
		// Null or empty input returns null, not an empty cluster.
		CharacterCluster result = null;

		if (StringUtilities.hasContent(value)) {
			try {
				// try-with-resources closes the lexer. Its IOException is rethrown as
				// FatalException, not IllegalArgumentException.
				try (final CharacterClusterLexer lexer = new CharacterClusterLexer(value)) {
					lexer.run();

					// A lexer error stops before parsing and becomes the cause of the thrown
					// exception.
					if (lexer.hasError()) {
						throw new IllegalArgumentException("value", lexer.getError());
					}

					final CharacterClusterParser parser = new CharacterClusterParser(lexer.getResult());

					parser.run();

					if (parser.hasError()) {
						throw new IllegalArgumentException("value", parser.getError());
					}

					result = parser.getResult();
				}
			} catch (final IOException exception) {
				throw new FatalException(exception);
			}
		}

		return result;
	}

	/**
	 * Encodes a specified {@link CharacterCluster} into an aligned list of intervals and single characters.
	 *
	 * @param value
	 * A specified {@link CharacterCluster} to encode.
	 * @return A list of intervals and single characters.
	 */
	public static String encode(final CharacterCluster value) {
		// null encodes to the empty string, which decode maps back to null.
		if (value == null) {
			return "";
		}

		final StringBuilder result = new StringBuilder();

		if (ArrayUtilities.hasContent(value.characterIntervals)) {
			for (final char[] characterInterval : value.characterIntervals) {
				// Comma before every entry but the first, e.g. a, c and x to z give
				// 'a','c',['x'-'z'].
				if (result.length() != 0) {
					result.append(',');
				}

				if (characterInterval[0] == characterInterval[1]) {
					result.append(CharacterCluster.encodeValue(characterInterval[0]));
				} else {
					result.append('[');
					result.append(CharacterCluster.encodeValue(characterInterval[0]));
					result.append('-');
					result.append(CharacterCluster.encodeValue(characterInterval[1]));
					result.append(']');
				}
			}
		}

		return result.toString();
	}

	/**
	 * Printable ASCII 32 to 126 is quoted as is. Any other value becomes a backslash, the letter u
	 * and four uppercase hex digits, e.g. 233 gives 00E9.
	 */
	private static String encodeValue(final int value) {
		final StringBuilder result = new StringBuilder();

		result.append('\'');

		if ((value < 32) || (value > 126)) {
			result.append('\\');
			result.append('u');
			result.append(String.format("%04X", value));
		} else {
			result.append((char) value);
		}

		result.append('\'');

		return result.toString();
	}

	/**
	 * Creates a new {@link CharacterCluster} that contains the specified interval between <code>intervalStart</code> and
	 * <code>intervalEnd</code>, inclusive.
	 *
	 * @param intervalStart
	 * The first character of the interval included.
	 * @param intervalEnd
	 * The last character of the interval included.
	 * @return A new {@link CharacterCluster} instance.
	 */
	public static CharacterCluster fromInterval(final char intervalStart, final char intervalEnd) {
		// Unlike concatInterval, this checks through Assertions. The third check requires start
		// not to exceed end, so 'z' to 'a' fails.
		char[][] characterIntervals = null;

		Assertions.assertIsInRange("intervalStart", intervalStart, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE);
		Assertions.assertIsInRange("intervalEnd", intervalEnd, StringDefaults.MIN_CHARACTER_VALUE, StringDefaults.MAX_CHARACTER_VALUE);
		Assertions.assertIsInRange("intervalStart", intervalStart, StringDefaults.MIN_CHARACTER_VALUE, intervalEnd);

		characterIntervals = new char[][] {
			{
				intervalStart,
				intervalEnd
			}
		};

		return new CharacterCluster(characterIntervals);
	}

	@Override
	public boolean isEmpty() {
		return !ArrayUtilities.hasContent(this.characterIntervals);
	}

	@Override
	public boolean isValidCharacter(final char value) {
		// Linear scan over the intervals. An empty cluster accepts no character.
		if (ArrayUtilities.hasContent(this.characterIntervals)) {
			for (int i = 0; i < this.characterIntervals.length; i++) {
				if (ValueUtilities.isInRange(value, this.characterIntervals[i][0], this.characterIntervals[i][1])) {
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	private boolean needEscapeCharacter(final int value) {
		for (int i = 0; i < Regex.CHARACTERS_TO_ESCAPE.length; i++) {
			if (Regex.CHARACTERS_TO_ESCAPE[i] == value) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns a serialized string representation of this {@link CharacterCluster} instance that can be deserialized via
	 * {@link CharacterCluster#decode(String)}.
	 *
	 * @return A list of intervals and single characters.
	 */
	@Override
	public String toString() {
		return CharacterCluster.encode(this);
	}

	@Override
	public String getAlphabeticCharacterClass() {
		// Adds the brackets on every call around the cached body, e.g. a to c gives [abc].
		final String alphabeticCharacters = createAlphabeticCharacterClass();

		if (alphabeticCharacters == null) {
			return null;
		}

		return "[" + alphabeticCharacters + "]";
	}

	@Override
	public String getAlphanumericCharacterClass() {
		final String alphabeticCharacters = createAlphabeticCharacterClass();
		final String numericCharacters = createNumericCharacterClass();

		if (alphabeticCharacters == null) {
			if (numericCharacters == null) {
				return null;
			}

			// Reads the cache fields directly. Both were filled by the create calls above.
			return "[" + this.numericCharacterClass + "]";
		} else if (numericCharacters == null) {
			return "[" + this.alphabeticCharacterClass + "]";
		}

		// Letters come before digits, e.g. a, b, 0 and 1 give [ab01].
		return "[" + this.alphabeticCharacterClass + this.numericCharacterClass + "]";
	}

	@Override
	public String getNumericCharacterClass() {
		final String numericCharacters = createNumericCharacterClass();

		if (numericCharacters == null) {
			return null;
		}

		return "[" + numericCharacters + "]";
	}

}
