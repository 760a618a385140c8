package org.lannorio.ui.faces.control.controls.numerator;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * A numerator input.
 */
public interface INumerator extends IEditableControl<Number> {

	/**
	 * Default minimum value displayed
	 */
	@SuppressWarnings("boxing")
	Number DEFAULT_MIN_VALUE = Integer.MIN_VALUE;
	
	/**
	 * Default maximum value displayed
	 */
	@SuppressWarnings("boxing")
	Number DEFAULT_MAX_VALUE = Integer.MAX_VALUE;
	
	/**
	 * Default step between two push action
	 */
	@SuppressWarnings("boxing")
	Number DEFAULT_STEP_SIZE = 1;

	/**
	 * Getter.
	 *
	 * @return The maximum.
	 */
	Number getMaxValue();

	/**
	 * Getter.
	 *
	 * @return The minimum.
	 */
	Number getMinValue();

	/**
	 * Setter.
	 *
	 * @param value The new maximum.
	 */
	void setMaxValue(final Number value);
	
	/**
	 * Setter.
	 *
	 * @param value The new maximum.
	 */
	default void setMaxValue(final long value) {
		// Boxes to Long so implementers only provide the Number setter, and the long overloads all
		// end there.
		setMaxValue(Long.valueOf(value));
	}
	
	/**
	 * Setter.
	 *
	 * @param value The new minimum.
	 */
	void setMinValue(final Number value);
	
	/**
	 * Setter.
	 *
	 * @param value The new minimum.
	 */
	default void setMinValue(final long value) {
		// Same boxing path as setMaxValue(long).
		setMinValue(Long.valueOf(value));
	}

	/**
	 * Getter.
	 *
	 * @return The step size used to increment or decrement
	 */
	Number getStepSize();
	
	/**
	 * Setter.
	 *
	 * @param value The new step size used to increment or decrement
	 */
	void setStepSize(final Number value);
	
	/**
	 * Setter.
	 *
	 * @param value The new step size used to increment or decrement
	 */
	default void setStepSize(final long value) {
		// Same boxing path as setMaxValue(long).
		setStepSize(Long.valueOf(value));
	}
}
