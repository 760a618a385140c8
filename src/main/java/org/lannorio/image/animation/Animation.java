package org.lannorio.image.animation;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Holds the images and delay of an animation and provides functions for
 * retrieving them.
 */
public final class Animation {

    /** The maximum delay value [ms], currently {@value} ms. */
    public static final long MAX_DELAY = 60 * 1000;

    /** The minimum delay value [ms], currently {@value} ms. */
    public static final long MIN_DELAY = 0;

    /** The size of the animation. */
    private Dimension animationSize;

    /**
     * The delay between two consecutive images in the animation [ms]. An
     * animation consisting of images with different delays between two
     * consecutive images is not currently supported.
     */
    private long delay;

    /**
     * The images making up the animation in correct order for displaying each
     * image one after the other for delay [ms].
     */
    private List<Image> images;

    /**
     * Instantiates a new object of <code>Animation</code>.
     *
     * @param images the images making up the animation in correct order for
     *            displaying each image one after the other (see
     *            {@link AnimationUtilities#isImageSequenceValid}).
     * @param delay the delay between two consecutive images in the animation
     *            [ms] ({@value org.lannorio.image.animation.Animation#MIN_DELAY} &lt;=
     *            delay &lt;= {@value org.lannorio.image.animation.Animation#MAX_DELAY}
     *
     * @throws IllegalArgumentException if <code>images</code> is
     *             <code>null</code> or empty or one of its members is
     *             <code>null</code> or the images do not have equal size or
     *             <code>delay</code> is not within
     *             {@value org.lannorio.image.animation.Animation#MIN_DELAY} and
     *             {@value org.lannorio.image.animation.Animation#MAX_DELAY}
     */
    public Animation(List<Image> images, long delay)
            throws IllegalArgumentException {
        // The image sequence is tested again in the else-if to decide which argument to blame. If
        // both arguments are invalid, the images exception is thrown.
        if (AnimationUtilities.isImageSequenceValid(images)
                && ValueUtilities.isInRange(delay, Animation.MIN_DELAY,
                        Animation.MAX_DELAY)) {
            // The size is computed lazily from the first image on the first call to
            // getAnimationSize.
            this.animationSize = null;
            this.delay = delay;
            // The list is copied, so later changes to the caller's list do not change this
            // animation. The images themselves are shared, not copied.
            this.images = new ArrayList<>(images);
        } else if (!AnimationUtilities.isImageSequenceValid(images)) {
            throw new IllegalArgumentException("images");
        } else {
            throw new IllegalArgumentException("delay",
                    new ValueOutOfRangeException("delay", delay,
                            Animation.MIN_DELAY, Animation.MAX_DELAY));
        }
    }

    /**
     * Returns the size of the animation.
     *
     * @return the size of the animation.
     */
    public Dimension getAnimationSize() {
        // Image 0 is enough because validation guarantees that every image has the same size. The
        // result is cached after the first call.
        if (this.animationSize == null) {
            this.animationSize = new Dimension(
                    this.images.get(0).getWidth(null),
                    this.images.get(0).getHeight(null));
        }

        // A clone is returned so callers cannot alter the cached size.
        return (Dimension) this.animationSize.clone();
    }

    /**
     * Returns the delay between two consecutive images in the animation
     * currently. An animation consisting of images with different delays
     * between two consecutive images is not currently supported. The delay is
     * not below
     * {@value org.lannorio.image.animation.Animation#MIN_DELAY} [ms] or above
     * {@value org.lannorio.image.animation.Animation#MAX_DELAY} [ms].
     *
     * @param index the index of the image to return the <code>delay</code> for.
     * 
     * @return the delay between two consecutive images in the animation
     *         currently (see <code>index</code>).
     */
    public long getDelay(int index) {
        // The index is ignored because all images share the single delay.
        return this.delay;
    }

    /**
     * Returns the <code>index</code> image of the animation.
     *
     * @param index the index of the image to return (index &lt;
     *            {@link #size size}()).
     *
     * @return The <code>index</code> image of the animation.
     */
    public Image getImage(int index) {
        // An index outside 0 to size() - 1 throws IndexOutOfBoundsException.
        return this.images.get(index);
    }

    /**
     * Returns the number of images making up the animation.
     *
     * @return the number of images making up the animation.
     */
    public int size() {
        return this.images.size();
    }
}
