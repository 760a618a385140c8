package org.lannorio.ui.faces.control.controls;

import org.lannorio.ui.faces.control.IControl;
import org.lannorio.value.IValueOwner;

/**
 * The interface of all controls that show informations.
 *
 * @param <V>
 *            the generic type of the value
 */
@SuppressWarnings("hiding")
public interface IInfoControl<V> extends IControl, IValueOwner<V> {
	/**
	 * FACE: Refreshes the current information.
	 */
	public void refreshInfo();
}
