package org.lannorio.parser;

/**
 * Represents a single token. This is an immutable type.
 */
public interface IMultilineToken extends IToken {

    /**
     * @return the {@code column} of the start character in the underlying text this token represents.
     */
    long getStartColumn();

    /**
     * @return the {@code line} of the start character in the underlying text this token represents.
     */
    long getStartLine();

}
