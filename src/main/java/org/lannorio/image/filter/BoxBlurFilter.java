package org.lannorio.image.filter;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.lannorio.graphics.GraphicsUtilities;

/**
 * A box blur: each pixel becomes the mean of the pixels around it, horizontally and then
 * vertically. Repeating the blur approximates a Gaussian blur.
 */
public final class BoxBlurFilter {

  /**
   * Cannot initialise the class.
   */
  private BoxBlurFilter() {
    super();
  }

  /**
   * Blurs a copy of the given image; the image itself stays unchanged.
   * 
   * @param image The image.
   * @param radius The number of pixels on each side that count for a pixel; 0 or less keeps the
   *          pixels.
   * @param iterations The number of blur passes.
   * @return The blurred ARGB copy, or <code>null</code> if <code>image</code> is
   *         <code>null</code>.
   */
  public static BufferedImage blur(final Image image, final int radius, final int iterations) {
    if (image == null) {
      return null;
    }

    final int width = image.getWidth(null);
    final int height = image.getHeight(null);
    final BufferedImage result = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    final Graphics2D graphics = result.createGraphics();
    graphics.drawImage(image, 0, 0, null);
    graphics.dispose();

    if ((radius > 0) && (width > 0) && (height > 0)) {
      int[] pixels = GraphicsUtilities.getPixels(result, 0, 0, width, height, null);
      int[] buffer = new int[pixels.length];

      for (int i = 0; i < iterations; i++) {
        // Each pass blurs the rows into the buffer, and then the columns of the buffer back.
        blur(pixels, buffer, width, height, radius, 1, width);
        blur(buffer, pixels, height, width, radius, width, 1);
      }

      GraphicsUtilities.setPixels(result, 0, 0, width, height, pixels);
    }

    return result;
  }

  /**
   * Blurs the lines of <code>source</code> into <code>destination</code>.
   * 
   * @param length The number of pixels of a line.
   * @param lines The number of lines.
   * @param step The distance of two neighbouring pixels of a line in the arrays.
   * @param lineStep The distance of two neighbouring lines in the arrays.
   */
  private static void blur(final int[] source, final int[] destination, final int length, final int lines,
      final int radius, final int step, final int lineStep) {
    for (int line = 0; line < lines; line++) {
      final int offset = line * lineStep;

      for (int position = 0; position < length; position++) {
        final int start = Math.max(0, position - radius);
        final int end = Math.min(length - 1, position + radius);
        final int count = end - start + 1;
        int alpha = 0;
        int red = 0;
        int green = 0;
        int blue = 0;

        for (int i = start; i <= end; i++) {
          final int pixel = source[offset + i * step];
          alpha += (pixel >>> 24) & 0xFF;
          red += (pixel >>> 16) & 0xFF;
          green += (pixel >>> 8) & 0xFF;
          blue += pixel & 0xFF;
        }

        destination[offset + position * step] = ((alpha / count) << 24) | ((red / count) << 16) | ((green / count) << 8)
            | (blue / count);
      }
    }
  }
}
