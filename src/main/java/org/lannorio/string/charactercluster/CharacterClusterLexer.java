/*
 * Splits a character-cluster definition into tokens of CharacterClusterTokenSpecies by recursive
 * descent over the input characters. lex moves to the first usable character and runs lexStart,
 * which reads one expression and then, while usable input remains, a comma and another expression.
 * An expression is either a quoted value or a bracketed interval of two quoted values joined by
 * '-'. A value is either one literal character or a backslash escape followed by a control letter,
 * or by 'u' and hex digits. Each step calls createToken before checking the current character,
 * commits the token with its species on a match, and otherwise raises a notification naming the
 * offending character.
 */
package org.lannorio.string.charactercluster;

import java.io.IOException;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.synchron.AbstractSynchronLexer;
import org.lannorio.string.StringDefaults;

public final class CharacterClusterLexer
    extends AbstractSynchronLexer
{
    /**
     * Notification texts for each way lexing can fail; the ${unexpectedCharacter} placeholder in
     * every template is filled by the CslAttribute of that name, which carries the character where
     * the check failed.
     */
    @I18N
    private enum Notifications
        implements INotificationTemplateOwner
    {
        InvalidCharacterValue(
            "Invalid character value '${unexpectedCharacter}'!"),
        InvalidEscapeCharacter(
            "Invalid escape character '${unexpectedCharacter}'!"),
        InvalidExpression(
            "Invalid expression '${unexpectedCharacter}'!"),
        InvalidIntervalStart(
            "Invalid interval start '${unexpectedCharacter}'!"),
        InvalidIntervalEnd(
            "Invalid interval end '${unexpectedCharacter}'!"),
        InvalidIntervalSeparator(
            "Invalid interval separator '${unexpectedCharacter}'!"),
        InvalidUnicodeValueCode(
            "Invalid unicode value code '${unexpectedCharacter}'!"),
        InvalidControlValue(
            "Invalid control value '${unexpectedCharacter}'!"),
        InvalidUnicodeValueIndicator(
            "Invalid unicode value indicator '${unexpectedCharacter}'!"),
        InvalidValueStart(
            "Invalid value start '${unexpectedCharacter}'!"),
        InvalidValueEnd(
            "Invalid value end '${unexpectedCharacter}'!"),
        InvalidExpressionSeparator(
            "Invalid expression separator '${unexpectedCharacter}'!");

        private CslTemplate template;

        /**
         * Builds the template once per constant from its source text, so getNotificationTemplate
         * returns the same instance on every call.
         */
        private Notifications(String notificationTemplateSource)
        {
            this.template =
                InteractionUtilities.toNotificationTemplate(
                    this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate()
        {
            return this.template;
        }
    }

    /**
     * Letters that may follow a backslash when no 'u' follows; lexControlValue rejects anything
     * else, so a backslash followed by n, t or another backslash is the only accepted control
     * escape.
     */
    private static final CharacterCluster ALLOWED_CONTROL_VALUES =
        CharacterCluster.create(
            '\\',
            'n',
            't');

    public static final char CODED_VALUE_INDICATOR =
        '\\';

    /**
     * Escapes share the backslash with CODED_VALUE_INDICATOR, so changing one changes the other.
     */
    public static final char INDICATOR_ESCAPE_CHARACTER =
        CODED_VALUE_INDICATOR;

    public static final char INDICATOR_INTERVAL_START =
        '[';

    public static final char INDICATOR_INTERVAL_END =
        ']';

    public static final char INDICATOR_INTERVAL_SEPARATOR =
        '-';

    public static final char INDICATOR_UNICODE_VALUE_INDICATOR =
        'u';

    /**
     * Values open and close with the same apostrophe; because lexCharacterValue accepts any
     * character, the input ''' lexes as one value holding an apostrophe.
     */
    public static final char INDICATOR_VALUE_START =
        '\'';

    public static final char INDICATOR_VALUE_END =
        '\'';

    public static final char INDICATOR_EXPRESSION_SEPARATOR =
        ',';

    public CharacterClusterLexer(String input)
    {
        super(input, false);
    }

    /**
     * Only peeks at the current character; the backslash is consumed later by lexEscapeCharacter,
     * which checks it again.
     */
    private boolean isCodedValue()
    {
        return
            matchesCharacters(
                INDICATOR_ESCAPE_CHARACTER);
    }

    private boolean isUnicodeValue()
    {
        return
            matchesCharacters(
                INDICATOR_UNICODE_VALUE_INDICATOR);
    }

    @Override
    public void lex()
        throws IOException,
               LexerException
    {
        // Moves onto the first usable character before any matching, because every lex method
        // below expects the current character to be the start of its token.
        this.nextUsable();
        this.lexStart();
    }

    /**
     * Takes the current character as the value without checking it, since lexValue has already
     * sent backslashes elsewhere; it advances with next so that the closing apostrophe is read
     * directly.
     */
    private void lexCharacterValue()
        throws IOException
    {
        this.createToken();
        this.commitToken(
            CharacterClusterTokenSpecies.CharacterValue);
        this.next();
    }

    private void lexCodedValue()
        throws IOException
    {
        this.lexEscapeCharacter();
        if (this.isUnicodeValue())
        {
            this.lexUnicodeValueIndicator();
            this.lexUnicodeValueCode();
        }
        else
        {
            this.lexControlValue();
        }
    }

    private void lexControlValue()
        throws IOException
    {
        this.createToken();
        // matchesCharacterCluster tests the current character against ALLOWED_CONTROL_VALUES, so
        // an escape such as a backslash followed by x stops here with InvalidControlValue.
        if (!this.matchesCharacterCluster(
                ALLOWED_CONTROL_VALUES))
        {
            this.throwException(
                Notifications.InvalidControlValue,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.ControlValue);
            this.next();
        }
    }

    private void lexEscapeCharacter()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_ESCAPE_CHARACTER))
        {
            this.throwException(
                Notifications.InvalidEscapeCharacter,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.EscapeCharacter);
            this.next();
        }
    }

    private void lexExpression()
        throws IOException
    {
        // test compares the current character with the two openers; any other character reaches
        // the default branch and raises InvalidExpression.
        switch (this.test(INDICATOR_INTERVAL_START, INDICATOR_VALUE_START))
        {
            case INDICATOR_VALUE_START:
            {
                this.lexValue();
                break;
            }
            case INDICATOR_INTERVAL_START:
            {
                this.lexInterval();
                break;
            }
            default:
            {
                this.throwException(
                    Notifications.InvalidExpression,
                        new CslAttribute(
                            "unexpectedCharacter",
                            this.current()));
            }
        }
    }

    private void lexExpressionSeparator()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_EXPRESSION_SEPARATOR))
        {
            this.throwException(
                Notifications.InvalidExpressionSeparator,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.ExpressionSeparator);
            // Advances with nextUsable, as after every token outside the quotes, while tokens
            // inside a value advance with plain next.
            this.nextUsable();
        }
    }

    /**
     * Interval bounds are full quoted values, so ['a'-'z'] yields IntervalStart, ValueStart,
     * CharacterValue, ValueEnd, IntervalSeparator, ValueStart, CharacterValue, ValueEnd,
     * IntervalEnd. The order of the bounds is not checked here; the parser compares them.
     */
    private void lexInterval()
        throws IOException
    {
        this.lexIntervalStart();
        this.lexValue();
        this.lexIntervalSeparator();
        this.lexValue();
        this.lexIntervalEnd();
    }

    private void lexIntervalEnd()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_INTERVAL_END))
        {
            this.throwException(
                Notifications.InvalidIntervalEnd,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.IntervalEnd);
            this.nextUsable();
        }
    }

    private void lexIntervalSeparator()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_INTERVAL_SEPARATOR))
        {
            this.throwException(
                Notifications.InvalidIntervalSeparator,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.IntervalSeparator);
            this.nextUsable();
        }
    }

    private void lexIntervalStart()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_INTERVAL_START))
        {
            this.throwException(
                Notifications.InvalidIntervalStart,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.IntervalStart);
            this.nextUsable();
        }
    }

    private void lexStart()
        throws IOException
    {
        this.lexExpression();
        // Any usable input left after an expression must start with a comma, so 'a' 'b' fails with
        // InvalidExpressionSeparator at the second apostrophe.
        while (this.isUsable())
        {
            this.lexExpressionSeparator();
            this.lexExpression();
        }
    }

    private void lexUnicodeValueCode()
        throws IOException
    {
        this.createToken();
        // moveToLastMatching returns -1 when no hex digit is at the current position, which
        // reports InvalidUnicodeValueCode; otherwise the token covers the matched digits and next
        // advances. Digit count and value range are left to the parser.
        if (this.moveToLastMatching(
                StringDefaults.HEX_DIGITS) ==
                    -1L)
        {
            this.throwException(
                Notifications.InvalidUnicodeValueCode,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.UnicodeValueCode);
            this.next();
        }
    }

    private void lexUnicodeValueIndicator()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_UNICODE_VALUE_INDICATOR))
        {
            this.throwException(
                Notifications.InvalidUnicodeValueIndicator,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.UnicodeValueIndicator);
            this.next();
        }
    }

    private void lexValue()
        throws IOException
    {
        this.lexValueStart();
        // A backslash right after the opening apostrophe selects an escape; any other character,
        // even an apostrophe, is taken as a literal value.
        if (this.isCodedValue())
        {
            this.lexCodedValue();
        }
        else
        {
            this.lexCharacterValue();
        }
        this.lexValueEnd();
    }

    private void lexValueEnd()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_VALUE_END))
        {
            this.throwException(
                Notifications.InvalidValueEnd,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.ValueEnd);
            // Advances with nextUsable, since the token that follows (a comma, '-' or ']') lies
            // outside the quotes.
            this.nextUsable();
        }
    }

    private void lexValueStart()
        throws IOException
    {
        this.createToken();
        if (!this.matchesCharacters(
                INDICATOR_VALUE_START))
        {
            this.throwException(
                Notifications.InvalidValueStart,
                    new CslAttribute(
                        "unexpectedCharacter",
                        this.current()));
        }
        else
        {
            this.commitToken(
                CharacterClusterTokenSpecies.ValueStart);
            // Advances with plain next because the character after the opening apostrophe is part
            // of the value and must be read as it stands.
            this.next();
        }
    }
}
