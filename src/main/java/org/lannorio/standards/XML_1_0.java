/*
 * Holds constants describing XML 1.0 names, each character set given twice: as CharacterCluster
 * objects built by chaining interval and character unions, and as regex character-class strings
 * that are then compiled into Pattern objects. Larger sets are built from smaller ones declared
 * above them. Static fields initialize in textual order, so moving a field above its inputs would
 * leave it reading null.
 */
package org.lannorio.standards;

import java.util.regex.Pattern;

import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class XML_1_0 {

	public final static char PREFIX_COLON = ':';
	public final static String XMLNS_ATTRIBUTE = "";

	/**
	 * Characters allowed after the first character of a name, on top of the start characters:
	 * hyphen, period, digits and three further ranges.
	 */
	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_ADDITIONAL_NAME_CHAR = CharacterCluster.create('-', '.').concatInterval('0', '9').concat(new char[]{'\u00b7'}).concatInterval('\u0300', '\u036f')
			.concatInterval('\u203f', '\u2040');

	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_NAME_START_CHAR_WITHOUT_COLON = CharacterCluster.fromInterval('A', 'Z').concat(new char[]{'_'}).concatInterval('a', 'z').concatInterval('\u00c0', '\u00d6')
			.concatInterval('\u00d8', '\u00f6').concatInterval('\u00f8', '\u02ff').concatInterval('\u0370', '\u037d').concatInterval('\u037f', '\u1fff').concatInterval('\u200c', '\u200d')
			.concatInterval('\u2070', '\u218f').concatInterval('\u2c00', '\u2fef').concatInterval('\u3001', '\ud7ff').concatInterval('\uf900', '\ufdcf').concatInterval('\ufdf0', '\ufffd');

	/**
	 * Adds the colon to the start set; CLUSTER_NC_NAME below uses the set without it.
	 */
	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_NAME_START_CHAR = CharacterCluster.create(':').concat(XML_1_0.CLUSTER_NAME_START_CHAR_WITHOUT_COLON);

	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_NAME = XML_1_0.CLUSTER_NAME_START_CHAR.concat(XML_1_0.CLUSTER_ADDITIONAL_NAME_CHAR);

	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_NC_NAME = XML_1_0.CLUSTER_NAME_START_CHAR_WITHOUT_COLON.concat(XML_1_0.CLUSTER_ADDITIONAL_NAME_CHAR);

	/**
	 * Refers to the same object as CLUSTER_NAME, so no separate prefix-colon rule applies.
	 */
	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_Q_NAME = XML_1_0.CLUSTER_NAME;

	public final static org.lannorio.string.charactercluster.CharacterCluster CLUSTER_PROHIBITED_CHARS = CharacterCluster.create('<', '>', '&', '"', '\'');

	public final static String ADDITIONAL_NAME_CHAR = "[\\-.0-9\\u00B7\\u0300-\\u036F\\u203F-\\u2040]";

	public final static String NAME_START_CHAR_WITHOUT_COLON = "[A-Z_a-z\\u00C0-\\u00D6\\u00D8-\\u00F6\\u00F8-\\u02FF\\u0370-\\u037D\\u037F-\\u1FFF"
			+ "\\u200C-\\u200D\\u2070-\\u218F\\u2C00-\\u2FEF\\u3001-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFFD]";

	public final static String NAME_START_CHAR = "[:" + XML_1_0.NAME_START_CHAR_WITHOUT_COLON + "]";

	/**
	 * Java regex treats nested bracketed classes as a union, so this single class accepts any
	 * start or additional character.
	 */
	public final static String NAME_CHAR = "[" + XML_1_0.NAME_START_CHAR + XML_1_0.ADDITIONAL_NAME_CHAR + "]";

	/**
	 * One start character followed by zero or more name characters. The pattern has no anchors, so
	 * Matcher.matches() tests a whole string, while find() also accepts substrings.
	 */
	public final static String NAME = XML_1_0.NAME_START_CHAR + XML_1_0.NAME_CHAR + "*";

	/**
	 * Same shape as NAME but without the colon in either part, so "a:b" fails a full match.
	 */
	public final static String NC_NAME = XML_1_0.NAME_START_CHAR_WITHOUT_COLON + "[" + XML_1_0.NAME_START_CHAR_WITHOUT_COLON
			+ XML_1_0.ADDITIONAL_NAME_CHAR + "]*";

	public final static String Q_NAME = XML_1_0.NAME;

	public final static String REGEX_NC_NAME = NC_NAME;

	public final static Pattern PATTERN_NAME_START_CHAR = Pattern.compile(XML_1_0.NAME_START_CHAR);

	public final static Pattern PATTERN_NAME_CHAR = Pattern.compile(XML_1_0.NAME_CHAR);

	public final static Pattern PATTERN_NAME = Pattern.compile(XML_1_0.NAME);

	public final static Pattern PATTERN_NC_NAME = Pattern.compile(XML_1_0.NC_NAME);

	public final static Pattern PATTERN_Q_NAME = Pattern.compile(XML_1_0.Q_NAME);

	/**
	 * A letter or underscore comes first, then word characters, with single hyphens allowed only
	 * between runs: "foo-bar_1" matches, while "foo--bar" and "foo-" do not.
	 */
	public final static Pattern PATTERN_XML_DESIGNATOR_TO_JAVA_ELEMENT = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(?:-[A-Za-z0-9_]+)*");

	/**
	 * Separates a so-called name-value pair.
	 */
	public final static String NAME_VALUE_SEPARATOR = "";

	/**
	 * Separates a number of so-called {@linkplain #NAME_VALUE_SEPARATOR name-value pairs}.
	 */
	public final static String PROPERTIES_SEPARATOR = "";

	public final static String ID_ATTRIBUTE_NAME = "";

	/**
	 * The private constructor keeps the class a pure holder of constants.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private XML_1_0() {
		// not instantiable
	}

}
