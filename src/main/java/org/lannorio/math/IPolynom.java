package org.lannorio.math;

/**
 * A function described by its coefficients and its degree.
 */
public interface IPolynom extends IFunction {

    /**
     * Returns the coefficients of this polynom.
     *
     * @return Die Koeffizienten.
     */
    double[] getCoefficients();

    /**
     * Returns the degree of this polynom.
     *
     * @return The order of the polynom.
     */
    int getDegree();

}
