package org.lannorio.math;

/**
 * A real function of one double argument.
 */
public interface IFunction {

    /**
     * Evaluates this function at the given position.
     *
     * @param x The argument of the function.
     * @return y als Funktionswert von x.
     */
    double evaluate(double x);
}
