package org.lannorio.string;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.i18n.language.en.GrammaticalNumberBuilder_en;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.io.Charset;
import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.string.charactercluster.ICharacterCluster;
import org.lannorio.string.functionalinterfaces.IConcatenator;
import org.lannorio.string.functionalinterfaces.IEscaper;
import org.lannorio.string.functionalinterfaces.ISplitter;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.functionalinterfaces.IModifier;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * String utility methods.
 */
public final class StringUtilities {

    /**
     * Only static members; no instances are created.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private StringUtilities() {
    }

    /**
     * Applies a property to the given value, which must contain "%<code>propertyName</code>%" references.
     * @param value
     * @param propertyName
     * @param propertyValue
     * @return String
     */
    public static String applyProperty(final String value, final String propertyName, final String propertyValue) {
        return applyProperty(value, propertyName, propertyValue, '\0');
    }

    /**
     * Applies a property to the given value, which must contain "%<code>propertyName</code>%" references.
     * @param value
     * @param propertyName
     * @param propertyValue
     * @param sign
     * @return String
     */
    public static String applyProperty(final String value, final String propertyName, final String propertyValue,
            final char sign) {
        if (hasContent(value) && hasContent(propertyName)) {
            String result = value;
            if (!hasContent(propertyValue) && sign == '\0') {
                // With no value and no sign, each reference is removed outright with no blank
                // added. The property name is put into the pattern unquoted, so regex
                // metacharacters in the name act as regex syntax.
                result = result.replaceAll("%" + propertyName + "%", "");
            } else {
                String tempValue;
                tempValue = embrace(propertyValue, sign);
                // Quoting makes '$' and '\' in the property value literal text, so they are not
                // read as group references by replaceFirst/replaceAll.
                tempValue = Matcher.quoteReplacement(tempValue);
                // This branch applies only when the whole value is exactly the reference, enclosing
                // percent signs included. Otherwise the text around the reference decides where a blank is added.
                if (result.length() == propertyName.length() + 2) {
                    result = result.replaceFirst("%" + propertyName + "%", tempValue);
                } else {
                    int tempPos;
                    tempPos = result.indexOf("%" + propertyName + "%");
                    // A reference at position 0 gets a trailing blank and every other reference a
                    // leading blank, so the value is set apart from neighbouring text. Example
                    // with value "v": "%n%x" gives "v x" and "a%n%" gives "a v".
                    if (tempPos == 0) {
                        result = result.replaceFirst("%" + propertyName + "%", tempValue + " ");
                    }
                    result = result.replaceAll("%" + propertyName + "%", " " + tempValue);
                }
            }
            return result;
        } else {
            return value;
        }
    }

    /**
     * {@code true} if all letters of the given string are lower-case.
     *
     * @param value The given string.
     * @return boolean
     */
    public static boolean areAllLowerCase(final String value) {
        for (int i = 0; i < value.length(); i++) {
            char tempChar;
            tempChar = value.charAt(i);
            // Non-letters are ignored, so an empty string or one without letters gives true.
            if (Character.isLetter(tempChar) && Character.isUpperCase(tempChar)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@code true} if all letters of the given string are upper-case.
     *
     * @param value The given string.
     * @return boolean
     */
    public static boolean areAllUpperCase(final String value) {
        for (int i = 0; i < value.length(); i++) {
            char tempChar;
            tempChar = value.charAt(i);
            // Non-letters are ignored, so an empty string or one without letters gives true.
            if (Character.isLetter(tempChar) && Character.isLowerCase(tempChar)) {
                return false;
            }
        }
        return true;
    }

    /**
     * See {@link #areEqual(String, String)}.
     * @see #areEqual(String, String)
     * @param value1
     * @param value2
     * @return boolean
     */
    public static boolean areEqual(final char[] value1, final char[] value2) {
        if (compare(value1, value2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@code true} if the left value equals the right value.
     *
     * <p><b>Hint:</b> Returns {@code false} if one parameter is {@code null} and the other one not.</p>
     *
     * @param value1 The left value.
     * @param value2 The right value.
     * @return boolean
     */
    public static boolean areEqual(final String value1, final String value2) {
        if (compare(value1, value2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@code true} if the left value equals the right value after ignoring case.
     *
     * @param value1 The left value.
     * @param value2 The right value.
     * @return boolean
     */
    public static boolean areEqualIgnoreCase(final String value1, final String value2) {
        if (compareIgnoreCase(value1, value2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calculates the rate of words of the two given strings which are identical.
     *
     * @param value1 The first part.
     * @param value2 The second part.
     * @return The rate of words of the two given strings which are identical.
     */
    public static float calculateWordCoverageRate(final String value1, final String value2) {
        int numberOfMatchingWords = 0;
        float result = 0;
        // Runs of ASCII punctuation or white space separate words. A leading delimiter gives an
        // empty first word, which String.split keeps.
        String[] words1 = split(value1, "([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+");
        String[] words2 = split(value2, "([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+");

        // Every pair of equal words is counted, so repeated words count more than once. The total
        // divides by the word count of both strings. Examples: "a b" vs "b c" gives 1/4 = 0.25,
        // and two identical texts "a b" give 2/4 = 0.5.
        for (String word1 : words1) {
            for (String word2 : words2) {
                if (word1.equalsIgnoreCase(word2)) {
                    numberOfMatchingWords++;
                }
            }
        }
        // Null or empty input gives no words and no matches, so 0 is returned without dividing.
        if (numberOfMatchingWords != 0) {
            int numberOfAllWords = words1.length + words2.length;
            result = (((float)numberOfMatchingWords / (float)numberOfAllWords));
        }
        return result;
    }

    /**
     * Calculates the edit distance (Damerau-Levenshtein distance, see {@code http://en.wikipedia.org/wiki/Levenshtein_distance})
     * between two strings.
     *
     * @param source The source string.
     * @param destination The destination string.
     * @return int
     */
    public static int calculateEditDistance(final String source, final String destination) {
        int[][] d;
        int cost;
        char[] tempSource = source.toCharArray();
        char[] tempDestination = destination.toCharArray();

        // d[i][j] holds the distance between the first i chars of source and the first j chars of
        // destination. Memory grows with the product of both lengths. A null argument throws a
        // NullPointerException on toCharArray.
        d = new int[source.length() + 1][destination.length() + 1];

        // Row and column 0 hold the cost of deleting or inserting every character up to that
        // point.
        for (int i = 0; i <= tempSource.length; i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= tempDestination.length; j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= tempSource.length; i++) {
            for (int j = 1; j <= tempDestination.length; j++) {
                if (tempSource[i - 1] == tempDestination[j - 1]) {
                    cost = 0;
                } else {
                    cost = 1;
                }
                d[i][j] = Math.min(d[i - 1][j] + 1, Math.min(d[i][j - 1] + 1, d[i - 1][j - 1] + cost));
                // Optimal-string-alignment step: two swapped neighbours count as one edit, so "ab"
                // to "ba" gives 1 instead of 2. A substring is never edited again after its
                // transposition.
                if ((i > 1) && (j > 1) && (tempSource[i - 1] == tempDestination[j - 2])
                        && (tempSource[i - 2] == tempDestination[j - 1])) {
                    d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + cost);
                }
            }
        }
        return d[tempSource.length][tempDestination.length];
    }

    /**
     * Changes the notation of the given value by splitting, modifying and renotating the parts.
     * @param value
     * @param splitter
     * @param modifier Optional.
     * @param concatenator
     * @param separator Optional.
     * @return String
     */
    public static String changeNotation(final String value, final ISplitter splitter, final IModifier<String> modifier,
            final IConcatenator concatenator, final String separator) {
        String result;
        String[] splittedParts;
        splittedParts = splitter.split(value);
        // The splitter's array is modified in place. A null or empty split skips the modifier and
        // goes straight to the concatenator.
        if ((modifier != null) && ArrayUtilities.hasContent(splittedParts)) {
            for (int i = 0; i < splittedParts.length; i++) {
                splittedParts[i] = modifier.modify(splittedParts[i]);
            }
        }
        result = concatenator.concat(separator, splittedParts);
        return result;
    }

    /**
     * Compares the given arrays of characters.
     * @param value1
     * @param value2
     * @return int
     */
    public static int compare(final char[] value1, final char[] value2) {
        int result;
        // A null value sorts before any non-null value, and two nulls are equal.
        if (value1 == null) {
            if (value2 == null) {
                result = 0;
            } else {
                result = -1;
            }
        } else if (value2 == null) {
            result = 1;
        } else {
            result = String.valueOf(value1).compareTo(String.valueOf(value2));
        }
        return result;
    }

    /**
     * Compares the given strings.
     * @param value1
     * @param value2
     * @return 0 if both values are {@code null}, -1 if the first value is {@code null}, +1 if the second value is {@code null} - otherwise the result of {@link String#compareTo(String)}
     */
    public static int compare(final String value1, final String value2) {
        int result;
        if (value1 == null) {
            if (value2 == null) {
                result = 0;
            } else {
                result = -1;
            }
        } else if (value2 == null) {
            result = 1;
        } else {
            result = value1.compareTo(value2);
        }
        return result;
    }

    /**
     * Compares the given strings ignoring case.
     * @param value1
     * @param value2
     * @return 0 if both values are {@code null}, -1 if the first value is {@code null}, +1 if the second value is {@code null} - otherwise the result of {@link String#compareToIgnoreCase(String)}
     */
    public static int compareIgnoreCase(final String value1, final String value2) {
        int result;
        if (value1 == null) {
            if (value2 == null) {
                result = 0;
            } else {
                result = -1;
            }
        } else if (value2 == null) {
            result = 1;
        } else {
            result = value1.compareToIgnoreCase(value2);
        }
        return result;
    }

    /**
     * Concatenates the given values separated by commas.
     * @param values
     * @return String
     */
    public static String concat(final String... values) {
        return concat((value) -> value, ",", StringDefaults.UNLIMITED_LENGTH, CollectionUtilities.toList(values));
    }

    /**
     * Concatenates the given values separated by the given separator.
     * @param separator
     * @param values
     * @return String
     */
    public static String concat(final char separator, final String... values) {
        return concat((value) -> value, Character.toString(separator), StringDefaults.UNLIMITED_LENGTH, CollectionUtilities.toList(values));
    }

    /**
     * Concatenates the given values separated by the given separator.
     * @param separator
     * @param values
     * @return String
     */
    public static String concat(final String separator, final String... values) {
        return concat((value) -> value, separator, StringDefaults.UNLIMITED_LENGTH, CollectionUtilities.toList(values));
    }

    /**
     * Concatenates the given values separated by the given separator.
     * @param separator
     * @param maxValues
     * @param values
     * @return String
     */
    public static String concat(final String separator, final int maxValues, final String... values) {
        return concat((value) -> value, separator, maxValues, CollectionUtilities.toList(values));
    }

    /**
     * Concatenates the given values separated by the given separator.
     * @param separator
     * @param maxValues
     * @param values
     * @return String
     */
    public static <V> String concat(final IEncoder<V> encoder, final String separator, final int maxValues,
            final V... values) {
        return concat(encoder, separator, maxValues, CollectionUtilities.toList(values));
    }

    /**
     * Concatenates the given values separated by the given separator.
     * @param separator
     * @param maxValues
     * @param values
     * @return String
     */
    public static <V> String concat(final IEncoder<V> encoder, final String separator, final int maxValues,
            final Collection<V> values) {
        String result;

        // A null or empty collection, or a maxValues of 0, gives null instead of an empty string.
        if ((!CollectionUtilities.hasContent(values)) || (maxValues == 0)) {
            result = null;
        } else {
            String usedSeparator;
            int usedMaxValues;
            int index;
            StringBuilder output;

            index = 0;
            output = new StringBuilder();
            // A null separator joins the values with nothing between them.
            if (separator == null) {
                usedSeparator = "";
            } else {
                usedSeparator = separator;
            }

            // Any negative maxValues means no limit.
            if (maxValues <= -1) {
                usedMaxValues = values.size();
            } else {
                usedMaxValues = maxValues;
            }

            for (V value : values) {
                if (index >= usedMaxValues) {
                    break;
                }
                if (index != 0) {
                    output.append(usedSeparator);
                }
                output.append(encoder.encode(value));
                index++;
            }
            // A truncated list ends with the separator plus "...": separator ",", max 2 and values
            // a, b, c give "a,b,...".
            if (usedMaxValues < values.size()) {
                output.append(usedSeparator);
                output.append("...");
            }

            // If every encoded value is empty and nothing was truncated, the result is null, not
            // "".
            result = output.length() == 0 ? null : output.toString();
        }

        return result;
    }

    /**
     * Returns the number of sub-string occurrances in the given value.
     * @param value
     * @param subString
     * @return int
     */
    public static int countSubStrings(final String value, final String subString) {
        int result = 0;
        int tempOffset;
        if (hasContent(value) && hasContent(subString)) {
            tempOffset = 0;
            while (tempOffset < value.length()) {
                // The search resumes after the found occurrence, so overlapping occurrences are
                // not counted: "aaaa" with "aa" gives 2.
                tempOffset = value.indexOf(subString, tempOffset);
                if (tempOffset != -1) {
                    tempOffset += subString.length();
                    result++;
                } else {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Creates a {@link Pattern} instance from a wildcard filter string (which contains * and ? as wildcards).
     *
     * @param wildcardFilterString Refer to {@link #StringDefaults.PATTERN_WILDCARD_FILTER_STRING}.
     * @return Pattern
     * @throws IllegalArgumentException
     */
    public static Pattern createWildcardFilterPattern(final String wildcardFilterString) throws IllegalArgumentException {
        String regex;

        regex = createWildcardFilterRegex(wildcardFilterString);
        // An empty or null filter gives null instead of a pattern that matches everything.
        return hasContent(regex) ? Pattern.compile(regex) : null;
    }

    /**
     * Creates a regular expression from a wildcard filter string (which contains * and ? as wildcards).
     *
     * @param wildcardFilterString Refer to {@link #StringDefaults.PATTERN_WILDCARD_FILTER_STRING}.
     * @return String
     * @throws IllegalArgumentException
     */
    public static String createWildcardFilterRegex(final String wildcardFilterString)
            throws IllegalArgumentException {
        String result;

        Assertions.assertMatches("wildcardFilterString", wildcardFilterString, true, StringDefaults.PATTERN_WILDCARD_FILTER_STRING);

        result = wildcardFilterString;
        if (hasContent(result)) {
            // '*' stands for any run of characters other than form feed, line feed, carriage
            // return and tab, and '?' for at most one of them. Example: "a*b" gives
            // "[^\f\n\r\t]*a[^\f\n\r\t]*b[^\f\n\r\t]*".
            result = result.replaceAll("[*]", Matcher.quoteReplacement("[^\\f\\n\\r\\t]*"));
            result = result.replaceAll("[?]", Matcher.quoteReplacement("[^\\f\\n\\r\\t]?"));
            // The unbounded prefix and suffix let a full-string match succeed when the filter
            // occurs anywhere within a single line.
            result = "[^\\f\\n\\r\\t]*" + result
                    + "[^\\f\\n\\r\\t]*";
        }
        return result;
    }

    /**
     * Embraces the given value with the given sign.
     * @param value
     * @param sign <code>'\0'</code> to set no sign.
     * @return String
     */
    public static String embrace(final String value, final char sign) {
        StringBuilder result;
        // A null value is treated as empty, so embrace(null, '"') gives two quote characters.
        if (value == null) {
            result = new StringBuilder();
        } else {
            result = new StringBuilder(value);
        }
        if (sign != '\0') {
            result.insert(0, sign);
            result.append(sign);
        }
        return result.toString();
    }

    /**
     * Escapes the characters contained in <code>charactersToEscape</code> within the given value.
     * @param charactersToEscape The characters which are to be escaped.
     * @param escaper Returns the escaped form of a character.
     * @param value
     * @return String Null if the value is null.
     */
    public static String escape(final CharacterCluster charactersToEscape, final IEscaper escaper, final String value) {
        String result;
        if (value != null) {
            StringBuilder escapedValue = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                char character = value.charAt(i);
                // Characters in the cluster are replaced by the escaper's text, and all other
                // characters are copied as they are.
                if (charactersToEscape.isValidCharacter(character)) {
                    escapedValue.append(escaper.escape(character));
                } else {
                    escapedValue.append(character);
                }
            }
            result = escapedValue.length() == 0 ? "" : escapedValue.toString();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Escapes the given character for usage as a regular expression.
     * @param value
     * @return String
     */
    public static String escapeRegex(final char value) {
        // A backslash before a letter or digit may form a regex escape such as \d or a
        // back-reference, so this suits punctuation characters.
        return "\\" + value;
       }

    /**
     * Creates a {@link String} filled with the given value.
     * @param value
     * @param length The number of values to return.
     * @return String
     * @throws IllegalArgumentException
     */
    public static String fill(final char value, final int length) {
        // A negative length is rejected. fill('-', 3) gives "---".
        if (length < 0) {
            throw new IllegalArgumentException("length", new ValueOutOfRangeException("value", value, 0,
                    Integer.MAX_VALUE));
        } else if (length == 0) {
            return "";
        } else {
            final StringBuilder result = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                result.append(value);
            }
            return result.toString();
        }
    }

    /**
     * Returns the start positions of all matches of <code>regex</code> in the given <code>value</code>.
     *
     * @param value Optional.
     * @param regex
     * @return int An empty array if no occurrence was found.
     */
    public static int[] getMatchingPositions(final String value, final String regex) {
        final int[] result;

        if (hasContent(value) && hasContent(regex)) {
            final List<Integer> allMatches;
            Matcher matcher;

            allMatches = new ArrayList<Integer>();
            matcher = Pattern.compile(regex).matcher(value);
            // Matches do not overlap. Each reported position is where a match starts, so
            // "[0-9A-Z_]" on "fooBar" gives [3].
            while (matcher.find()) {
                allMatches.add(matcher.start());
            }

            result = allMatches.stream().mapToInt(Integer::intValue).toArray();
        } else {
            result = new int[0];
        }

        return result;
    }

    /**
     * Returns the length of the longest of the given strings.
     * @param values Optional.
     * @return int 0 if there is no string with content.
     */
    public static int getMaxLength(final Collection<String> values) {
        return getMaxLength((value) -> value, values);
    }

    /**
     * Returns the length of the longest of the strings encoded from the given objects.
     * @param encoder
     * @param objects Optional.
     * @return int 0 if there is no string with content.
     */
    public static <O> int getMaxLength(final IGetter<O, String> encoder, final Collection<O> objects) {
        int result;

        result = 0;
        if (CollectionUtilities.hasContent(objects)) {
            for (O object : objects) {
                String encodedObject;

                encodedObject = encoder.getValue(object);
                // Null or empty encoded strings are skipped. If nothing has content, the result
                // stays 0.
                if (hasContent(encodedObject)) {
                    result = Math.max(result, encodedObject.length());
                }
            }
        }

        return result;
    }

    /**
     * Returns the length of the longest of the strings encoded from the given objects.
     * @param encoder
     * @param objects Optional.
     * @return int 0 if there is no string with content.
     */
    public static <O> int getMaxLength(final IGetter<O, String> encoder, final O... objects) {
        return getMaxLength(encoder, CollectionUtilities.toCollection(objects));
    }

    /**
     * Returns the length of the longest of the given strings.
     * @param values Optional.
     * @return int 0 if there is no string with content.
     */
    public static int getMaxLength(final String... values) {
        return getMaxLength((value) -> value, CollectionUtilities.toCollection(values));
    }

    /**
     * Splits the given <code>value</code> at each occurrence of the sub-string <code>separator</code>.
     * @param value Optional.
     * @param separator Must have content.
     * @param trim {@code true} if all sub-strings are trimmed after extraction.
     * @return String[] An empty array if the value has no content.
     */
    public static String[] getSubStrings(final String value, final String separator, final boolean trim) {
        String[] result;

        if (!hasContent(separator)) {
            throw new IllegalArgumentException("separator");
        }

        if (!hasContent(value)) {
            result = new String[0];
        } else {
            // The separator is used as a regular expression, and String.split drops trailing empty
            // strings: "a, b," with "," and trim gives [a, b].
            result = value.split(separator);
            if (trim) {
                for (int i = 0; i < result.length; i++) {
                    result[i] = result[i].trim();
                }
            }
        }

        return result;
    }

    /**
     * Splits the given <code>value</code> at each series of invalid characters.
     * @param value
     * @param validCharacters
     * @return List<String> Null if the <code>value</code> has no content.
     */
    public static List<String> getSubStrings(final String value, final ICharacterCluster validCharacters) {
        List<String> result;

        if ((validCharacters == null) || validCharacters.isEmpty()) {
            throw new IllegalArgumentException("validCharacters");
        }

        if (!hasContent(value)) {
            result = null;
        } else {
            StringBuilder tempBuffer;

            tempBuffer = new StringBuilder();
            result = new ArrayList<String>();
            for (int i = 0; i < value.length(); i++) {
                if (validCharacters.isValidCharacter(value.charAt(i))) {
                    tempBuffer.append(value.charAt(i));
                    // The last run of valid characters has no invalid character after it, so it is
                    // added here.
                    if (i == value.length() - 1) {
                        result.add(tempBuffer.toString());
                    }
                } else {
                    // Consecutive invalid characters produce no empty entries. Example with
                    // letters as valid characters: "ab--cd" gives [ab, cd]. A value without any
                    // valid character gives an empty list.
                    if (tempBuffer.length() != 0) {
                        result.add(tempBuffer.toString());
                        tempBuffer = new StringBuilder("");
                    }
                }
            }
        }

        return result;
    }

    /**
     * Splits the given <code>value</code> into series of characters matching <code>regex</code>.
     *
     * @param value The given string.
     * @param regex The regular expression definition of a word character.
     * @return A list of sub-strings of the given value which match the given word definition, possibly empty.
     * @see Word
     */
    public static List<Word> getWords(final String value, final String regex, final boolean includeSeperator) {
        StringBuilder tempBuffer;
        Word tempWord;
        List<Word> tempWords;

        tempBuffer = new StringBuilder("");
        tempWord = null;
        tempWords = new ArrayList<Word>();
        for (int i = 0; i < value.length(); i++) {
            // Each character is tested on its own against the whole regex, so the regex must
            // describe one character. A null value throws a NullPointerException.
            if (Character.toString(value.charAt(i)).matches(regex)) {
                if (tempBuffer.length() == 0) {
                    // start holds the index of the word's first character.
                    tempWord = new Word();
                    tempWord.start = i;
                }

                /*--------------------------------------------------------------------
                 *  Set character and index (which results in the last parsed character).
                 *------------------------------------------------------------------*/
                tempBuffer.append(value.charAt(i));

                // A word that reaches the end of the value is closed here, since no non-matching
                // character follows it.
                if (i == (value.length() - 1)) {
                    tempWord.text = tempBuffer.toString();
                    tempWords.add(tempWord);
                }

            } else {
                if (tempBuffer.length() != 0) {
                    tempWord.text = tempBuffer.toString();
                    tempWords.add(tempWord);
                    tempBuffer = new StringBuilder("");
                }
            }
        }
        return tempWords;
    }

    /**
     * {@code true} if the given string does have content.
     *
     * @param value The given string.
     * @return boolean
     */
    public static boolean hasContent(final String value) {
        return isValid(value, -1);
    }

    /**
     * Returns the index within this string of the first occurrence of any character of that specified in the array.
     * @param value
     * @param signs
     * @return int <code>-1</code> is returned if no character could be found.
     */
    public static int indexOf(final String value, final char[] signs) {
        return indexOf(value, signs, false);
    }

    /**
     * Returns the index within this string of the first occurrence of any character of or not of those specified in the array.
     * @param value
     * @param signs
     * @param includeSigns {@code true} if the first character NOT contained in <code>signs</code> is to be found.
     * @return int <code>-1</code> is returned if no character could be found.
     */
    public static int indexOf(final String value, final char[] signs, final boolean includeSigns) {
        int result;
        if (!hasContent(value) || !ArrayUtilities.hasContent(signs)) {
            result = -1;
        } else if (signs.length == 0) {
            result = value.indexOf(signs[0]);
        } else {
            int length = value.length();
            // Without includeSigns, the first character found in signs is returned. With it, the
            // first character not in signs is returned.
            if (!includeSigns) {
                for (int i = 0; i < length; i++) {
                    char currentChar = value.charAt(i);
                    for (int j = 0; j < signs.length; j++) {
                        if (currentChar == signs[j]) {
                            return i;
                        }
                    }
                }
                result = -1;
            } else {
                for (int i = 0; i < length; i++) {
                    boolean found = false;
                    char currentChar = value.charAt(i);
                    for (int j = 0; j < signs.length; j++) {
                        if (currentChar == signs[j]) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        return i;
                    }
                }
                result = -1;
            }
        }
        return result;
    }

    /**
     * Returns the index within this {@link String} of the first occurrence of any/first not of the characters within the given {@link ICharacterCluster}.
     * @param value
     * @param characters
     * @param includeCharacters A boolean value specifying whether to return the first matching character (true) or the first NOT matching character (false).
     * @return int -1 is returned if no character could be found.
     */
    public static int indexOf(final String value, final ICharacterCluster characters, final boolean includeCharacters) {
        int result;
        result = -1;
        if ((!hasContent(value)) || (characters == null) || characters.isEmpty()) {
            result = -1;
        } else {
            int length = value.length();
            for (int i = 0; i < length; i++) {
                char currentChar = value.charAt(i);
                // includeCharacters true finds the first character in the cluster, and false finds
                // the first one outside it.
                if (includeCharacters == characters.isValidCharacter(currentChar)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Inserts the specified character into this character sequence at the specified position.
     *
     * <p><b>Hint:</b> {@link StringBuilder#insert(int, char)} is the functional equivalent of this method.</p>
     *
     * @see StringBuilder#insert(int, char)
     *
     * @param string
     * @param index The position before which to insert the given value where <code>0 &lt;= index &lt;= string.length()</code> must hold.
     * @param value
     * @return String
     * @throws IndexOutOfBoundsException If the given index is negative or greater than string.length().
     */
    public static String insert(final String string, final int index, final char value) {
        String result;
        // An index equal to the string length is allowed and appends the character: inserting 'x'
        // into "ab" at 1 gives "axb", and at 2 gives "abx".
        if ((string != null) && (index >= 0) && (index <= string.length())) {
            String tempLeading;
            if (index > 0) {
                tempLeading = string.substring(0, index);
            } else {
                tempLeading = "";
            }
            String tempEnding;
            if (index < string.length()) {
                tempEnding = string.substring(index);
            } else {
                tempEnding = "";
            }
            result = tempLeading;
            result += value;
            result += tempEnding;
        } else {
            if (string == null) {
                throw new IllegalArgumentException("string", new NullPointerException());
            } else {
                throw new IndexOutOfBoundsException("index");
            }
        }
        return result;
    }

    /**
     * Returns the inverted value of the given string.
     * @param value Optional.
     * @return String An empty string if the value has no content.
     */
    public static String invert(final String value) {
        if (!hasContent(value)) {
            return "";
        } else {
            final StringBuilder result = new StringBuilder(value.length());
            for (int i = 1; i <= value.length(); i++) {
                result.append(value.charAt(value.length() - i));
            }
            return result.toString();
        }
    }

    /**
     * {@code true} if the given string has content with optionally a defined size.
     *
     * @param value Optional.
     * @param length Optional. -1 for any length.
     * @return boolean
     */
    public static boolean isValid(final String value, final int length) {
        if (value == null) {
            return false;
        }
        if (value.isEmpty()) {
            return false;
        }
        // Only -1 means any length. Since content requires at least one character, 0 or any other
        // negative length always gives false.
        if (length == -1) {
            return true;
        }
        if (value.length() == length) {
            return true;
        }
        return false;
    }

    /**
     * {@code true} if the given string matches one of the given Patterns.
     *
     * @param value Optional.
     * @param patterns Optional.
     * @return boolean
     * @see StringDefaults
     */
    public static boolean matches(final String value, final Pattern... patterns) {
        return matches(value, false, patterns);
    }

    /**
     * {@code true} if the given string matches one of the given Patterns.
     *
     * @param value Optional.
     * @param nullable {@code true} if <code>value</code> might be null.
     * @param patterns Optional.
     * @return boolean
     * @see StringDefaults
     */
    public static boolean matches(final String value, final boolean nullable, final Pattern... patterns) {
        return matches(value, nullable, 0, Integer.MAX_VALUE, patterns);
    }

    /**
     * {@code true} if the given string matches one of the given Patterns.
     *
     * @param value Optional.
     * @param nullable {@code true} if <code>value</code> might be null.
     * @param minLength The minimum / maximum length of the given string.
     * @param maxLength The minimum / maximum length of the given string.
     * @param patterns Optional.
     * @return boolean
     * @see StringDefaults
     */
    public static boolean matches(final String value, final boolean nullable, final int minLength,
            final int maxLength, final Pattern... patterns) {
        boolean result;
        if (value == null) {
            result = nullable;
        } else {
            // The length check comes first. With no patterns, the length alone decides.
            result = ValueUtilities.isInRange(value.length(), minLength, maxLength);
            if (result && ArrayUtilities.hasContent(patterns)) {
                result = matchingIndex(value, patterns) != -1;
            }
        }
        return result;
    }

    /**
     * Returns the first match in the given patterns.
     * @param value
     * @param patterns
     * @return integer The index of the first match in the given patterns. -1 indicates no match.
     */
    public static int matchingIndex(final String value, final Pattern... patterns) {
        int result;
        if (value != null) {
            result = -1;
            for (int i = 0; i < patterns.length; i++) {
                // The pattern must match the whole value, not just a part of it. A null patterns
                // array throws for a non-null value.
                if (patterns[i].matcher(value).matches()) {
                    result = i;
                    break;
                }
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Normalizes the used line feeds within the given string to <code>\n</code>.
     * @param value Optional.
     * @return String Returns null if the input is null.
     */
    public static String normalizeLineFeeds(final String value) {
        if (value == null) {
            return null;
        } else {
            // Two-character breaks come before the lone "\r" in the alternation, so "\r\n" becomes
            // a single '\n' and not two. Example: "a\r\nb\rc" gives "a\nb\nc".
            return value.replaceAll("(\r\n|\n\r|\r)", "\n");
        }
    }

    /**
     * Replaces each white space character within the given string with a blank.
     *
     * @param value Optional.
     * @return String Returns null if the input is null.
     */
    public static String normalizeWhiteSpaces(final String value) {
        if (value == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int tempStringLength = value.length();
        for (int i = 0; i < tempStringLength; i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                // The replacement is one character for one, so the length and all indices are
                // kept.
                result.append(' ');
            } else {
                result.append(value.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Returns a clone of the given value with invalid characters removed.
     * @param value Optional.
     * @param invalidCharacters
     * @return String Returns null for a null value or if no character remains.
     */
    public static String remove(final String value, final char... invalidCharacters) {
        return remove(value, CharacterCluster.create(invalidCharacters), false);
    }

    /**
     * Returns a clone of the given value with characters removed according to the given <code>characterCluster</code>.
     * @param value Optional.
     * @param characterCluster
     * @param allowed {@code true} if only the characters of <code>characterCluster</code> are kept, {@code false} if they are removed.
     * @return String Returns null for a null value or if no character remains.
     */
    public static String remove(final String value, final ICharacterCluster characterCluster, final boolean allowed) {
        String result;
        // A null or empty cluster returns the value unchanged, whatever allowed is set to.
        if ((value == null) || (characterCluster == null) || characterCluster.isEmpty()) {
            result = value;
        } else {
            StringBuilder newValue = new StringBuilder();
            int length = value.length();
            for (int i = 0; i < length; i++) {
                char character = value.charAt(i);
                if (allowed) {
                    if (characterCluster.isValidCharacter(character)) {
                        newValue.append(character);
                    }
                } else {
                    if (!characterCluster.isValidCharacter(character)) {
                        newValue.append(character);
                    }
                }
            }
            // The result is null when no character remains, including for an empty input string.
            result = newValue.isEmpty() ? null : newValue.toString();
        }
        return result;
    }

    /**
     * Removes the postfix from the given <code>value</code> if the <code>value</code> ends with the given <code>postfix</code).
     *
     * @param value The string to manipulate.
     * @param postfix The postfix which is to be removed.
     * @return String The manipulated <code>value</code> if it ends with the given <code>postfix</code>, otherwise/default is unchanged.
     */
    public static String removePostfix(final String value, final String postfix) {
        String result;

        if (hasContent(value) && hasContent(postfix)) {
            int postfixStart;

            // A postfix longer than the value cannot match. The comparison is case-sensitive, and
            // a value equal to the postfix becomes "".
            postfixStart = value.length() - postfix.length();
            if (postfixStart < 0) {
                result = value;
            } else {
                String valuePostfix;

                valuePostfix = value.substring(postfixStart);
                if (!postfix.equals(valuePostfix)) {
                    result = value;
                } else {
                    result = value.substring(0, postfixStart);
                }
            }
        } else {
            result = value;
        }
        return result;
    }

    /**
     *  Replaces all sequences of whitespaces with a single ' ' character.
     *
     * <ul><li>leading and trailing whitespaces are replaced by exatcly dne ' ' character</li>
     * <li>all other words are separated by exactly one ' ' character whatever sequence of whitespace characters separate them</li></ul>
     * @param value
     * @return String
     */
    public static String removeUnnecessaryWhiteSpaces(final String value) {
        String result;
        if (hasContent(value)) {
            StringBuilder tempResultBuffer = new StringBuilder();
            boolean tempOmitNextWhiteSpace = false;
            int tempValueLenght = value.length();
            for (int i = 0; i < tempValueLenght; i++) {
                // Only the first character of each white-space run is kept, as a blank. Leading
                // and trailing runs stay as one blank: "  a \t b " gives " a b ".
                if (Character.isWhitespace(value.charAt(i))) {
                    if (!tempOmitNextWhiteSpace) {
                        tempResultBuffer.append(' ');
                        tempOmitNextWhiteSpace = true;
                    }
                } else {
                    tempResultBuffer.append(value.charAt(i));
                    if (tempOmitNextWhiteSpace) {
                        tempOmitNextWhiteSpace = false;
                    }
                }
            }
            result = tempResultBuffer.toString();
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Replaces all pairs of patterns and replacements within the given <code>value</code>.
     * @see String#replaceAll(String, String)
     * @param value
     * @param replacements Pairs of a regular expression and its replacement.
     * @return String
     */
    public static String replace(final String value, final Pair<String, String>... replacements) {
        return replace(value, CollectionUtilities.toList(replacements));
    }

    /**
     * Replaces all pairs of strings (or patterns) in the given collection within the given <code>value</code>.
     * @see String#replaceAll(String, String)
     * @param value
     * @param replacements
     * @return String
     */
    public static String replace(final String value, final Collection<Pair<String, String>> replacements) {
        String result;
        result = value;
        if ((value != null) && CollectionUtilities.hasContent(replacements)) {
            for (Pair<String, String> replacement : replacements) {
                // Pairs are applied in order, each to the previous output, so order matters. The
                // primary is a regex, and '$' and '\' in the secondary are replacement syntax.
                result = result.replaceAll(replacement.getPrimary(), replacement.getSecondary());
            }
        }
        return result;
    }

    /**
     * Splits the given value by using the given <code>divider</code>.
     * @param value
     * @param divider
     * @return String[]
     */
    public static String[] split(final String value, final char divider) {
        // The divider sits inside a character class, so a divider such as '.' or '|' is taken
        // literally.
        return split(value, "[" + divider + "]");
    }

    /**
     * Returns a split of the given string.
     * @param value Optional.
     * @param regex The pattern of the delimiters.
     * @return String The array of the splits, {@link StringDefaults#EMPTY_ARRAY} if the value has no content.
     * @throws PatternSyntaxException
     */
    public static String[] split(final String value, final String regex) throws PatternSyntaxException {
        String[] result;
        if (!hasContent(value)) {
            // This static array is returned on every call for empty input, so callers must not
            // write into it.
            result = StringDefaults.EMPTY_ARRAY;
        } else {
            result = value.split(regex);
        }
        return result;
    }

    /**
     * Splits the given value by camel case style.
     * @param value
     * @return String[]
     */
    private static String[] splitCamelCase(final String value) {
        Collection<String> result;
        if (value == null) {
            result = null;
        } else if (value.isEmpty()) {
            result = CollectionUtilities.toList(new String[] { "" });
        } else {
            // A new part starts before every digit, upper-case letter and underscore except at
            // index 0. "fooBarBaz" gives [foo, Bar, Baz], and "HTTPServer" gives [H, T, T, P,
            // Server].
            int[] positions = getMatchingPositions(value, "[0-9A-Z_]");
            if (ArrayUtilities.hasContent(positions)) {
                int startPosition = 0;
                result = new ArrayList<>(positions.length + 1);
                for (int i = 0; i < positions.length; i++) {
                    // A match at index 0 must not produce an empty leading part.
                    if (positions[i] != 0) {
                        result.add(value.substring(startPosition, positions[i]));
                        startPosition = positions[i];
                    }
                }
                // The text after the last boundary is always added as the final part.
                result.add(value.substring(startPosition));
            } else {
                result = CollectionUtilities.toList(new String[] { value });
            }
        }
        return ArrayUtilities.toArray(String.class, result);
    }

    /**
     * Switches all occurrences of the char <code>character1</code> with the char <code>character2</code> in the given <code>value</code>.
     *
     * @param value The string to manipulate.
     * @param character1 The first character to replace.
     * @param character2 The second character to replace the first one with.
     * @return String The manipulated string, or the unchanged <code>value</code> if it has no content.
     */
    public static String switchCharacters(final String value, final char character1, final char character2) {
        String result;
        if (hasContent(value)) {
            StringBuilder newValue = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char currentCharacter = value.charAt(i);
                // Each occurrence of either character is swapped with the other: '.' and ',' on
                // "a.b,c" give "a,b.c".
                if (currentCharacter == character1) {
                    newValue.append(character2);
                } else if (currentCharacter == character2) {
                    newValue.append(character1);
                } else {
                    newValue.append(currentCharacter);
                }
            }
            result = newValue.toString();
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Converts the given value to camel case (each word starting with an upper-case letter, no separators).
     *
     * <p>Snake case and train case values are split at their delimiters, camel case values only get their first
     * letter upper-cased, other values are split at any punctuation or white space.
     *
     * @param value The text.
     * @return String The given <code>value</code> in camel case notation.
     */
    public static String toCamelCase(final String value) throws IllegalArgumentException {
        String result;

        if (!hasContent(value)) {
            result = value;
        } else {
            IModifier<String> modifier;

            modifier = (input) -> (toUpperCase(input, 0, 1));
            // This interim result is overwritten by every branch below; only the branch taken
            // decides the output.
            result = value.replaceAll("([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+", Character
                    .toString('-'));
            if (matches(value, StringDefaults.PATTERN_SNAKE_CASE)) { // e.g. THIS_IS_A_SNAKE_CASE_EXAMPLE;
                // Snake-case parts only have their first letter upper-cased and are joined with no
                // separator, so "THIS_IS" gives "THISIS".
                result = changeNotation(value, (input) -> ((input == null) ? null : input
                        .split("[_]")), modifier, (separator, parts) -> concat(
                        separator, parts), null);
            } else if (matches(value, StringDefaults.PATTERN_TRAIN_CASE)) { // e.g. This-Is-A-Train-Case-Example;
                result = changeNotation(value,
                        (input) -> ((input == null) ? null : input
                                .split("[\\-]")), modifier,
                        (separator, parts) -> concat(separator, parts), null);
            } else if (matches(value, StringDefaults.PATTERN_CAMEL_CASE)) { // e.g. ThisIsACamelCaseExample;
                result = toUpperCase(value, 0, 1);
            } else { // other delimiters are unified to '_' first
                // Any run of punctuation or white space becomes a single '_' first, so "hello
                // world" gives "HelloWorld".
                result = value.replaceAll("([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+", Character
                        .toString('_'));
                result = changeNotation(result, (input) -> ((input == null) ? null : input
                        .split("[_]")), modifier, (separator, parts) -> concat(
                        separator, parts), null);
            }
        }

        return result;
    }

    /**
     * Converts the given <code>value</code> to camel case.
     *
     * @param value The text.
     * @param validCharacters The characters words consist of.
     * @param forceCamelCase {@code true} if each word is converted to lower-case before its first letter is upper-cased.
     * @return String All words of the given <code>value</code> converted to camel case.
     */
    public static String toCamelCase(final String value, final ICharacterCluster validCharacters,
            final boolean forceCamelCase) {
        String result;

        if (value == null) {
            result = null;
        } else {
            IModifier<String> modifier;

            if (forceCamelCase) {
                // The force variant lowers each word before upper-casing its first letter. For
                // "HELLO world" with letters as valid characters, it gives "HelloWorld", while the
                // other variant gives "HELLOWorld".
                modifier = (input) -> ((!hasContent(input)) ? input : toUpperCase(input.toLowerCase(), 0, 1));
            } else {
                modifier = (input) -> toUpperCase(input, 0, 1);
            }
            result = changeNotation(value, new ValidCharactersSplitter(validCharacters), modifier,
                    (separator, parts) -> concat(separator, parts), null);
        }

        return result;
    }

    /**
     * Converts the given string array to a single comma separated string (simple form).
     *
     * @param values
     *
     * @return String
     */
    public static String toCsv(final String[] values) {
        // The values are joined as they are, with nothing around them.
        return concat(",", values);
    }

    /**
     * Converts the given text from singular to plural (or vise versa).
     * @param value The text.
     * @param plural {@code true} if the <code>value</code> shall be converted into plural form.
     * @return String
     */
    public static String toGrammaticalNumber(final String value, final boolean plural) {
        // This always uses the builder from the en language package.
        return GrammaticalNumberBuilder_en.getInstance().toGrammaticalNumber(value, plural);
    }

    /**
     * Converts the given text from singular to plural (or vise versa) depending on the given multiplicity.
     * @param value The text.
     * @param multiplicity The multiplicity.
     * @return String
     */
    public static String toGrammaticalNumber(final String value, final int multiplicity) {
        return GrammaticalNumberBuilder_en.getInstance().toGrammaticalNumber(value, multiplicity);
    }

    /**
     * Converts a byte array into a hex string.
     * @param value
     * @return String A hex string (or an empty string if the given value was empty).
     */
    public static String toHex(final byte[] value) {
        if ((value == null) || (value.length == 0)) {
            return "";
        } else {
            StringBuilder result;
            result = new StringBuilder();
            for (byte tempValue : value) {
                // For a byte argument, %02X prints the unsigned value as two upper-case digits, so
                // {0x0A, -1} gives "0AFF".
                result.append(String.format("%02X", tempValue));
            }
            return result.toString();
        }
    }

    /**
     * Converts the given string into Hex representation based upon the string's bytes.
     * @param value
     * @return String
     */
    public static String toHex(final String value) {
        if (!hasContent(value)) {
            return "";
        }
        // getBytes() uses the platform default charset, so the hex output for non-ASCII text
        // depends on it.
        return toHex(value.getBytes());
    }

    /**
     * Converts the given character into an integer value.
     * @param value Lower- and upper-case characters are converted correctly.
     * @return int
     */
    public static int toInt(final char value) {
        int result;
        switch (value) {
            case '0':
                result = 0;
                break;
            case '1':
                result = 1;
                break;
            case '2':
                result = 2;
                break;
            case '3':
                result = 3;
                break;
            case '4':
                result = 4;
                break;
            case '5':
                result = 5;
                break;
            case '6':
                result = 6;
                break;
            case '7':
                result = 7;
                break;
            case '8':
                result = 8;
                break;
            case '9':
                result = 9;
                break;
            case 'a':
            case 'A':
                result = 10;
                break;
            case 'b':
            case 'B':
                result = 11;
                break;
            case 'c':
            case 'C':
                result = 12;
                break;
            case 'd':
            case 'D':
                result = 13;
                break;
            case 'e':
            case 'E':
                result = 14;
                break;
            case 'f':
            case 'F':
                result = 15;
                break;
            default:
                // Only hexadecimal digits 0-9 and a-f in either case are accepted. Anything else
                // throws.
                throw new IllegalArgumentException("value");
        }
        return result;
    }

    /**
     * Converts the given value to lower-case starting at the given <code>beginIndex</code>.
     *
     * @param value The text.
     * @param beginIndex The zero-based index.
     * @return String An empty string if the value has no content.
     */
    public static String toLowerCase(final String value, final int beginIndex) {
        if (!hasContent(value)) {
            return "";
        }
        return toLowerCase(value, beginIndex, value.length());
    }

    /**
     * Converts the given value to lower-case starting at <code>beginIndex</code> and ending before <code>endIndex</code>.
     *
     * @param value The text.
     * @param beginIndex The zero-based index the processing shall include.
     * @param endIndex The zero-based index the processing shall exclude.
     * @return String An empty string if the value has no content.
     */
    public static String toLowerCase(final String value, final int beginIndex, final int endIndex) {
        if (!hasContent(value)) {
            return "";
        }
        StringBuilder result;
        result = new StringBuilder();
        if (beginIndex > 0) {
            result.append(value.substring(0, beginIndex));
        }
        // An index outside the string throws IndexOutOfBoundsException from substring.
        // toLowerCase("ABC", 1) gives "Abc".
        result.append(value.substring(beginIndex, endIndex).toLowerCase());
        if (endIndex < value.length()) {
            result.append(value.substring(endIndex));
        }
        return result.toString();
    }

    /**
     * Converts the given text from singular to plural.
     * @param value The text.
     * @return String
     */
    public static String toPlural(final String value) {
        return GrammaticalNumberBuilder_en.getInstance().toPlural(value);
    }

    /**
     * Converts the given string of properties separated by <code>propertiesSeparator</code> and their values separated by <code>nameValueSeparator</code> into a map of properties and their values.
     * @param properties
     * Example: "<code>prefix.propertyName0=prefix.PropertyValue0;prefix.propertyName1=prefix.PropertyValue1</code>".
     * @param propertiesSeparator Example: ";".
     * @param nameValueSeparator Example: "=".
     * @return Map<String, String> An empty map if the properties have no content.
     */
    public static Map<String, String> toPropertyMap(final String properties, final String propertiesSeparator,
            final String nameValueSeparator) {
        Map<String, String> result;
        String[] tempProperties;
        if (hasContent(properties)) {
            tempProperties = properties.split(propertiesSeparator);
            result = new HashMap<String, String>(tempProperties.length);
            for (String tempProperty : tempProperties) {
                if (hasContent(tempProperty)) {
                    String tempName;
                    String tempValue;
                    int tempNameValueSeparatorPos;
                    // Each entry is split at the first name/value separator, so values may contain
                    // it: "a=1;b=x=y" gives {a=1, b=x=y}. The properties separator is used as a
                    // regex, while the name/value separator is matched literally.
                    tempNameValueSeparatorPos = tempProperty.indexOf(nameValueSeparator);
                    // An entry with no separator rejects the whole input, and the exception
                    // message carries the full properties string.
                    if (tempNameValueSeparatorPos == -1) {
                        throw new IllegalArgumentException(properties);
                    }
                    tempName = tempProperty.substring(0, tempNameValueSeparatorPos);
                    tempValue = tempProperty.substring(tempNameValueSeparatorPos + nameValueSeparator.length());
                    // For a duplicate name, the later entry replaces the earlier one.
                    result.put(tempName, tempValue);
                }
            }
        } else {
            // This empty map is immutable, while the non-empty result is a mutable HashMap.
            result = Collections.emptyMap();
        }
        return result;
    }

    /**
     * Renders all string representations of the list of given values using the {@link IUIContext} of the given {@link IContext}.
     *
     * @param context Must not be null (and requires the {@link IUIContext}).
     * @param values Optional, may be null.
     * @return The rendered representation.
     */
    public static String toRenderedText(final IContext context, final List<?> values)
            throws IllegalArgumentException {
        return toRenderedText(context, ", ", values);
    }

    /**
     * Renders all string representations of the list of given values using the {@link IUIContext} of the given {@link IContext}.
     *
     * @param context Must not be null (and requires the {@link IUIContext}).
     * @param separator Optional, may be null.
     * @param values Optional, may be null.
     * @return The rendered representation.
     */
    public static String toRenderedText(final IContext context, final String separator, final List<?> values)
            throws IllegalArgumentException {
        String result;
        String separatorToUse;
        String[] texts;
        // A null separator joins the texts directly. A null or empty list renders as "".
        separatorToUse = separator == null ? "" : separator;
        texts = toRenderedTexts(context, values);
        if (!ArrayUtilities.hasContent(texts)) {
            result = "";
        } else {
            StringBuilder resultBuffer = new StringBuilder();
            for (String text : texts) {
                if (resultBuffer.length() != 0) {
                    resultBuffer.append(separatorToUse);
                }
                resultBuffer.append(text);
            }
            result = resultBuffer.toString();
        }
        return result;
    }

    /**
     * Renders all string representations of the list of given values using the {@link IUIContext} of the given {@link IContext}.
     *
     * @param context Must not be null (and requires the {@link IUIContext}).
     * @param values Optional, may be null.
     * @return The rendered representation.
     */
    public static String toRenderedText(final IContext context, final Object... values)
            throws IllegalArgumentException {
        return toRenderedText(context, ", ", values);
    }

    /**
     * Renders all string representations of the list of given values using the {@link IUIContext} of the given {@link IContext}.
     *
     * @param context Must not be null (and requires the {@link IUIContext}).
     * @param separator Optional, may be null.
     * @param values Optional, may be null.
     * @return The rendered representation.
     */
    public static String toRenderedText(final IContext context, final String separator, final Object... values)
            throws IllegalArgumentException {
        return toRenderedText(context, separator, CollectionUtilities.toList(values));
    }

    /**
     * Renders all string representations of the list of given values using the {@link IUIContext} of the given {@link IContext}.
     *
     * @param context Must not be null (and requires the {@link IUIContext}).
     * @param values Optional, may be null.
     * @return The texts of the rendered representation.
     */
    public static String[] toRenderedTexts(final IContext context, final List<?> values)
            throws IllegalArgumentException {
        // The context is checked even for a null list, which then gives null.
        Assertions.assertNotNull("context", context);

        String[] result;
        if (values == null) {
            result = null;
        } else {
            final int valueCount = values.size();
            IStatelessRenderer renderer = null;
            Class<?> type = null;

            result = new String[valueCount];
            for (int i = 0; i < valueCount; i++) {
                final Object value = values.get(i);
                // A renderer is looked up only when the element class differs from the previous
                // element's, so runs of one type reuse it. A null element throws a
                // NullPointerException on getClass().
                if (value.getClass().equals(type) == false) {
                    type = value.getClass();
                    renderer = context.getUIContext().getRenderer(type);
                }
                result[i] = renderer.toText(value);
            }
        }
        return result;
    }

    /**
     * Renders all string representations of the list of given values using the {@link IUIContext} of the given {@link IContext}.
     *
     * @param context Must not be null (and requires the {@link IUIContext}).
     * @param values Optional, may be null.
     * @return The texts of the rendered representation.
     */
    public static String[] toRenderedTexts(final IContext context, final Object... values)
            throws IllegalArgumentException {
        return toRenderedTexts(context, CollectionUtilities.toList(values));
    }

    /**
     * Safes null-pointer for strings.
     * @param value
     * @return String Empty string for null.
     */
    public static String toSafeString(final String value) {
        return value == null ? "" : value;
    }

    /**
     * Replaces all line feeds by whitespaces.
     * @param value Optional.
     * @return String
     */
    public static String toSingleLine(final String value) {
        String result;
        if (!hasContent(value)) {
            result = value;
        } else {
            result = normalizeLineFeeds(value);
            // After normalising, each line break of any kind becomes exactly one blank.
            result = result.replace('\n', ' ');
        }
        return result;
    }

    /**
     * Converts the given text from plural to singular.
     * @param value The text.
     * @return String
     */
    public static String toSingular(final String value) {
        return GrammaticalNumberBuilder_en.getInstance().toSingular(value);
    }

    /**
     * Converts the given string to snake case notation (upper-case).
     *
     * @param value The text.
     * @return String
     */
    public static String toSnakeCase(final String value) throws IllegalArgumentException {
        return toSnakeCase(value, CharacterCase.UpperCase);
    }

    /**
     * Converts the given string to snake case notation.
     *
     * @param value The text.
     * @param characterCase The case of the result characters.
     * @return String
     */
    public static String toSnakeCase(final String value, final CharacterCase characterCase) throws IllegalArgumentException {
        // The case is asserted first, so a null case fails even for an empty value.
        Assertions.assertNotNull("characterCase", characterCase);

        String result;

        if (!hasContent(value)) {
            result = value;
        } else {
            IModifier<String> modifier;

            switch (characterCase) {
                case LowerCase:
                    modifier = (input) -> ((input == null) ? null : input.toLowerCase());
                    break;
                case MixedCase:
                    // Mixed case keeps every part as written, because changeNotation skips a null
                    // modifier.
                    modifier = null;
                    break;
                case UpperCase:
                    modifier = (input) -> ((input == null) ? null : input.toUpperCase());
                    break;
                default:
                    throw new UnsupportedOptionException(characterCase);
            }

            if (matches(value, StringDefaults.PATTERN_SNAKE_CASE)) { // e.g. THIS_IS_A_SNAKE_CASE_EXAMPLE;
                result = changeNotation(value, (input) -> ((input == null) ? null : input
                        .split("[_]")), modifier, (separator, parts) -> concat(
                        separator, parts), String.valueOf('_'));
            } else if (matches(value, StringDefaults.PATTERN_TRAIN_CASE)) {  // e.g. This-Is-A-Train-Case-Example;
                result = changeNotation(value,
                        (input) -> ((input == null) ? null : input
                                .split("[\\-]")), modifier,
                        (separator, parts) -> concat(separator, parts), String
                                .valueOf('_'));
            } else if (matches(value, StringDefaults.PATTERN_CAMEL_CASE)) {  // e.g. ThisIsACamelCaseExample;
                // A camel-case value is cut at upper-case letters, digits and underscores:
                // "ThisIsX" gives "THIS_IS_X" in upper case.
                result = changeNotation(value, StringUtilities::splitCamelCase, modifier,
                        (separator, parts) -> concat(separator, parts), String.valueOf(
                                '_'));
            } else { // other delimiters are unified to '_' first
                // Runs of punctuation or white space are unified first. A trailing run leaves an
                // empty last part, which String.split drops, so "hello world!" gives
                // "HELLO_WORLD".
                result = value.replaceAll("([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+", Character
                        .toString('_'));
                result = changeNotation(result, (input) -> ((input == null) ? null : input
                        .split("[_]")), modifier, (separator, parts) -> concat(
                                separator, parts), String.valueOf('_'));
            }
        }
        return result;
    }

    /**
     * Converts the given <code>value</code> to snake case.
     *
     * @param value The text.
     * @param validCharacters The characters words consist of.
     * @param characterCase The case of the result characters.
     * @return String All words of the given <code>value</code> converted to snake case.
     */
    public static String toSnakeCase(final String value, final ICharacterCluster validCharacters, final CharacterCase characterCase) {
        String result;

        if (value == null) {
            result = null;
        } else {
            IModifier<String> modifier;

            // This overload asserts nothing, so a null characterCase throws a NullPointerException
            // when switched on.
            switch (characterCase) {
                case LowerCase:
                    modifier = (input) -> ((input == null) ? null : input.toLowerCase());
                    break;
                case MixedCase:
                    modifier = null;
                    break;
                case UpperCase:
                    modifier = (input) -> ((input == null) ? null : input.toUpperCase());
                    break;
                default:
                    throw new UnsupportedOptionException(characterCase);
            }
            result = changeNotation(value, new ValidCharactersSplitter(validCharacters), modifier,
                    (separator, parts) -> concat(separator, parts), String
                            .valueOf('_'));
        }

        return result;
    }

    /**
     * Reads the given stream line by line into a string whose lines are separated by <code>\n</code>.
     * @param value Optional.
     * @param charset Must not be null.
     * @return String An empty string if the value is null.
     */
    public static String toString(final InputStream value, final Charset charset) throws IOException {
        Assertions.assertNotNull("charset", charset);

        String result;
        if (value == null) {
            result = "";
        } else {
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder();
            // Closing the reader also closes the given stream, so the caller cannot read it
            // afterwards.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(value, charset
                    .toJavaCharset()));) {
                String line;
                line = bufferedReader.readLine();
                while (line != null) {
                    // A separator is written only after something has been appended, so empty
                    // leading lines are lost: "\n\na" reads as "a". Line terminators come out as
                    // '\n' and a trailing line break is dropped.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append('\n');
                    }
                    stringBuilder.append(line);
                    line = bufferedReader.readLine();
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    /**
     * @param value Optional.
     * @return String
     */
    public static String toString(final Object value) {
        if (value == null) {
            return "";
        } else {
            return value.toString();
        }
    }

    /**
     * Converts the given string to train case notation (lower-case, e.g. train-case-notation).
     *
     * @param value
     * @return String
     */
    public static String toTrainCase(final String value) throws IllegalArgumentException {
        return toTrainCase(value, CharacterCase.LowerCase);
    }

    /**
     * Converts the given string to train case notation.
     *
     * @param value The text.
     * @param characterCase The case of the result characters.
     * @return String
     */
    public static String toTrainCase(final String value, final CharacterCase characterCase) throws IllegalArgumentException {
        // The case is asserted first, so a null case fails even for an empty value.
        Assertions.assertNotNull("characterCase", characterCase);

        String result;

        if (!hasContent(value)) {
            result = value;
        } else {
            IModifier<String> modifier;

            switch (characterCase) {
                case LowerCase:
                    modifier = (input) -> ((input == null) ? null : input.toLowerCase());
                    break;
                case MixedCase:
                    modifier = null;
                    break;
                case UpperCase:
                    modifier = (input) -> ((input == null) ? null : input.toUpperCase());
                    break;
                default:
                    throw new UnsupportedOptionException(characterCase);
            }

            if (matches(value, StringDefaults.PATTERN_SNAKE_CASE)) { // e.g. THIS_IS_A_SNAKE_CASE_EXAMPLE;
                result = changeNotation(value, (input) -> ((input == null) ? null : input
                        .split("[_]")), modifier, (separator, parts) -> concat(
                        separator, parts), String.valueOf('-'));
            } else if (matches(value, StringDefaults.PATTERN_TRAIN_CASE)) {  // e.g. This-Is-A-Train-Case-Example;
                result = changeNotation(value,
                        (input) -> ((input == null) ? null : input
                                .split("[\\-]")), modifier,
                        (separator, parts) -> concat(separator, parts), String
                                .valueOf('-'));
            } else if (matches(value, StringDefaults.PATTERN_CAMEL_CASE)) {  // e.g. ThisIsACamelCaseExample;
                // The same camel-case split as in snake case, joined with '-': "ThisIsX" gives
                // "this-is-x" in lower case.
                result = changeNotation(value, StringUtilities::splitCamelCase, modifier,
                        (separator, parts) -> concat(separator, parts), String.valueOf(
                                '-'));
            } else {
                // Delimiter runs become '-' here, matching the splitter used on the next line.
                result = value.replaceAll("([\\]\\[!\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]|\\s)+", Character
                        .toString('-'));
                result = changeNotation(result,
                        (input) -> ((input == null) ? null : input
                                .split("[\\-]")), modifier,
                        (separator, parts) -> concat(separator, parts), String
                                .valueOf('-'));
            }

        }
        return result;
    }

    /**
     * Converts the given <code>value</code> to train case.
     *
     * @param value The text.
     * @param validCharacters The characters words consist of.
     * @param characterCase The case of the result characters.
     * @return String All words of the given <code>value</code> converted to train case.
     */
    public static String toTrainCase(final String value, final ICharacterCluster validCharacters, final CharacterCase characterCase) {
        String result;

        if (value == null) {
            result = null;
        } else {
            IModifier<String> modifier;

            // This overload asserts nothing, so a null characterCase throws a NullPointerException
            // when switched on.
            switch (characterCase) {
                case LowerCase:
                    modifier = (input) -> ((input == null) ? null : input.toLowerCase());
                    break;
                case MixedCase:
                    modifier = null;
                    break;
                case UpperCase:
                    modifier = (input) -> ((input == null) ? null : input.toUpperCase());
                    break;
                default:
                    throw new UnsupportedOptionException(characterCase);
            }
            result = changeNotation(value, new ValidCharactersSplitter(validCharacters), modifier,
                    (separator, parts) -> concat(separator, parts), "-");
        }

        return result;
    }

    /**
     * Returns the given value, but {@code null} if the given value is all white spaces.
     * @param value Optional.
     * @return String The trimmed value, null if the trimmed value is empty.
     */
    public static String toTrimmedValue(final String value) {
        String result;
        if (value == null) {
            result = null;
        } else {
            // String.trim removes every leading and trailing character up to U+0020, control
            // characters included.
            result = value.trim();
            if (result.length() == 0) {
                result = null;
            }

        }
        return result;
    }

    /**
     * Converts the given value to upper-case starting at the given <code>beginIndex</code>.
     *
     * @param value The text.
     * @param beginIndex The zero-based index the processing shall include.
     * @return String An empty string if the value has no content.
     */
    public static String toUpperCase(final String value, final int beginIndex) {
        if (!hasContent(value)) {
            return "";
        }
        return toUpperCase(value, beginIndex, value.length());
    }

    /**
     * Converts the given value to upper-case starting at <code>beginIndex</code> and ending before <code>endIndex</code>.
     *
     * @param value The given string. Optional.
     * @param beginIndex The zero-based index the processing shall include.
     * @param endIndex The zero-based index the processing shall exclude.
     * @return String The unchanged value if it has no content.
     */
    public static String toUpperCase(final String value, final int beginIndex, final int endIndex) {
        // Unlike toLowerCase, a null or empty value is returned as given, not replaced by "".
        String result = value;
        if (hasContent(value)) {
            final StringBuilder resultBuilder = new StringBuilder();
            if (beginIndex > 0) {
                resultBuilder.append(value.substring(0, beginIndex));
            }
            // An index outside the string throws IndexOutOfBoundsException from substring.
            // toUpperCase("abc", 0, 1) gives "Abc".
            resultBuilder.append(value.substring(beginIndex, endIndex).toUpperCase());
            if (endIndex < value.length()) {
                resultBuilder.append(value.substring(endIndex));
            }
            result = resultBuilder.toString();
        }
        return result;
    }

    /**
     * Returns a clone of the given string whose leading and trailing white spaces are removed.
     * @param value Optional.
     * @return String Returns null if the input is null.
     */
    public static String trim(final String value) {
        return (value == null) ? null : value.trim();
    }

    /**
     * Splits values at each series of characters not contained in the given character cluster.
     */
    private static final class ValidCharactersSplitter implements ISplitter {

        private ICharacterCluster validCharacters;

        private ValidCharactersSplitter(final ICharacterCluster validCharacters) {
            // The cluster is checked once here, so a missing cluster fails before any value is
            // split.
            Assertions.assertHasContent("validCharacters", validCharacters);
            this.validCharacters = validCharacters;
        }

        @Override
        public String[] split(final String value) {
            List<String> result;
            // A value with no content gives null from getSubStrings.
            result = getSubStrings(value, this.validCharacters);
            return ArrayUtilities.toArray(String.class, result);
        }
    }
}
