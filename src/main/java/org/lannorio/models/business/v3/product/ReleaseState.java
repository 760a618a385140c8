package org.lannorio.models.business.v3.product;

/**
 * Indicates the state of a subrelease.
 */
@Deprecated
public enum ReleaseState {

    /**
     * Constants are declared alphabetically, so ordinal() and compareTo() do not follow time. Sort
     * by getChronologicalOrder instead, which runs from 1 (InPlanning) to 5 (Expired).
     */
    Expired(5),//
    Implementation(2), //
    InPlanning(1), //
    Released(4), //
    Tested(3);

    /** Used to reflect the chronologial order of the states in time. */
    private int chronologicalOrder;

    /**
     * A purely private constructor, for internal use only. The actual
     * "constructor" is done by the compiler.
     *
     * @param chronologicalOrder the chronologial order
     */
    ReleaseState(final int chronologicalOrder) {
        this.chronologicalOrder = chronologicalOrder;
    }

    /**
     * Returns the chronological order of the states.
     *
     * @return the chronologial order
     */
    public int getChronologicalOrder() {
        return this.chronologicalOrder;
    }

}
