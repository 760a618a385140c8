/*
 * Narrows view element factories to UI components built from UI component data and adds no
 * methods.
 */
package org.lannorio.ui.faces.component;

import org.lannorio.ui.faces.IViewElementFactory;
import org.lannorio.ui.faces.component.data.IUiComponentData;

public interface IUiComponentFactory<C extends IUiComponent, D extends IUiComponentData>
   extends IViewElementFactory<C, D>
{
   // No additional methods
}
