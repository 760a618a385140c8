package org.lannorio.ui.faces.control.controls.canvas;

import java.util.List;

/**
 * Helper class for managing parts.
 */
@Deprecated
public final class PartUtilities {

  /**
   * Constructor.
   */
  private PartUtilities() {
    // no instances
  }

  /**
   * Returns the topmost part at a certain x and y coordinate.
   * 
   * @param parts
   *          the parts to check
   * @param x
   *          the x coordinate
   * @param y
   *          the y coordinte
   * @return the topmost part at the requested position
   */
  public static Part getPartAt(List<Part> parts, int x, int y) {
    // Stays null when the list is empty or no part's bounds contain the point.
    Part result = null;

    for (Part tempPart : parts) {
      if (tempPart.getComponent().getBounds().contains(x, y)) {
        if (result == null) {
          result = tempPart;
        } else if (tempPart.getLayerCount() < result.getLayerCount()) {
          result = tempPart;
        }
      }
    }
    return result;
  }

  /**
   * Transforms the provided list of parts into an array with only dispayed
   * components.
   * 
   * @param parts
   *          list of parts
   * @return displayed components for each part
   */
  public static ICanvasComponent[] toComponentArray(List<Part> parts) {
    if (parts == null) {
      // A null list gives null, while an empty list gives an empty array.
      return null;
    }

    ICanvasComponent[] result = new ICanvasComponent[parts.size()];

    for (int i = 0; i < parts.size(); i++) {
      result[i] = parts.get(i).getComponent();
    }
    return result;
  }
}
