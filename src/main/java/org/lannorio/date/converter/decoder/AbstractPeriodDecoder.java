package org.lannorio.date.converter.decoder;

import org.lannorio.date.converter.AbstractPeriodConverter;
import org.lannorio.date.period.IPeriod;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * Abstract base class for period decoders.
 *
 * @param <D> Date class.
 * @param <P> Period class.
 * @param <C> Date decoder class.
 * @param <F> Date format class.
 *
 * @see IPeriodDecoder
 */
public abstract class AbstractPeriodDecoder<D extends Comparable<?>, P extends IPeriod<D>,
                                           C extends IDateDecoder<D, F>, F>
                extends AbstractPeriodConverter<C, F>
                implements IPeriodDecoder<D, P, F> {

    // Constants

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;


    // Constructors

    /**
     * Constructor.
     *
     * @param pattern Pattern used to decode period start/end dates.
     * @param divider Divider used to separate start date from end date.
     *
     * @throws IllegalArgumentException If (pattern is null).
     *
     * @see AbstractPeriodConverter#AbstractPeriodConverter(String, char)
     */
    protected AbstractPeriodDecoder(final String pattern,
                                    final char divider) throws IllegalArgumentException {
        super(pattern, divider);
    }


    // Abstract methods

    /**
     * Create period.
     *
     * @return Period, may be null.
     */
    protected abstract P createPeriod(D startDate, D endDate);


    // Methods - overridden

    /**
     * @see IPeriodDecoder#decode(String)
     */
    @Override
    public final P decode(final String encodedValue) throws InvalidFormatException {
        // Uses the date converter's cached formatter and the divider given at construction.
        return decode(encodedValue,
                      converter.getFormatter(),
                      divider);
    }


    /**
     * @see IPeriodDecoder#decode(String, Object, char)
     */
    @Override
    public final P decode(final String encodedValue,
                          final F formatter,
                          final char divider) throws InvalidFormatException {
        final P result;

        // Is input null or empty?
        if (!StringUtilities.hasContent(encodedValue)) {
            // Set result
            result = null;
        }
        // Input has content
        else {
            // Split period into start & end
            final String[] encodedDate1AndDate2 = encodedValue.split("[" + divider + "]");

            // The split above wraps the divider in a regex character class so that metacharacters
            // such as '.' or '|' match literally. String.split drops trailing empty parts, so
            // "2020-01-01/" gives one part and "/" alone gives none.
            final D date1;
            final D date2;

            // No start date part?
            if (encodedDate1AndDate2.length <= 0) {
                // Reached only when the input is nothing but dividers, such as "//", which split
                // reduces to an empty array.
                date1 = null;
            } else {
                // An empty first part, as in "/2020-01-01", decodes to null with the shown date
                // decoders, which leaves an end-only pair.
                date1 = converter.decode(encodedDate1AndDate2[0],
                                         formatter);
            }

            // No end date part?
            if (encodedDate1AndDate2.length <= 1) {
                date2 = null;
            } else {
                // Any parts after the second are ignored.
                date2 = converter.decode(encodedDate1AndDate2[1],
                                         formatter);
            }

            // Create result
            result = createPeriod(date1,
                                  date2);
        }

        return result;

    }

    /**
     * @see IPeriodDecoder#decode(String, String, char)
     */
    @Override
    public final P decode(final String encodedValue,
                          final String pattern,
                          final char divider) throws InvalidFormatException {
        // Unlike the date decoder's decode(String, String), an empty pattern is not swapped for
        // the default here; it goes straight to createFormatter.
        return decode(encodedValue,
                      converter.createFormatter(pattern),
                      divider);
    }
}
