package org.lannorio.ui.layout;

import java.awt.Rectangle;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;

/**
 * Describes a resize of UI elements at the edge or corner given by a direction. A positive delta moves the east or
 * south edge to the east or south (growing), and the west or north edge to the east or south (shrinking).
 */
public final class ResizeInfo {

	/**
	 * The direction of the resized edge or corner.
	 */
	private final Direction direction;

	/**
	 * The horizontal delta.
	 */
	private final int deltaWidth;

	/**
	 * The vertical delta.
	 */
	private final int deltaHeight;

	/**
	 * Creates a new resize info.
	 *
	 * @param direction the direction of the resized edge or corner.
	 * @param deltaWidth the horizontal delta.
	 * @param deltaHeight the vertical delta.
	 */
	public ResizeInfo(final Direction direction, final int deltaWidth, final int deltaHeight) {
		this.direction = direction;
		this.deltaWidth = deltaWidth;
		this.deltaHeight = deltaHeight;
	}

	/**
	 * @return the vertical delta.
	 */
	public int getDeltaHeight() {
		return this.deltaHeight;
	}

	/**
	 * @return the horizontal delta.
	 */
	public int getDeltaWidth() {
		return this.deltaWidth;
	}

	/**
	 * @return the direction of the resized edge or corner.
	 */
	public Direction getDirection() {
		return this.direction;
	}

	/**
	 * Resizes bounds, if the direction is allowed.
	 *
	 * @param allowedDirections the allowed directions.
	 * @param bounds the bounds to resize, which are not changed.
	 * @return the resized bounds (a copy of {@code bounds} if the direction is not allowed).
	 */
	public Rectangle resize(final AllowedDirections allowedDirections, final Rectangle bounds) {
		final Rectangle result = new Rectangle(bounds);

		if (DirectionUtilities.isAllowed(allowedDirections, this.direction)) {
			if (DirectionUtilities.isEastDirection(this.direction)) {
				result.width += this.deltaWidth;
			} else if (DirectionUtilities.isWestDirection(this.direction)) {
				result.x += this.deltaWidth;
				result.width -= this.deltaWidth;
			}
			if (DirectionUtilities.isSouthDirection(this.direction)) {
				result.height += this.deltaHeight;
			} else if (DirectionUtilities.isNorthDirection(this.direction)) {
				result.y += this.deltaHeight;
				result.height -= this.deltaHeight;
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "[direction=" + this.direction + ",deltaWidth=" + this.deltaWidth + ",deltaHeight=" + this.deltaHeight + "]";
	}
}
