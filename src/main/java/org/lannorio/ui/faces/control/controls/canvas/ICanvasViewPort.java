package org.lannorio.ui.faces.control.controls.canvas;

import java.awt.Color;
import java.awt.Insets;

import org.lannorio.structure.IDimension;
import org.lannorio.structure.StructureDefaults;

/**
 * Base Interface for all Canvas View Ports.<br/>
 * Canvas View Ports represent a Canvas View Port and provide access for easy
 * calculations.
 * 
 * @see ICanvas
 * @see ICanvasComponent
 * @see ICanvasConnector
 * @see IDisplayPanel
 */
public interface ICanvasViewPort
    extends
      IDimension {

  // Constants ==============================================================

  /** The default value for {@link #getBackground()}. */
  Color DEFAULT_BACKGROUND = Color.WHITE;

  /** The default value for {@link #getHeight()}. */
  int DEFAULT_HEIGHT = 480;

  /** The default value for {@link #getInsets()}. */
  Insets DEFAULT_INSETS = StructureDefaults.EMPTY_INSETS;

  /** The default value for {@link #getLayerCount()}. */
  int DEFAULT_LAYER_COUNT = 1;

  /**
   * The default value for {@link #needTouchPane()}.
   * 
   * See for detailed information {@link DefaultDisplayPanel#DefaultDisplayPanel}
   * .
   */
  boolean DEFAULT_NEED_TOUCH_PANE = false;

  /** The default value for {@link #getWidth()}. */
  int DEFAULT_WIDTH = 640;

  /** Minimum value for {@link #getHeight()}. */
  int MIN_HEIGHT = 1;

  /** Maximum value for {@link #getHeight()}. */
  int MAX_HEIGHT = Integer.MAX_VALUE;

  /** Minimum value for {@link #getInsets()#top}. */
  int MIN_INSET = 0;

  /** Maximum value for {@link #getInsets()#top}. */
  int MAX_INSET = Integer.MAX_VALUE;

  /** Minimum value for {@link #getLayerCount()}. */
  int MIN_LAYER_COUNT = 1;

  /** Maximum value for {@link #getLayerCount()}. */
  int MAX_LAYER_COUNT = Integer.MAX_VALUE;

  /** Minimum value for {@link #getWidth()}. */
  int MIN_WIDTH = 1;

  /** Maximum value for {@link #getWidth()}. */
  int MAX_WIDTH = Integer.MAX_VALUE;

  // Accessors ==============================================================

  /**
   * Resets the state of this view port to asking all values again.
   */
  default void refresh() {
    // nothing
  }

  // Defaults ===============================================================

  /**
   * Returns the background color of this view port.
   * 
   * @return the background color to use
   * 
   * @see #DEFAULT_BACKGROUND
   */
  default Color getBackground() {
    // White unless an implementation overrides it.
    return ICanvasViewPort.DEFAULT_BACKGROUND;
  }

  /**
   * Returns the insets of this view port.
   * 
   * @return the View Port's insets in its dimension
   * 
   * @see #DEFAULT_INSETS
   */
  default Insets getInsets() {
    // This returns a shared constant. Insets fields are public and mutable, so callers must not
    // modify the returned object.
    return ICanvasViewPort.DEFAULT_INSETS;
  }

  /**
   * Defines how many layers are present in this view port.
   * 
   * @return layer-count
   * 
   * @see #DEFAULT_LAYER_COUNT
   */
  default int getLayerCount() {
    // One layer by default, which is also MIN_LAYER_COUNT.
    return ICanvasViewPort.DEFAULT_LAYER_COUNT;
  }

  /**
   * Method default inherited to decide whether a touch-pane suits with this
   * view port mapping or not.
   * 
   * See for further information
   * {@link DefaultDisplayPanel#DefaultDisplayPanel}.
   * 
   * @return {@code true} if a touch-pane is wished
   * 
   * @see #DEFAULT_NEED_TOUCH_PANE
   */
  default boolean needTouchPane() {
    // No touch pane unless an implementation opts in.
    return ICanvasViewPort.DEFAULT_NEED_TOUCH_PANE;
  }

}
