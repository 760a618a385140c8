package org.lannorio.font;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;

/**
 * Provides extended font related functionality like comparing two font
 * instances.
 *
 */
public final class FontUtilities {
    //------------
    // Fields
    //------------
    /**
     * All available font family names in the current environment.
     */
    private static List<String> availableFamilyNames = null;

    /**
     * The default font sizes available to a font picker.
     */
    private static List<Integer> defaultSizes = null;


    //------------
    // Constructors
    //------------
    /**
     * Initializes a new instance of the
     * <code>org.lannorio.font.FontUtilities</code> class.
     */
    private FontUtilities() {
        // Do nothing. This is a static-only class.
    }


    //------------
    // Methods
    //------------
    /**
     * Returns whether the two given fonts are equal to each other.
     *
     * @param value1 the first font to be compared.
     * @param value2 the second font to be compared.
     *
     * @return <code>true</code> if the two given fonts are equal to each
     *         other; and <code>false</code> otherwise.
     */
    public static boolean areEqual(final Font value1,
            final Font value2) {
        if (value1 == value2) {
            return true;
        } else if (value1 == null) {
            if (value2 == null) {
                return true;
            }
            return false;
        } else if (value2 == null) {
            return false;
        } else if (value1.getClass() == value2.getClass()) {
            boolean result = FontUtilities.compare(value1, value2) == 0;
            // Palette fonts must also have the same key.
            if (result && (value1 instanceof PaletteFont)) {
                result = StringUtilities.compare(((PaletteFont) value1).getKey(), ((PaletteFont) value2).getKey()) == 0;
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Calculates the size of the specified string using the specified
     * font.
     *
     * @param font - the font to be used to measure the specified string.
     * @param text - the sequence of characters to be measured.
     *
     * @return the size of the specified string using the specified font.
     */
    public static Dimension calculateSize(final Font font,
            final String text) {
        // A 1x1 image supplies a Graphics context for measuring when the caller has none. It is
        // disposed once the size is taken.
        final Graphics tempGraphics = GraphicsUtilities.createCompatibleTranslucentImage(1, 1).getGraphics();
        final Dimension result = FontUtilities.calculateSize(font, text, tempGraphics);
        tempGraphics.dispose();
        return result;
    }

    /**
     * Calculates the size of the specified string using the specified
     * font.
     *
     * @param font - the font to be used to measure the specified string.
     * @param text - the sequence of characters to be measured.
     * @param g - the graphics to use to measure the string.
     *
     * @return the size of the specified string using the specified font.
     */
    public static Dimension calculateSize(final Font font,
            final String text,
            final Graphics g) {
        // A null graphics context throws here.
        final FontMetrics tempFontMetrics = g.getFontMetrics(font);
        int tempWidth;

        if (StringUtilities.hasContent(text)) {
            // The fractional width is rounded up, so 37.2 becomes 38.
            tempWidth = (int) Math.ceil(tempFontMetrics.getStringBounds(text, g).getWidth());
        } else {
            // Empty or null text gives a width of 0, but the height is still the font's line
            // height.
            tempWidth = 0;
        }
        final Dimension result = new Dimension(tempWidth, tempFontMetrics.getHeight());

        return result;
    }

    /**
     * Returns an integer representing the relative order of the first and
     * second font.
     *
     * @param value1 the first font to be compared.
     * @param value2 the second font to be compared.
     *
     * @return a negative number if <i>value1</i> is less than
     *         <i>value2</i>; a positive number if <i>value1</i> is
     *         greater than <i>value2</i>; or zero if <i>value1</i> and
     *         <i>value2</i> are equal.
     */
    public static int compare(final Font value1,
            final Font value2) {
        if (value1 == value2) {
            return 0;
        } else if (value1 == null) {
            if (value2 == null) {
                return 0;
            }
            return -1;
        } else if (value2 == null) {
            return 1;
        } else {
            // Order comes from the toString text, so it is textual rather than numeric. If all
            // else is equal, size 12 sorts before size 9, because '1' comes before '9'.
            return value1.toString().compareTo(value2.toString());
        }
    }

    /**
     * Returns an integer representing the relative order of the first and
     * second font.
     *
     * @param value1 the first font to be compared.
     * @param value2 the second font to be compared.
     *
     * @return a negative number if <i>value1</i> is less than
     *         <i>value2</i>; a positive number if <i>value1</i> is
     *         greater than <i>value2</i>; or zero if <i>value1</i> and
     *         <i>value2</i> are equal.
     */
    public static int compare(final PaletteFont value1,
            final PaletteFont value2) {
        if (value1 == value2) {
            return 0;
        } else if (value1 == null) {
            if (value2 == null) {
                return 0;
            }
            return -1;
        } else if (value2 == null) {
            return 1;
        } else {
            // The cast selects the Font overload, which avoids calling this method again.
            int result = FontUtilities.compare((Font) value1, (Font) value2);
            if (result == 0) {
                // When the font text is equal, a font without a key sorts first and keys decide
                // the rest.
                if (!value1.hasKey()) {
                    if (value2.hasKey()) {
                        result = -1;
                    }
                } else if (!value2.hasKey()) {
                    result = 1;
                } else {
                    result = value1.getKey().compareTo(value2.getKey());
                }
            }
            return result;
        }
    }

    /**
     * Creates a clone of the given palette font with the same key.
     *
     * @param value the font to be cloned.
     *
     * @return a clone of the given palette font with the same key or
     *         <code>null</code> if <i>value</i> is <code>null</code>.
     */
    public static PaletteFont createClone(final PaletteFont value) {
        if (value == null) {
            return null;
        }
        return new PaletteFont(value, value.getKey());
    }

    /**
     * Retrieves all available font family names for the system
     * environment.
     *
     * @return the available font family names.
     */
    public static List<String> getAvailableFamilyNames() {
        // The list is built on the first call and reused afterwards, so families installed later
        // are not seen. It is unmodifiable.
        if (FontUtilities.availableFamilyNames == null) {
            final String[] tempAvailableFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
            FontUtilities.availableFamilyNames = CollectionUtilities.toList(tempAvailableFamilyNames);
            FontUtilities.availableFamilyNames = CollectionUtilities.toUnmodifiableList(FontUtilities.availableFamilyNames);
        }
        return FontUtilities.availableFamilyNames;
    }

    /**
     * Returns a list containing the default font sizes available to a
     * font picker.
     *
     * @return a list containing the default font sizes available to a
     *         font picker.
     */
    public static List<Integer> getDefaultSizes() {
        if (FontUtilities.defaultSizes == null) {
            // There are 16 sizes in ascending order, and the capacity matches that count.
            final List<Integer> tempDefaultSizes = new ArrayList<>(16);

            tempDefaultSizes.add(Integer.valueOf(8));
            tempDefaultSizes.add(Integer.valueOf(9));
            tempDefaultSizes.add(Integer.valueOf(10));
            tempDefaultSizes.add(Integer.valueOf(11));
            tempDefaultSizes.add(Integer.valueOf(12));
            tempDefaultSizes.add(Integer.valueOf(14));
            tempDefaultSizes.add(Integer.valueOf(16));
            tempDefaultSizes.add(Integer.valueOf(18));
            tempDefaultSizes.add(Integer.valueOf(20));
            tempDefaultSizes.add(Integer.valueOf(22));
            tempDefaultSizes.add(Integer.valueOf(24));
            tempDefaultSizes.add(Integer.valueOf(26));
            tempDefaultSizes.add(Integer.valueOf(28));
            tempDefaultSizes.add(Integer.valueOf(36));
            tempDefaultSizes.add(Integer.valueOf(48));
            tempDefaultSizes.add(Integer.valueOf(72));

            FontUtilities.defaultSizes = CollectionUtilities.toUnmodifiableList(tempDefaultSizes);
        }
        return FontUtilities.defaultSizes;
    }

    /**
     * Returns all font family names contained within the given font list.
     *
     * @param fonts the list of fonts for which the family names should be
     *        returned.
     *
     * @return all font family names contained within the given font list.
     */
    public static List<String> getFamilyNames(final List<Font> fonts) {
        IIndexedList<String, String> result;
        String tempFamilyName;

        if (CollectionUtilities.hasContent(fonts)) {
            result = new IndexedList<>();

            // Null fonts are skipped. Each family is listed once, in the order it is first seen.
            for (final Font tempFont : fonts) {
                if (tempFont != null) {
                    tempFamilyName = tempFont.getFamily();
                    if (!result.contains(tempFamilyName)) {
                        result.add(tempFamilyName, tempFamilyName);
                    }
                }
            }
        } else {
            result = null;
        }
        return CollectionUtilities.toSafeList(result);
    }

    /**
     * Determines if the given font family name is available on the system
     * environment or not.
     *
     * @param value the name of the font family to be tested.
     *
     * @return <code>true</code> if the given font family name is
     *         available on the system environment; and <code>false</code>
     *         otherwise.
     */
    public static boolean isFamilyNameAvailable(final String value) {
        if (!StringUtilities.hasContent(value)) {
            return false;
        }
        // The match is exact and case-sensitive against the cached family list.
        return FontUtilities.getAvailableFamilyNames().contains(value);
    }

    /**
     * Determine if the given size is a valid font size.
     *
     * @param value the font size to be tested.
     *
     * @return <code>true</code> if the given size is a valid font size;
     *         and <code>false</code> otherwise.
     */
    public static boolean isSizeValid(final int value) {
        return ValueUtilities.isInRange(value, FontDefaults.MIN_FONT_SIZE,
                FontDefaults.MAX_FONT_SIZE);
    }

    /**
     * Determines whether the given font is valid.
     *
     * @param value the font which should be tested.
     *
     * @return <code>true</code> if the given font is valid; and
     *         <code>false</code> otherwise.
     */
    public static boolean isValid(final Font value) {
        if (value == null) {
            return false;
        } else if (!FontUtilities.isFamilyNameAvailable(value.getFamily())) {
            return false;
        } else if (!FontStyle.isValid(value.getStyle())) {
            return false;
        } else if (!FontUtilities.isSizeValid(value.getSize())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Determines whether the given font is a valid palette font or not.
     *
     * @param value the font which should be tested.
     *
     * @return <code>true</code> if the given font is a valid palette font;
     *         and <code>false</code> otherwise.
     */
    public static boolean isValid(final PaletteFont value) {
        // A null font fails here, so hasKey is never called on null.
        if (!FontUtilities.isValid((Font) value)) {
            return false;
        }
        return value.hasKey();
    }

    /**
     * Returns a font that is similar to the given font with the exception
     * of its family name.
     *
     * @param font the font to be used to create the new font. This
     *        argument can be null.
     * @param familyName the name for the new font's family.
     *
     * @return a font that is similar to the given font with the exception
     *         of its family name.
     */
    public static Font setFamilyName(final Font font, final String familyName) {
        // The family is checked first, so an unavailable family throws even when font is null.
        if (!FontUtilities.isFamilyNameAvailable(familyName)) {
            throw new IllegalArgumentException("familyName");
        }
        // A null font gets the default style and size.
        if (font == null) {
            return new Font(familyName, FontDefaults.DEFAULT_FONT_STYLE, FontDefaults.DEFAULT_FONT_SIZE);
        }
        return new Font(familyName, font.getStyle(), font.getSize());
    }

    /**
     * Returns a font that is similar to the given font with the exception
     * of its size.
     *
     * @param font the font to be used to create the new font. This
     *        argument can be null.
     * @param size the font size in points.
     *
     * @return a font that is similar to the given font with the exception
     *         of its size.
     */
    public static Font setSize(final Font font, final int size) {
        if (!FontUtilities.isSizeValid(size)) {
            throw new IllegalArgumentException("size");
        }
        if (font == null) {
            return new Font(FontDefaults.DEFAULT_FONT_FAMILY_NAME, FontDefaults.DEFAULT_FONT_STYLE, size);
        }
        // The cast to float selects the size overload of deriveFont. The int overload would set
        // the style instead.
        return font.deriveFont((float) size);
    }

    /**
     * Returns a font that is similar to the given font with the exception
     * of its style.
     *
     * @param font the font to be used to create the new font. This
     *        argument can be null.
     * @param style the style for the new font.
     *
     * @return a font that is similar to the given font with the exception
     *         of its style.
     */
    public static Font setStyle(final Font font, final int style) {
        if (!FontStyle.isValid(style)) {
            throw new IllegalArgumentException("familyName");
        }
        if (font == null) {
            return new Font(FontDefaults.DEFAULT_FONT_FAMILY_NAME, style, FontDefaults.DEFAULT_FONT_SIZE);
        }
        // The int overload of deriveFont changes only the style and keeps the size.
        return font.deriveFont(style);
    }

    /**
     * Returns a font which should be usable on the current system
     * environment. The font is based upon the given font and initialized
     * with its family, size and style values if they are available. In
     * case that a property of the given font is not available, the
     * property is set to the value of the default font.
     *
     * @param value the font that should be converted into a usable font.
     *
     * @return a usable font based upon the given font or the default font
     *         in case that the given font is null.
     */
    public static Font toUsableFont(final Font value) {
        // A null font gives the shared default instance rather than a new font.
        if (value == null) {
            return FontDefaults.DEFAULT_FONT;
        }

        String tempFamilyName = value.getFamily();
        boolean tempIsValid = true;
        int tempSize = value.getSize();
        int tempStyle = value.getStyle();

        // Each unusable attribute is replaced on its own. For example, an unavailable family with
        // size 100 becomes the default family at size 12 and keeps its style.
        if (!FontUtilities.isFamilyNameAvailable(tempFamilyName)) {
            tempFamilyName = FontDefaults.DEFAULT_FONT.getFamily();
            tempIsValid = false;
        }
        if (!FontUtilities.isSizeValid(tempSize)) {
            tempSize = FontDefaults.DEFAULT_FONT.getSize();
            if (tempIsValid) {
                tempIsValid = false;
            }
        }
        if (!FontStyle.isValid(tempStyle)) {
            tempStyle = FontDefaults.DEFAULT_FONT.getStyle();
            if (tempIsValid) {
                tempIsValid = false;
            }
        }

        // The same instance comes back when nothing was replaced. toUsablePaletteFont relies on
        // that identity.
        if (!tempIsValid) {
            return new Font(tempFamilyName, tempStyle, tempSize);
        } else {
            return value;
        }
    }

    /**
     * Returns a font which should be usable as a palette font on the
     * current system environment. The font is based upon the given font
     * and initialized with its family, size and style values if they are
     * available. In case that a property of the given palette font is not
     * available, the property is set to the value of the default font.
     *
     * @param value the font that should be converted into a usable font.
     *
     * @return a usable font based upon the given font or the default font
     *         in case that the given font is null
     */
    public static PaletteFont toUsablePaletteFont(final PaletteFont value) {
        if (value == null) {
            // The replacement is built from the default font through the single-argument
            // constructor.
            return new PaletteFont(FontDefaults.DEFAULT_FONT);
        }

        Font tempFont = FontUtilities.toUsableFont(value);

        // A new font is only built when toUsableFont replaced something, and it keeps the original
        // key.
        if (tempFont != value) {
            return new PaletteFont(tempFont, value.getKey());
        }
        return value;
    }

    /**
     * Returns the specified font with an modified font size. The font
     * size will be scaled down or up by the specified zoom level.
     *
     * @param font the base font that should be zoomed.
     * @param zoomLevel the percentage value of the zoom level.
     *
     * @return the specified font with an modified font size.
     */
    public static Font toZoomedFont(final Font font,
            final short zoomLevel) {
        // zoomLevel is a percentage, so 150 turns size 12 into 18. Float division keeps 150 from
        // truncating to 1. The base size is the integer getSize, and the float argument selects
        // the size overload of deriveFont.
        return font == null ? null : font.deriveFont(font.getSize() * (zoomLevel / 100.0F));
    }

}
