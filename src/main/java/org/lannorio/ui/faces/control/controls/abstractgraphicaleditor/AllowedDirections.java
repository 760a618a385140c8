package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

/**
 * Define directions that are allowed in the editor.
 */
public final class AllowedDirections implements IStatus<AllowedDirections> {
	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	/** Direction east. */
	public static final int INDEX_EAST = 0;
	/** Direction north. */
	public static final int INDEX_NORTH = 1;
	/** Direction north east. */
	public static final int INDEX_NORTH_EAST = 2;
	/** Direction north west. */
	public static final int INDEX_NORTH_WEST = 3;
	/** Direction south. */
	public static final int INDEX_SOUTH = 4;
	/** Direction south east. */
	public static final int INDEX_SOUTH_EAST = 5;
	/** Direction south west. */
	public static final int INDEX_SOUTH_WEST = 6;
	/** Direction west. */
	public static final int INDEX_WEST = 7;

	// The flag store
	/**
	 * The store of flags.
	 * <p>
	 * Allowed directions:<br>
	 * 0: East<br>
	 * 1: North<br>
	 * 2: North-East<br>
	 * 3: North-West<br>
	 * 4: South<br>
	 * 5: South-East<br>
	 * 6: South-West<br>
	 * 7: West
	 */
	private int flagStore = 0;

	/**
	 * Creates a new instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public AllowedDirections() {
		// All eight directions start out disallowed, because the flag store is 0.
		super();
	}

	/**
	 * Creates a new instance with given values.
	 *
	 * @param east
	 *            the east value
	 * @param north
	 *            the north value
	 * @param northEast
	 *            the north-east value
	 * @param northWest
	 *            the north-west value
	 * @param south
	 *            the south value
	 * @param southEast
	 *            the south-east value
	 * @param southWest
	 *            the south-west value
	 * @param west
	 *            the west value
	 */
	public AllowedDirections(final boolean east, final boolean north, final boolean northEast, final boolean northWest,
			final boolean south, final boolean southEast, final boolean southWest, final boolean west) {
		// Each direction is stored at its INDEX_ position in the single int flag store.
		super();
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_EAST, east);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_NORTH, north);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_NORTH_EAST, northEast);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_NORTH_WEST, northWest);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_SOUTH, south);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_SOUTH_EAST, southEast);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_SOUTH_WEST, southWest);
		this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_WEST, west);
	}

	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public AllowedDirections clone() {
		// All state is a single int, so the clone is a full independent copy.
		final AllowedDirections result = new AllowedDirections();
		result.flagStore = this.flagStore;
		return result;
	}

	/**
	 * This method must offer a safe typed comparison between itself and the defined value.
	 * <p>
	 * A comparison with a non-existing value (param == null) should return an int greater than 0 (see {@link java.lang.Comparable}).
	 *
	 * @param value
	 *            the value to be compared with
	 *
	 * @return the int value of the comparation (see {@link java.lang.Comparable})
	 */
	@Override
	public int compareTo(final AllowedDirections value) {
		// Null ranks below every instance, so any instance compares greater.
		if (value == null) {
			return 1;
		} else {
			// Ordering follows the raw flag store value. It matches equals, but it has no
			// directional meaning.
			return Integer.compare(this.flagStore, value.flagStore);
		}
	}

	/**
	 * Tests if all flags with indices in the given array are true.
	 *
	 * @param indices
	 *            the indices to be tested as true
	 *
	 * @return {@code true}, if all flags with indices in the given array are true
	 *
	 * @throws IndexOutOfBoundsException
	 *             if a given index isn't valid
	 */
	public boolean conjunct(final int... indices) throws IndexOutOfBoundsException {
		// A null or empty index array yields false, not true.
		boolean result = false;
		if (ArrayUtilities.hasContent(indices)) {
			result = true;
			for (final int index : indices) {
				// Checking stops at the first unset flag, and the indices after it are not read.
				if (!this.getFlag(index)) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Tests, if any of the flags with indices defined in given array is true.
	 *
	 * @param indices
	 *            the indices to be tested
	 *
	 * @return {@code true}, if any index flag is defined
	 *
	 * @throws IndexOutOfBoundsException
	 *             if a given index isn't valid
	 */
	public boolean disjunct(final int... indices) throws IndexOutOfBoundsException {
		// A null or empty index array yields false.
		boolean result = false;
		if (ArrayUtilities.hasContent(indices)) {
			for (final int index : indices) {
				if (this.getFlag(index)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public boolean equals(final Object object) {
		final boolean result;
		if (object == null) {
			result = false;
		} else if (!AllowedDirections.class.equals(object.getClass())) {
			result = false;
		} else {
			result = this.compareTo((AllowedDirections) object) == 0;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return this.flagStore;
	}

	public boolean getFlag(final int index) {
		return StatusUtilities.getFlag(this.flagStore, index);
	}

	/**
	 * The result is a new one-element array, so changing it does not change this instance.
	 */
	@Override
	public int[] getFlagStores() {
		return new int[] { this.flagStore };
	}

	public boolean isAnyFlagSet() {
		return StatusUtilities.isAnyFlagSet(this.flagStore);
	}

	public void setFlag(final int index, final boolean value) {
		this.flagStore = StatusUtilities.setFlag(this.flagStore, index, value);
	}

	@Override
	public void setFlagStores(final int[] value) throws IllegalArgumentException {
		// Element 0 becomes the whole flag store and replaces all eight directions at once.
		if (!ArrayUtilities.isValid(value, 1)) {
			throw new IllegalArgumentException("value");
		} else {
			this.flagStore = value[0];
		}
	}

	@Override
	public String toString() {
		// Produces text such as
		// [east=true,north=false,northEast=false,northWest=false,south=true,southEast=false,southWest=false,west=false].
		final StringBuilder result = new StringBuilder();
		result.append('[');
		result.append("east=");
		result.append(this.getEast());
		result.append(',');
		result.append("north=");
		result.append(this.getNorth());
		result.append(',');
		result.append("northEast=");
		result.append(this.getNorthEast());
		result.append(',');
		result.append("northWest=");
		result.append(this.getNorthWest());
		result.append(',');
		result.append("south=");
		result.append(this.getSouth());
		result.append(',');
		result.append("southEast=");
		result.append(this.getSouthEast());
		result.append(',');
		result.append("southWest=");
		result.append(this.getSouthWest());
		result.append(',');
		result.append("west=");
		result.append(this.getWest());
		result.append(']');
		return result.toString();
	}

	/**
	 * Returns the value of east direction allowed.
	 *
	 * @return the value of east direction allowed
	 */
	public boolean getEast() {
		return this.getFlag(INDEX_EAST);
	}

	/**
	 * Returns the value of north direction allowed.
	 *
	 * @return the value of north direction allowed
	 */
	public boolean getNorth() {
		return this.getFlag(INDEX_NORTH);
	}

	/**
	 * Returns the value of north-east direction allowed.
	 *
	 * @return the value of north-east direction allowed
	 */
	public boolean getNorthEast() {
		return this.getFlag(INDEX_NORTH_EAST);
	}

	/**
	 * Returns the value of north-west direction allowed.
	 *
	 * @return the value of north-west direction allowed
	 */
	public boolean getNorthWest() {
		return this.getFlag(INDEX_NORTH_WEST);
	}

	/**
	 * Returns the value of south direction allowed.
	 *
	 * @return the value of south direction allowed
	 */
	public boolean getSouth() {
		return this.getFlag(INDEX_SOUTH);
	}

	/**
	 * Returns the value of south-east direction allowed.
	 *
	 * @return the value of south-east direction allowed
	 */
	public boolean getSouthEast() {
		return this.getFlag(INDEX_SOUTH_EAST);
	}

	/**
	 * Returns the value of south-west direction allowed.
	 *
	 * @return the value of south-west direction allowed
	 */
	public boolean getSouthWest() {
		return this.getFlag(INDEX_SOUTH_WEST);
	}

	/**
	 * Returns the value of west direction allowed.
	 *
	 * @return the value of west direction allowed
	 */
	public boolean getWest() {
		return this.getFlag(INDEX_WEST);
	}

	/**
	 * Sets the value of east direction allowed.
	 *
	 * @param value
	 *            the value of east direction allowed
	 */
	public void setEast(final boolean value) {
		this.setFlag(INDEX_EAST, value);
	}

	/**
	 * Sets the value of north direction allowed.
	 *
	 * @param value
	 *            the value of north direction allowed
	 */
	public void setNorth(final boolean value) {
		this.setFlag(INDEX_NORTH, value);
	}

	/**
	 * Sets the value of north-east direction allowed.
	 *
	 * @param value
	 *            the value of north-east direction allowed
	 */
	public void setNorthEast(final boolean value) {
		this.setFlag(INDEX_NORTH_EAST, value);
	}

	/**
	 * Sets the value of north-west direction allowed.
	 *
	 * @param value
	 *            the value of north-west direction allowed
	 */
	public void setNorthWest(final boolean value) {
		this.setFlag(INDEX_NORTH_WEST, value);
	}

	/**
	 * Sets the value of south direction allowed.
	 *
	 * @param value
	 *            the value of south direction allowed
	 */
	public void setSouth(final boolean value) {
		this.setFlag(INDEX_SOUTH, value);
	}

	/**
	 * Sets the value of south-east direction allowed.
	 *
	 * @param value
	 *            the value of south-east direction allowed
	 */
	public void setSouthEast(final boolean value) {
		this.setFlag(INDEX_SOUTH_EAST, value);
	}

	/**
	 * Sets the value of south-west direction allowed.
	 *
	 * @param value
	 *            the value of south-west direction allowed
	 */
	public void setSouthWest(final boolean value) {
		this.setFlag(INDEX_SOUTH_WEST, value);
	}

	/**
	 * Sets the value of west direction allowed.
	 *
	 * @param value
	 *            the value of west direction allowed
	 */
	public void setWest(final boolean value) {
		this.setFlag(INDEX_WEST, value);
	}
}
