package org.lannorio.date.converter;

import org.lannorio.date.DateDefaults;
import org.lannorio.value.Assertions;

/**
 * Simple abstract base class for date converters (decoders and encoders).
 *
 * @param <F> Date format class.
 *
 * @see IDateConverter
 */
public abstract class AbstractDateConverter<F> implements IDateConverter<F> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;


    // Fields

    /**
     * Date type which can be "valueOfed" from/"toString"ed to a String using {@link #formatter}:
     * {@link Date}, {@link LocalDate}...
     */
    protected Class<?> dateType;

    /**
     * Date format used for "valueOf"ing/"toString"ing; may be lazily initialized: NOT serializable
     * having it once instantiated.
     */
    private transient F formatter;

    /**
     * Pattern used for "valueOf"ing/"toString"ing.
     */
    private String pattern;


    // Constructors

    /**
     * Constructor.
     *
     * @param dateType Date type which can be "valueOf"ed from String using pattern.
     * @param pattern  Pattern.
     *
     * @throws IllegalArgumentException If (dateType is null) or (pattern is null).
     */
    protected AbstractDateConverter(final Class<?> dateType, final String pattern) throws IllegalArgumentException {
        // Both checks run before any field is set, so a rejected argument never leaves a
        // half-built converter.
        Assertions.assertNotNull("dateType",
                                 dateType);
        // The pattern must match DateDefaults.PATTERN_DATE_FORMAT_ISO_8601; every subclass default
        // pattern has to pass this check too.
        Assertions.assertMatches("pattern",
                                 pattern,
                                 false,
                                 DateDefaults.PATTERN_DATE_FORMAT_ISO_8601);

        this.dateType = dateType;
        // The formatter is built on the first getFormatter call. Because it is transient, it is
        // null again after deserialization and is then rebuilt from pattern.
        this.formatter = null;
        this.pattern = pattern;
    }


    // Methods - overridden

    /**
     * @see IDateConverter#getDateType()
     */
    @Override
    public final Class<?> getDateType() {
        return dateType;
    }

    /**
     * @see IDateConverter#getFormatter()
     */
    @Override
    public final F getFormatter() {
        // Date format not yet created?
        if (formatter == null) {

            // Built from the stored pattern, never from a caller pattern. Once assigned, later
            // calls return this same instance.
            final F result = createFormatter(pattern);

            formatter = result;
        }

        return formatter;
    }

    /**
     * @see IDateConverter#getPattern()
     */
    @Override
    public final String getPattern() {
        return pattern;
    }
}
