package org.lannorio.system.type.definition.attribute.value;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;

/**
 * Integer number values that are also constrained by a step size.
 */
public interface IIntegerValueDefinition<T, V extends Number>
        extends INumberValueDefinition<T, V> {

    static String PROPERTY_STEP_SIZE = "stepSize";

    /**
     * Checks against stepSize constraint.
     * @param <V> A concrete implementation of the {@link Number} type.
     * @param value The {@link IValueDefinition} must contain a codec capable of
     *              representing all instances of type {@code V}.
     * @param stepSize The stepSize value within its instances that must be
     *                 representable by the codec inside the {@link
     *                 IValueDefinition} (serialized form).
     * @return The result of this method is {@code null} if no exception is
     *         found, otherwise {@link IllegalArgumentException}.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
    static <V extends Number> IllegalArgumentException checkStepSize(final IValueDefinition<?, V> value,
                                                                     final V stepSize) {
        try {
            final IllegalArgumentException result;
            // The step size must be strictly positive, compared with "0" decoded by the
            // definition's own codec. For example, 5 passes while 0 and -1 fail. A null step size
            // gets a NullPointerException cause, and a codec that cannot decode "0" raises
            // FatalException.
            if ((stepSize != null) && (value.compare(stepSize, value.decode("0")) > 0)) {
                result = null;
            }
            else if (stepSize == null) {
                result = new IllegalArgumentException("stepSize", new NullPointerException());
            }
            else {
                result = new IllegalArgumentException("stepSize");
            }
            return result;
        }
        catch (final InvalidFormatException exception) {
            throw new FatalException(exception);
        }
    }

    V getStepSize();
}
