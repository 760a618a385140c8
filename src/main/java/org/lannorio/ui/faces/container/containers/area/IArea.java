/*
 * Area view type; it adds nothing to IView.
 */
package org.lannorio.ui.faces.container.containers.area;

import org.lannorio.ui.faces.view.IView;

public interface IArea extends IView
{
}
