package org.lannorio.ui.faces.selector.colorpicker.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Data that represents a concrete color picker component, holding all of the component's properties.<br>
 * <br>
 * This class is a "dumb" bean which only represents a component's data but implements none of the component's business logic.
 */
public final class ColorPickerData extends AbstractControlData {

	/**
	 * Fixed serialization version; change it when this bean's serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

}
