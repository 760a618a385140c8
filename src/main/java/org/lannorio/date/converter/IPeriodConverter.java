package org.lannorio.date.converter;

/**
 * Interface of period converters (decoders and encoders) providing the char divider ('/' in
 * 'yyyy-MM-dd/yyyy-MM-dd') used to separate a start date from its end date.
 *
 * @param <F> Date format class.
 *
 * @see IDateConverter
 */
public interface IPeriodConverter<F> extends IDateConverter<F> {

    // Methods

    /**
     * Get divider ('/' in 'yyyy-MM-dd/yyyy-MM-dd') used to separate a start date from its end date.
     *
     * @return Divider.
     */
    char getDivider();
}
