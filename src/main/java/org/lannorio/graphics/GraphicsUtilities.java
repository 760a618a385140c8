package org.lannorio.graphics;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * Provides image and drawing related functionality.
 */
public final class GraphicsUtilities {

    private GraphicsUtilities() {
        super();
    }

    /**
     * Calculates the size of the drawing area that is needed to show the given rectangle, i.e.
     * the area from the origin to its right and bottom edges.
     *
     * @param rectangle the rectangle, may be <code>null</code>
     * @return the size of the drawing area, or <code>null</code> if <code>rectangle</code> is
     *         <code>null</code>
     */
    public static Dimension calculateDrawingArea(final Rectangle rectangle) {
        final Dimension result;
        if (rectangle == null) {
            result = null;
        } else {
            result = new Dimension(rectangle.x + rectangle.width, rectangle.y + rectangle.height);
        }
        return result;
    }

    /**
     * Creates a translucent image of the given size that is compatible with the default screen,
     * so it can be drawn fast. Without a screen (headless) an ARGB image is created.
     *
     * @param width the width, at least 1
     * @param height the height, at least 1
     * @return the new image
     */
    public static BufferedImage createCompatibleTranslucentImage(final int width, final int height) {
        final BufferedImage result;
        if (GraphicsEnvironment.isHeadless()) {
            result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        } else {
            final GraphicsConfiguration configuration = GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getDefaultScreenDevice().getDefaultConfiguration();
            result = configuration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
        }
        return result;
    }

    /**
     * Reads a rectangle of ARGB pixels of the given image into an array, row by row.
     *
     * @param image the image
     * @param x the left edge of the rectangle
     * @param y the top edge of the rectangle
     * @param width the width of the rectangle
     * @param height the height of the rectangle
     * @param pixels the array to fill, at least <code>width * height</code> long; a new one is
     *            created if it is <code>null</code>
     * @return the filled array
     * @throws IllegalArgumentException if <code>pixels</code> is too small
     */
    public static int[] getPixels(final BufferedImage image, final int x, final int y, final int width,
            final int height, final int[] pixels) throws IllegalArgumentException {
        int[] result = pixels;
        if ((width != 0) && (height != 0)) {
            if (result == null) {
                result = new int[width * height];
            } else if (result.length < width * height) {
                throw new IllegalArgumentException("pixels");
            }
            final int imageType = image.getType();
            if ((imageType == BufferedImage.TYPE_INT_ARGB) || (imageType == BufferedImage.TYPE_INT_RGB)) {
                // The raster holds the pixels as ints already, so they are copied directly.
                final WritableRaster raster = image.getRaster();
                result = (int[]) raster.getDataElements(x, y, width, height, result);
                if (imageType == BufferedImage.TYPE_INT_RGB) {
                    // Opaque images store no alpha bits, so full opacity is set like getRGB does.
                    for (int i = 0; i < width * height; i++) {
                        result[i] |= 0xFF000000;
                    }
                }
            } else {
                result = image.getRGB(x, y, width, height, result, 0, width);
            }
        }
        return result;
    }

    /**
     * Writes a rectangle of ARGB pixels, given row by row, into the image.
     *
     * @param image the image
     * @param x the left edge of the rectangle
     * @param y the top edge of the rectangle
     * @param width the width of the rectangle
     * @param height the height of the rectangle
     * @param pixels the pixels, at least <code>width * height</code> long; nothing is written if
     *            it is <code>null</code>
     * @throws IllegalArgumentException if <code>pixels</code> is too small
     */
    public static void setPixels(final BufferedImage image, final int x, final int y, final int width,
            final int height, final int[] pixels) throws IllegalArgumentException {
        if ((pixels == null) || (width == 0) || (height == 0)) {
            return;
        } else if (pixels.length < width * height) {
            throw new IllegalArgumentException("pixels");
        }
        final int imageType = image.getType();
        if ((imageType == BufferedImage.TYPE_INT_ARGB) || (imageType == BufferedImage.TYPE_INT_RGB)) {
            final WritableRaster raster = image.getRaster();
            raster.setDataElements(x, y, width, height, pixels);
        } else {
            image.setRGB(x, y, width, height, pixels, 0, width);
        }
    }
}
