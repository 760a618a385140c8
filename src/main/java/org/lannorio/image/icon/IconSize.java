package org.lannorio.image.icon;

import java.awt.Dimension;

import org.lannorio.structure.StructureDefaults;
import org.lannorio.value.key.IKeyOwner;

/** Common icon sizes. */
public enum IconSize implements IKeyOwner<String> {

    /** For icons with any provided dimension. */
    Unlimited(-1, "\u221e"),

    /** Icons with dimension 128x128. */
    ExtraExtraLarge(128, "XXL"),

    /** Icons with dimension 64x64. */
    ExtraLarge(64, "XL"),

    /** Icons with dimension 48x48. */
    Large(48, "L"),

    /** Icons with dimension 32x32. */
    Medium(32, "M"),

    /** Icons with dimension 24x24. */
    Small(24, "S"),

    /** Icons with dimension 16x16. */
    ExtraSmall(16, "XS");

    /**
     * Edge length of the dimension for the unlimited icon size. This size can
     * be interpreted as any provided dimension.
     */
    public static final int UNLIMITED_EDGE_LENGTH = -1;

    /**
     * This icon size should be chosen in an user interface if no other size
     * desired (since icon size IconSize.Unlimited may return dimension 0x0).
     */
    public static final IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;

    /** Constant for a icon size property, such as for an option for example. */
    public static final String PROPERTY_ICON_SIZE = "iconSize";

    /** The short text abbreviating the icon size and generally used as a key. */
    private String abbreviation;

    /** Real dimension of the category. */
    private Dimension dimension;

    /** Edge length of the icon. */
    private int edgeLength;

    /**
     * Instantiates a new object of <code>IconSize</code>.
     *
     * @param iEdgeLength the edge length of the icon.
     * @param iAbbreviation the abbreviation.
     */
    private IconSize(int iEdgeLength, String iAbbreviation) {
        abbreviation = iAbbreviation;
        // For Unlimited this stores a -1x-1 dimension, which getSize never returns.
        dimension = new Dimension(iEdgeLength, iEdgeLength);
        edgeLength = iEdgeLength;
    }

    @Override
    public boolean hasKey() {
        // Every constant has a key.
        return true;
    }

    /**
     * Returns the short text abbreviating the icon size.
     *
     * @return the short text abbreviating the icon size.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * Unlimited returns -1, which is the same value as UNLIMITED_EDGE_LENGTH. Callers that sort by
     * this value must treat Unlimited specially, as IconSizeComparator does.
     */
    public int getEdgeLength() {
        return edgeLength;
    }

    /* (non-Javadoc)
     * @see
     * org.lannorio.value.key.IKeyOwner#getKey()
     */
    @Override
    public String getKey() {
        // The key is the abbreviation, for example "XL" for ExtraLarge. All listed abbreviations
        // are distinct.
        return abbreviation;
    }

    /**
     * Returns the dimension for this icon size. If this icon size is
     * {@link #Unlimited} an <code>EMPTY_DIMENSION</code> is returned.
     *
     * @return the dimension for this icon size.
     */
    public Dimension getSize() {
        // The constant is returned directly, not copied like the fixed sizes.
        if (this == IconSize.Unlimited) {
            return StructureDefaults.EMPTY_DIMENSION;
        }

        // A copy is returned so callers cannot change the stored dimension.
        return new Dimension(dimension);
    }

}
