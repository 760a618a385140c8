package org.lannorio.ui.faces.control.controls.canvas;

/**
 * Interface for Canvas Connectors.<br/>
 * Canvas Connectors normally are designed and used to connect two Canvas
 * Components.
 */
public interface ICanvasConnector
    extends
      ICanvasElement {
  // marking interface
}
