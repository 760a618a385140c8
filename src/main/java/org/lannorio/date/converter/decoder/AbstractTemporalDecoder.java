package org.lannorio.date.converter.decoder;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.Temporal;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Abstract base class for decoders using {@link DateTimeFormatter}.
 *
 * @param <D> Date class.
 *
 * @see DateTimeFormatter
 */
public abstract class AbstractTemporalDecoder<D extends Temporal> extends
                AbstractDateDecoder<D, DateTimeFormatter> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;


    // Fields

    /**
     * Temporal decoder parser, NOT null.
     */
    private ITemporalParser<D> parser;


    // Constructors

    /**
     * Constructor.
     *
     * @param dateType Date type.
     * @param pattern  Pattern.
     * @param parser   Temporal parser, NOT null.
     *
     * @throws IllegalArgumentException If (dateType is null) or (pattern is null) or (pattern is
     *                                  empty) or (pattern is invalid for dateType) or (parser is
     *                                  null).
     *
     * @see AbstractDateDecoder#AbstractDateDecoder(Class, String)
     */
    protected AbstractTemporalDecoder(final Class<?> dateType,
                                      final String pattern,
                                      final ITemporalParser<D> parser) throws IllegalArgumentException {
        // super runs first, so dateType and pattern are checked before the parser.
        super(dateType,
              pattern);

        Assertions.assertNotNull("parser",
                                 parser);

        this.parser = parser;
    }


    // Methods - overridden

    /**
     * @see IDateConverter#createFormatter(String)
     */
    @Override
    public final DateTimeFormatter createFormatter(final String pattern) throws IllegalArgumentException {
        // DateTimeFormatter.ofPattern throws IllegalArgumentException for an invalid pattern. The
        // result is immutable, so one instance can be shared.
        return DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * @see IDateDecoder#decode(String, Object)
     */
    @Override
    public final D decode(final String encodedValue,
                          final DateTimeFormatter formatter) throws InvalidFormatException {
        final D result;

        // Input without content decodes to null before any formatter is created.
        if (!StringUtilities.hasContent(encodedValue)) {
            result = null;
        } else {

            final DateTimeFormatter formatterToBeUsed;

            // Null selects the lazily created default formatter.
            if (formatter == null) {
                formatterToBeUsed = getFormatter();
            } else {
                formatterToBeUsed = formatter;
            }

            try {
                // Parsing goes through the given formatter, so the whole input must match it;
                // trailing text raises DateTimeParseException.
                result = parser.parse(encodedValue,
                                      formatterToBeUsed);
            } catch (final DateTimeParseException exception) {
                // Only DateTimeParseException is wrapped, with the target type and the raw input
                // as context.
                throw new InvalidFormatException(dateType,
                                                 encodedValue,
                                                 exception);
            }
        }

        return result;
    }


    // Inner class

    @FunctionalInterface
    public interface ITemporalParser<D extends Temporal> {

        // Methods

        /**
         * Parse specified char sequence using specified formatter.
         *
         * @throws DateTimeParseException If (charSequence cannot be parsed).
         */
        D parse(CharSequence charSequence,
                DateTimeFormatter dateTimeFormatter) throws DateTimeParseException;
    }
}
