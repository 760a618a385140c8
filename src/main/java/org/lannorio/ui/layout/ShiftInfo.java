package org.lannorio.ui.layout;

import java.awt.Point;
import java.awt.Rectangle;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;

/**
 * Describes a shift (move) of UI elements by an offset.
 */
public final class ShiftInfo {

	/**
	 * The horizontal offset; positive to the east.
	 */
	private final int xOffset;

	/**
	 * The vertical offset; positive to the south.
	 */
	private final int yOffset;

	/**
	 * Creates a new shift info.
	 *
	 * @param xOffset the horizontal offset; positive to the east.
	 * @param yOffset the vertical offset; positive to the south.
	 */
	public ShiftInfo(final int xOffset, final int yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	/**
	 * Returns the horizontal offset, if its direction is allowed.
	 */
	private int getAllowedXOffset(final AllowedDirections allowedDirections) {
		final Direction direction = this.xOffset > 0 ? Direction.East : Direction.West;

		return DirectionUtilities.isAllowed(allowedDirections, direction) ? this.xOffset : 0;
	}

	/**
	 * Returns the vertical offset, if its direction is allowed.
	 */
	private int getAllowedYOffset(final AllowedDirections allowedDirections) {
		final Direction direction = this.yOffset > 0 ? Direction.South : Direction.North;

		return DirectionUtilities.isAllowed(allowedDirections, direction) ? this.yOffset : 0;
	}

	/**
	 * @return the horizontal offset; positive to the east.
	 */
	public int getXOffset() {
		return this.xOffset;
	}

	/**
	 * @return the vertical offset; positive to the south.
	 */
	public int getYOffset() {
		return this.yOffset;
	}

	/**
	 * Shifts a location in the allowed directions.
	 *
	 * @param allowedDirections the allowed directions.
	 * @param location the location to shift, which is not changed.
	 * @return the shifted location.
	 */
	public Point shift(final AllowedDirections allowedDirections, final Point location) {
		return new Point(location.x + getAllowedXOffset(allowedDirections), location.y + getAllowedYOffset(allowedDirections));
	}

	/**
	 * Shifts bounds in the allowed directions.
	 *
	 * @param allowedDirections the allowed directions.
	 * @param bounds the bounds to shift, which are not changed.
	 * @return the shifted bounds.
	 */
	public Rectangle shift(final AllowedDirections allowedDirections, final Rectangle bounds) {
		return new Rectangle(bounds.x + getAllowedXOffset(allowedDirections), bounds.y + getAllowedYOffset(allowedDirections),
			bounds.width, bounds.height);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "[xOffset=" + this.xOffset + ",yOffset=" + this.yOffset + "]";
	}
}
