package org.lannorio.date.converter;

/**
 * Simple abstract base class for period converters.
 *
 * @param <C> Date converter class.
 * @param <F> Date format class.
 *
 * @see IPeriodConverter
 */
public abstract class AbstractPeriodConverter<C extends IDateConverter<F>, F>
                implements IPeriodConverter<F> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;


    // Fields

    /**
     * Date converter used to convert start/end dates.
     */
    protected C converter;

    /**
     * Divider used to separate start from end date.
     */
    protected char divider;


    // Constructors

    /**
     * Constructor.
     *
     * @param pattern Pattern used to convert start/end dates.
     * @param divider Divider used to separate start from end date.
     *
     * @throws IllegalArgumentException If (pattern is null).
     */
    protected AbstractPeriodConverter(final String pattern, final char divider) throws IllegalArgumentException {
        // createConverter runs inside this constructor, before any subclass constructor body, so
        // overrides must not rely on subclass fields. The created converter checks the pattern and
        // throws IllegalArgumentException if it rejects it.
        this.converter = createConverter(pattern);
        this.divider = divider;
    }


    // Abstract methods

    /**
     * Create date converter for specified date pattern.
     *
     * @param pattern Date pattern.
     *
     * @return Date converter.
     *
     * @throws IllegalArgumentException If (pattern is null) or (pattern is empty).
     */
    protected abstract C createConverter(String pattern) throws IllegalArgumentException;


    // Methods - overridden

    /**
     * @see IPeriodConverter#createFormatter(String)
     */
    @Override
    public final F createFormatter(final String pattern) throws IllegalArgumentException {
        // Delegates, so the period and its date converter always share one format type and the
        // same pattern rules.
        return converter.createFormatter(pattern);
    }

    /**
     * @see IPeriodConverter#getDateType()
     */
    @Override
    public final Class<?> getDateType() {
        return converter.getDateType();
    }

    /**
     * @see IPeriodConverter#getDivider()
     */
    @Override
    public final char getDivider() {
        return divider;
    }

    /**
     * @see IPeriodConverter#getFormatter()
     */
    @Override
    public final F getFormatter() {
        // This is the date converter's cached formatter; the period converter holds no formatter
        // of its own.
        return converter.getFormatter();
    }

    /**
     * @see IPeriodConverter#getPattern()
     */
    @Override
    public final String getPattern() {
        return converter.getPattern();
    }
}
