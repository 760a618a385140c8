package org.lannorio.ui.faces.control.controls.rawimage;

import java.awt.Image;

import org.lannorio.image.SizeMode;
import org.lannorio.ui.faces.control.controls.IInfoControl;

/**
 * Common interface of all 'control' elements used for image display.
 * 
 */
public interface IRawImage
    extends IInfoControl<Image>
{

  /**
   * In order to allow preprocessing (size reduction, transparency,
   * ...), images are usually generated into memory before being displayed.
   * Usually, the size of the actual image differs from the size of the image
   * control slot. Then, setting this flag to {@code true} allows scroll bars.
   */
  String PROPERTY_SCROLLABLE = "scrollable";

  /**
   * Specifies what the image does when its size mismatches the control's
   * size. The behaviour may be "reduce" (safe aspect ratio),
   * "reducezoom" (inverse aspect ratio), "fill" (failed aspect ratio)
   * and "align" (alignment, neglecting size differences).
   * <p>
   * Initially, that value is set to {@code reduce}.
   */
  String PROPERTY_SIZE_MODE = "sizeMode";



  /**
   * The default for the scrollable flag
   */
  boolean DEFAULT_SCROLLABLE = false;

  /**
   * The default size mode
   */
  SizeMode DEFAULT_SIZE_MODE = SizeMode.Reduce;



  /**
   * In order to allow preprocessing (size reduction, transparency,
   * ...), images are usually generated into memory before being displayed.
   * Usually, the size of the actual image differs from the size of the image
   * control slot. Then, a scroll bar should be generated.
   * 
   * @return The current value.
   */
  boolean isScrollable();



  /**
   * Specifies what the image does when its size mismatches the control's
   * size. The behaviour may be "reduce" (safe aspect ratio),
   * "reducezoom" (inverse aspect ratio), "fill" (failed aspect ratio)
   * and "align" (alignment, neglecting size differences).
   * <p>
   * Initially, that value is set to {@code reduce}.
   * 
   * @return The current value.
   */
  SizeMode getSizeMode();



  /**
   * In order to allow preprocessing (size reduction, transparency,
   * ...), images are usually generated into memory before being displayed.
   * Usually, the size of the actual image differs from the size of the image
   * control slot. Then, a scroll bar should be generated if the actual image
   * is larger than the image control.
   * 
   * @param scrollable
   *          The new scroll flag
   */
  void setScrollable(boolean scrollable);



  /**
   * Specifies what the image does when its size mismatches the control's
   * size. The behaviour may be "reduce" (safe aspect ratio),
   * "reducezoom" (inverse aspect ratio), "fill" (failed aspect ratio)
   * and "align" (alignment, neglecting size differences).
   * 
   * @param sizeMode
   *          The new size mode
   */
  void setSizeMode(SizeMode sizeMode);

}
