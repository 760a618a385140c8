package org.lannorio.ui.faces.control.controls.numerator.data;

/**
 * List available flavors for numerator data.
 */
public enum NumeratorFlavor {
	/**
	 * Byte data representation.
	 */
	Byte,
	/**
	 * Double data representation.
	 */
	Double,
	/**
	 * Float data representation.
	 */
	Float,
	/**
	 * Integer data representation.
	 */
	Integer,
	/**
	 * Long data representation.
	 */
	Long,
	/**
	 * Short data representation.
	 */
	Short
}
