package org.lannorio.date.converter.decoder;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.lannorio.date.DateUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * Abstract base class for {@link Date} decoders using a {@link DateFormat}.
 *
 * <p>The time zone used by {@link #createFormatter(String)} is always UTC.</p>
 *
 * @param <D> Date class, either {@link Date} or {@link Time} or {@link Timestamp}.
 *
 * @see DateFormat
 */
public abstract class AbstractCalendarDecoder<D extends Date> extends
                AbstractDateDecoder<D, DateFormat> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;


    // Constructors

    /**
     * Constructor.
     *
     * @param dateType Date type.
     * @param pattern  Pattern.
     *
     * @throws IllegalArgumentException If (dateType is null) or (pattern is null) or (pattern is
     *                                  empty) or (pattern is invalid for dateType).
     *
     * @see AbstractDateDecoder#AbstractDateDecoder(Class, String)
     */
    protected AbstractCalendarDecoder(final Class<?> dateType,
                    final String pattern) throws IllegalArgumentException {
        super(dateType,
              pattern);
    }


    // Abstract methods

    /**
     * Create {@link DateFormat} for specified pattern in time zone UTC.
     *
     * @param pattern Default pattern, NOT null, NOR empty.
     *
     * @return Date format, NOT null.
     *
     * @throws IllegalArgumentException If (pattern is null) or (pattern is empty).
     *
     * @see DateUtilities#createUtcDateFormat(String)
     */
    @Override
    public final DateFormat createFormatter(final String pattern) throws IllegalArgumentException {
        // Final, so no subclass can replace the UTC formatter.
        return DateUtilities.createUtcDateFormat(pattern);
    }

    /**
     * Create destination instance using specified source.
     *
     * @param source Source, NOT null.
     *
     * @return Destination instance, NOT null.
     */
    protected abstract D createInstance(Date source);


    // Methods - overridden

    /**
     * @see IDateDecoder#decode(String, Object)
     */
    @Override
    public final D decode(String encodedValue,
                          DateFormat formatter) throws InvalidFormatException {
        final D result;

        // Input without content decodes to null and never triggers creation of the default
        // formatter.
        if (!StringUtilities.hasContent(encodedValue)) {
            result = null;
        } else {

            final DateFormat formatterToBeUsed;

            // A null formatter selects the lazily created default built from the constructor
            // pattern.
            if (formatter == null) {
                formatterToBeUsed = getFormatter();
            } else {
                formatterToBeUsed = formatter;
            }

            try {
                // createInstance turns the parsed Date into the subclass type, for example Time or
                // Timestamp.
                result = createInstance(formatterToBeUsed.parse(encodedValue));
            } catch (final ParseException exception) {
                // Parse failures are rethrown with the target date type and the raw input, and the
                // ParseException is kept as the cause.
                throw new InvalidFormatException(dateType,
                                                 encodedValue,
                                                 exception);
            }
        }

        return result;
    }
}
