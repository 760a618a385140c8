package org.lannorio.parser.stream;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.lannorio.parser.AbstractLexer;
import org.lannorio.parser.IToken;
import org.lannorio.parser.Token;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.exceptions.MissingLexerInputException;
import org.lannorio.parser.exceptions.MissingTokenException;
import org.lannorio.parser.exceptions.NotStartedLexingException;
import org.lannorio.parser.exceptions.UncommittedTokenException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * AbstractStreamLexer implements an abstract STREAM lexer.
 * <p>
 *
 */
public abstract class AbstractStreamLexer extends AbstractLexer<IToken> implements IStreamLexer {

    /**
     * Defines the end of file.
     */
    public static final int EOF = -1;

    /**
     * Defines the minimum token queue capacity.
     */
    public static final int MIN_TOKEN_QUEUE_CAPACITY = 1;

    /**
     * Defines the maximum token queue capacity.
     */
    public static final int MAX_TOKEN_QUEUE_CAPACITY = Integer.MAX_VALUE;

    /**
     * Defines the input to be parsed.
     */
    private Reader input;

    /**
     * Defines the current look ahead buffer.
     */
    private LinkedList<Character> lookAheadBuffer;

    /**
     * Defines the token queue.
     */
    private Queue<IToken> tokenQueue;

    /**
     * Set by dispose() once lexing has ended. The look-ahead sets eof as soon as the reader is
     * exhausted, while the last token may still be open, so read() waits for this instead.
     */
    private volatile boolean ended;

    /**
     * Constructs the AbstractStreamLexer class.
     * <p>
     * @param      maxTokenQueueCapacity The maximum capacity of the token queue.
     * @param      input                 The input to be parsed.
     * @param      suspendInit           True suspend the initialization of the instance,
     *                                   false otherwise.
     *
     * @throws     IllegalArgumentException
     */
    protected AbstractStreamLexer( final int maxTokenQueueCapacity, final Reader input, final boolean suspendInit )
        throws IllegalArgumentException {
        super( suspendInit );
        // The capacity must lie between 1 and Integer.MAX_VALUE. The check runs before any field
        // is assigned, so a rejected value leaves the instance without input or queue.
        Assertions.assertIsInRange( "maxTokenQueueCapacity", maxTokenQueueCapacity, AbstractStreamLexer.MIN_TOKEN_QUEUE_CAPACITY,
                                    AbstractStreamLexer.MAX_TOKEN_QUEUE_CAPACITY );

        this.input = input;
        // A bounded, thread-safe queue, because tokens are committed on the lexer thread while
        // read() polls them from the parser thread.
        this.tokenQueue = new ArrayBlockingQueue<>( maxTokenQueueCapacity );
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#commitToken(java.lang.Enum, java.lang.String)
     */
    @Override
    protected final IToken commitToken( final Enum<?> species, final String usableValue )
        throws MissingTokenException {
        IToken result;
        String  effectiveUsableValue;
        String  originalValue;

        // A token must have been opened by createToken before it can be committed.
        if ( !hasUsableToken() ) {
            throw new MissingTokenException();
        }

        originalValue = this.currentOriginalTokenValue.toString();

        // A null or content-less usable value falls back to the original text.
        if ( !StringUtilities.hasContent( usableValue ) ) {
            effectiveUsableValue = originalValue;
        } else {
            effectiveUsableValue = usableValue;
        }

        // A null species becomes EPS. The stream parser stops at the first token of species EPS,
        // so committing one ends its token loop.
        result = new Token( ( species == null ) ? TokenSpecies.EPS : species, this.tokenStartPosition, originalValue,
                            effectiveUsableValue );

        // Dropping the builder ends the token, so createToken may open the next one.
        this.currentOriginalTokenValue = null;

        this.tokenStartPosition = -1;

        // ArrayBlockingQueue.put waits while maxTokenQueueCapacity tokens are waiting, until the
        // parser thread has polled one of them.
        try {
            ( (BlockingQueue<IToken>) this.tokenQueue ).put( result );
        } catch ( final InterruptedException e ) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException( e );
        }

        return result;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#createToken()
     */
    @Override
    protected final void createToken()
        throws MissingLexerInputException, NotStartedLexingException, UncommittedTokenException {
        // The checks run in this order, so a missing input is reported before a not-started lexer,
        // and that before an uncommitted token.
        if ( !hasInput() ||
             !isStarted() ||
             hasUsableToken() ) {
            // don't start a new token, if there is currently no input
            // the lexing isn't till yet started or if the current token
            // is not yet committed.
            if ( !hasInput() ) {
                throw new MissingLexerInputException();
            }

            if ( !isStarted() ) {
                throw new NotStartedLexingException();
            }

            throw new UncommittedTokenException();
        }

        // create new token
        this.currentOriginalTokenValue = new StringBuilder();

        // '\0' is the no-character value returned at the end of input, so it is never part of the
        // token text.
        if ( current() != '\0' ) {
            this.currentOriginalTokenValue.append( current() );
        }

        this.tokenStartPosition = this.currentPosition;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#hasInput()
     */
    @Override
    protected final boolean hasInput() {
        // Only a null reader counts as missing. An empty reader is still input.
        if ( this.input != null ) {
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#initAttributes()
     */
    @Override
    protected void initAttributes() {
        super.initAttributes();

        this.input = null;
        // Holds characters read from the reader but not yet consumed. Index 0 is offset 1, because
        // the current character is not buffered.
        this.lookAheadBuffer = new LinkedList<>();
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#lookAhead(int)
     */
    @Override
    protected final char lookAhead( final int offset )
        throws IOException {
        char result;

        if ( !hasInput() ) {
            result = '\0';
        } else if ( offset == 0 ) {
            result = current();
        } else {
            int charactersThatMustBeRead;

            // Only the shortfall is read, e.g. 2 buffered characters and offset 5 read 3 more.
            charactersThatMustBeRead = Math.max( 0, offset - this.lookAheadBuffer.size() );

            if ( charactersThatMustBeRead > 0 ) {
                for ( int i = 0; i < charactersThatMustBeRead; i++ ) {
                    int readCharacter;

                    readCharacter = this.input.read();

                    // End of stream stops reading early and marks the lexer as finished. Offsets
                    // past the buffer then yield '\0'.
                    if ( readCharacter == AbstractStreamLexer.EOF ) {
                        this.eof = true;
                        break;
                    }

                    this.lookAheadBuffer.add( (char) readCharacter );
                }
            }

            if ( offset > this.lookAheadBuffer.size() ) {
                result = '\0';
            } else {
                // Offset n maps to index n - 1. A negative offset reaches get with a negative
                // index, which LinkedList rejects.
                result = this.lookAheadBuffer.get( offset - 1 );
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#next(int)
     */
    @Override
    protected char next( final int offset )
        throws IOException {
        char result;

        if ( !hasInput() ) {
            result = '\0';
        } else if ( offset == 0 ) {
            result = current();
        } else {
            int actualNumberOfAvailableCharacters;

            // get character
            result = lookAhead( offset );
            // At end of input fewer characters than requested may exist. For example, offset 3
            // with only 2 available advances by 2 and returns '\0'.
            actualNumberOfAvailableCharacters = Math.min( this.lookAheadBuffer.size(), offset );

            if ( actualNumberOfAvailableCharacters > 0 ) {
                // While a token is open, consumed characters move from the buffer into the token
                // text. Any remaining lookahead stays buffered.
                if ( hasUsableToken() ) {
                    for ( int i = 0; i < actualNumberOfAvailableCharacters; i++ ) {
                        this.currentOriginalTokenValue.append( this.lookAheadBuffer.poll() );
                    }
                } else if ( this.lookAheadBuffer.size() <= actualNumberOfAvailableCharacters ) {
                    this.lookAheadBuffer.clear();
                } else {
                    this.lookAheadBuffer = new LinkedList<>( this.lookAheadBuffer.subList( actualNumberOfAvailableCharacters,
                                                                                           this.lookAheadBuffer.size() ) );
                }

                // The position advances only by the characters actually consumed.
                this.currentPosition += actualNumberOfAvailableCharacters;
            }
        }

        // set current read character
        this.current = result;

        return result;
    }

    /**
     * Ends the lexing, so read() answers EPS once the waiting tokens are taken.
     */
    @Override
    public void dispose() {
        super.dispose();
        this.ended = true;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.stream.IStreamLexer#read()
     */
    @Override
    public final IToken read()
        throws IOException, LexerException, NotStartedLexingException {
        IToken result;

        if ( !isStarted() ) {
            throw new NotStartedLexingException();
        }

        result = null;

        // wait until a new token is read
        while ( result == null ) {
            // Keeps polling until the lexer thread queues a token. EPS is returned only when no
            // token is waiting and the lexing has ended or failed.
            result = this.tokenQueue.poll();
            if ( result == null && ( this.ended || hasError() ) && this.tokenQueue.isEmpty() ) {
                result = IToken.EPS;
            }
        }

        return result;
    }
}
