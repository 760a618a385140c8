package org.lannorio.parser.synchron;

import org.lannorio.parser.IParser;

/**
 * This interface describes a parser.
 * <p>
 *
 * @param      <R>   Defines the result type of the parser.
 */
public interface ISynchronParser<R>
    extends IParser
{
    /**
     * Returns the result of the parsing.
     * <p>
     * @return     The result of the parsing.
     */
    R getResult();
}
