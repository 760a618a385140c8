package org.lannorio.ui.faces.menu.data;

import org.lannorio.ui.faces.data.AbstractFacesElementData;

/**
 * base implementation for data objects of menu elements
 */
public abstract class AbstractMenuElementData extends AbstractFacesElementData implements IMenuElementData {

	/**
	 * class ID
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * constructor
	 */
	protected AbstractMenuElementData() {
		// nothing
	}

}
