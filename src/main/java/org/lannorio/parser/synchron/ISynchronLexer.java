package org.lannorio.parser.synchron;

import java.util.List;

import org.lannorio.parser.ILexer;
import org.lannorio.parser.IMultilineToken;

/**
 * This interface describes a SYNCHRON lexer.
 * <p>
 *
 */
public interface ISynchronLexer extends ILexer
{
    /**
     * Returns <code>true</code>, if the lexer has tokens.
     * <p>
     * @return     <code>true</code>, if the lexer has tokens.
     */
    boolean hasTokens();

    /**
     * Returns the parsed result.
     * <p>
     * @return     The parsed result.
     */
    List<IMultilineToken> getResult();
}
