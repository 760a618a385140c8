package org.lannorio.date;

/**
 * The days of a week in ISO 8601 order, from Monday to Sunday.
 */
public enum Weekday {
	Monday,
	Tuesday,
	Wednesday,
	Thursday,
	Friday,
	Saturday,
	Sunday;

	/**
	 * Returns the ISO 8601 number of the day, from 1 (Monday) to 7 (Sunday).
	 * 
	 * @return the number of the day within an ISO week
	 */
	public int getDayOfWeek() {
		return ordinal() + 1;
	}

	/**
	 * Returns the number of the day within a week that starts with the given day, from 1 to 7.
	 * For example, Sunday is day 1 of a week starting on Sunday and day 7 of a week starting on
	 * Monday.
	 * 
	 * @param firstDayOfWeek the first day of the week
	 * @return the number of the day within that week
	 * @throws IllegalArgumentException if {@code firstDayOfWeek} is {@code null}
	 */
	public int getDayOfWeek(final Weekday firstDayOfWeek) throws IllegalArgumentException {
		if (firstDayOfWeek == null) {
			throw new IllegalArgumentException("firstDayOfWeek");
		}
		return Math.floorMod(ordinal() - firstDayOfWeek.ordinal(), 7) + 1;
	}
}
