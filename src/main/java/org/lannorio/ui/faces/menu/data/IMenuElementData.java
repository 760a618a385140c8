package org.lannorio.ui.faces.menu.data;

import org.lannorio.ui.faces.data.IFacesElementData;

/**
 * base interface for menu related data
 */
public interface IMenuElementData extends IFacesElementData {

}
