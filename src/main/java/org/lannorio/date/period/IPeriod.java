package org.lannorio.date.period;

import org.lannorio.structure.IInterval;

/**
 * Representing a period of time limited by its {@link #getStart() start} and {@link #getEnd() end}.
 *
 * @param <D> Data type.
 */
public interface IPeriod<D extends Comparable<?>> extends IInterval<D> {
	// Nothing.
}
