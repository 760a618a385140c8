/*
 * Pairs a string key that must have content with a CharacterCluster, and answers every membership
 * and character-class query by passing it to that cluster. Instances come from the public
 * constructors, or from concat and concatInterval, which build a new instance with a combined
 * cluster and leave this one unchanged.
 */
package org.lannorio.string;

import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

public final class CharacterEncoding implements ICharacterEncoding {
	private static final long													serialVersionUID			= 1L;

	private CharacterCluster													characterCluster			= null;

	private String																key							= null;

	/**
	 * Used only by the concat methods, which set both fields on the result right after
	 * construction.
	 */
	private CharacterEncoding() {
		super();
	}

	public CharacterEncoding(final String key, final char... characters) {
		super();

		Assertions.assertHasContent("key", key);

		this.characterCluster = CharacterCluster.create(characters);

		this.key = key;
	}

	public CharacterEncoding(final String key, final char intervalStart, final char intervalEnd) {
		super();

		Assertions.assertHasContent("key", key);

		this.characterCluster = CharacterCluster.fromInterval(intervalStart, intervalEnd);

		this.key = key;
	}

	/**
	 * Returning this depends on the fields never changing after an instance is built.
	 */
	@Override
	@SuppressWarningsReason(reasons = {
		Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes
	})
	public Object clone() {
		return this;
	}

	public CharacterEncoding concat(final String key, final char... characters) {
		Assertions.assertHasContent("key", key);

		// The result takes the new key instead of this key; only the characters are combined.
		final CharacterEncoding result = new CharacterEncoding();

		result.characterCluster = this.characterCluster.concat(characters);

		result.key = key;

		return result;
	}

	public CharacterEncoding concatInterval(final String key, final char intervalStart, final char intervalEnd) {
		Assertions.assertHasContent("key", key);

		final CharacterEncoding result = new CharacterEncoding();

		result.characterCluster = this.characterCluster.concatInterval(intervalStart, intervalEnd);

		result.key = key;

		return result;
	}

	/**
	 * Always true, since every public constructor and concat method rejects a key without content.
	 */
	@Override
	public boolean hasKey() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// True when the cluster has no intervals, for example when it was created from no
		// characters.
		return this.characterCluster.isEmpty();
	}

	@Override
	public boolean isValidCharacter(final char value) {
		return this.characterCluster.isValidCharacter(value);
	}

	@Override
	public String getAlphabeticCharacterClass() {
		return this.characterCluster.getAlphabeticCharacterClass();
	}

	@Override
	public String getAlphanumericCharacterClass() {
		return this.characterCluster.getAlphanumericCharacterClass();
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public String getNumericCharacterClass() {
		return this.characterCluster.getNumericCharacterClass();
	}

}
