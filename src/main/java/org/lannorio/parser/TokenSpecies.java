package org.lannorio.parser;

/**
 * Represents token species. These species reside on the lowest level, which means they only reflect lexical
 * objects. If some more information is required, they have to be put into a data structure.
 */
public enum TokenSpecies {

    /**
     * Represents a non-token, i.e. a token with zero length.
     */
    EPS

}
