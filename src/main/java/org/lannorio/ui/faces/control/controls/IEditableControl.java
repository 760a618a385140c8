package org.lannorio.ui.faces.control.controls;

import org.lannorio.ui.faces.control.IControl;
import org.lannorio.value.IValueOwner;

/**
 * The interface of all controls that can be edited.
 *
 * @param <V>
 *            the generic type of the value
 */
@SuppressWarnings("hiding")
public interface IEditableControl<V> extends IControl, IValueOwner<V> {
	/**
	 * FACE: Checks the current displayed value. Useful, if direct modification is activated.
	 *
	 * @return the occurred exception or {@code null} on success
	 */
	public Throwable checkDisplayedValue();

	/**
	 * FACE: Returns if direct modification is activated.
	 *
	 * @return {@code true}, if direct modification is activated, otherwise {@code false}
	 */
	public boolean isDirectModificationActivated();

	/**
	 * FACE: Returns the expected value type.
	 *
	 * @return the expected value type
	 */
	public Class<?> getValueType();
}
