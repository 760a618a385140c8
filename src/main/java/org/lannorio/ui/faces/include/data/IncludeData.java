/*
 * Settings of an include element: the common component data plus an editable controller type,
 * which the factory decodes into a controller class.
 */
package org.lannorio.ui.faces.include.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.component.data.AbstractUiComponentData;

public final class IncludeData extends AbstractUiComponentData {

	private static final long serialVersionUID = 1;
	
	public static final String PROPERTY_CONTROLLER_TYPE = "controllerType";
		
	/**
	 * Accepts an optional dotted lowercase package prefix and a simple name of 1 to 255
	 * characters, e.g. "com.x.MyController" or "MyController".
	 */
	@StringValidator(regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
	@Value(editable = true)
	private String controllerType;
	
	public IncludeData() {
		// nothing
	}
	
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((IncludeData)clone).controllerType = controllerType;
	}

	public String getControllerType() {
		return controllerType;
	}
	
	public void setControllerType(String value) {
		this.controllerType = value;
	}
			
}
