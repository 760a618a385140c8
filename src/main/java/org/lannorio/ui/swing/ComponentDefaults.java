/*
 * Shared constants for Swing controls: upper bounds for control gap and width, plus a one-pixel
 * EmptyBorder; the private constructor prevents instances.
 */
package org.lannorio.ui.swing;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class ComponentDefaults
{
  public static final int MAX_CONTROLGAP = 50;

  public static final int MAX_CONTROLWIDTH = 4095;

  public static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

  private ComponentDefaults()
  {
    super();
  }
}
