package org.lannorio.image;

import java.awt.Image;

import org.lannorio.value.ValueUtilities;

/**
 * An {@link Image} resource.
 * 
 */
public class BufferedImageResource extends ImageResource {

  /**
   * The class' serial version UID for serialisation.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The image.
   */
  protected Image image;

  /**
   * Initialises a new instance of the {@link BufferedImageResource} class with an {@link Image}.
   */
  public BufferedImageResource(Image image) {
    // Null name and codec make the base class use the type's simple name, "Image", and the default
    // codec, so every instance shares both and differs only by image.
    super(Image.class, null, null);
    this.image = image;
  }

  @Override
  public boolean equals(Object object) {
    if (!super.equals(object)) {
      return false;
    }

    if (!(object instanceof BufferedImageResource)) {
      return false;
    }
    
    // The base-class check already compared codec, name and type, so the image is the only
    // remaining difference.
    return ValueUtilities.areEqual(image, ((BufferedImageResource) object).image);
  }

  public final Image getImage() {
    return image;
  }

  public final void setImage(Image value) {
    this.image = value;
  }
}
