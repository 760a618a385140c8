package org.lannorio.date.period;

/**
 * Potential changes to a {@link IPeriod}.
 */
public enum PeriodChange {
	/**
	 * Constants are in alphabetical order, so inserting one shifts ordinal() values; persist
	 * names, not ordinals.
	 */
	Created, Deleted, Expand, MoveEarlier, MoveEndEarlier, MoveEndLater, MoveLater, MoveStartEarlier, MoveStartLater, NoChange, Shorten
}
