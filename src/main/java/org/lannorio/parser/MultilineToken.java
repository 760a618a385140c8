package org.lannorio.parser;

import org.lannorio.value.Assertions;

/**
 * Represents a single token. This is an immutable type.
 */
public final class MultilineToken extends Token implements IMultilineToken {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 1L;

    /**
     * The column of the first character represented by this token.
     */
    private long startColumn;

    /**
     * The line of the first character represented by this token.
     */
    private long startLine;

    /**
     * Creates an instance.
     * @param species the species of this token
     * @param startPosition the start position of the first character of this token
     * @param startLine the line of the first character of this token
     * @param startColumn the column of the first character of this token
     * @param originalValue the original value (i.e. the characters this token represents) as in the original text
     * @param usableValue the normalized value obtained from {@code originalValue} by removing all {@code usableValue}-specific values
     */
    public MultilineToken(final Enum<?> species, final long startPosition, final long startLine, final long startColumn, final String originalValue, final String usableValue) {
        // Species and start position are validated by Token, where -1 marks an unknown start.
        // ParserDefaults uses the same -1 for an unknown line or column.
        super(species, startPosition, originalValue, usableValue);
        Assertions.assertIsInRange("startLine", startLine, ParserDefaults.MIN_POSITION, Long.MAX_VALUE, ParserDefaults.UNKNOWN_START_LINE);
        Assertions.assertIsInRange("startColumn", startColumn, ParserDefaults.MIN_POSITION, Long.MAX_VALUE, ParserDefaults.UNKNOWN_START_COLUMN);
        this.startColumn = startColumn;
        this.startLine = startLine;
    }

    @Override
    public long getStartColumn() {
        return this.startColumn;
    }

    @Override
    public long getStartLine() {
        return this.startLine;
    }

}
