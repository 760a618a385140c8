package org.lannorio.ui.faces.control.controls.preview;

import org.lannorio.ui.faces.control.IControl;
import org.lannorio.value.IValueOwner;

/**
 * Common interface of all 'control' elements used for arbitrary content
 * display.
 * <p>
 * Previews do not require any maintenance of content data; arbitrary content
 * will be generated onto a graphics context on every repaint. Thus, the
 * primary focus of the preview element lies on initialization rather than on
 * individual elements of its content.
 * 
 */
public interface IPreview
  extends
  IControl,
  IValueOwner<IDrawer>
{

  /**
   * The current preview drawer
   */
  String PROPERTY_DRAWER = "drawer";

}
