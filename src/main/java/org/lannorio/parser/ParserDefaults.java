package org.lannorio.parser;

/**
 * Contains default values for parsers.
 */
public final class ParserDefaults {

    /**
     * Token positions have to be greater than or equal to this.
     */
    public static final int MIN_POSITION = 0;

    /**
     * Placeholder for all positions that have not been evaluated yet or are not used.
     */
    public static final int UNKNOWN_POSITION = -1;

    /**
     * A placeholder for a token that is not further defined.
     */
    public static final int UNKNOWN_START_COLUMN = UNKNOWN_POSITION;

    /**
     * A placeholder for a token that is not further defined.
     */
    public static final int UNKNOWN_START_LINE = UNKNOWN_POSITION;

    /**
     * A placeholder for a token that is not further defined.
     */
    public static final int UNKNOWN_START_POSITION = UNKNOWN_POSITION;

    /**
     * Prevents instantiation.
     */
    private ParserDefaults() {
    }

}
