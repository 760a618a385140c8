package org.lannorio.date.converter.decoder;

import org.lannorio.date.converter.AbstractDateConverter;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * Simple base class for date decoders ({@link Date}, {@link LocalDate}, {@link LocalDateTime},
 * etc.).
 *
 * @param <D> Date class.
 * @param <F> Date format class.
 *
 * @see IDateDecoder
 */
public abstract class AbstractDateDecoder<D, F> extends AbstractDateConverter<F>
                implements IDateDecoder<D, F> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;


    // Constructors

    /**
     * Constructor.
     *
     * @param dateType Date type which can be "valueOf"ed from String using pattern.
     * @param pattern  Pattern.
     *
     * @throws IllegalArgumentException If (dateType is null) or (pattern is null).
     *
     * @see AbstractDateConverter#AbstractDateConverter(Class, String)
     */
    protected AbstractDateDecoder(final Class<?> dateType,
                                  final String pattern) throws IllegalArgumentException {
        super(dateType,
              pattern);
    }


    // Methods - overridden

    /**
     * @see IDateDecoder#decode(String)
     */
    @Override
    public final D decode(final String encodedValue) throws InvalidFormatException {
        // Passes the cached default explicitly; decode(String, F) would also fall back to it if
        // given null.
        return decode(encodedValue,
                      getFormatter());
    }

    /**
     * @see IDateDecoder#decode(String, String)
     */
    @Override
    public final D decode(final String encodedValue,
                          final String pattern) throws InvalidFormatException {
        final D result;

        // Default pattern?
        if (!StringUtilities.hasContent(pattern)) {
            result = decode(encodedValue,
                            getFormatter());
        } else {

            // A new formatter is built on every call that has a custom pattern and is never
            // cached. An invalid pattern raises IllegalArgumentException before any decoding.
            final F formatter = createFormatter(pattern);

            result = decode(encodedValue,
                            formatter);
        }

        return result;
    }
}
