package org.lannorio.parser;

import java.io.IOException;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.exceptions.MissingLexerInputException;
import org.lannorio.parser.exceptions.MissingTokenException;
import org.lannorio.parser.exceptions.NotStartedLexingException;
import org.lannorio.parser.exceptions.UncommittedTokenException;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.charactercluster.CharacterCluster;

/**
 * Implementation of required default behavior of lexers.
 */
public abstract class AbstractLexer<T extends IToken> implements ILexer {

    /**
     * Use {@code ' '} and {@code NBSP} as the default unusable chars.
     */
    public static final CharacterCluster SPACE_CHARS = CharacterCluster.create(' ',
                                                                               /* NBSP */('\u00A0'));

    /**
     * An asset of chars that will be taken as the default unusable characters.
     */
    public static final CharacterCluster DEFAULT_UNUSABLE_CHARS = SPACE_CHARS.concat('\r',
                                                                                     '\n',
                                                                                     '\t',
                                                                                     '\0');

    /**
     * The current character that is being processed by the lexer.
     */
    protected char current;

    /**
     * Local buffer for collecting the value of a token.
     */
    protected StringBuilder currentOriginalTokenValue;

    /**
     * The current position in the stream. Resembles the number of processed characters minus 1.
     */
    protected long currentPosition;

    /**
     * Indicates whether the lexer has reached the end of the input stream.
     */
    protected volatile boolean eof;

    /**
     * Stores an error if it occurred.
     */
    protected volatile Throwable error;

    /**
     * The position (in the stream) of the char from what on {@link #currentOriginalTokenValue} stores all chars of the current commit.
     */
    protected long tokenStartPosition;

    /**
     * Creates a new instance.
     * @param suspendInit if this parameter is {@code true}, this instance must call <i>initInstance()</i> manually. The value should be {@code false} by default.
     */
    protected AbstractLexer(final boolean suspendInit) {
        // This runs inside the super constructor, before subclass field initializers, so those
        // initializers overwrite whatever an overriding initAttributes() set. Passing suspendInit
        // = true lets a subclass call initInstance() once its own fields are ready.
        this.initAttributes();
        if (!suspendInit) {
            this.initInstance();
        }
    }

    /*
     * Calls the disposal method.
     */
    @Override
    public final void close() throws IOException {
        // close() only delegates to dispose(), which by default just marks end of input, so
        // try-with-resources ends the lexing.
        this.dispose();
    }

    /**
     * Builds a new token that is filled with the values found in the attributes. It calls {@link #commitToken(Enum, String)} with a {@code null} string.
     * @param species the species of the new token
     * @return the new token
     * @throws MissingTokenException if the commit failed because there was no token that should have been committable
     */
    protected final T commitToken(final Enum<?> species) throws MissingTokenException {
        return this.commitToken(species, null);
    }

    /**
     * Builds a new token that is filled with the values found in the attributes.
     * @param species the species of the new token
     * @param value the original value of the new token or {@code null} if it should be taken from {@link #currentOriginalTokenValue}
     * @return the new token
     * @throws MissingTokenException if the commit failed because there was no token that should have been committable
     */
    protected abstract T commitToken(final Enum<?> species, final String value) throws MissingTokenException;

    /**
     * Creates a token of a specific species on the current input.
     * @throws MissingLexerInputException if no input was given to be lexed
     * @throws NotStartedLexingException if the lexer was not started before the current operation was called
     * @throws UncommittedTokenException if a token was created but has not been committed
     */
    protected abstract void createToken() throws MissingLexerInputException, NotStartedLexingException, UncommittedTokenException;

    /**
     * Getter for the current char.
     * @return the current char
     */
    protected final char current() {
        return this.current;
    }

    /*
     * Calls end().
     */
    @Override
    public void dispose() {
        this.end();
    }

    /**
     * Ends the lexing operation.
     */
    protected final void end() {
        this.eof = true;
    }

    /*
     * Checks the EOF property.
     */
    @Override
    public final boolean eof() {
        return this.eof;
    }

    /*
     * Checks whether there was an error during lexing.
     */
    @Override
    public final boolean hasError() {
        if (this.error != null) {
            return true;
        }
        return false;
    }

    /**
     * Tells the lexer whether there is an input that it can read from.
     * @return {@code true} if the lexer can read input, otherwise {@code false}
     */
    protected abstract boolean hasInput();

    /**
     * Checks whether there is another character available from the current position.
     * @return {@code true} if there is another character, {@code false} if no character is available
     * @throws IOException if some {@link IOException} occurred
     */
    protected final boolean hasNext() throws IOException {
        return this.hasNext(1);
    }

    /**
     * Checks whether there are at least {@code offset} more characters available from the current position.
     * @param offset the offset to be checked
     * @return {@code true} if there are {@code offset} more characters,
     * otherwise {@code false}
     * @throws IOException if some {@link IOException} occurred
     */
    protected final boolean hasNext(final int offset) throws IOException {
        // '\0' serves as the end marker, so a literal NUL in the input also counts as no further
        // character.
        if (this.lookAhead(offset) != '\0') {
            return true;
        }
        return false;
    }

    /**
     * Checks whether there is a committed value available in {@link #currentOriginalTokenValue}
     * @return whether there is a committed value or not
     */
    protected final boolean hasUsableToken() {
        // True as soon as the buffer exists, even if it is still empty.
        if (this.currentOriginalTokenValue != null) {
            return true;
        }
        return false;
    }

    /**
     * Initializes all attributes.
     */
    protected void initAttributes() {
        // A position of -1 marks a lexer that has not read anything yet; isStarted() and
        // getNumberOfReadCharacters() rely on it.
        this.current = '\0';
        this.currentOriginalTokenValue = null;
        this.currentPosition = -1;
        this.eof = false;
        this.error = null;
        this.tokenStartPosition = -1;
    }

    /**
     * Initializes the instance after some date (classes, variables) has been initialized.
     */
    protected void initInstance() {
    }

    /**
     * Checks whether the {@code currentPosition} is not {@code -1};
     */
    @Override
    public final boolean isStarted() {
        if (this.currentPosition != -1) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether the the current character is a valid token seed.
     * All invalid chars are in {@code DEFAULT_UNUSABLE_CHARS}.
     * All chars that are not in {@code DEFAULT_UNUSABLE_CHARS} are valid.
     * @return {@code true} if the {@code nextChar} is a valid token seed
     */
    protected final boolean isUsable() {
        return this.isUsable(this.current());
    }

    /**
     * Checks whether the {@code character} is a valid token seed. It uses
     * {@code DEFAULT_UNUSABLE_CHARS} as the list of forbidden characters.
     * All chars that are not in {@code DEFAULT_UNUSABLE_CHARS} are valid.
     * @param character the char to check.
     * @return {@code true} if the {@code character} is a valid token seed
     */
    protected boolean isUsable(final char character) {
        return this.isUsable(AbstractLexer.DEFAULT_UNUSABLE_CHARS, character);
    }

    /**
     * Checks whether the the current character is a valid token seed in regards to a set of discardable chars.
     * @param unusableChars the list of chars to use for discarding the current character. Use {@code null} or an empty {@code CharacterCluster}
     * if only {@code '\0'} should be considered invalid.
     * @return {@code true} if the {@code nextChar} is a valid token seed
     */
    protected final boolean isUsable(final CharacterCluster unusableChars) {
        final boolean result;
        // With no cluster only '\0' is unusable. With a cluster, '\0' is usable unless the cluster
        // contains it, as DEFAULT_UNUSABLE_CHARS does.
        if ((unusableChars == null) || unusableChars.isEmpty()) {
            result = (this.current() != '\0');
        } else {
            result = !unusableChars.isValidCharacter(this.current());
        }
        return result;
    }

    /**
     * Checks whether {@code character} is a valid token seed in regards to a {@code CharacterCluster}.
     * @param unusableChars the list of chars to use for discarding the {@code character}. Use {@code null} or an empty {@code CharacterCluster}
     * if only {@code '\0'} should be considered invalid.
     * @param character the char to check
     * @return whether {@code character} is a valid token seed in regards to {@code unusableChars} or not
     */
    protected final boolean isUsable(final CharacterCluster unusableChars, final char character) {
        final boolean result;
        if ((unusableChars == null) || unusableChars.isEmpty()) {
            result = (character != '\0');
        } else {
            result = !unusableChars.isValidCharacter(character);
        }
        return result;
    }

    /**
     * Looks to the next char and returns it.
     * @return char found
     * @throws IOException if some {@link IOException} occurred
     */
    protected final char lookAhead() throws IOException {
        return this.lookAhead(1);
    }

    /**
     * Looks a specified amount of chars ahead.
     * @param offset the number of chars to get ahead. It may be 1 which is the
     * next character
     * @return char found
     * @throws IOException if some {@link IOException} occurred
     */
    protected abstract char lookAhead(final int offset) throws IOException;

    /**
     * Checks the current character against the characters specified.
     * @param characters the characters to check against {@link #current}
     * @return {@code true} if at least one of the {@code characters} matches {@link #current},
     * and {@code false} otherwise
     * @see #test(char...)
     */
    protected final boolean matchesCharacters(final char... characters) {
        return this.matchesSpecified(this.current(), characters);
    }

    /**
     * Checks the current character against the characters in a {@code CharacterCluster}.
     * @param characterCluster the characters to check against {@link #current}
     * @return {@code true} if at least one of the {@code characters} matches {@link #current},
     * and {@code false} otherwise
     */
    protected final boolean matchesCharacterCluster(final CharacterCluster characterCluster) {
        final boolean result;
        // A null cluster matches nothing.
        if (characterCluster == null) {
            result = false;
        } else {
            result = characterCluster.isValidCharacter(this.current());
        }
        return result;
    }

    /**
     * Checks whether the {@code strings} match at the current position. It does this lazily,
     * which means that the iteration through all strings stops as soon as at least one of them matches.
     * @param offset the offset from which to start checking
     * @param strings the strings to be checked
     * @return {@code true} if at least one of the {@code strings} matches, and {@code false} otherwise
     * @throws IOException if {@code lookAhead(int offset)} threw an {@link IOException}
     */
    protected final boolean matchesStrings(final int offset, final String... strings) throws IOException {
        boolean result = false;
        // Without input or without strings, no lookAhead() call is made and the result is false.
        if (this.hasInput() && ArrayUtilities.hasContent(strings)) {
            String current;
            boolean currentResult;
            //CHECKSTYLE:OFF
            outerLoop:
            for (final String string : strings) {
                current = string;
            //CHECKSTYLE:ON
                if (StringUtilities.hasContent(current)) {
                    currentResult = true;
                    // The position is not advanced. Example: matchesStrings(1, "ab") compares 'a'
                    // with lookAhead(1) and 'b' with lookAhead(2).
                    for (int i = 0; i < current.length(); i++) {
                        if (current.charAt(i) != this.lookAhead(offset + i)) {
                            currentResult = false;
                            break;
                        }
                    }
                } else {
                    currentResult = false;
                }
                if (currentResult) {
                    result = true;
                    //CHECKSTYLE:OFF
                    break outerLoop;
                    //CHECKSTYLE:ON
                }
            }
        }
        return result;
    }

    /**
     * Checks whether the {@code strings} match at the current position. It does this lazily,
     * which means that the iteration through all strings stops as soon as at least one of them matches.
     * @param strings the strings to be checked
     * @return {@code true} if at least one of the {@code strings} matches, and {@code false} otherwise
     * @throws IOException if {@code lookAhead(int offset)} threw an {@link IOException}
     */
    protected final boolean matchesStrings(final String... strings) throws IOException {
        return this.matchesStrings(0, strings);
    }

    /**
     * Tests a character against the characters specified. The iteration stops as soon as a matching char is found.
     * @param testChar the character to test
     * @param characters the characters to check against {@code testChar}
     * @return {@code true} if at least one of the {@code characters} matches {@code testChar},
     * and {@code false} otherwise
     * @see #testSpecified(char, char...)
     */
    protected final boolean matchesSpecified(final char testChar, final char... characters) {
        boolean result = false;
        // A null or empty array matches nothing.
        if (ArrayUtilities.hasContent(characters)) {
            outerLoop:
            for (final char character : characters) {
                if (testChar == character) {
                    result = true;
                    break outerLoop;
                }
            }
        }
        return result;
    }

    /**
     * Helper method for {@code moveToLastMatching(CharacterCluster)} and {@code moveToLastNotMatching(CharacterCluster)}.
     * @param characterCluster the characters to check against {@link #current()}
     * @param allowed {@code true} if {@code characterCluster} specifies all allowed, {@code false} if it specifies all disallowed
     * @return number of moves, {@code 0} if {@code characterCluster} is {@code null}, or {@code -1} if the current character does not qualify
     * @throws IOException if an {@link IOException} occurred
     */
    private long moveToLast(final CharacterCluster characterCluster, final boolean allowed) throws IOException {
        long result;
        // A null cluster returns 0 without moving.
        if (characterCluster == null) {
            result = 0;
        } else {
            final char current = this.current();
            // A current '\0' or a non-qualifying current character returns -1, and nothing moves.
            if ((current != '\0')
                    && (allowed == characterCluster.isValidCharacter(current))) {
                result = 0;
                char lookAhead;
                // Advances only while the next character qualifies, so current ends on the last
                // qualifying character. Example: letters allowed, input "abc1" with current 'a'
                // gives 2 moves and current 'c'. The count is moves, one less than the qualifying
                // characters.
                while (((lookAhead = this.lookAhead()) != '\0')
                           && (allowed == characterCluster.isValidCharacter(lookAhead))) {
                    this.next();
                    result++;
                }
            } else {
                result = -1;
            }
        }
        return result;
    }

    /**
     * Moves to the next character(s) until it reaches the last output character (which itself matches) that is within {@code allowedCharacters} and returns
     * the number of moves. A typical use case of this method would be an eat operation.
     * @param allowedCharacters the characters to check against {@link #current}
     * @return number of moves, or {@code -1} if the initially current value did not match
     * @throws IOException if an {@link IOException} occurred
     * @see #moveToLastNotMatching(CharacterCluster)
     */
    protected final long moveToLastMatching(final CharacterCluster allowedCharacters) throws IOException {
        return this.moveToLast(allowedCharacters, true);
    }

    /**
     * Moves to the next character(s) until it reaches the last output character (which do not match itself) that is not within {@code allowedCharacters} and
     * returns the number of moves. A typical use case of this method would be an eat operation.
     * @param prohibitedCharacters the characters to check against {@link #current}
     * @return number of moves, or {@code -1} if the initially current value did match any of the prohibited characters
     * @throws IOException if an {@link IOException} occurred
     * @see #moveToLastMatching(CharacterCluster)
     */
    protected final long moveToLastNotMatching(final CharacterCluster prohibitedCharacters) throws IOException {
        return this.moveToLast(prohibitedCharacters, false);
    }

    /**
     * Gets the next character and replaces
     * {@link #current} with this value.
     * @return the next character or {@code '\0'} if the current one was the last
     * @throws IOException if an {@link IOException} occurred
     * @see #next(int)
     */
    protected char next() throws IOException {
        return this.next(1);
    }

    /**
     * Gets the next {@code offset}-th character and replaces
     * {@link #current} with this value. An {@code offset} value of 1 (which is
     * also the default value) means that the current character gets its
     * immediate successor.
     * @param offset the number of characters to skip forward
     * @return the next character or {@code '\0'} if the current one was the last
     * @throws IOException if an {@link IOException} occurred
     */
    protected char next(final int offset) throws IOException {
        // Stops early once '\0' is reached; an offset of 0 or less moves nothing and returns the
        // current character.
        for (int i = 0; i < offset; i++) {
            if (this.next() == '\0') {
                break;
            }
        }
        return this.current();
    }

    /**
     * Gets the next usable character (as of {@code isUsable()}). It uses {@code DEFAULT_UNUSABLE_CHARS} as the list of forbidden characters.
     * @return the next character which the method {@code isUsable()} would not discard
     * @throws IOException if an {@link IOException} occurred
     */
    protected final char nextUsable() throws IOException {
        return this.nextUsable(AbstractLexer.DEFAULT_UNUSABLE_CHARS);
    }

    /**
     * Gets the next usable character as of {@code isUsable(<unusableChars>)}.
     * @param unusableChars the list of chars to skip. Use {@code null} or an empty {@code CharacterCluster}
     * if simply the next character should be returned.
     * @return the next character which would not be discarded by {@code isUsable(<unusableChars>)}
     * @throws IOException if an {@link IOException} occurred
     */
    protected final char nextUsable(final CharacterCluster unusableChars) throws IOException {
        char result;
        // Without a cluster the next character is returned even if it would be unusable.
        if ((unusableChars == null) || unusableChars.isEmpty()) {
            result = this.next();
        } else {
            // Skips every character in the cluster; the loop also ends at '\0', which is returned
            // at end of input.
            while (((result = this.next()) != '\0')
                       && unusableChars.isValidCharacter(result)) {
                // Do nothing, just continue
            }
        }
        return result;
    }

    /**
     * The main trigger for the lexing.
     */
    @Override
    public final void run() {
        try {
            // Runnable.run() cannot throw checked exceptions, so they are kept for hasError() and
            // getError(). Runtime exceptions still propagate out of run().
            this.lex();
        } catch (LexerException | IOException exception) {
            this.error = exception;
        }
    }

    /**
     * Returns the first existing char in {@code characters} that matches {@link #current} or {@code '\0'} if no such char exists.
     * @param characters the characters to check against {@link #current}
     * @return the char that has been found or {@code '\0'} if none was found
     */
    protected final char test(final char... characters) {
        return this.testSpecified(this.current(), characters);
    }

    /**
     * Returns the first existing char in {@code characters} that matches {@code testChar} or {@code '\0'} if no such char exists.
     * @param testChar the character to test
     * @param characters the characters to check against {@code testChar}
     * @return the char that has been found or {@code '\0'} if none was found
     */
    protected final char testSpecified(final char testChar, final char... characters) {
        // '\0' means both "no match" and a match when '\0' itself is searched, so the two cannot
        // be told apart.
        char result = '\0';
        if (ArrayUtilities.hasContent(characters)) {
            outerLoop:
            for (final char character : characters) {
                if (testChar == character) {
                    result = testChar;
                    break outerLoop;
                }
            }
        }
        return result;
    }

    /**
     * Throws a lexer exception if a lexer-specific error occurred.
     * The exception's cause is based on the {@code notificationTemplateOwner} and the {@code attributes}.
     * @param useTokenStart if this is {@code true}, the start position of the last committed token is used
     * @param notificationTemplateOwner the owner of the notification template to be used
     * @param attributes the array of attributes to be used
     * @throws LexerException always
     */
    protected void throwException(final boolean useTokenStart, final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws LexerException {
        final Throwable exception;
        // A null owner yields a LexerException without a cause.
        if (notificationTemplateOwner == null) {
            exception = null;
        } else {
            exception = new OasisException(notificationTemplateOwner, attributes);
        }
        // The token start is only used while a token buffer exists; otherwise the current position
        // is reported.
        if (useTokenStart && this.hasUsableToken()) {
            this.error = new LexerException(this.tokenStartPosition, exception);
        } else {
            this.error = new LexerException(this.currentPosition, exception);
        }
        // The error is stored before throwing, so hasError() reports it even if a caller catches
        // the exception. The cast holds because the field was just assigned a LexerException.
        throw (LexerException) this.error;
    }

    /**
     * A simple overload of {@code throwException(false, notificationTemplateOwner, attributes)}.
     * @param notificationTemplateOwner the owner of the notification template to be used
     * @param attributes the array of attributes to be used
     * @throws LexerException always
     */
    protected final void throwException(final INotificationTemplateOwner notificationTemplateOwner, final CslAttribute... attributes) throws LexerException {
        this.throwException(false, notificationTemplateOwner, attributes);
    }

    /**
     * A getter for the last error.
     * @return the last error occurred
     */
    @Override
    public final Throwable getError() {
        return this.error;
    }

    /*
     * Getter for the total number of read characters.
     */
    @Override
    public final long getNumberOfReadCharacters() {
        // Before the first character, -1 is reported as 0.
        return (this.currentPosition == -1) ? 0 : this.currentPosition;
    }

}
