package org.lannorio.date.converter.decoder;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.lannorio.date.period.LocalDatePeriod;

/**
 * {@link LocalDatePeriod} decoder.
 *
 * <p>Static singleton instance created using default pattern & divider.</p>
 *
 * @see IPeriodDecoder
 */
public final class LocalDatePeriodDecoder
                extends AbstractPeriodDecoder<LocalDate, LocalDatePeriod, LocalDateDecoder,
                                             DateTimeFormatter> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static singleton instance using default pattern & divider.
     */
    public static final LocalDatePeriodDecoder INSTANCE = new LocalDatePeriodDecoder();


    // Constructors

    /**
     * Constructor.
     */
    public LocalDatePeriodDecoder() {
        // The default divider is a single non-ASCII char, not the '/' of the interface example.
        // Encoded periods must contain this exact char.
        this("yyyy-MM-dd",
             '\u2192');
    }

    /**
     * Constructor.
     *
     * @param pattern Pattern used to decode period start/end dates.
     * @param divider Divider used to separate start from end date.
     *
     * @throws IllegalArgumentException If (pattern is null).
     *
     * @see AbstractPeriodDecoder#AbstractPeriodDecoder(String, char)
     */
    public LocalDatePeriodDecoder(final String pattern,
                                  final char divider) throws IllegalArgumentException {
        super(pattern,
              divider);
    }


    // Methods - overridden

    /**
     * @see AbstractPeriodDecoder#createConverter(String)
     */
    @Override
    protected LocalDateDecoder createConverter(final String pattern) throws IllegalArgumentException {
        // Called from the base constructor before this class's constructor body runs, so it may
        // use only its argument.
        return new LocalDateDecoder(pattern);
    }

    /**
     * @see AbstractPeriodDecoder#createPeriod(Comparable, Comparable)
     */
    @Override
    protected LocalDatePeriod createPeriod(final LocalDate startDate,
                                           final LocalDate endDate) {
        // A period needs at least one date. Both null gives null. A single date, from either side,
        // uses the one-date LocalDatePeriod constructor, so an end-only input yields the same
        // period as a start-only one with that date.
        final LocalDatePeriod result;

        // Is start date null?
        if (startDate == null) {
            // Is end date null?
            if (endDate == null) {
                // Set result
                result = null;
            } else {
                // Set result
                result = new LocalDatePeriod(endDate);
            }
        }
        // Start date is NOT null
        else {
            // Is end date null?
            if (endDate == null) {
                // Set result
                result = new LocalDatePeriod(startDate);
            } else {
                // Set result
                result = new LocalDatePeriod(startDate,
                                             endDate);
            }
        }

        return result;
    }
}
