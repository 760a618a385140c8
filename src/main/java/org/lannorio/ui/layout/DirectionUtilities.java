package org.lannorio.ui.layout;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.system.CursorType;

/**
 * Provides general helper functionality for {@link Direction}s.
 */
public final class DirectionUtilities {
	/**
	 * Prevents this class from being instantiated because it only provides static functionality.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private DirectionUtilities() {
		super();
	}

	/**
	 * Checks whether a direction points to the east (east, north east or south east).
	 *
	 * @param direction the direction, may be <code>null</code>.
	 * @return <code>true</code> if the direction has an eastern part.
	 */
	public static boolean isEastDirection(final Direction direction) {
		return (direction == Direction.East) || (direction == Direction.NorthEast) || (direction == Direction.SouthEast);
	}

	/**
	 * Checks whether a direction points to the north (north, north east or north west).
	 *
	 * @param direction the direction, may be <code>null</code>.
	 * @return <code>true</code> if the direction has a northern part.
	 */
	public static boolean isNorthDirection(final Direction direction) {
		return (direction == Direction.North) || (direction == Direction.NorthEast) || (direction == Direction.NorthWest);
	}

	/**
	 * Checks whether a direction points to the south (south, south east or south west).
	 *
	 * @param direction the direction, may be <code>null</code>.
	 * @return <code>true</code> if the direction has a southern part.
	 */
	public static boolean isSouthDirection(final Direction direction) {
		return (direction == Direction.South) || (direction == Direction.SouthEast) || (direction == Direction.SouthWest);
	}

	/**
	 * Checks whether a direction points to the west (west, north west or south west).
	 *
	 * @param direction the direction, may be <code>null</code>.
	 * @return <code>true</code> if the direction has a western part.
	 */
	public static boolean isWestDirection(final Direction direction) {
		return (direction == Direction.West) || (direction == Direction.NorthWest) || (direction == Direction.SouthWest);
	}

	/**
	 * Checks whether a direction has a horizontal part (east or west).
	 *
	 * @param direction the direction, may be <code>null</code>.
	 * @return <code>true</code> if the direction has a horizontal part.
	 */
	public static boolean isXDirection(final Direction direction) {
		return isEastDirection(direction) || isWestDirection(direction);
	}

	/**
	 * Checks whether a direction has a vertical part (north or south).
	 *
	 * @param direction the direction, may be <code>null</code>.
	 * @return <code>true</code> if the direction has a vertical part.
	 */
	public static boolean isYDirection(final Direction direction) {
		return isNorthDirection(direction) || isSouthDirection(direction);
	}

	/**
	 * Checks whether a direction is allowed.
	 *
	 * @param allowedDirections the allowed directions, may be <code>null</code> (nothing allowed).
	 * @param direction the direction, may be <code>null</code> (not allowed).
	 * @return <code>true</code> if the direction is allowed.
	 */
	public static boolean isAllowed(final AllowedDirections allowedDirections, final Direction direction) {
		final boolean result;

		if ((allowedDirections == null) || (direction == null)) {
			result = false;
		} else {
			switch (direction) {
				case East:
					result = allowedDirections.getEast();
					break;
				case North:
					result = allowedDirections.getNorth();
					break;
				case NorthEast:
					result = allowedDirections.getNorthEast();
					break;
				case NorthWest:
					result = allowedDirections.getNorthWest();
					break;
				case South:
					result = allowedDirections.getSouth();
					break;
				case SouthEast:
					result = allowedDirections.getSouthEast();
					break;
				case SouthWest:
					result = allowedDirections.getSouthWest();
					break;
				case West:
					result = allowedDirections.getWest();
					break;
				default:
					result = false;
			}
		}

		return result;
	}

	/**
	 * Returns the direction of a resize cursor.
	 *
	 * @param cursorType the cursor type, may be <code>null</code>.
	 * @return the direction or <code>null</code> if the cursor is no resize cursor.
	 */
	public static Direction toDirection(final CursorType cursorType) {
		final Direction result;

		if (cursorType == null) {
			result = null;
		} else {
			switch (cursorType) {
				case EastResize:
					result = Direction.East;
					break;
				case NorthResize:
					result = Direction.North;
					break;
				case NorthEastResize:
					result = Direction.NorthEast;
					break;
				case NorthWestResize:
					result = Direction.NorthWest;
					break;
				case SouthResize:
					result = Direction.South;
					break;
				case SouthEastResize:
					result = Direction.SouthEast;
					break;
				case SouthWestResize:
					result = Direction.SouthWest;
					break;
				case WestResize:
					result = Direction.West;
					break;
				default:
					result = null;
			}
		}

		return result;
	}
}
