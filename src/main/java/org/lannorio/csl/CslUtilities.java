/*
 * Turns CSL source text into a parsed CslTemplate: CslLexer splits the text into tokens, then
 * CslParser builds the template from that token list under the given id.
 */
package org.lannorio.csl;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.parser.multiline.deprecated.LineParserException;

public final class CslUtilities
{
    // +-----------------------------------------------------------------------
    // | Constructor
    // +-----------------------------------------------------------------------

    private CslUtilities() {}

    // +-----------------------------------------------------------------------
    // | Public methods
    // +-----------------------------------------------------------------------

    public static CslTemplate toCslTemplate(String id, String value)
    {
        CslLexer tempLexer = null;
        CslParser tempParser = null;

        try
        {
            tempLexer = new CslLexer(value);
            tempLexer.run();

            // An id without content makes the parser's constructor throw IllegalArgumentException.
            tempParser = new CslParser(id, tempLexer.getResult());
            tempParser.run();
        }
        catch(LineParserException | ParserException exception)
        {
            // Lexing and parsing failures are rethrown as IllegalArgumentException naming the
            // value argument, with the original as cause.
            throw new IllegalArgumentException("value", exception);
        }

        return tempParser.getResult();
    }
}
