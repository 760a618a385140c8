package org.lannorio.parser.stream;

import org.lannorio.parser.IParser;

/**
 * This interface describes a STREAM parser.
 * <p>
 *
 */
public interface IStreamParser
    extends IParser
{
    /**
     * Returns the stream lexer.
     * <p>
     * @return     The stream lexer.
     */
    IStreamLexer getLexer();
}
