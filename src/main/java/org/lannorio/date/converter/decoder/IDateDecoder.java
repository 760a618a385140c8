package org.lannorio.date.converter.decoder;

import org.lannorio.date.converter.IDateConverter;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * Interface of date decoders: {@link Date} decoder, {@link LocalDate}, etc.
 *
 * @param <D> Date class.
 * @param <F> Date format class.
 *
 * @see IDecoder
 * @see IDateConverter
 */
public interface IDateDecoder<D, F> extends IDateConverter<F>, IDecoder<D> {

    // Methods

    /**
     * Decode an encoded date using specified formatter.
     *
     * @param encodedValue Encoded date, may be null.
     * @param formatter    Date formatter, may be null meaning default formatter, which is then
     *                     lazily initialized.
     *
     * @return Date, may be null.
     *
     * @throws InvalidFormatException If (encodedValue is NOT null) and (encodedValue is NOT a valid
     *                                encoded date).
     */
    D decode(String encodedValue,
             F formatter) throws InvalidFormatException;

    /**
     * Decode an encoded date using specified pattern.
     *
     * @param encodedValue Encoded date, may be null.
     * @param pattern      Pattern, may be null meaning default pattern.
     *
     * @return Date, may be null.
     *
     * @see #decode(String, Object)
     */
    D decode(String encodedValue,
             String pattern) throws IllegalArgumentException, InvalidFormatException;
}
