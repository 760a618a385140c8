package org.lannorio.parser;

import java.io.Closeable;
import java.io.IOException;

import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.system.IDisposable;
import org.lannorio.system.IErrorProvider;

/**
 * Transforms a given input stream into a parse tree.
 */
public interface IParser extends Closeable, IDisposable, IErrorProvider, Runnable {

    /**
     * The main method of this parser. This is the method to be called to start parsing.
     * @throws IOException if the input stream is wrong or the process was wrong, so that the stream could not be processed
     * @throws ParserException if due to some specifications the stream could not be processed
     */
    void parse() throws IOException, ParserException;

}
