package org.lannorio.date;

/**
 * The quarters of a year.
 * 
 * @see DateUtilities#getQuarter(java.time.LocalDate)
 */
public enum Quarter {
	/** January to March. */
	I(1),
	/** April to June. */
	II(2),
	/** July to September. */
	III(3),
	/** October to December. */
	IV(4);

	private final int sortOrder;

	private Quarter(final int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Returns the number of the quarter within the year, from 1 to 4.
	 * 
	 * @return the number of the quarter
	 */
	public int getSortOrder() {
		return this.sortOrder;
	}
}
