package org.lannorio.image.animation;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.image.MissingResourceException;
import org.lannorio.value.Assertions;

/**
 * A collection of useful methods regarding basic animation processing.
 */
public final class AnimationUtilities {

    /** Hidden. */
    private AnimationUtilities() {

    }

    /**
     * Returns whether <code>images</code> is valid (not <code>null</code>,
     * not empty, no members are <code>null</code> and all members have the
     * same size).
     * 
     * @param images the sequence of images to check for validity.
     * 
     * @return <code>true</code> if the sequence is valid, otherwise
     *         <code>false</code>.
     */
    public static boolean isImageSequenceValid(List<Image> images) {
        // A null or empty sequence is invalid.
        if (images == null) {
            return false;
        } else if (images.isEmpty()) {
            return false;
        }

        Dimension size = null;

        // check equal size of each member
        for (Image image : images) {
            // Any null member makes the whole sequence invalid.
            if (image == null) {
                return false;
            } else if (size == null) {
                // The first image's size becomes the reference that every later image must match
                // exactly.
                size = new Dimension(image.getWidth(null),
                        image.getHeight(null));
            } else {
                if (size.width != image.getWidth(null)
                        || size.height != image.getHeight(null)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Loads an image sequence from resources for an <code>Animation</code>.
     * Loads images beginning with image 0 (<code>name</code> + "0") until
     * an image is reached which cannot be opened.
     * 
     * @param context the scope context.
     * @param type the scope class.
     * @param name the name of the image sequence.
     * @param fileType the file type to open the images with.
     * 
     * @return the image sequence.
     * 
     * @throws IllegalArgumentException if <code>type</code> or
     *             <code>fileType</code> is <code>null</code>
     *             or if <code>name</code> does not match
     *             {@value org.lannorio.filesystem.FileSystemDefaults#PATTERN_FILE_NAME}.
     * @throws MissingResourceException if the first image could not be opened.
     */
    public static List<Image> loadImageSequence(
            IContext context,
            Class<?> type,
            String name,
            FileType fileType)
            throws MissingResourceException {
        // The context is not checked here and must not be null.
        Assertions.assertNotNull("type", type);
        Assertions.assertMatches("name", name, false,
                FileSystemDefaults.PATTERN_FILE_NAME);
        Assertions.assertNotNull("fileType", fileType);

        // i counts the images loaded so far and is also the suffix of the next name. For example,
        // name "spin" loads "spin0", then "spin1", and so on.
        int i = 0;
        boolean exit = false;
        List<Image> result = new ArrayList<Image>();

        do {
            try {
                result.add(context.getResourcesContext().loadImage(type,
                        name + Integer.toString(i), fileType));
                ++i;
            } catch (MissingResourceException exception) {
                // Only a missing first image propagates. A later missing image ends the sequence,
                // so if "spin2" is missing then "spin3" is never tried.
                if (i == 0) {
                    throw exception;
                }
                exit = true;
            }
        } while (!exit);

        // The result is never empty on a normal return.
        return result;
    }
}
