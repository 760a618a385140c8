package org.lannorio.image;

/**
 * Defines modes to (re-)size images.
 * 
 * @see ImageBox
 */
public enum SizeMode {

  /**
   * The image is expanded to the size of the "{@code ImageBox}".
   */
  AutoSize,

  /**
   * The image is centered in the "{@code ImageBox}".
   */
  CenterImage,

  /**
   * The image is drawn unscaled at the upper left corner.
   */
  Normal,

  /**
   * If the image is larger than the "{@code ImageBox}" it is reduced to be displayed as a whole.
   */
  Reduce,

  /**
   * All images are stretched to be displayed as a whole.
   */
  StretchImage,

  /**
   * All images are enlarged to be displayed as a whole.
   */
  Zoom;

  /**
   * The name of the size mode property.
   */
  public static final String PROPERTY_SIZE_MODE = "sizeMode";

  /**
   * Gets the default {@link SizeMode}.
   * 
   * @return {@link #Normal}.
   */
  public static SizeMode getDefault() {
    // Normal is the default. In ImageUtilities.resize it draws the image unscaled at the origin of
    // a canvas of the requested size, cropping anything larger.
    return Normal;
  }
}
