package org.lannorio.system.type.definition.attribute.value;

import java.io.Serializable;

/**
 * Values bounded by a minimum and a maximum, both compared through the definition's own
 * comparison.
 */
public interface IIntervalValueDefinition<T, V extends Serializable>
        extends IValueDefinition<T, V> {

    static String PROPERTY_MAX_VALUE = "maxValue";

    static String PROPERTY_MIN_VALUE = "minValue";

    /**
     * Checks against interval constraint.
     * @param <V>          A concrete extension of the {@link Serializable}
     *                     type.
     * @param valueDefinition The {@link IValueDefinition} must contain a codec
     *                     capable of representing all instances of type
     *                     {@code V}.
     * @param minValue     The minValue value within its instances must be
     *                     representable by the codec inside the {@link
     *                     IValueDefinition} (serialized form).
     * @param maxValue     The maxValue value within its instances must be
     *                     representable by the codec inside the {@link
     *                     IValueDefinition} (serialized form).
     * @return The result of this method is {@code null} if no exception is
     *         found, otherwise {@link IllegalArgumentException}.
     */
    static <V extends Serializable> IllegalArgumentException checkInterval(final IValueDefinition<?, V> valueDefinition,
                                                                           final V minValue, final V maxValue) {
        final IllegalArgumentException result;
        // Both bounds are required and may be equal. For example, min 3 and max 3 pass, while min
        // 4 and max 3 yield an error for maxValue. When both are null, minValue is reported.
        // Problems are returned, not thrown.
        if (
            (minValue != null)
                    && (maxValue != null)
                    && (valueDefinition.compare(minValue, maxValue) <= 0)
        ) {
            result = null;
        }
        else if (minValue == null) {
            result = new IllegalArgumentException("minValue", new NullPointerException());
        }
        else if (maxValue == null) {
            result = new IllegalArgumentException("maxValue", new NullPointerException());
        }
        else {
            result = new IllegalArgumentException("maxValue");
        }
        return result;
    }

    V getMaxValue();

    V getMinValue();
}
