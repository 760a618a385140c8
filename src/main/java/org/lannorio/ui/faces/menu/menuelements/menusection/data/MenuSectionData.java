/*
 * Data type for menu sections that declares no fields beyond its base class.
 */
package org.lannorio.ui.faces.menu.menuelements.menusection.data;

import org.lannorio.ui.faces.menu.data.AbstractMenuElementData;

public class MenuSectionData
	extends AbstractMenuElementData {
	private static final long serialVersionUID = 1L;
}
