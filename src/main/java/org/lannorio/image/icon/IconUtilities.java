package org.lannorio.image.icon;

import java.io.IOException;
import java.net.URI;

import javax.swing.ImageIcon;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.ValueUtilities;

/**
 * This class is a collection of utility functions for icons.
 */
public final class IconUtilities
{
    // Constructors
    /**
     * Constructor.
     * Intentionally not implemented to prevent instantiation.
     */
    @SuppressWarningsReason
    (
        reasons = Reason.Checkstyle_ConstructorWithoutParameter
    )
    private IconUtilities()
    {
        // Prohibit instantiation
    }

    // Methods
    /**
     * Tests two icons for equality.
     *
     * @param value1
     *        The first icon or null
     * @param value2
     *        The second icon or null
     *
     * @return If both are equal
     */
    public static boolean areEqual(ImageIcon value1, ImageIcon value2)
    {
        return ValueUtilities.areEqual(value1, value2);
    }

    /**
     * Loads an icon resource into an {@link ImageIcon} object.
     *
     * @param context
     *        The context
     * @param imageResource
     *        The icon to load or null
     *
     * @return The loaded icon or null
     *
     * @throws MissingResourceException
     *         If the icon cannot be loaded
     */
    public static ImageIcon loadIcon(IContext context, IconResource imageResource) throws MissingResourceException
    {
        return loadIcon(context, imageResource, null);
    }

    /**
     * Creates an icon size postfix to be appended to an icon name, so it has the designated size.
     * Used by {@link IconResource#toString()} and {@link #loadIconResource(IconResource)}.
     *
     * @param size
     *        The abstract icon size
     *
     * @return A name postfix of the form " &lt;width&gt;x&lt;height&gt;" or null if no size is given
     */
    public static String createSizePostfix(IconSize size)
    {
        String result;
        // A null size gives null. If the result is appended to a String, it becomes the text
        // "null".
        if (size == null)
        {
            result = null;
        }
        else
        {
            // The postfix starts with a blank. A width of 16 and a height of 24 give " 16x24".
            StringBuilder sizePostfix = new StringBuilder();
            sizePostfix.append(' ');
            sizePostfix.append(size.getSize().width);
            sizePostfix.append('x');
            sizePostfix.append(size.getSize().height);
            result = sizePostfix.toString();
        }
        return result;
    }

    /**
     * Loads an icon resource into an {@link ImageIcon} object.
     *
     * @param context
     *        The context
     * @param imageResource
     *        The image to load or null
     * @param size
     *        The icon size to be used or null to take the size from the given image resource
     *
     * @return The loaded icon or null
     *
     * @throws MissingResourceException
     *         If the icon cannot be loaded
     */
    public static ImageIcon loadIcon(IContext context, IconResource imageResource, IconSize size) throws MissingResourceException
    {
        ImageIcon result;
        // A null resource skips the lookup entirely and returns null.
        if (imageResource == null)
        {
            // No image to load
            result = null;
        }
        else
        {
            // A null size lets the resources context fall back to the resource's own size. A
            // resource that cannot be found or loaded throws MissingResourceException.
            result = context.getResourcesContext().loadIcon(imageResource, size);
        }
        return result;
    }

    /**
     * Loads an icon resource into an {@link ImageIcon} object, using the package of the resource's type.
     *
     * @param iconResource
     *        The icon to load or null
     *
     * @return The loaded icon or null
     *
     * @throws MissingResourceException
     *         If the icon cannot be loaded
     */
    public static ImageIcon loadIconResource(IconResource iconResource) throws MissingResourceException
    {
        // Returns early, so a null resource never reaches the name or package lookups.
        if (iconResource == null)
        {
            return null;
        }
        String name = iconResource.getName();
        // getSize is never null for an IconResource, so the postfix is always present, as in "save
        // 16x16".
        name += createSizePostfix(iconResource.getSize());
        try
        {
            // The file is looked up in the package of the resource's type, using that type to
            // locate it.
            URI uri = FileSystemUtilities.toUri(iconResource.getType(), iconResource.getType().getPackage().getName(), name, iconResource.getCodec());
            // Swing's ImageIcon reports an unreadable image through its load status rather than by
            // throwing, so only URI or URL failures reach the catch.
            return new ImageIcon(uri.toURL());
        }
        catch (IOException exception)
        {
            throw new MissingResourceException(iconResource.toString(), exception);
        }
    }
}
