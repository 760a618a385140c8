/*
 * Holds a polynomial as an array of coefficients, where the coefficient at index i multiplies x to
 * the power i. Evaluation, text output and the degree are all derived from that one array, which
 * subclasses must assign before any of these methods is called.
 */
package org.lannorio.math;

public abstract class AbstractPolynom implements IPolynom {

    /** Holds the value of the coefficients. Index 0 represents "Offset". */
    protected double[] coefficients;

    /**
     * Creates a new abstract polynom.
     */
    protected AbstractPolynom() {
        super();

        // The array stays null until a subclass fills it, so evaluate, toString and getDegree need
        // it set first.
        this.coefficients = null;
    }

    @Override
    public final double evaluate(double x) {
        double result = 0;

        for (int i = 0; i < this.coefficients.length; i++) {
            // Sums each coefficient times x to its index, e.g. {1, 2, 3} at x = 2 gives 1 + 4 + 12
            // = 17.
            result += this.coefficients[i] * Math.pow(x, i);
        }

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();

        for (int i = 0; i < this.coefficients.length; i++) {
            // Zero coefficients are left out, so {0, 0} prints just "f(x) =".
            if (this.coefficients[i] != 0) {
                result.append(' ');

                switch (i) {
                case 0: // y-intercept
                    result.append(this.coefficients[i]);
                    break;

                case 1: // linear factor
                    // A length above 1 means a term precedes the single leading space, so "+ "
                    // separates terms, e.g. {1, 0, 3} gives "f(x) = 1.0 + 3.0(x^2)".
                    if (result.length() > 1) {
                        result.append("+ ");
                    }

                    result.append(this.coefficients[i]);
                    result.append('x');
                    break;

                default:
                    if (result.length() > 1) {
                        result.append("+ ");
                    }

                    result.append(this.coefficients[i]);
                    result.append("(x^");
                    result.append(i);
                    result.append(')');
                    break;
                }
            }
        }

        result.insert(0, "f(x) =");

        return result.toString();
    }

    @Override
    public final double[] getCoefficients() {
        // Returns the internal array itself, so changes made by the caller change this polynom.
        return this.coefficients;
    }

    @Override
    public final int getDegree() {
        // Three coefficients give degree 2.
        return this.coefficients.length - 1;
    }

}
