package org.lannorio.models.commonfunctionals.v3.measurement;

/**
 * Default values for measurement.
 */
public final class MeasurementDefaults {

	/**
	 * The minimum temperature in degree Celsius is {@value MeasurementDefaults#MIN_TEMPERATURE_IN_CELSIUS}.
	 */
	public static final float MIN_TEMPERATURE_IN_CELSIUS = -273.15F;

	/**
	 * The maximum temperature in degree Celsius is {@value MeasurementDefaults#MAX_TEMPERATURE_IN_CELSIUS}.
	 */
	public static final float MAX_TEMPERATURE_IN_CELSIUS = Float.MAX_VALUE;

	/**
	 * The minimum temperature in Kelvin is {@value MeasurementDefaults#MIN_TEMPERATURE_IN_KELVIN}.
	 */
	public static final float MIN_TEMPERATURE_IN_KELVIN = MIN_TEMPERATURE_IN_CELSIUS + 273.15F;

	/**
	 * The maximum temperature in Kelvin is {@value MeasurementDefaults#MAX_TEMPERATURE_IN_KELVIN}.
	 */
	public static final float MAX_TEMPERATURE_IN_KELVIN = Float.MAX_VALUE;

	// ******************************************************************************************
	// Construction prevention
	// ******************************************************************************************

	/**
	 * Prevents instantiation.
	 */
	private MeasurementDefaults() {
		// Private so the class only carries constants. The Kelvin minimum is derived from the
		// Celsius minimum: -273.15 plus 273.15 gives exactly 0 K, so both scales start at absolute
		// zero.
		super();
	}

}
