package org.lannorio.date.converter;

import org.lannorio.value.converter.IConverter;

/**
 * Interface of date converters (decoders and encoders) providing the date type/format used to
 * decode/encode a date.
 *
 * @param <F> Date format class.
 *
 * @see IConverter
 */
public interface IDateConverter<F> extends IConverter {

    // Methods

    /**
     * Create date format using specified pattern.
     *
     * @param pattern Pattern.
     *
     * @return Date format, NOT null.
     *
     * @throws IllegalArgumentException If (pattern is null) or (pattern is empty) or (pattern is
     *                                  not valid).
     */
    F createFormatter(final String pattern) throws IllegalArgumentException;

    /**
     * Get date type which may be "valueOfed" from String using {@link #getFormatter()}:
     * {@link Date}, {@link LocalDate}...
     *
     * @return Date type, NOT null.
     */
    Class<?> getDateType();

    /**
     * Get date format; may be the lazily initialized result of {@link #createFormatter(String)}
     * using {@link #getPattern()}.
     *
     * @return Date format, NOT null.
     */
    F getFormatter();

    /**
     * Get default pattern used to encode/decode a date.
     *
     * <p>Used internally by {@link #getFormatter()}.</p>
     *
     * @return Pattern, NOT null NOR empty.
     */
    String getPattern();
}
