package org.lannorio.standards;

import org.lannorio.string.charactercluster.CharacterCluster;

/**
 * Java regular expressions ({@link java.util.regex.Pattern}).
 */
public final class Regex {

	/** The characters with a special meaning within a character class ("[...]"). */
	public static final char[] CHARACTERS_TO_ESCAPE = { '\\', '[', ']', '^', '-', '&' };

	/** The characters with a special meaning within a regular expression. */
	public static final CharacterCluster CHARACTERS_TO_BE_ESCAPED_WITHIN_REGEX = CharacterCluster.create('\\', '^', '$', '.', '|', '?',
		'*', '+', '(', ')', '[', ']', '{', '}');

	private Regex() {
		super();
	}
}
