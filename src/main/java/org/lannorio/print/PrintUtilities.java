package org.lannorio.print;

import org.lannorio.value.ValueUtilities;

/**
 * The {@link PrintUtilities} class contains utility operations for printing.
 */
public final class PrintUtilities {
	
	// Public Static (Constant) Fields
	
	/** The dots per inch (DPI) used for calculating the point. */
	public static final double DPI = 72;
	/** The millimetres per inch (MM/inch) used for changing the units of length. */
	public static final double MM_INCH = 25.4;
	
	// Constructors and Instance Initialization
	
	/**
	 * Initialization is forbidden (utility class)!
	 */
	private PrintUtilities() { }
	
	// Public Static Methods
	
	/**
	 * Translates a value (in millimetres) to its corresponding point.
	 * 
	 * @param value the value (in millimetres)
	 * @return the corresponding point (never negative)
	 * @throws IllegalArgumentException if the value is out of range
	 */
	public static double millimetreToPoints(final double value) throws IllegalArgumentException {
		// Only values within 0 to 1000 mm pass, which keeps the returned point value from being
		// negative.
		if (!ValueUtilities.isInRange(value, 0, 1000)) throw new IllegalArgumentException("value");
		// For example, 25.4 mm is one inch, giving 72 points, and 210 mm gives 72 × 210 / 25.4 ≈
		// 595.3 points.
		return DPI * value / MM_INCH;
	}
}
