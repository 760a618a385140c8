package org.lannorio.parser;

import java.util.UUID;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Represents a single token. This is an immutable type.
 */
public class Token implements IToken {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 1L;

    /**
     * A random GUID, automatically generated upon the first invocation of {@link #getId()}.
     */
    private String id;

    /**
     * The original value (i.e. the characters this token represents) as in the original text.
     */
    private String originalValue;

    /**
     * The species of the token. It has to be created fairly enough to work with {@code ILexer} and {@code IParser}.
     */
    private Enum<?> species;

    /**
     * Start position in the original text. It equals {@code oasis.parser.ParserDefaults#UNKNOWN_START_POSITION}
     * as long as the start is not evaluated.
     */
    private long startPosition;

    /**
     * The normalized value obtained from {@code originalValue} by removing all {@code usableValue}-specific values.
     */
    private String usableValue;

    /**
     * Creates an instance.
     * @param species the species of this token
     * @param startPosition the start position of this token if it can be obtained, otherwise {@code oasis.parser.ParserDefaults#UNKNOWN_START_POSITION}
     * @param originalValue the original value (i.e. the characters this token represents) as in the original text
     * @param usableValue the normalized value obtained from {@code originalValue} by removing all {@code usableValue}-specific values
     */
    public Token(final Enum<?> species, final long startPosition, final String originalValue, final String usableValue) {
        Assertions.assertNotNull("species", species);
        // Positions from 0 to Long.MAX_VALUE are accepted, and -1 is additionally accepted to mark
        // an unknown start.
        Assertions.assertIsInRange("startPosition", startPosition, ParserDefaults.MIN_POSITION, Long.MAX_VALUE, ParserDefaults.UNKNOWN_START_POSITION);
        // The id is created lazily by getId(). It is not transient, so it survives serialization
        // once created.
        this.id = null;
        this.originalValue = originalValue;
        this.species = species;
        this.startPosition = startPosition;
        this.usableValue = usableValue;
    }

    /**
     * Tokens are immutable types.
     * @see Cloneable
     */
    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone() {
        // Returns the same instance, so a clone shares the lazily created id with its source.
        return this;
    }

    /*
     * Checks whether the original char range this token represents contains the
     * given position, i.e. whether it lies within [ST; ST + length(OV) - 1].
     */
    @Override
    public final boolean contains(final long position) throws UnsupportedOperationException {
        // Without a known start there is no range to test against.
        if (this.startPosition == ParserDefaults.UNKNOWN_START_POSITION) {
            throw new UnsupportedOperationException();
        }
        // Example: start 10 with original value "abc" covers 10 to 12. An empty original value
        // gives 10 to 9, which contains no position.
        return ValueUtilities.isInRange(position, this.startPosition, (this.startPosition + (this.originalValue.length() - 1)));
    }

    /*
     * Checks whether the usable value is empty.
     */
    @Override
    public final boolean isEmpty() {
        // Emptiness depends on the usable value only, so EPS, with "" for both values, is empty.
        return !StringUtilities.hasContent(this.usableValue);
    }

    /*
     * Overrides the standard <code>toString()</code> method and returns a textual representation of this Token.
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        if (this.species != null) {
            result.append(this.species.name());
            result.append(": ");
        }
        // A null or empty original value is left out, so EPS prints as "EPS: ".
        if (StringUtilities.hasContent(this.originalValue)) {
            result.append(this.originalValue);
        }
        return result.toString();
    }

    /*
     * Creates a new GUID if not done before or gets the existing one.
     */
    @Override
    public final String getId() {
        // Each instance gets its own random id, so tokens with equal values still have different
        // ids.
        if (this.id == null) {
            this.id = UUID.randomUUID().toString();
        }
        return this.id;
    }

    /*
     * Simply returns the originalValue.
     */
    @Override
    public final String getOriginalValue() {
        return this.originalValue;
    }

    /*
     * Simply returns the species.
     */
    @Override
    public final Enum<?> getSpecies() {
        return this.species;
    }

    /*
     * Simply returns the startPosition.
     */
    @Override
    public final long getStartPosition() {
        return this.startPosition;
    }

    /*
     * Simply returns the usableValue.
     */
    @Override
    public final String getUsableValue() {
        return this.usableValue;
    }

}
