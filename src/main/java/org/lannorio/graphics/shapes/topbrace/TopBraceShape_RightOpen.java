/*
 * Draws an open path of only the left leg and the top bar, leaving the right side without a leg.
 */
package org.lannorio.graphics.shapes.topbrace;

import java.awt.geom.Path2D;

public final class TopBraceShape_RightOpen extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public TopBraceShape_RightOpen(float x, float y, float width, float height) {
    float braceHeight = height / 4;

    moveTo(x, y + braceHeight);
    lineTo(x, y);
    lineTo(x + width, y);
  }
}
