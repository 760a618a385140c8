package org.lannorio.parser.stream;

import java.io.IOException;
import java.io.Reader;

import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.parser.AbstractParser;
import org.lannorio.parser.IToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.events.ILexerEventListener;
import org.lannorio.parser.events.LexerEvent;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.value.Assertions;

/**
 * AbstractStreamParser is the abstract super class of all stream parsers.
 * <p>
 *
 * @param      <C>     Defines the content handler of the parser.
 */
public abstract class AbstractStreamParser<C>
    extends AbstractParser
    implements ILexerEventListener, IStreamParser
{
    /**
     * Defines the content handler that handles the input characters. Classes
     * extending this class may use the content handler in {@link #handleToken(Object, IToken)}.
     */
    private C contentHandler;

    /**
     * Defines the OASISscript to be parsed.
     */
    private Reader input;

    /**
     * Defines the lexer.
     */
    private IStreamLexer lexer;

    /**
     * Defines the lexer thread.
     */
    private Thread lexerThread;

    /**
     * Constructs an AbstractStreamParser object.
     * <p>
     * @param      contentHandler       The content handler.
     * @param      input                The input to parsed.
     * @param      suspendInit          True suspend the initialization of the
     *                                  instance, false otherwise.
     *
     * @throws     IllegalArgumentException
     */
    protected AbstractStreamParser( final C contentHandler, final Reader input, final boolean suspendInit )
        throws IllegalArgumentException {
        // Base initialization is always suspended here, because initInstance needs the input and
        // content handler assigned below.
        super( true );

        // A content handler is mandatory. The input may be null.
        Assertions.assertNotNull( "contentHandler", contentHandler );

        this.contentHandler = contentHandler;
        this.input = input;

        if ( !suspendInit ) {
            initInstance();
        }
    }

    /**
     * @see org.lannorio.parser.events.ILexerEventListener#tokenCommitted(org.lannorio.parser.events.LexerEvent)
     */
    @Override
    public final void tokenCommitted( final LexerEvent event ) {
    }

    /**
     * Called to create a new lexer for parsing a OASISscript.
     * <p>
     * @param      input The input to be parsed.
     *
     * @return     The created lexer.
     */
    protected abstract IStreamLexer createLexer( final Reader input );

    /**
     * @see org.lannorio.parser.IParser#dispose()
     */
    @Override
    public void dispose() {
        // Requires initInstance to have run, since it creates the lexer thread.
        synchronized ( this.lexerThread ) {
            this.lexerThread.interrupt();
        }

        this.lexer.dispose();
    }

    /**
     * Called for each token after which the parser is suspended and which triggers
     * the parsing process.
     * <p>
     * @param      contentHandler The content handler of the parser.
     * @param      token          The token that was triggering this callback.
     *
     * @throws     InvalidDocumentException
     */
    protected abstract void handleToken( final C contentHandler, final IToken token )
        throws InvalidDocumentException;

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractParser#initInstance()
     */
    @Override
    protected void initInstance() {
        this.lexer = createLexer( this.input );
        // The thread is only created here. parse() starts it. Lexing failures are kept in error,
        // which stops the parse loop.
        this.lexerThread = new Thread( () -> {
                                           try {
                                               this.lexer.lex();
                                           } catch ( LexerException | IOException exception ) {
                                               this.error = exception;
                                           } finally {
                                               // No token can follow, so read() may end.
                                               this.lexer.dispose();
                                           }
                                       } );
    }

    /**
     * @see org.lannorio.parser.IParser#parse()
     */
    @Override
    public final void parse()
        throws IOException, ParserException {
        IToken token;

        // A thread can be started only once, so parse can run only once per instance. A second
        // call throws IllegalThreadStateException.
        this.lexerThread.start();

        // sleep, until the lexing is started or the lexer is already finished
        while ( !this.lexer.isStarted() && !this.lexer.eof() ) {
            try {
                Thread.sleep( 10 );
            } catch ( final InterruptedException exception ) {
                // ignore
            }
        }

        // Stops on a lexer error or an EPS-species token. That token is not passed to the handler.
        while ( this.error == null &&
                !( ( token = this.lexer.read() ).getSpecies() == TokenSpecies.EPS ) ) {
            handleToken( this.contentHandler, token );
        }

        // The handler always receives IToken.EPS as the final token, also after a lexer error.
        handleToken( this.contentHandler, IToken.EPS );
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.stream.IStreamParser#getLexer()
     */
    @Override
    public final IStreamLexer getLexer() {
        return this.lexer;
    }
}
