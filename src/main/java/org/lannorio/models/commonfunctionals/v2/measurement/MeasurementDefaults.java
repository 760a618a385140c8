package org.lannorio.models.commonfunctionals.v2.measurement;

/**
 * Defaults of Measurement Data.
 */
@Deprecated
public final class MeasurementDefaults {

	// ////////////////////////////////////////////////////////////////
	// Constructor.
	// ////////////////////////////////////////////////////////////////

	/**
	 * Prevents instantiation.
	 */
	private MeasurementDefaults() {
		// utility class, not to be instantiated.
	}

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Default minimum temperature in Celsius.
	// ////////////////////////////////

	/** Default minimum temperature in Celsius. */
	public static final float MIN_TEMPERATURE_IN_CELSIUS = -273.15F;

	// ////////////////////////////////
	// Default maximum temperature in Celsius.
	// ////////////////////////////////

	/** Default maximum temperature in Celsius. */
	public static final float MAX_TEMPERATURE_IN_CELSIUS = Float.MAX_VALUE;

	// ////////////////////////////////
	// Default minimum temperature in Kelvin.
	// ////////////////////////////////

	/** Default minimum temperature in Kelvin. */
	public static final float MIN_TEMPERATURE_IN_KELVIN = +0.0F;

	// ////////////////////////////////
	// Default maximum temperature in Kelvin.
	// ////////////////////////////////

	/** Default maximum temperature in Kelvin. */
	public static final float MAX_TEMPERATURE_IN_KELVIN = Float.MAX_VALUE;

}
