package org.lannorio.parser;

import java.io.Closeable;
import java.io.IOException;

import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.system.IDisposable;
import org.lannorio.system.IErrorProvider;

/**
 * Transforms a given input stream into a sequence of tokens.
 */
public interface ILexer extends Closeable, IDisposable, IErrorProvider, Runnable {

    /**
     * Tells whether the lexer has eaten all characters of the input stream.
     * @return {@code true} if the whole input stream has been eaten, {@code false} otherwise
     */
    boolean eof();

    /**
     * Tells if lexing (in theory) has already started or not.
     * @return {@code true} if lexing has started, otherwise {@code false}
     */
    boolean isStarted();

    /**
     * The main method of the lexer. It tries to eat all characters of the input.
     * @throws IOException if the input stream is wrong or the process was wrong, so that the stream could not be processed
     * @throws LexerException if due to some specifications the stream could not be processed
     */
    void lex() throws IOException, LexerException;

    /**
     * @return the number of processed characters from the beginning of the input being processed
     */
    long getNumberOfReadCharacters();

}
