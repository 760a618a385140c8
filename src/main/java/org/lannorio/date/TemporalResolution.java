package org.lannorio.date;

/**
 * The temporal resolutions of calendar sheets and evaluations, from the finest to the coarsest.
 * Each one steps by its {@linkplain #getResolutionLength() resolution length}.
 */
public enum TemporalResolution {

	/** One day. */
	Day(java.time.Period.ofDays(1)),
	/** One week. */
	Week(java.time.Period.ofWeeks(1)),
	/** One month. */
	Month(java.time.Period.ofMonths(1)),
	/** One quarter of a year, i.e. three months. */
	Quarter(java.time.Period.ofMonths(3)),
	/** One year. */
	Year(java.time.Period.ofYears(1));

	private final java.time.Period resolutionLength;

	private TemporalResolution(final java.time.Period resolutionLength) {
		this.resolutionLength = resolutionLength;
	}

	/**
	 * Returns the length of one resolution unit, e.g. one month for {@link #Month}.
	 * 
	 * @return the length of one resolution unit
	 */
	public java.time.Period getResolutionLength() {
		return this.resolutionLength;
	}
}
