package org.lannorio.models.commonfunctionals.v1.measurement;

/**
 * Default values and limits for measurements.
 */
@Deprecated
public final class MeasurementDefaults
{
    /**
     * Absolute zero: -273.15 °C equals 0 K, so both lower limits describe the same temperature.
     */
    public static final float MIN_TEMPERATURE_IN_CELSIUS = -273.15F;
    public static final float MAX_TEMPERATURE_IN_CELSIUS = Float.MAX_VALUE;
    public static final float MIN_TEMPERATURE_IN_KELVIN = 0F;
    public static final float MAX_TEMPERATURE_IN_KELVIN = Float.MAX_VALUE;

    /**
     * Private default constructor
     * to disable instantiation of
     * utility classes with only static
     * constants and methods
     */
    private MeasurementDefaults()
    {
    }
}
