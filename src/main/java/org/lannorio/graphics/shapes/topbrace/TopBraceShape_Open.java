package org.lannorio.graphics.shapes.topbrace;

import java.awt.geom.Path2D;

public final class TopBraceShape_Open extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public TopBraceShape_Open(float x, float y, float width, float height) {
    // Neither leg is drawn, so both ends stay open and only the top line remains; the height is
    // not used.
    moveTo(x, y);
    lineTo(x + width, y);
  }
}
