package org.lannorio.font;

import java.awt.Font;

/**
 * Contains default values for <code>Font</code> related components.
 */
public final class FontDefaults {
    //------------
    // Static Fields
    //------------
    /**
     * Returns the default font.
     *
     * @return the default font.
     */
    public static final Font DEFAULT_FONT = new Font(FontDefaults.DEFAULT_FONT_FAMILY_NAME, FontDefaults.DEFAULT_FONT_STYLE, FontDefaults.DEFAULT_FONT_SIZE);

    /**
     * Returns the default monospaced font.
     *
     * @return the default monospaced font.
     */
    public static final Font DEFAULT_MONOSPACED_FONT = new Font(FontDefaults.DEFAULT_MONOSPACED_FONT_NAME, FontDefaults.DEFAULT_FONT_STYLE, FontDefaults.DEFAULT_FONT_SIZE);

    /**
     * Returns the default font as a string.
     *
     * @return the default font as a string.
     */
    public static final String DEFAULT_FONT_AS_STRING = "Dialog-Plain-12";

    /**
     * Returns the default font family.
     *
     * @return the default font family.
     */
    public static final String DEFAULT_FONT_FAMILY_NAME = "Dialog";

    /**
     * Returns the default font size.
     *
     * @return the default font size.
     */
    public static final int DEFAULT_FONT_SIZE = 12;

    /**
     * Returns the default font style.
     *
     * @return the default font style.
     */
    public static final int DEFAULT_FONT_STYLE = Font.PLAIN;

    /**
     * Returns the default monospaced font name.
     *
     * @return the default monospaced font name.
     */
    public static final String DEFAULT_MONOSPACED_FONT_NAME = "Courier New";

    /**
     * Returns the maximum font size.
     *
     * @return the maximum font size.
     */
    public static final int MAX_FONT_SIZE = 72;

    /**
     * Returns the minimum font size.
     *
     * @return the minimum font size.
     */
    public static final int MIN_FONT_SIZE = 6;

    /**
     * Returns the name of the font property.
     *
     * @return the name of the font property.
     */
    public static final String PROPERTY_FONT = "font";


    //------------
    // Constructor
    //------------
    /**
     * Initializes a new instance of the
     * <code>org.lannorio.font.FontDefaults</code> class.
     */
    private FontDefaults() {
        // Do nothing. This is a static-only class.
    }

}
