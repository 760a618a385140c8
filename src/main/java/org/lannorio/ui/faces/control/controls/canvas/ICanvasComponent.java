package org.lannorio.ui.faces.control.controls.canvas;

import org.lannorio.ui.faces.control.controls.display.IDisplayComponent;

/**
 * Interface for {@link ICanvas} Components.<br/>
 * Canvas Components are respected in many aspects but can also be dragged,
 * dropped, moved and resized easily.
 * 
 * @see ICanvas
 */
public interface ICanvasComponent
    extends
      ICanvasElement,
      IDisplayComponent {

  /**
   * Checks whether a canvas component is locked.
   * 
   * @return whether it is locked
   */
  boolean isLocked();

  /**
   * Returns the layer index of the underlying canvas component.
   * 
   * @return layer index
   */
  int getLayer();
}
