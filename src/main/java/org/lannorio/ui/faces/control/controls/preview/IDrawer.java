package org.lannorio.ui.faces.control.controls.preview;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A preview drawer is able to display arbitrary content on an API-dependent
 * drawable within its allocated rectangle
 * 
 */
public interface IDrawer {

  /**
   * Draws the drawer's content onto the specified graphics context using the
   * specified bounding rectangle to draw within
   * 
   * @param graphics
   *          The graphics context to use for drawing
   * @param rectangleToDrawWithin
   *          The rectangle to draw within
   */
  void draw(Graphics2D graphics, Rectangle rectangleToDrawWithin);

}
