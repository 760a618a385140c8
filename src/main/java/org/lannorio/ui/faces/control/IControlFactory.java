package org.lannorio.ui.faces.control;

import org.lannorio.ui.faces.component.IUiComponentFactory;
import org.lannorio.ui.faces.control.data.IControlData;

/**
 * The interface for controlfactories.
 *
 * @param <C>
 *            the generic type of the controls
 * @param <D>
 *            the generic type of the control data
 */
@SuppressWarnings("hiding")
public interface IControlFactory<C extends IControl, D extends IControlData> extends IUiComponentFactory<C, D> {
	// empty interface
}
