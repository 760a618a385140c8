package org.lannorio.math;

/**
 * The basic arithmetic operations plus inversion for numbers of type N. Both operands are passed
 * explicitly to every operation, and the type is also comparable with N.
 */
public interface INumberElementaryArithmetic<N extends Number> extends Comparable<N> {

    /**
     * Adds the given values and calculates the sum.
     *
     * @param summand1 The first summand.
     * @param summand2 The second summand.
     * @return The calculated sum.
     */
    N add(N summand1, N summand2);

    /**
     * Divides the given values and calculates the quotient.
     *
     * @param dividend Equals the Zaehler.
     * @param divisor  Equals the Nenner.
     * @return The calculated quotient.
     */
    N divide(N dividend, N divisor);

    /**
     * Inverts the given value.
     *
     * @param value The value which should be inverted.
     * @return The inverted value.
     */
    N invert(N value);

    /**
     * Multiplies the given values and calculates the product.
     *
     * @param multiplier        The value which this value should be multiplied with.
     * @param multiplicandValue The value which should be multiplied with this value.
     * @return The calculated product.
     */
    N multiply(N multiplier, N multiplicandValue);

    /**
     * Subtracts the given value and calulates the difference.
     *
     * @param minuend    The minuend of this subtraction.
     * @param valueToSub The value which should be subtract.
     * @return The calculated difference value.
     */
    N subtract(N minuend, N valueToSub);

}
