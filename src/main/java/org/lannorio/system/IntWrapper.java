package org.lannorio.system;

/**
 * A mutable holder of an {@code int}, e.g. for indexes kept in maps that are shifted in place or
 * for a result passed out through a parameter.
 */
public final class IntWrapper {

    /**
     * The wrapped value, read and written directly.
     */
    public int value;

    /**
     * Creates a wrapper holding 0.
     */
    public IntWrapper() {
        this(0);
    }

    /**
     * Creates a wrapper holding the given value.
     *
     * @param value the initial value
     */
    public IntWrapper(final int value) {
        this.value = value;
    }
}
