package org.lannorio.parser.synchron;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.AbstractLexer;
import org.lannorio.parser.IMultilineToken;
import org.lannorio.parser.MultilineToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.exceptions.MissingLexerInputException;
import org.lannorio.parser.exceptions.MissingTokenException;
import org.lannorio.parser.exceptions.MultilineLexerException;
import org.lannorio.parser.exceptions.NotStartedLexingException;
import org.lannorio.parser.exceptions.UncommittedTokenException;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.value.Assertions;

/**
 * AbstractSynchronLexer implements an abstract SYNCHRON lexer.
 * <p>
 *
 */
public abstract class AbstractSynchronLexer extends AbstractLexer<IMultilineToken> implements ISynchronLexer {

    /**
     * Defines the default amount of chars for a tabulator, measured in
     * SPACE characters.
     */
    public static final byte DEFAULT_TAB_WIDTH = 1;

    /**
     * Defines the minimum amount of chars for a tabulator, measured in
     * SPACE characters.
     */
    public static final byte MIN_TAB_WIDTH = 1;

    /**
     * Defines the maximum amount of chars for a tabulator, measured in
     * SPACE characters.
     */
    public static final byte MAX_TAB_WIDTH = Byte.MAX_VALUE;

    /**
     * Defines the current column.
     */
    private long currentColumn;

    /**
     * Defines the current line.
     */
    private long currentLine;

    /**
     * Defines the normalized input.
     */
    private String normalizedInput;

    /**
     * Defines the tokenStart column.
     */
    private long tokenStartColumn;

    /**
     * Defines the tokenStart line.
     */
    private long tokenStartLine;

    /**
     * Defines the amount of chars for a tabulator.
     */
    private byte tabWidth;

    /**
     * Defines the tokens.
     */
    private List<IMultilineToken> tokens;

    /**
     * Constructs the AbstractSynchronLexer class.
     * <p>
     * @param      input       The input to be parsed.
     * @param      suspendInit True suspend the initialization of the instance,
     *                         false otherwise.
     *
     * @throws     IllegalArgumentException
     */
    protected AbstractSynchronLexer( final String input, final boolean suspendInit ) {
        // Uses a tab width of 1, so a tab advances the column like any other character.
        this( input, AbstractSynchronLexer.DEFAULT_TAB_WIDTH, suspendInit );
    }

    /**
     * Constructs the AbstractSynchronLexer class.
     * <p>
     * @param      input       The input to be parsed.
     * @param      tabWidth    The amount of chars for a tabulator.
     * @param      suspendInit True suspend the initialization of the instance,
     *                         false otherwise.
     *
     * @throws     IllegalArgumentException
     */
    protected AbstractSynchronLexer( final String input, final byte tabWidth, final boolean suspendInit )
        throws IllegalArgumentException {
        super( suspendInit );

        // The tab width must be 1 to 127. The byte type caps it at Byte.MAX_VALUE.
        Assertions.assertIsInRange( "tabWidth", tabWidth, AbstractSynchronLexer.MIN_TAB_WIDTH, AbstractSynchronLexer.MAX_TAB_WIDTH );

        // normalize the input to Linux line feeds
        this.normalizedInput = StringUtilities.normalizeLineFeeds( input );
        this.tabWidth = tabWidth;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#commitToken(java.lang.Enum, java.lang.String)
     */
    @Override
    protected final IMultilineToken commitToken( final Enum<?> species, final String usableValue ) {
        IMultilineToken result;
        String          effectiveUsableValue;
        String          originalValue;

        if ( !hasUsableToken() ) {
            throw new MissingTokenException();
        }

        originalValue = this.currentOriginalTokenValue.toString();

        if ( !StringUtilities.hasContent( usableValue ) ) {
            effectiveUsableValue = originalValue;
        } else {
            effectiveUsableValue = usableValue;
        }

        // A null species becomes EPS. Line, column and position are those recorded when the token
        // was opened.
        result = new MultilineToken( ( species == null ) ? TokenSpecies.EPS : species, this.tokenStartPosition,
                                     this.tokenStartLine, this.tokenStartColumn, originalValue, effectiveUsableValue );

        this.currentOriginalTokenValue = null;

        // -1 marks that no token is open.
        this.tokenStartColumn = -1;
        this.tokenStartLine = -1;
        this.tokenStartPosition = -1;

        // Tokens are kept in commit order, which is the order getResult returns.
        this.tokens.add( result );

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

        // '\0' is the end-of-input value and is never recorded as token text.
        if ( current() != '\0' ) {
            this.currentOriginalTokenValue.append( current() );
        }

        // The start is taken from the current character, so line and column point at the token's
        // first character.
        this.tokenStartColumn = this.currentColumn;
        this.tokenStartLine = this.currentLine;
        this.tokenStartPosition = this.currentPosition;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#hasInput()
     */
    @Override
    protected final boolean hasInput() {
        // An empty input counts as no input, so createToken throws MissingLexerInputException for
        // it.
        return StringUtilities.hasContent( this.normalizedInput );
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.synchron.ISynchronLexer#hasTokens()
     */
    @Override
    public final boolean hasTokens() {
        return CollectionUtilities.hasContent( this.tokens );
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#initAttributes()
     */
    @Override
    protected void initAttributes() {
        super.initAttributes();

        // Column 0 precedes the first character of a line, and each regular character adds 1. For
        // "ab\nc", 'a' is column 1 and 'b' column 2. After '\n' it is line 2, column 0, and 'c' is
        // column 1.
        this.currentColumn = 0;
        this.currentLine = 1;
        this.normalizedInput = null;
        this.tokenStartColumn = -1;
        this.tokenStartLine = -1;
        this.tokens = new ArrayList<>();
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

        // Offset 0 is the current character. Any offset reaching the end of the input yields '\0'.
        if ( ( this.currentPosition + offset ) >= this.normalizedInput.length() ) {
            result = '\0';
        } else {
            result = this.normalizedInput.charAt( (int) ( this.currentPosition + offset ) );
        }

        return result;
    }

    /**
     * Returns the next word.
     * <p>
     * @param      unusableChars The characters that are defined to be unusable in the word.
     *
     * @return     The next word.
     *
     * @throws     IOException
     */
    protected final String lookAtNextWord( final CharacterCluster unusableChars )
        throws IOException {
        // Word 0 begins at the current character, so word 1 is the word after it.
        return lookAtNextWord( unusableChars, 1 );
    }

    /**
     * Returns the next word.
     * <p>
     * @param      unusableChars The characters that are defined to be unusable in the word.
     * @param      wordNumber    The word number that should be retrieved. Numbering
     *                           starts with zero.
     *
     * @return     The next word.
     *
     * @throws     IOException
     */
    protected final String lookAtNextWord( final CharacterCluster unusableChars, final int wordNumber )
        throws IOException {
        // Scanning stops at '\0' before the escape test, so '\0' as escape character disables
        // escaping.
        return lookAtNextWord( unusableChars, wordNumber, '\0' );
    }

    /**
     * Returns the next word.
     * <p>
     * @param      unusableChars The characters that are defined to be unusable in the word.
     * @param      wordNumber    The word number that should be retrieved. Numbering
     *                           starts with zero.
     * @param      escapeChar    The character that is used to introduce the usage of unusable characters
     *                           in the token.
     *
     * @return     The next word.
     *
     * @throws     IOException
     */
    protected final String lookAtNextWord( final CharacterCluster unusableChars, final int wordNumber, final char escapeChar )
        throws IOException {
        boolean       escaped;
        char          lookAhead;
        int           offset;
        StringBuilder result;
        int           wordCount;

        // set the first start position to the current position
        lookAhead = current();
        offset = 0;
        result = null;

        escaped = false;
        wordCount = 0;

        do {
            // check if the start of the word has been reached
            if ( ( lookAhead == '\0' ) ||
                 ( wordNumber != wordCount ) ) {
                result = null;
            } else {
                result = new StringBuilder();
            }

            // read token, loop, until end of word has been reached
            while ( ( lookAhead = lookAhead( offset ) ) != '\0' ) {
                // An unescaped unusable character ends the word. An escaped one is taken into it.
                if ( !escaped &&
                     ( ( unusableChars.isValidCharacter( lookAhead ) ) ) ) {
                    // end of word
                    break;
                }

                // The escape character itself is dropped and the following character is kept
                // literally. With escape '\\' and space unusable, "a\ b" gives "a b".
                if ( !escaped &&
                     ( lookAhead == escapeChar ) ) {
                    escaped = true;
                } else {
                    if ( result != null ) {
                        result.append( lookAhead );
                    }

                    if ( escaped ) {
                        escaped = false;
                    }
                }

                // The offset also counts escape characters, since they occupy input positions.
                offset++;
            }

            // Stop once the requested word has been scanned.
            if ( wordNumber <= wordCount ) {
                break;
            }

            // read whitespaces between the
            // next start of the word to read
            while ( ( lookAhead = lookAhead( offset ) ) != '\0' ) {
                if ( unusableChars.isValidCharacter( lookAhead ) ) {
                    offset++;
                } else {
                    break;
                }
            }

            wordCount++;
        } while ( lookAhead != '\0' );

        // Null when the input ends before the requested word starts. If the current character is
        // itself unusable, word 0 is the empty string.
        if ( result == null ) {
            return null;
        }

        return result.toString();
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#next()
     */
    @Override
    protected final char next()
        throws IOException {
        char result;

        // check if the end of the input is reached
        if ( !hasNext() ) {
            // At the end, the column moves one past the last character and the position is pinned
            // to the input length. Errors raised there point just behind the input.
            if ( this.normalizedInput != null ) {
                this.currentColumn++;
                this.currentPosition = this.normalizedInput.length();
            }

            this.eof = true;

            // empty character, indicating end of parser input
            result = '\0';
        } else {
            // there is currently at least one character available
            result = this.normalizedInput.charAt( (int) ++this.currentPosition );

            // While a token is open, each consumed character becomes part of its original text.
            if ( hasUsableToken() ) {
                this.currentOriginalTokenValue.append( result );
            }

            switch ( result ) {
                case '\t':
                    // each tabulator represents x times the size of a space char.
                    this.currentColumn += this.tabWidth;
                    break;
                case '\n':
                    // The character after a line feed gets column 1 of the next line.
                    this.currentColumn = 0;
                    this.currentLine++;
                    break;
                default:
                    this.currentColumn++;
                    break;
            }
        }

        // set current character
        this.current = result;

        return result;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractLexer#throwException(boolean, org.lannorio.interaction.notification.INotificationTemplateOwner, org.lannorio.csl.CslAttribute[])
     */
    @Override
    protected final void throwException( final boolean useTokenStart,
                                         final INotificationTemplateOwner notificationTemplateOwner,
                                         final CslAttribute... attributes )
        throws MultilineLexerException {
        Throwable exception;

        if ( notificationTemplateOwner == null ) {
            exception = null;
        } else {
            exception = new OasisException( notificationTemplateOwner, attributes );
        }

        // The token start is reported only if requested and a token is open. Otherwise the current
        // location is used.
        if ( !useTokenStart || !hasUsableToken() ) {
            throw new MultilineLexerException( this.currentPosition, this.currentLine, this.currentColumn, exception );
        }

        throw new MultilineLexerException( this.tokenStartPosition, this.tokenStartLine, this.tokenStartColumn, exception );
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.synchron.ISynchronLexer#getResult()
     */
    @Override
    public final List<IMultilineToken> getResult() {
        return CollectionUtilities.toUnmodifiableList( this.tokens );
    }
}
