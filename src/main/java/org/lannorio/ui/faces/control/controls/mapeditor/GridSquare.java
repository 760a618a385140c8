package org.lannorio.ui.faces.control.controls.mapeditor;

import java.awt.Point;

import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * An unmodifiable grid position of a map. Two grid squares at the same position are equal, and share the same key.
 */
public final class GridSquare implements IGridSquare {

	/** The column of the grid square. */
	private final int x;

	/** The row of the grid square. */
	private final int y;

	/** The key, created on first use from the position. */
	private transient IKey key;

	/**
	 * Creates a grid square.
	 *
	 * @param x the column.
	 * @param y the row.
	 */
	public GridSquare(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public Object clone() {
		// Unmodifiable, so the instance itself serves as its clone.
		return this;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof GridSquare)) {
			return false;
		}
		return (this.x == ((GridSquare) object).x) && (this.y == ((GridSquare) object).y);
	}

	@Override
	public IKey getKey() {
		if (this.key == null) {
			this.key = new Key<>(GridSquare.class, this.x + "x" + this.y);
		}
		return this.key;
	}

	@Override
	public Point getLocation() {
		return new Point(this.x, this.y);
	}

	@Override
	public int getX() {
		return this.x;
	}

	@Override
	public int getY() {
		return this.y;
	}

	@Override
	public boolean hasKey() {
		return true;
	}

	@Override
	public int hashCode() {
		return 31 * this.x + this.y;
	}

	@Override
	public String toString() {
		return this.x + "x" + this.y;
	}
}
