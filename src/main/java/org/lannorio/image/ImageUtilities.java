package org.lannorio.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.image.filter.BoxBlurFilter;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.value.ValueUtilities;

/**
 * Utilities, extending {@link java.awt} for working with images.
 * 
 */
public final class ImageUtilities {

  /**
   * Cannot initialise the class.
   */
  private ImageUtilities() {
    super();
  }

  /**
   * Checks, if two images are entirely equal.
   * 
   * @param value1 The first image.
   * @param value2 The second image.
   * @return {@code true} if the two images are entirely equal; otherwise {@code false}.
   */
  public static boolean areEqual(Image value1, Image value2) {
    // Equality is whatever ValueUtilities.areEqual decides for the two image objects.
    return ValueUtilities.areEqual(value1, value2);
  }

  /**
   * Appends the {@link IconSize}'s postfix to an icon's file name.
   * 
   * @param name The file name.
   * @param size The {@link IconSize} as which to save the icon.
   * @return The file name with the {@link IconSize}'s postfix appended, if there is one.
   */
  public static String createFileName(String name, IconSize size) {
    // A null postfix leaves the name unchanged. An edge length of 16 turns "icon" into "icon
    // 16x16".
    String iconSizePostfix = createIconSizePostfix(size);

    String result = name;
    if (StringUtilities.hasContent(iconSizePostfix)) {
      result += iconSizePostfix;
    }

    return result;
  }

  /**
   * Creates a postfix for icon file names containing an {@link IconSize}'s edge length.
   * 
   * @param size The {@link IconSize} to indicate in the postfix.
   * @return The postfix or {@code null}, if {@code size} is {@link IconSize#Unlimited} or {@code null}.
   */
  public static String createIconSizePostfix(IconSize size) {
    String result;
    // Unlimited has no edge length to show, so it gets no postfix, the same as null.
    if ((size == null) || (size == IconSize.Unlimited)) {
      result = null;
    }
    else {
      int edgeLength = size.getEdgeLength();
      StringBuilder sizePostfix = new StringBuilder();
      // The leading space separates the postfix from the name.
      sizePostfix.append(' ');
      sizePostfix.append(edgeLength);
      sizePostfix.append('x');
      sizePostfix.append(edgeLength);
      result = sizePostfix.toString();
    }

    return result;
  }

  /**
   * Creates an interval of {@link IconSize}s containing all {@link IconSize}s including two supplied boundaries.
   * 
   * @param value1 The first boundary.
   * @param value2 The second boundary.
   * @return All {@link IconSize}s including two supplied boundaries.
   */
  public static Collection<IconSize> createIconSizeInterval(IconSize value1, IconSize value2) {
    // The result is set only through addItems, so it is returned as null when both bounds are null
    // or no size falls in the interval.
    List<IconSize> result = null;
    if (value1 == null) {
      if (value2 != null) {
        result = CollectionUtilities.addItems(result, value2);
      }
    }
    else if ((value2 == null) || (value1 == value2)) {
      result = CollectionUtilities.addItems(result, value1);
    }
    else {
      // The bounds may be given in either order.
      int minEdgeLength = Math.min(value1.getEdgeLength(), value2.getEdgeLength());
      int maxEdgeLength = Math.max(value1.getEdgeLength(), value2.getEdgeLength());

      for (IconSize iconSize : IconSize.values()) {
        if (ValueUtilities.isInRange(iconSize.getEdgeLength(), minEdgeLength, maxEdgeLength)) {
          result = CollectionUtilities.addItems(result, iconSize);
        }
      }

      if (result != null) {
        // Sorted ascending by edge length, independent of the enum's declaration order.
        Collections.sort(result, (item1, item2) -> Integer.compare(item1.getEdgeLength(), item2
            .getEdgeLength()));
      }
    }

    return result;
  }

  /**
   * Creates an {@code int} array containing all provided vertexes' X coordinates.
   * 
   * @param vertexes The polygon's vertexes.
   * @return An {@code int} array containing all provided vertexes' X coordinates.
   */
  public static int[] createPolygonXCoordinates(Point... vertexes) {
    // Null, empty or single-vertex input is rejected; at least two points are required.
    if (ArrayUtilities.isEmpty(vertexes, false) || (vertexes.length < 2)) {
      throw new IllegalArgumentException("vertextes");
    }

    int[] result = new int[vertexes.length];

    for (int i = 0; i < vertexes.length; i++) {
      result[i] = vertexes[i].x;
    }

    return result;
  }

  /**
   * Creates an {@code int} array containing all provided vertexes' y coordinates.
   * 
   * @param vertexes The polygon's vertexes.
   * @return An {@code int} array containing all provided vertexes' y coordinates.
   */
  public static int[] createPolygonYCoordinates(Point... vertexes) {
    if (ArrayUtilities.isEmpty(vertexes, false) || (vertexes.length < 2)) {
      throw new IllegalArgumentException("vertextes");
    }

    int[] result = new int[vertexes.length];

    for (int i = 0; i < vertexes.length; i++) {
      result[i] = vertexes[i].y;
    }

    return result;
  }

  /**
   * Gets the size of an image.
   * 
   * @param image The image.
   * @return A {@link Dimension} representing the size of {@code image}.
   */
  public static Dimension getSize(Image image) {
    // A null image yields an empty dimension instead of throwing.
    if (image == null) {
      return StructureDefaults.emptyDimension();
    }

    // AWT reports -1 for a dimension that is not yet known, and this value is passed through.
    return new Dimension(image.getWidth(null), image.getHeight(null));
  }

  /**
   * Resizes a specified image with a given {@link SizeMode}.
   * 
   * @param image The image to resize.
   * @param newSize The desired size.
   * @param sizeMode The mode how to resize the image.
   * @return The resized image or {@code null}, if {@code image} is {@code null}.
   * @throws IllegalArgumentException {@code newSize} is not positive.
   * @throws UnsupportedOperationException The operation is not supported.
   */
  public static Image resize(Image image, Dimension newSize, SizeMode sizeMode) {
    // A null image returns null before newSize is checked, so an invalid size with a null image
    // does not throw.
    if (image == null) {
      return null;
    }
    else if (!StructureUtilities.isPositive(newSize, true)) {
      throw new IllegalArgumentException("newSize");
    }

    Graphics2D graphics = null;
    BufferedImage result = null;
    // Switching on a null sizeMode throws NullPointerException; getDefault() supplies Normal.
    switch (sizeMode) {
      case Reduce:
        Rectangle imageRect = new Rectangle();

        // Images are only ever scaled down, and only when larger than the target in either
        // dimension.
        boolean scale = (newSize.height < image.getHeight(null)) || (newSize.width < image.getWidth(null));
        double aspectRatio;
        Image tempImage;
        if (scale) {
          // Fit to width first, then to height if still too tall. For a 200x400 image into
          // 100x100, 0.5 gives a height of 200, which is too tall, so 0.25 gives 50x100.
          aspectRatio = (double) newSize.width / image.getWidth(null);
          if ((image.getHeight(null) * aspectRatio) > newSize.height) {
            aspectRatio = (double) newSize.height / image.getHeight(null);
          }

          // Only the downscaled path draws a blurred copy. Unscaled images are drawn as they are.
          tempImage = BoxBlurFilter.blur(image, 3, 1);
        }
        else {
          aspectRatio = 1;
          tempImage = image;
        }

        // Floor rounding means 401 * 0.25 = 100.25 becomes 100.
        imageRect.height = (int) Math.floor(image.getHeight(null) * aspectRatio);
        imageRect.width = (int) Math.floor(image.getWidth(null) * aspectRatio);
        imageRect.y = (newSize.height - imageRect.height) / 2;
        imageRect.x = (newSize.width - imageRect.width) / 2;

        AffineTransform affineTransform = AffineTransform.getScaleInstance(aspectRatio, aspectRatio);

        // The result has the scaled image's size, not newSize, so it can be smaller than
        // requested.
        result = GraphicsUtilities.createCompatibleTranslucentImage(imageRect.width, imageRect.height);
        graphics = result.createGraphics();
        graphics.drawImage(tempImage, affineTransform, null);
      break;
      case Zoom:
        // NOTE: Proportions of the image are not regarded here!
        result = GraphicsUtilities.createCompatibleTranslucentImage(newSize.width, newSize.height);
        graphics = result.createGraphics();
        graphics.drawImage(image, 0, 0, result.getWidth(), result.getHeight(), null);
        graphics.dispose();
      break;
      case Normal:
        result = GraphicsUtilities.createCompatibleTranslucentImage(newSize.width, newSize.height);
        graphics = result.createGraphics();
        // The image is drawn unscaled at the origin; anything larger than newSize is cut off at
        // the right and bottom.
        graphics.drawImage(image, 0, 0, null);
      break;
      case CenterImage:
        result = GraphicsUtilities.createCompatibleTranslucentImage(newSize.width, newSize.height);
        graphics = result.createGraphics();
        // For example, a 60-pixel image on a 100-pixel canvas gets an offset of 20. A larger image
        // is pinned to 0 and cropped, not centered.
        graphics.drawImage(image, Math.max(0, (result.getWidth() - image.getWidth(null)) / 2), Math.max(0, (result.getHeight() - image
            .getHeight(null)) / 2), null);
      break;
      case AutoSize:
      case StretchImage:
        // These two modes are rejected, so callers must map them to another mode first.
        throw new UnsupportedOperationException();
      default:
        result = GraphicsUtilities.createCompatibleTranslucentImage(newSize.width, newSize.height);
        graphics = result.createGraphics();
        graphics.drawImage(image, 0, 0, null);
      break;
    }

    // This single dispose covers every case that breaks out of the switch.
    graphics.dispose();

    return result;
  }

  /**
   * Converts an image to a {@link BufferedImage}.
   * 
   * @param image The image.
   * @return A {@link BufferedImage} with the same contents as {@code image}
   */
  public static BufferedImage toBufferedImage(Image image) {
    if (image == null) {
      return null;
    }

    BufferedImage result;
    // An existing BufferedImage is returned as the same instance, so changes to the result also
    // change the input.
    if (image instanceof BufferedImage) {
      result = (BufferedImage) image;
    }
    else {
      // Other images are drawn once into a translucent image of the same size.
      result = GraphicsUtilities.createCompatibleTranslucentImage(image.getWidth(null), image.getHeight(null));
      Graphics2D graphics = result.createGraphics();
      graphics.drawImage(image, 0, 0, null);
      graphics.dispose();
    }

    return result;
  }
}
