/*
 * Turns an image into a padded, blurred, single-colour shadow built from its alpha channel.
 * createShadow pads the image by size pixels on each side and runs a running-sum box blur of alpha
 * horizontally into a pixel buffer. A vertical box blur over that same buffer then scales by
 * opacity and applies the shadow colour. Size, opacity and colour are checked on every set, and
 * each real change fires a PropertyUpdatedEvent through the listener collection made in the
 * constructor.
 */
package org.lannorio.graphics;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.lannorio.color.ColorUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IPropertyUpdatedEventSender;
import org.lannorio.value.event.PropertyUpdatedEvent;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Object to create a new shadow from a standard image.
 */
public final class ShadowRenderer implements IPropertyUpdatedEventSender {

    public static final Color DEFAULT_SHADOW_COLOR = Color.BLACK;
    
    public static final float DEFAULT_SHADOW_OPACITY = 0.5F;
    
    public static final int DEFAULT_SHADOW_SIZE = 5;
    
    public static final float MIN_SHADOW_OPACITY = 0.0F;
    
    public static final float MAX_SHADOW_OPACITY = 1.0F;
    
    public static final int MIN_SHADOW_SIZE = 0;
    
    /**
     * Capping size at 20 bounds the lookup tables in createShadow at 256 × 40 entries.
     */
    public static final int MAX_SHADOW_SIZE = 20;
    
    public static final String PROPERTY_SHADOW_COLOR = "shadow-color";
    
    public static final String PROPERTY_SHADOW_OPACITY = "shadow-opacity";
    
    public static final String PROPERTY_SHADOW_SIZE = "shadow-size";
    
    private Color color;
    private IEventListenerCollection eventListeners;
    private float opacity;
    private int size;
    
    public ShadowRenderer() {
        this(DEFAULT_SHADOW_SIZE, DEFAULT_SHADOW_OPACITY, DEFAULT_SHADOW_COLOR);
    }
    
    public ShadowRenderer(final int size, final float opacity, final Color color) {
        super();
        // All three arguments are checked before any field is set. When several are bad, size is
        // reported first, then opacity, then colour.
        if (!ValueUtilities.isInRange(size, MIN_SHADOW_SIZE, MAX_SHADOW_SIZE) ||
                !ValueUtilities.isInRange(opacity, MIN_SHADOW_OPACITY, MAX_SHADOW_OPACITY) ||
                color == null) {
            if (!ValueUtilities.isInRange(size, MIN_SHADOW_SIZE, MAX_SHADOW_SIZE)) {
                throw new IllegalArgumentException("size", new ValueOutOfRangeException("size", size, MIN_SHADOW_SIZE, MAX_SHADOW_SIZE));
            } else if (!ValueUtilities.isInRange(opacity, MIN_SHADOW_OPACITY, MAX_SHADOW_OPACITY)) {
                throw new IllegalArgumentException("opacity", new ValueOutOfRangeException("opacity", opacity, MIN_SHADOW_OPACITY, MAX_SHADOW_OPACITY));
            } else {
                throw new IllegalArgumentException("color", new NullPointerException());
            }
        }
        // Listeners must exist before the setters run, because each setter fires an event on
        // change. Since the fields start at 0, a size or opacity of 0 fires no event here.
        this.eventListeners = new WeakEventListenerCollection();
        this.setSize(size);
        this.setOpacity(opacity);
        this.setColor(color);
    }
    
    /**
     * Create a new shadow image (with transparent padding) for the specified source image.
     */
    public BufferedImage createShadow(final BufferedImage image) {
        // The result is padded by size on each side, e.g. a 100 × 50 image with size 5 gives a 110
        // × 60 shadow.
        final int borderSize = this.size * 2;
        final int srcWidth = image.getWidth();
        final int srcHeight = image.getHeight();
        final int dstWidth = srcWidth + borderSize;
        final int dstHeight = srcHeight + borderSize;
        final int leftOffset = this.size;
        final int rightOffset = borderSize - leftOffset;
        final int yStop = dstHeight - rightOffset;
        final int shadowRgb = this.color.getRGB() & 0x00FFFFFF;
        // Circular buffer of the last borderSize alpha values, so each value can be subtracted
        // from the running sum when it leaves the window.
        final int[] aHistory = new int[borderSize];
        final BufferedImage dst = new BufferedImage(dstWidth, dstHeight, BufferedImage.TYPE_INT_ARGB);
        final int[] dstBuffer = new int[dstWidth * dstHeight];
        final int[] srcBuffer = new int[srcWidth * srcHeight];
        GraphicsUtilities.getPixels(image, 0, 0, srcWidth, srcHeight, srcBuffer);
        // With size 0 there is no padding or blur: each alpha is scaled by opacity (200 at 0.5
        // becomes 100) and the colour is replaced.
        if (borderSize == 0) {
            for (int i = 0; i < srcBuffer.length; i++) {
                dstBuffer[i] = ((int) ((srcBuffer[i] >>> 24) * this.opacity) << 24) | shadowRgb;
            }
            GraphicsUtilities.setPixels(dst, 0, 0, dstWidth, dstHeight, dstBuffer);
            return dst;
        }
        final int lastPixelOffset = rightOffset * dstWidth;
        final float hSumDivider = 1.0f / borderSize;
        final float vSumDivider = this.opacity / borderSize;
        // Running sums reach at most 255 × borderSize, so these tables precompute the division for
        // every possible sum. With borderSize 10, a sum of 2550 maps to 255 horizontally and, at
        // opacity 0.5, to about 127 vertically.
        final int[] hSumLookup = new int[256 * borderSize];
        for (int i = 0; i < hSumLookup.length; i++) {
            hSumLookup[i] = (int) (i * hSumDivider);
        }
        final int[] vSumLookup = new int[256 * borderSize];
        for (int i = 0; i < vSumLookup.length; i++) {
            vSumLookup[i] = (int) (i * vSumDivider);
        }
        int srcX;
        int srcY;
        int historyIdx;
        // The horizontal pass writes source rows into destination rows from size onward, and the
        // top and bottom size rows stay zero. Each source row writes srcWidth + borderSize =
        // dstWidth values, so dstOffset lands on the next row.
        int dstOffset = leftOffset * dstWidth;
        int tempA;
        int aSum;
        int historyOffset;
        // Horizontal blur of the alpha channel
        for (srcY = 0; srcY < srcHeight; srcY++) {
            for (historyIdx = 0; historyIdx < borderSize;) {
                aHistory[historyIdx++] = 0;
            }
            aSum = 0;
            historyIdx = 0;
            historyOffset = srcY * srcWidth;
            for (srcX = 0; srcX < srcWidth; srcX++) {
                // The average is emitted before the current pixel is added. So destination column
                // i averages source columns i − borderSize to i − 1, which is size pixels either
                // side of the source column i − size that it sits over. Only alpha is stored at
                // this stage.
                tempA = hSumLookup[aSum];
                dstBuffer[dstOffset++] = tempA << 24;
                
                aSum -= aHistory[historyIdx];
                
                tempA = srcBuffer[historyOffset + srcX] >>> 24;
                aHistory[historyIdx] = tempA;
                
                aSum += tempA;
                
                if (++historyIdx >= borderSize) {
                    historyIdx -= borderSize;
                }
            }
            // With no source pixels left, the last borderSize columns drain the running sum toward
            // zero.
            for (int i = 0; i < borderSize; i++) {
                tempA = hSumLookup[aSum];
                dstBuffer[dstOffset++] = tempA << 24;
                
                aSum -= aHistory[historyIdx];
                
                if (++historyIdx >= borderSize) {
                    historyIdx -= borderSize;
                }
            }
        }

        // Vertical blur, applying opacity and shadow color
        int x;
        int y;
        int histOffset;
        int tmpHist;    
        int bufferOffset = 0;
        for (x = 0; x < dstWidth; x++, bufferOffset = x) {
            aSum = 0;
            histOffset = 0;
            
            // History is primed with size zero slots for rows above the image, then the column's
            // first size rows. As a result, the window for row y spans rows y − size to y + size −
            // 1.
            for (histOffset = 0; histOffset < leftOffset;) {
                aHistory[histOffset++] = 0;
            }
            
            for (y = 0; y < rightOffset; y++, bufferOffset += dstWidth) {
                tempA = dstBuffer[bufferOffset] >>> 24;
                
                aHistory[histOffset++] = tempA;
                aSum += tempA;
            }
            bufferOffset = x;
            tmpHist = 0;
            for (y = 0; y < yStop; y++, bufferOffset += dstWidth) {
                tempA = vSumLookup[aSum];
                dstBuffer[bufferOffset] = (tempA << 24) | shadowRgb;
                
                aSum -= aHistory[tmpHist];
                
                // This reads the row size rows ahead, which the column loop has not yet
                // overwritten, and old values are kept in aHistory. That lets the blur write in
                // place.
                tempA = dstBuffer[bufferOffset + lastPixelOffset] >>> 24;
                aHistory[tmpHist] = tempA;
                
                aSum += tempA;
                
                if (++tmpHist >= borderSize) {
                    tmpHist -= borderSize;
                }
            }
            // The last size rows have no row ahead to add, so they only drain the sum.
            for (y = yStop; y < dstHeight; y++, bufferOffset += dstWidth) {
                tempA = vSumLookup[aSum];
                dstBuffer[bufferOffset] = (tempA << 24) | shadowRgb;
                
                aSum -= aHistory[tmpHist];
                
                if (++tmpHist >= borderSize) {
                    tmpHist -= borderSize;
                }
            }
        }
        GraphicsUtilities.setPixels(dst, 0, 0, dstWidth, dstHeight, dstBuffer);
        return dst;
    }
    
    /**
     * Get shadow color attribute.
     */
    public Color getColor() {
        return this.color;
    }
    
    @Override
    public IEventListenerCollection getEventListeners() {
        return this.eventListeners;
    }
    
    /**
     * Get shadow opacity attribute.
     */
    public float getOpacity() {
        return this.opacity;
    }
    
    /**
     * Get shadow border size.
     */
    public int getSize() {
        return this.size;
    }
    
    /**
     * Set shadow color attribute.
     */
    public void setColor(final Color value) {
        if (value == null) {
            throw new IllegalArgumentException("value", new NullPointerException());
        }
        // An event fires only when ColorUtilities.compare reports a different colour.
        if (ColorUtilities.compare(this.color, value) != 0) {
            final Object tempOldValue = this.color;
            this.color = value;
            this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_SHADOW_COLOR, tempOldValue, value));
        }
    }
    
    /**
     * Set shadow opacity attribute.
     */
    public void setOpacity(final float value) {
        if (!ValueUtilities.isInRange(value, MIN_SHADOW_OPACITY, MAX_SHADOW_OPACITY)) {
            throw new IllegalArgumentException("value", new ValueOutOfRangeException("value", value, MIN_SHADOW_OPACITY, MAX_SHADOW_OPACITY));
        }
        // The check is exact float equality, so re-setting the current opacity fires nothing.
        if (this.opacity != value) {
            final Object tempOldValue = this.opacity;
            this.opacity = value;
            this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_SHADOW_OPACITY, tempOldValue, value));
        }
    }
    
    /**
     * Set shadow size attribute.
     */
    public void setSize(final int value) {
        if (!ValueUtilities.isInRange(value, MIN_SHADOW_SIZE, MAX_SHADOW_SIZE)) {
            throw new IllegalArgumentException("value", new ValueOutOfRangeException("value", value, MIN_SHADOW_SIZE, MAX_SHADOW_SIZE));
        }
        if (this.size != value) {
            final Object tempOldValue = this.size;
            this.size = value;
            this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_SHADOW_SIZE, tempOldValue, value));
        }
    }
}
