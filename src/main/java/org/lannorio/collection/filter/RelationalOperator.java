/*
 * Enumerates six relational comparisons, each mapped by toInt to a fixed integer from 1 to 6.
 */
package org.lannorio.collection.filter;

public enum RelationalOperator {
    EQ(1),
    LE(2),
    LT(3),
    GE(4),
    GT(5),
    NE(6);

    private RelationalOperator(int value) {
        this.value = value;
    }

    private final int value;

    public int toInt() {
        return value;
    }
}
