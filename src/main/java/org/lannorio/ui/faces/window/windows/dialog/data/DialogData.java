/*
 * Describes a dialog window: the common window fields plus a nullable resizable flag. When the
 * flag is null, AbstractDialogFactory falls back to the @Value default of true.
 */
package org.lannorio.ui.faces.window.windows.dialog.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.window.data.AbstractWindowData;

/** La description d'une boîte de dialogue.
 * 
 */
public final class DialogData extends AbstractWindowData {

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_RESIZABLE = "resizable";

	// ATTRIBUTES

	@Value(defaultValue = "true", editable = true, nullable = true)
	private Boolean resizable;

	// OVERRIDDEN

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The window fields are copied by the superclass before the flag.
		super.completeClone(clone);
		((DialogData)clone).resizable = resizable;
	}

	// GETTEURS & SETTEURS

	public Boolean isResizable() {
		// Null means unset, not false.
		return resizable;
	}

	public void setResizable(final Boolean value) {
		this.resizable = value;
	}

}
