package org.lannorio.system.type;

import java.util.regex.Pattern;

import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Naming constants and regular expressions used to check Java-like names. This class is not meant
 * to be instantiated.
 */
public final class TypeDefaults {

  /**
   * Prefix for an abstract type
   */
  public static final String ABSTRACT_PREFIX = "Abstract";

  /**
   * Name of the named constant of an singleton
   */
  public static final String CONSTANT_NAME_SINGLETON = "INSTANCE";

  /**
   * Prefix for attributes that represent a flag
   */
  public static final String FLAG_PREFIX = "is";

  /**
   * Prefix for a getter method
   */
  public static final String GETTER_PREFIX = "get";

  /**
   * Prefix for the name of attributes representing a property index
   */
  public static final String INDEX_PREFIX = "INDEX";

  /**
   * Prefix for an interface type
   */
  public static final String INTERFACE_PREFIX = "I";

  /**
   * Character that divides a package path into its parts
   */
  public static final char PACKAGE_DIVIDER = '.';

  /**
   * Prefix for the name of attributes representing an attribute of types (types which describe a model)
   */
  public static final String PROPERTY_PREFIX = "PROPERTY";

  /**
   * Prefix for a setter method
   */
  public static final String SETTER_PREFIX = "set";

  /**
   * Characters which are allowed to name elements of packages
   */
  public static final CharacterCluster ALLOWED_PACKAGE_ELEMENT_CHARACTERS = CharacterCluster.decode("['a'-'z'],['0'-'9'],'_'");

  /**
   * Tag to mark the first line of an author's javadoc block
   */
  public static final String JAVADOC_TAG_AUTHOR = "@author";

  /**
   * Tag to mark a javadoc link
   */
  public static final String JAVADOC_TAG_LINK = "@link";

  /**
   * Tag to mark a javadoc parameter description
   */
  public static final String JAVADOC_TAG_PARAMETER = "@param";

  /**
   * Tag to mark a javadoc return value description
   */
  public static final String JAVADOC_TAG_RETURN = "@return";

  /**
   * Tag to mark a javadoc description of a thrown exception
   */
  public static final String JAVADOC_TAG_THROWS = "@throws";

  // --------------------------------------------------
  // Type names

  private static final String ENUM_VALUE_NAME = "([A-Za-z][0-9A-Za-z]{0,254})";
  /**
   * Either upper-case letters and underscores, or the wildcard alone: "T", "KEY_TYPE" and "?"
   * match, but "T1" does not.
   */
  private static final String GENERIC_TYPE_NAME = "([A-Z_]{1,254}|[?])";
  private static final String PACKAGE_ELEMENT = "([a-z_][0-9a-z_]*)";
  /**
   * Elements are joined by the divider, and each must start with a lower-case letter or
   * underscore. "org.lannorio.system" matches; "org.Oasis" does not.
   */
  private static final String PACKAGE_NAME = "(" + PACKAGE_ELEMENT + "([" + PACKAGE_DIVIDER + "]" + PACKAGE_ELEMENT + ")*)";
  private static final String PRIMITIVE_TYPE_NAME = "(boolean|byte|char|double|float|int|long|short)";
  /**
   * The name patterns cap length at one leading character plus up to 254 more, which is 255 in
   * all.
   */
  private static final String SIMPLE_ATTRIBUTE_NAME = "([A-Za-z][0-9A-Za-z]{0,254})";
  private static final String SIMPLE_COMPLEX_TYPE_NAME = "([A-Z][0-9A-Za-z_]{0,254})";
  private static final String SIMPLE_CONSTANT_NAME = "([A-Z_$][0-9A-Z_$]{0,254})";
  private static final String SIMPLE_METHOD_NAME = "([A-Za-z_$][0-9A-Za-z_$]{0,254})";
  private static final String SIMPLE_TYPE_NAME = "([A-Za-z_$][0-9A-Za-z_$]{0,254})";
  /**
   * The lookahead rejects names that start with "abstract" in any case, and the lookbehind rejects
   * names that end with "dto" in any case. "AbstractFoo" and "CustomerDto" fail; "Customer"
   * passes.
   */
  private static final String SIMPLE_TYPE_NAME_WITHOUT_ABSTRACT_AND_DTO = "(?![Aa][Bb][Ss][Tt][Rr][Aa][Cc][Tt])" + SIMPLE_TYPE_NAME + "(?<![Dd][Tt][Oo])";
  /**
   * The package prefix is optional, so both "java.util.List" and "List" match.
   */
  private static final String TYPE_NAME = "((" + PACKAGE_NAME + "[" + PACKAGE_DIVIDER + "])?" + SIMPLE_TYPE_NAME + ")";
  /**
   * A constant may be qualified by a type: "TypeDefaults.PACKAGE_DIVIDER" and "INSTANCE" both
   * match.
   */
  private static final String CONSTANT_NAME = "((" + TYPE_NAME + "[" + PACKAGE_DIVIDER + "])?" + SIMPLE_CONSTANT_NAME + ")";
  public static final String REGEX_CONSTANT_NAME = "^" + CONSTANT_NAME + "$";
  public static final String REGEX_ENUM_VALUE_NAME = "^" + ENUM_VALUE_NAME + "$";
  public static final String REGEX_GENERIC_TYPE_NAME = "^" + GENERIC_TYPE_NAME + "$";
  public static final String REGEX_PACKAGE_ELEMENT = "^" + PACKAGE_ELEMENT + "$";
  public static final String REGEX_PACKAGE_NAME = "^" + PACKAGE_NAME + "$";
  public static final String REGEX_PRIMITIVE_TYPE_NAME = "^" + PRIMITIVE_TYPE_NAME + "$";
  public static final String REGEX_SIMPLE_ATTRIBUTE_NAME = "^" + SIMPLE_ATTRIBUTE_NAME + "$";
  public static final String REGEX_SIMPLE_COMPLEX_TYPE_NAME = "^" + SIMPLE_COMPLEX_TYPE_NAME + "$";
  public static final String REGEX_SIMPLE_CONSTANT_NAME = "^" + SIMPLE_CONSTANT_NAME + "$";
  /**
   * Allows at most one type argument, as in "List<String>" or "List<?>". Nested or comma-separated
   * arguments do not match.
   */
  public static final String REGEX_SIMPLE_GENERIC = "^" + SIMPLE_TYPE_NAME + "([<](" + SIMPLE_TYPE_NAME + "|" + GENERIC_TYPE_NAME + ")[>])?$";
  public static final String REGEX_SIMPLE_METHOD_NAME = "^" + SIMPLE_METHOD_NAME + "$";
  public static final String REGEX_SIMPLE_TYPE_NAME = "^" + SIMPLE_TYPE_NAME + "$";
  public static final String REGEX_TYPE_NAME = "^" + TYPE_NAME + "$";
  public static final String REGEX_SIMPLE_TYPE_NAME_WITHOUT_ABSTRACT_AND_DTO = "^" + SIMPLE_TYPE_NAME_WITHOUT_ABSTRACT_AND_DTO + "$";

  /**
   * Unlike the REGEX_ constants, this one has no ^ or $ anchors. A whole-string check therefore
   * depends on calling matches() rather than find(). Any number of trailing "[]" is accepted, as
   * in "java.lang.String[][]".
   */
  public static final String _REGEX_TYPE_OR_ARRAY_TYPE = "([a-zA-Z_$][0-9a-zA-Z_$]*)([" + PACKAGE_DIVIDER + "]([a-zA-Z_$][0-9a-zA-Z_$]*))*([\\[][\\]])*";
  /**
   * Compiled once at class load, so repeated checks don't recompile the expressions.
   */
  public static final Pattern PATTERN_CONSTANT_NAME = Pattern.compile("^" + CONSTANT_NAME + "$");
  public static final Pattern PATTERN_ENUM_VALUE_NAME = Pattern.compile("^" + ENUM_VALUE_NAME + "$");
  public static final Pattern PATTERN_GENERIC_TYPE_NAME = Pattern.compile("^" + GENERIC_TYPE_NAME + "$");
  public static final Pattern PATTERN_PACKAGE_ELEMENT = Pattern.compile("^" + PACKAGE_ELEMENT + "$");
  public static final Pattern PATTERN_PACKAGE_NAME = Pattern.compile("^" + PACKAGE_NAME + "$");
  public static final Pattern PATTERN_PRIMITIVE_TYPE_NAME = Pattern.compile("^" + PRIMITIVE_TYPE_NAME + "$");
  public static final Pattern PATTERN_SIMPLE_ATTRIBUTE_NAME = Pattern.compile("^" + SIMPLE_ATTRIBUTE_NAME + "$");
  public static final Pattern PATTERN_SIMPLE_COMPLEX_TYPE_NAME = Pattern.compile("^" + SIMPLE_COMPLEX_TYPE_NAME + "$");
  public static final Pattern PATTERN_SIMPLE_CONSTANT_NAME = Pattern.compile("^" + SIMPLE_CONSTANT_NAME + "$");
  public static final Pattern PATTERN_SIMPLE_METHOD_NAME = Pattern.compile("^" + SIMPLE_METHOD_NAME + "$");
  public static final Pattern PATTERN_SIMPLE_TYPE_NAME = Pattern.compile("^" + SIMPLE_TYPE_NAME + "$");
  public static final Pattern PATTERN_TYPE_NAME = Pattern.compile("^" + TYPE_NAME + "$");
  public static final Pattern PATTERN_TYPE_OR_ARRAY_TYPE = Pattern.compile(_REGEX_TYPE_OR_ARRAY_TYPE);

  // --------------------------------------------------
  // Property names

  /**
   * Name of the property that holds the type
   */
  public static final String PROPERTY_TYPE = "type";

  /**
   * Private, so the class cannot be instantiated.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private TypeDefaults() {
  }
}
