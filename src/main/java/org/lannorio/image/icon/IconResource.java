package org.lannorio.image.icon;

import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.image.ImageResource;

/**
 * A definition of an icon to be loaded.
 */
public final class IconResource extends ImageResource
{
    // Constants
    /**
     * A specification compatible version identifier for UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The default icon size.
     */
    public static final IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;

    // Attributes
    /**
     * An abstract size for the image.
     */
    private IconSize size;

    //
    // Constructors
    //
    /**
     * Constructor.
     *
     * @param type
     *        The type whose class loader has to be used to access the image
     *
     * @throws IllegalArgumentException
     *        If an argument is invalid
     */
    public IconResource(Class<?> type) throws IllegalArgumentException
    {
        // Name, file type and size are all left to their defaults; the size becomes
        // DEFAULT_ICON_SIZE.
        this(type, null, null, null);
    }

    /**
     * Constructor.
     *
     * @param type
     *        The type whose class loader has to be used to access the image
     * @param name
     *        The (package relative) name of the icon without size postfix and without file type postfix
     *
     * @throws IllegalArgumentException
     *        If an argument is invalid
     */
    public IconResource(Class<?> type, String name) throws IllegalArgumentException
    {
        this(type, name, null, null);
    }

    /**
     * Constructor.
     *
     * @param type
     *        The type whose class loader has to be used to access the image
     * @param name
     *        The (package relative) name of the icon without size postfix and without file type postfix
     * @param fileType
     *        A known file type defining the codec to be used
     *
     * @throws IllegalArgumentException
     *        If an argument is invalid
     */
    public IconResource(Class<?> type, String name, FileType fileType) throws IllegalArgumentException
    {
        this(type, name, fileType, null);
    }

    /**
     * Constructor.
     *
     * @param type
     *        The type whose class loader has to be used to access the image
     * @param name
     *        The (package relative) name of the icon without size postfix and without file type postfix
     * @param size
     *        An abstract size for the icon
     *
     * @throws IllegalArgumentException
     *        If an argument is invalid
     */
    public IconResource(Class<?> type, String name, IconSize size) throws IllegalArgumentException
    {
        this(type, name, null, size);
    }

    /**
     * Constructor.
     *
     * @param type
     *        The type whose class loader has to be used to access the image
     * @param name
     *        The (package relative) name of the icon without size postfix and without file type postfix
     * @param fileType
     *        A known file type defining the codec to be used
     * @param size
     *        An abstract size for the icon
     *
     * @throws IllegalArgumentException
     *        If an argument is invalid
     */
    public IconResource(Class<?> type, String name, FileType fileType, IconSize size) throws IllegalArgumentException
    {
        super(type, name, fileType);
        // Size is never null after construction. This guarantees toString and loadIconResource
        // always get a real size postfix instead of null.
        if (size == null)
        {
            this.size = DEFAULT_ICON_SIZE;
        }
        else
        {
            this.size = size;
        }
    }

    // Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object)
    {
        // Base fields are compared first. After that, only another IconResource with the same size
        // counts as equal.
        if (!super.equals(object))
        {
            return false;
        }
        if (!(object instanceof IconResource))
        {
            return false;
        }
        // IconSize values are compared by identity, so the same constant is required.
        if (size != ((IconResource)object).size)
        {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Builds name, size postfix, dot and codec extension. For example, a name "save", a 16x16
        // size and a "png" extension give "save 16x16.png".
        StringBuffer result = new StringBuffer();
        result.append(name);
        result.append(IconUtilities.createSizePostfix(size));
        result.append('.');
        result.append(codec.getExtension());
        return result.toString();
    }

    // Type specific methods
    /**
     * Returns the abstract icon size.
     *
     * @return The icon size
     */
    public IconSize getSize()
    {
        return size;
    }

}
