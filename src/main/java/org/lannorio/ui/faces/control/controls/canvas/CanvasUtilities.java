package org.lannorio.ui.faces.control.controls.canvas;

import java.awt.Insets;
import java.awt.Rectangle;

import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.value.Assertions;

/**
 * Utility class for {@link ICanvas}es.
 */
public final class CanvasUtilities {

  /** Constructor. */
  private CanvasUtilities() {
    // no instances
  }

  /**
   * Calculates the plane of projection of a view port.
   * 
   * @param viewPort
   *          the view port
   * @return the plane of projection (start x, y and width, height)
   */
  public static Rectangle calculatePlaneOfProjection(
      ICanvasViewPort viewPort) {
    Insets insets = getValidInsets(viewPort);

    Rectangle result = new Rectangle();
    result.x = insets.left;
    result.y = insets.top;
    // Example: width 640 with left 10 and right 20 gives a plane width of 610 starting at x 10.
    result.width = viewPort.getWidth() - (insets.left + insets.right);
    result.height = viewPort.getHeight() - (insets.top + insets.bottom);

    return result;
  }

  /**
   * Unified method for retrieving the insets of an {@link ICanvasViewPort}.
   * 
   * @param viewPort
   *          the view port
   * @return the view port's insets
   */
  public static Insets getValidInsets(ICanvasViewPort viewPort) {
    Assertions.assertNotNull("viewPort", viewPort);

    Insets result = viewPort.getInsets();

    // Insets that use up the whole width or height are replaced by empty insets. When insets are
    // kept, the plane is always at least one pixel wide and high.
    if (!StructureUtilities.isEmpty(result) && (result.left + result.right >= viewPort
        .getWidth() || result.top + result.bottom >= viewPort.getHeight())) {
      result = StructureDefaults.emptyInsets();
    }
    return result;
  }
}
