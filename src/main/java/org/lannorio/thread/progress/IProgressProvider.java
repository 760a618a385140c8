package org.lannorio.thread.progress;

/**
 * Interface for objects providing {@link Progress}.
 */
public interface IProgressProvider {

	/**
	 * Returns whether this provider has a progress or not.
	 *
	 * @return true if a progress is provided, false otherwise
	 */
	boolean hasProgress();

	/**
	 * Returns the progress of this provider.
	 *
	 * @return a progress or null
	 */
	Progress getProgress();
}
