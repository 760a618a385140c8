package org.lannorio.font;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;

/**
 * Provides an enumeration of known font style types.
 */
public enum FontStyle {
    //------------
    // Enumeration items
    //------------
    /**
     * Represents the bold font style.
     */
    Bold(Font.BOLD),

    /**
     * Represents the bold italic font style.
     */
    BoldItalic(Font.BOLD | Font.ITALIC),

    /**
     * Represents the italic font style.
     */
    Italic(Font.ITALIC),

    /**
     * Represents the plain font style.
     */
    Plain(Font.PLAIN);


    //------------
    // Static Fields
    //------------
    /**
     * Returns the font style names.
     *
     * @return the font style names
     */
    private static final List<String> NAMES;


    //------------
    // Static Initializer
    //------------
    static {
        // Enum constants are created before this block runs, so values() is complete here. Names
        // are kept in declaration order: Bold, BoldItalic, Italic, Plain.
        List<String> tempNames = new ArrayList<>(4);
        for (final FontStyle tempItem : FontStyle.values()) {
            tempNames.add(tempItem.name());
        }
        // The list is unmodifiable, so getNames can hand out the shared instance.
        NAMES = CollectionUtilities.toUnmodifiableList(tempNames);
    }


    //------------
    // Fields
    //------------
    /**
     * The value of the current font style.
     */
    private final int value;


    //------------
    // Constructors
    //------------
    /**
     * Initializes a new instance of the
     * <code>org.lannorio.font.FontStyle</code> enumeration.
     *
     * @param value the <code>int</code> value of this font style.
     */
    private FontStyle(final int value) {
        this.value = value;
    }


    //------------
    // Methods
    //------------
    /**
     * Decode the specified name into a font style instance.
     *
     * @param value the font style name to be decoded (case insensitive).
     *
     * @return the matching <code>FontStyle</code> instance or
     *         <code>null</code> if <i>value</i> has no content.
     *
     * @throws IllegalArgumentException if <i>value</i> is not a known font
     *         style name.
     */
    public static FontStyle decode(String value) {
        // Null or empty text gives null instead of an exception.
        if (!StringUtilities.hasContent(value)) {
            return null;
        }

        // Matching ignores case, so "bolditalic" gives BoldItalic. "Bold Italic", which has a
        // space, matches nothing and throws.
        if (value.compareToIgnoreCase(Bold.name()) == 0) {
            return Bold;
        }
        if (value.compareToIgnoreCase(BoldItalic.name()) == 0) {
            return BoldItalic;
        }
        if (value.compareToIgnoreCase(Italic.name()) == 0) {
            return Italic;
        }
        if (value.compareToIgnoreCase(Plain.name()) == 0) {
            return Plain;
        }
        throw new IllegalArgumentException("value");
    }

    /**
     * Determine if the given <code>int</code> value is a valid font style.
     *
     * @param value the font style to be tested.
     *
     * @return <code>true</code> if the given <code>int</code> value is a
     *         valid font style; and <code>false</code> otherwise.
     */
    public static boolean isValid(final int value) {
        // Only the four AWT combinations of BOLD and ITALIC are accepted. Any other bit set gives
        // false.
        switch (value) {
            case Font.BOLD:
            case Font.BOLD | Font.ITALIC:
            case Font.ITALIC:
            case Font.PLAIN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Converts the given <code>int</code> value of a font style into a
     * font style instance.
     *
     * @param value the integer value of a font style.
     *
     * @return the <code>FontStyle</code> instance for the given integer
     *         value.
     *
     * @throws IllegalArgumentException if <i>value</i> is not a known font
     *         style.
     */
    public static FontStyle toFontStyle(final int value) {
        // This accepts exactly the values that isValid accepts, so a value that passes isValid
        // never throws here.
        switch (value) {
            case Font.PLAIN:
                return Plain;
            case Font.BOLD:
                return Bold;
            case Font.ITALIC:
                return Italic;
            case Font.BOLD | Font.ITALIC:
                return BoldItalic;
            default:
                throw new IllegalArgumentException("value");
        }
    }

    /**
     * Converts this font style instance to an <code>int</code>.
     *
     * @return the <code>int</code> value represented by this font style.
     */
    public int toInt() {
        return this.value;
    }


    //------------
    // Properties
    //------------
    /**
     * Returns the font style names.
     *
     * @return the font style names.
     */
    public static List<String> getNames() {
        return FontStyle.NAMES;
    }

}
