package org.lannorio.parser.stream;

import java.io.IOException;

import org.lannorio.parser.ILexer;
import org.lannorio.parser.IToken;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.exceptions.NotStartedLexingException;

/**
 * This interface describes a STREAM lexer.
 * <p>
 *
 */
public interface IStreamLexer
    extends ILexer
{
    /**
     * Reads one token from the queue. This method blocks till a new token
     * is available or the EOF is reached.
     * <p>
     * @return     The read token.
     *
     * @throws     IOException
     * @throws     LexerException
     * @throws     NotStartedLexingException
     */
    IToken read()
        throws IOException, LexerException, NotStartedLexingException;
}
