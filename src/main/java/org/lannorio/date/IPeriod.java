package org.lannorio.date;

import java.io.Serializable;

/**
 * A generic time range between two points of times.
 *
 * @param <D> the generic type
 */
public interface IPeriod<D extends Comparable<?>> extends Serializable, org.lannorio.date.period.IPeriod<D>
{
    /**
     * The property name for access to {@link #getEnd()}.
     */
    public static final String PROPERTY_END = "end";

    /**
     * The property name for access to {@link #getStart()}.
     */
    public static final String PROPERTY_START = "start";

    /**
     * Returns the end.
     *
     * @return The end
     */
    public abstract D getEnd();

    /**
     * Returns the start.
     *
     * @return The start
     */
    public abstract D getStart();
}
