package org.lannorio.parser.synchron;

import java.io.IOException;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.AbstractParser;
import org.lannorio.parser.IToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * AbstractSynchronParser implements an abstract SYNCHRON parser.
 * <p>
 *
 * @param      <R>     Defines the result type of the parser.
 */
public abstract class AbstractSynchronParser<R>
    extends AbstractParser
    implements ISynchronParser<R>
{
    /**
     * Defines the current position within the input.
     */
    private int currentPosition;

    /**
     * Defines the token list to be parsed.
     */
    protected List<? extends IToken> input;

    /**
     * Defines the result of the parsing.
     */
    private R result;

    /**
     * Constructs an AbstractSynchronParser object.
     * <p>
     * @param      input       The input to be parsed.
     * @param      suspendInit True suspend the initialization of the instance,
     *                         false otherwise.
     */
    @SuppressWarningsReason( reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode )
    protected AbstractSynchronParser( final List<? extends IToken> input, final boolean suspendInit ) {
        // The parser's own init handling is left to the base class.
        super( suspendInit );

        try {
            // The constructor declares no checked exception, so a failed clone is rethrown as the
            // unchecked FatalException.
            this.input = CollectionUtilities.createClone( input );
        } catch ( final CloneNotSupportedException exception ) {
            throw new FatalException( exception );
        }
    }

    /**
     * Returns the current token.
     * <p>
     * @return     The current token.
     */
    protected final IToken current() {
        // A null or empty token list yields EPS instead of failing.
        if ( !CollectionUtilities.hasContent( this.input ) ) {
            return IToken.EPS;
        }

        // The position is -1 before the first next() and equals the size after the end. Both cases
        // yield EPS.
        if ( ( this.currentPosition < 0 ) ||
             ( this.currentPosition >= this.input.size() ) ) {
            return IToken.EPS;
        }

        return this.input.get( this.currentPosition );
    }

    /**
     * Returns <code>true</code> if there are more tokens in the list.
     * <p>
     * @return     <code>true</code> if there are more tokens in the list.
     */
    protected final boolean hasNext() {
        return hasNext( 1 );
    }

    /**
     * Returns <code>true</code> if there are more tokens in the list.
     * <p>
     * @param      offset Defines the offset that is taken into account while
     *                    checking for more tokens.
     *
     * @return     <code>true</code> if there are more tokens in the list.
     *
     * @throws     IllegalArgumentException
     */
    protected final boolean hasNext( final int offset )
        throws IllegalArgumentException {
        // Offset must not be negative. Offset 0 asks whether a current token exists.
        Assertions.assertIsInRange( "offset", offset, 0, Integer.MAX_VALUE );

        if ( !CollectionUtilities.hasContent( this.input ) ) {
            return false;
        }

        // With 3 tokens at position -1, hasNext() is true. At position 2 it is false.
        if ( ( this.currentPosition + offset ) >= this.input.size() ) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     * <p>
     * @see org.lannorio.parser.AbstractParser#initAttributes()
     */
    @Override
    protected void initAttributes() {
        super.initAttributes();

        // -1 so the first next() returns the token at index 0.
        this.currentPosition = -1;
        this.result = null;
    }

    /**
     * Returns <code>true</code> if the current token matches one of the given
     * species.
     * <p>
     * @param      species The species that should be matched.
     *
     * @return     <code>true</code> if the current token matches one of the given
     *             species.
     */
    protected final boolean matches( final Enum<?>... species ) {
        return matches( current(), species );
    }

    /**
     * Returns <code>true</code> if the current token matches one of the given
     * species.
     * <p>
     * @param      value   The value that should be checked.
     * @param      species The species that should be matched.
     *
     * @return     <code>true</code> if the current token matches one of the given
     *             species.
     */
    protected final boolean matches( final IToken value, final Enum<?>... species ) {
        boolean result;

        result = false;

        // An empty species list matches every token, including EPS.
        if ( !ArrayUtilities.hasContent( (Object[]) species ) ) {
            result = true;
        } else if ( value != IToken.EPS ) {
            for ( final Enum<?> currentSpecies : species ) {
                if ( value.getSpecies().equals( currentSpecies ) ) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the next token in the list.
     * <p>
     * @return     The next token.
     */
    protected final IToken next() {
        if ( !hasNext() ) {
            // Past the end, the position is pinned to the size, so repeated calls stay there and
            // current() returns EPS.
            if ( this.input != null ) {
                this.currentPosition = this.input.size();
            }

            return IToken.EPS;
        }

        // Pre-increment: the position first moves, then the token at the new index is returned.
        return this.input.get( ++this.currentPosition );
    }

    /**
     * @see org.lannorio.parser.IParser#parse()
     */
    @Override
    public void parse()
        throws IOException, LexerException {
        // The result is kept for getResult, which returns null until parse completes.
        this.result = parseStart();
    }

    /**
     * Called to parse the entire script.
     * <p>
     * @return     The result of the parsing.
     *
     * @throws     ParserException
     */
    protected abstract R parseStart()
        throws ParserException;

    /**
     * Returns the matching species for one token.
     * <p>
     * @param      species The species to check.
     *
     * @return     The matching species. This can be {@link TokenSpecies#EPS} if non
     *             of the given species is matching. This will return the type of
     *             the current token, if <code>species</code> is empty.
     */
    protected final Enum<?> test( final Enum<?>... species ) {
        return test( current(), species );
    }

    /**
     * Returns the matching species for one token.
     * <p>
     * @param      value   The value to check.
     * @param      species The species to check.
     *
     * @return     The matching species. This can be {@link TokenSpecies#EPS} if non
     *             of the given species is matching. This will return the type of
     *             <code>value</code>, if <code>species</code> is empty.
     */
    protected final Enum<?> test( final IToken value, final Enum<?>... species ) {
        if ( !ArrayUtilities.hasContent( (Object[]) species ) ) {
            return value.getSpecies();
        }

        // The IToken.EPS instance never matches, so EPS is returned even if EPS was listed.
        if ( value == IToken.EPS ) {
            return TokenSpecies.EPS;
        }

        // The first listed species equal to the token's species is returned.
        for ( final Enum<?> currentSpecies : species ) {
            if ( value.getSpecies().equals( currentSpecies ) ) {
                return currentSpecies;
            }
        }

        return TokenSpecies.EPS;
    }

    /**
     * Throws an exception with the current token position.
     * <p>
     * @param      notificationTemplateOwner The owner of the translation template.
     * @param      attributes                The optional attributes for the template.
     *
     * @throws     ParserException
     */
    protected final void throwException( final INotificationTemplateOwner notificationTemplateOwner,
                                         final CslAttribute... attributes )
        throws ParserException {
        Throwable exception;

        if ( notificationTemplateOwner == null ) {
            exception = null;
        } else {
            exception = new OasisException( notificationTemplateOwner, attributes );
        }

        // The position is a token index, -1 before the first next() and the list size after the
        // end.
        throw new ParserException( this.currentPosition, exception );
    }

    /**
     * @see org.lannorio.parser.synchron.ISynchronParser#getResult()
     */
    @Override
    public R getResult() {
        return this.result;
    }
}
