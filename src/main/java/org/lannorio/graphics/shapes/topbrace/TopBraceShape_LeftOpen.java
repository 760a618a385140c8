/*
 * Draws an open path of only the top bar and the right leg, leaving the left side without a leg.
 */
package org.lannorio.graphics.shapes.topbrace;

import java.awt.geom.Path2D;

public final class TopBraceShape_LeftOpen extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public TopBraceShape_LeftOpen(float x, float y, float width, float height) {
    float braceHeight = height / 4;

    moveTo(x, y);
    lineTo(x + width, y);
    lineTo(x + width, y + braceHeight);
  }
}
