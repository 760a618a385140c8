/*
 * Turns the token list produced by CharacterClusterLexer into a CharacterCluster. parseStart reads
 * the first expression and builds the cluster from its interval. Then, while tokens remain, it
 * skips a separator and adds each further interval with concatInterval. A value becomes a
 * one-element interval, and each value resolves to a character code from a literal character, a
 * control letter or a hexadecimal Unicode code. Apostrophes, brackets, '-' and ',' are passed over
 * with next without checking their species, so these methods depend on the token order the lexer
 * enforces.
 */
package org.lannorio.string.charactercluster;

import java.util.List;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.IToken;
import org.lannorio.parser.synchron.AbstractSynchronParser;
import org.lannorio.string.StringDefaults;
import org.lannorio.structure.IntInterval;

public final class CharacterClusterParser
    extends AbstractSynchronParser<CharacterCluster>
{
    /**
     * Parser failures are a missing or unknown first expression, an interval whose start exceeds
     * its end, and a Unicode code that doesn't parse or lies outside the character bounds;
     * placeholders are filled from the CslAttribute values passed to throwException.
     */
    @I18N
    private enum Notifications
        implements INotificationTemplateOwner
    {
        InvalidExpression(
            "The expression is invalid or missing!"),
        InvalidInterval(
            "Invalid interval: The interval start '${intervalStart}' is " +
            "greater than the interval end '${intervalEnd}'!"),
        InvalidUnicodeValueCode(
            "Invalid unicode value code '${value}'!");

        private CslTemplate template;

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

    public CharacterClusterParser(
        List<? extends IToken> input)
    {
        super(input, false);
    }

    private boolean isCodedValue()
    {
        return
            this.matches(
                CharacterClusterTokenSpecies.EscapeCharacter);
    }

    private boolean isUnicodeValue()
    {
        return
            this.matches(
                CharacterClusterTokenSpecies.UnicodeValueIndicator);
    }

    /**
     * Uses the first character of the token's usable value; the lexer makes a CharacterValue token
     * from a single character, so 'a' gives 97.
     */
    private int parseCharacterValue()
    {
        int result =
            this.current().
                getUsableValue().
                charAt(
                    0);

        this.next();
        return result;
    }

    private int parseCodedValue()
    {
        int result;

        this.parseEscapeCharacter();
        if (this.isUnicodeValue())
        {
            this.parseUnicodeValueIndicator();
            result =
                this.parseUnicodeValueCode();
        }
        else
        {
            result =
                this.parseControlValue();
        }
        return result;
    }

    /**
     * Reads the control token's first character the same way parseCharacterValue does.
     */
    private int parseControlValue()
    {
        int result =
            this.current().
                getUsableValue().
                charAt(
                    0);

        this.next();
        return result;
    }

    private void parseEscapeCharacter()
    {
        this.next();
    }

    private IntInterval parseExpression()
    {
        IntInterval result;

        result = null;
        // IToken.EPS marks that no token is left; in that case, and for any species other than
        // IntervalStart or ValueStart, result stays null and the caller decides what to report.
        if (this.current() != IToken.EPS)
        {
            switch ((CharacterClusterTokenSpecies)this.current().getSpecies())
            {
                case IntervalStart:
                {
                    result =
                        this.parseInterval();
                    break;
                }
                case ValueStart:
                {
                    // A single value v becomes the interval from v to v, so 'a' and ['a'-'a'] add
                    // the same character.
                    result =
                        new IntInterval(
                            this.parseValue());
                    break;
                }
            }
        }
        return result;
    }

    private void parseExpressionSeparator()
    {
        this.next();
    }

    private IntInterval parseInterval()
    {
        int intervalEnd;
        int intervalStart;
        IntInterval result;

        this.parseIntervalStart();
        intervalStart =
            this.parseValue();
        this.parseIntervalSeparator();
        intervalEnd =
            this.parseValue();
        this.parseIntervalEnd();
        // Example: ['z'-'a'] gives 122 and 97 and raises InvalidInterval, while ['a'-'z'] gives
        // the interval 97 to 122. Setting result to null first keeps it definitely assigned,
        // because throwException is an ordinary method call to the compiler.
        if (intervalStart > intervalEnd)
        {
            result = null;
            this.throwException(
                Notifications.InvalidInterval,
                    new CslAttribute(
                        "intervalStart",
                        intervalStart),
                    new CslAttribute(
                        "intervalEnd",
                        intervalEnd));
        }
        else
        {
            result =
                new IntInterval(
                    intervalStart,
                    intervalEnd);
        }
        return result;
    }

    private void parseIntervalEnd()
    {
        this.next();
    }

    private void parseIntervalSeparator()
    {
        this.next();
    }

    private void parseIntervalStart()
    {
        this.next();
    }

    @Override
    protected CharacterCluster parseStart()
    {
        IntInterval interval;
        CharacterCluster result;

        result = null;
        // Loads the first token, since every parse method reads this.current().
        this.next();
        interval =
            this.parseExpression();
        if (interval != null)
        {
            // The int bounds are cast to char, which keeps only their low 16 bits; values from
            // charAt always fit, and Unicode codes have passed the bounds check in
            // parseUnicodeValueCode.
            result =
                CharacterCluster.fromInterval(
                    (char)interval.getMinValue(),
                    (char)interval.getMaxValue());
            while (this.hasNext())
            {
                this.parseExpressionSeparator();
                interval =
                    this.parseExpression();
                result =
                    result.concatInterval(
                        (char)interval.getMinValue(),
                        (char)interval.getMaxValue());
            }
        }
        else
        {
            // Only a missing or unknown first expression is reported here, for example an empty
            // token list.
            this.throwException(
                Notifications.InvalidExpression);
        }
        return result;
    }

    private int parseUnicodeValueCode()
    {
        int result;

        try
        {
            // Parses the digits in base 16, so 0041 gives 65, the code of 'A'; nine F digits
            // exceed the int range and raise NumberFormatException.
            result =
                Integer.parseInt(
                    this.current().
                        getUsableValue(),
                    16);
        }
        catch (NumberFormatException e)
        {
            result = -1;
            this.throwException(
                Notifications.InvalidUnicodeValueCode,
                    new CslAttribute(
                        "value",
                        this.current().
                            getUsableValue()));
        }

        // Also rejects codes that parsed but lie outside the StringDefaults character bounds.
        if ((result < StringDefaults.MIN_CHARACTER_VALUE) ||
            (result > StringDefaults.MAX_CHARACTER_VALUE))
        {
            this.throwException(
                Notifications.InvalidUnicodeValueCode,
                    new CslAttribute(
                        "value",
                        this.current().
                            getUsableValue()));
        }

        this.next();
        return result;
    }

    private void parseUnicodeValueIndicator()
    {
        this.next();
    }

    private int parseValue()
    {
        int result;

        this.parseValueStart();
        // An EscapeCharacter token after the opening apostrophe selects a coded value;
        // parseEscapeCharacter skips the escape token itself.
        if (this.isCodedValue())
        {
            result =
                this.parseCodedValue();
        }
        else
        {
            result =
                this.parseCharacterValue();
        }
        this.parseValueEnd();
        return result;
    }

    private void parseValueEnd()
    {
        this.next();
    }

    private void parseValueStart()
    {
        this.next();
    }
}
