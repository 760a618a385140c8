package org.lannorio.io.streams;

import java.io.Closeable;

/**
 * Describes a stream
 */
public interface IDescribedStream extends Closeable {
	/**
	 * A size in bytes for callers to pass. Constructors without a size use UNKNOWN_BUFFER_SIZE,
	 * which adds no buffering.
	 */
	public static final int DEFAULT_BUFFER_SIZE = 8192;

	/** the min Buffer size value */
	public static final int MIN_BUFFER_SIZE = 0;

	/** the min stream offset */
	public static final long MIN_OFFSET = 0;

	/** indicates an unknown buffer size */
	public static final int UNKNOWN_BUFFER_SIZE = -1;

	/**
	 * Getter
	 *
	 * @return the stream description
	 */
	public String getDescription();

}
