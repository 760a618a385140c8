package org.lannorio.parser;

import java.io.Serializable;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.system.type.IUnmodifiable;

/**
 * Represents a single token. This is an immutable type.
 */
public interface IToken extends IIdentifiable<String>, IUnmodifiable, Serializable {

    /**
     * Represents the empty token which is interpreted as 'eps'.
     * Its species is {@code TokenSpecies.EPS}.
     */
    IToken EPS = new Token(TokenSpecies.EPS,
                           ParserDefaults.UNKNOWN_START_POSITION, "",
                           "");

    /**
     * Checks whether the original char range this token represents contains the
     * given position, i.e. whether {@code position} lies within {@code [ST; ST + length(OV) - 1]}.
     * @param position the position to check
     * @return {@code true} if the range contains {@code position}, {@code false} otherwise
     * @throws UnsupportedOperationException if the start position of this token is unknown
     */
    boolean contains(long position) throws UnsupportedOperationException;

    /**
     * @return {@code true} if this token has no usable value, otherwise {@code false}
     */
    boolean isEmpty();

    /**
     * Returns the original value of the {@code Token}.
     * @return the original value of the {@code Token}
     */
    String getOriginalValue();

    /**
     * Returns the species of the {@code Token}.
     * @return the species of the {@code Token}
     */
    Enum<?> getSpecies();

    /**
     * @return the start position of the token in its original input
     */
    long getStartPosition();

    /**
     * Returns the usable value of the {@code Token}.
     * @return the usable value of the {@code Token}
     */
    String getUsableValue();

}
