/*
 * Draws an open, bracket-like path: a left leg up to the top bar, the bar, and a right leg down.
 * It has no closePath, so the bottom stays open.
 */
package org.lannorio.graphics.shapes.topbrace;

import java.awt.geom.Path2D;

public final class TopBraceShape extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public TopBraceShape(float x, float y, float width, float height) {
    // Each leg is a quarter of the height, for example 5 for height 20.
    float braceHeight = height / 4;

    moveTo(x, y + braceHeight);
    lineTo(x, y);
    lineTo(x + width, y);
    lineTo(x + width, y + braceHeight);
  }
}
