package org.lannorio.date.converter.decoder;

import org.lannorio.date.converter.IDateConverter;
import org.lannorio.date.period.IPeriod;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * Period decoder.
 *
 * @param <D> Date class.
 * @param <P> Period class.
 * @param <F> Date format class.
 *
 * @see IDateConverter
 * @see IDecoder
 */
public interface IPeriodDecoder<D extends Comparable<?>, P extends IPeriod<D>, F>
                extends IDateConverter<F>, IDecoder<P> {

    // Methods

    /**
     * Decode a period encoded with specified divider using specified date format.
     *
     * @param encodedValue  Encoded period, may be null.
     * @param dateFormatter Period date formatter, may be null meaning default formatter.
     * @param divider       Period divider.
     *
     * @return Period, may be null.
     *
     * @throws InvalidFormatException If (encodedValue is NOT null) and (encodedValue is NOT a valid
     *                                period).
     */
    P decode(final String encodedValue,
             final F dateFormatter,
             final char divider) throws InvalidFormatException;

    /**
     * Decode a period encoded containing a divider using specified pattern.
     *
     * @param encodedValue      Encoded period, may be null.
     * @param dateFormatPattern Period date format pattern.
     * @param divider           Period divider.
     *
     * @return Period, may be null.
     *
     * @throws InvalidFormatException If (encodedValue is NOT null) and (encodedValue is NOT a valid
     *                                period).
     */
    P decode(final String encodedValue,
             final String dateFormatPattern,
             final char divider) throws IllegalArgumentException, InvalidFormatException;

}
