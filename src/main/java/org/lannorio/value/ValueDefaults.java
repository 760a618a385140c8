package org.lannorio.value;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**The class <code>ValueDefaults</code> has got regular expressions and default values for
 * primary data types.
 */
public final class ValueDefaults
//class ValueDefaults
{
//CONSTANTS

  /**The constant <code>MIN_PERCENT</code> defines the minimum value for percent for enums. */
  public static final byte MIN_PERCENT = 0;

  /**The constant <code>MAX_PERCENT</code> defines the maximum value for percent for enums. */
  public static final byte MAX_PERCENT = 100;

  /**The constant <code>PERCENT_0</code> defines the minimum value for percent for enums. */
  public static final byte PERCENT_0 = MIN_PERCENT;

  /**The constant <code>PERCENT_5</code> defines the value 5 percent. */
  public static final byte PERCENT_5 = 5;

  /**The constant <code>PERCENT_10</code> defines the value 10 percent. */
  public static final byte PERCENT_10 = 10;

  /**The constant <code>PERCENT_25</code> defines the value 25 percent. */
  public static final byte PERCENT_25 = 25;

  /**The constant <code>PERCENT_50</code> defines the value 50 percent. */
  public static final byte PERCENT_50 = 50;

  /**The constant <code>PERCENT_75</code> defines the value 75 percent. */
  public static final byte PERCENT_75 = 75;

  /**The constant <code>PERCENT_100</code> defines the maximum value for percent for enums. */
  public static final byte PERCENT_100 = MAX_PERCENT;

  /**The constant <code>MIN_DEGREES</code> defines the minimum value for degree for enums. */
  public static final int MIN_DEGREES = 0;

  /**The constant <code>MAX_DEGREES</code> defines the maximum value for degree for enums. */
  public static final int MAX_DEGREES = 360;

  /**The constant <code>NULL_TO_BOOLEAN</code> defines the value to use in all toBoolean( <code>null</code>... functions. */
  public static final boolean NULL_TO_BOOLEAN = false;

  /**The constant <code>NULL_TO_BYTE</code> defines the value to use in all toByte( <code>null</code>... functions. */
  public static final byte NULL_TO_BYTE = 0;

  /**The constant <code>NULL_TO_SHORT</code> defines the value to use in all toShort( <code>null</code>... functions. */
  public static final short NULL_TO_SHORT = 0;

  /**The constant <code>NULL_TO_CHAR</code> defines the value to use in all toChar( <code>null</code>... functions. */
  public static final char NULL_TO_CHAR = '\0';

  /**The constant <code>NULL_TO_INT</code> defines the value to use in all toInt( <code>null</code>... functions. */
  public static final int NULL_TO_INT = 0;

  /**The constant <code>NULL_TO_LONG</code> defines the value to use in all toLong( <code>null</code>... functions. */
  public static final long NULL_TO_LONG = 0L;

  /**The constant <code>NULL_TO_FLOAT</code> defines the value to use in all toFloat( <code>null</code>... functions. */
  public static final float NULL_TO_FLOAT = 0.0F;

  /**The constant <code>NULL_TO_DOUBLE</code> defines the value to use in all toDouble( <code>null</code>... functions. */
  public static final double NULL_TO_DOUBLE = 0.0;


// Regular expressions for elements...

  public static final String FALSE = "([Ff][Aa][Ll][Ss][Ee])";
  /**
   * Each letter allows either case, so "TrUe" matches without a case-insensitive flag.
   */
  public static final String TRUE = "([Tt][Rr][Uu][Ee])";

  /**
   * This has no anchors so it can match inside longer text. It accepts only lowercase hex digits.
   */
  public static final String REGEX_ELEMENT_UUID = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";
  public static final String REGEX_TRUE_OR_FALSE = "^(" + TRUE + "|" + FALSE + ")$";


// Regular expressions for texts...

  public static final String REGEX_CHAPTER_NUMBERING = "^([1-9][0-9]*)([.][1-9][0-9]*)*$";

  /**
   * An optional sign, digits, a comma or a dot, then exactly two decimals. "-12,50" and "3.00"
   * match, "12.5" and ",50" do not.
   */
  public static final String _REGEX_CURRENCY = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$";

  /**The constant <code>REGEX_DESIGNATOR</code> defines the pattern for the designator of an item.
   * It is a non empty string with printable characters and no characters, that are not anywhere allowed
   * in the sense of non printable characters like line breaks, escape, padding or blanks. The two part of
   * the regular expression says:<pre>
   * - '^[\S]$ || ^[\S]([\w]|[\W]|^[\S])*[\S]$'
   * </pre>
   * For detailed information about the used patterns, see constants of class {@link Pattern}.
   */
  public static final String REGEX_DESIGNATOR = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

  /**The constant <code>REGEX_MULTI_LINE_DESIGNATOR</code> defines the pattern for the designator of an item which
   * may have multiple lines information.<br/>
   * It uses the same regular expression as {@link ValueDefaults#REGEX_DESIGNATOR}.
   */
  public static final String REGEX_MULTI_LINE_DESIGNATOR = REGEX_DESIGNATOR;

  /**
   * Either zeros only, unsigned, or a number with at least one nonzero digit. "007" and "+10"
   * match, "-0" and "-00" do not.
   */
  public final static String _REGEX_SIGNED_DECIMAL_VALUE = "^([0]+|[-+]?[0-9]*[1-9]+[0-9]*)$";

  /**
   * "0" or a number without a leading zero. "-12" matches, "007" and "-0" do not.
   */
  public final static String _REGEX_SIGNED_DECIMAL_VALUE_WITHOUT_LEADING_ZERO = "^([0]|[-+]?[1-9][0-9]*)$";

  /**
   * The fraction is required and the integer part is optional. ".5" and "-3,25" match, "3" and
   * "3." do not.
   */
  public final static String _REGEX_SIGNED_DOUBLE_VALUE = "^([-+]?[0-9]*(([,]|[.])[0-9]+))$";

  /**
   * Leading zeros are allowed, and there is no sign. "007" matches.
   */
  public final static String _REGEX_UNSIGNED_DECIMAL_VALUE = "^[0-9]+$";

  /**
   * "0" and "42" match, "00" and "042" do not.
   */
  public final static String _REGEX_UNSIGNED_DECIMAL_VALUE_WITHOUT_LEADING_ZERO = "^([0]|([1-9][0-9]*))$";

  /**
   * The anchored form of REGEX_ELEMENT_UUID, so the whole string must be one lowercase UUID.
   */
  public static final String REGEX_UUID = "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$";


  /**
   * Chapter numbers start at 1 and are separated by dots. "1" and "2.10" match, "0", "1.0" and
   * "1." do not.
   */
  public static final Pattern PATTERN_CHAPTER_NUMBERING = Pattern.compile(REGEX_CHAPTER_NUMBERING);

  /**
   * Pattern objects are immutable, so these constants can be shared across threads.
   */
  public static final Pattern PATTERN_CURRENCY = Pattern.compile(_REGEX_CURRENCY);

  /**The constant <code>PATTERN_DESIGNATOR</code> defines the pattern for the designator of an item, defined in
   * {@link ValueDefaults#REGEX_DESIGNATOR}.
   */
  public static final Pattern PATTERN_DESIGNATOR = Pattern.compile(REGEX_DESIGNATOR);

  /**
   * This is compiled without flags from the same expression, so it matches exactly what
   * PATTERN_DESIGNATOR matches.
   */
  public static final Pattern PATTERN_MULTI_LINE_DESIGNATOR = Pattern.compile(REGEX_MULTI_LINE_DESIGNATOR);

  public static final Pattern PATTERN_SIGNED_DECIMAL_VALUE = Pattern.compile(_REGEX_SIGNED_DECIMAL_VALUE);

  public static final Pattern PATTERN_SIGNED_DECIMAL_VALUE_WITHOUT_LEADING_ZERO = Pattern.compile(_REGEX_SIGNED_DECIMAL_VALUE_WITHOUT_LEADING_ZERO);

  public static final Pattern PATTERN_SIGNED_DOUBLE_VALUE = Pattern.compile(_REGEX_SIGNED_DOUBLE_VALUE);

  public static final Pattern PATTERN_TRUE_OR_FALSE = Pattern.compile(REGEX_TRUE_OR_FALSE);

  public static final Pattern PATTERN_UNSIGNED_DECIMAL_VALUE = Pattern.compile(_REGEX_UNSIGNED_DECIMAL_VALUE);

  public static final Pattern PATTERN_UNSIGNED_DECIMAL_VALUE_WITHOUT_LEADING_ZERO = Pattern.compile(_REGEX_UNSIGNED_DECIMAL_VALUE_WITHOUT_LEADING_ZERO);

  /**
   * Uppercase hex digits do not match.
   */
  public static final Pattern PATTERN_UUID = Pattern.compile(REGEX_UUID);

//CONSTRUCTOR

  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private ValueDefaults()
  //begin of private ValueDefaults()
  {
  //end of private ValueDefaults()
  }

//end of public final class ValueDefaults
}
