package org.lannorio.ui.layout;

/**
 * The compass directions in which a UI element can be moved, resized or pointed.
 */
public enum Direction {
	/** Direction east. */
	East,
	/** Direction north. */
	North,
	/** Direction north east. */
	NorthEast,
	/** Direction north west. */
	NorthWest,
	/** Direction south. */
	South,
	/** Direction south east. */
	SouthEast,
	/** Direction south west. */
	SouthWest,
	/** Direction west. */
	West;
}
