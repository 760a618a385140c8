/*
 * Runnable lexer contract; after run, hasTokens and getResult expose the produced tokens.
 */
package org.lannorio.parser.multiline.deprecated;

import java.util.List;

import org.lannorio.parser.IToken;

@Deprecated
public interface ILexer extends Runnable
{
	boolean hasTokens();
	List<IToken> getResult();
}
