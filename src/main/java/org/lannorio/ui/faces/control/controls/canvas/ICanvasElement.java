package org.lannorio.ui.faces.control.controls.canvas;

import org.lannorio.ui.faces.control.controls.display.IDisplayElement;

/**
 * Base Interface for all Canvas Elements.<br/>
 * Canvas Elements can be Canvas Components or Canvas Connectors.
 * 
 * @see ICanvas
 * @see ICanvasComponent
 * @see ICanvasConnector
 */
public interface ICanvasElement
    extends
      IDisplayElement {
  // marking interface
}
