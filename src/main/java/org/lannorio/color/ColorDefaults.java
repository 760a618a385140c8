package org.lannorio.color;

import java.awt.Color;

/**
 * Default values for displaying colors, controls, etc.
 */
public final class ColorDefaults
{
    /**
     * Holds constants only and cannot be instantiated outside this class. The two fully
     * transparent colors differ only in RGB: COLOR_EMPTY is black and COLOR_TRANSPARENT is white,
     * both with alpha 0. Colors built from a single int, such as 0x808080, take only the low 24
     * bits and are opaque. The quarter channel values are 255 times the fraction, rounded down:
     * 0x3F is 63 (from 63.75), 0x7F is 127 (from 127.5) and 0xBF is 191 (from 191.25).
     * DEFAULT_CHECK_SIZE of 5 lies between MIN_CHECK_SIZE 1 and MAX_CHECK_SIZE 20.
     */
    private ColorDefaults()
    {
    }
    
    /** 
     * Empty color (fully transparent black) 
     */
    public static final Color COLOR_EMPTY = new Color(0, 0, 0, 0);
    
    /**
     * Fully transparent white
     */
    public static final Color COLOR_TRANSPARENT = new Color(255, 255, 255, 0);
    
    /**
     * Border color, gray
     */
    public static final Color COLOR_BAR_BORDER = new Color(0x808080);
    
    /**
     * Control border color
     */
    public static final Color COLOR_CONTROL_BORDER = new Color(0x7F9DB9);
    
    /**
     * Default description background
     */
    public static final Color COLOR_DESCRIPTION_BACKGROUND = new Color(0xFFFFCC);
    
    /**
     * Default description foreground color
     */
    public static final Color COLOR_DESCRIPTION_FOREGROUND = new Color(0x7F9DB9);
    
    /**
     * Default background color, white
     */
    public static final Color DEFAULT_BACKGROUND = Color.WHITE;
    
    /**
     * Default background gradient rate
     */
    public static final int DEFAULT_BACKGROUND_GRADIENT_RATE = 64;
    
    /**
     * Default color, white
     */
    public static final Color DEFAULT_COLOR = Color.WHITE;
    
    /**
     * Default foreground color, black
     */
    public static final Color DEFAULT_FOREGROUND = Color.BLACK;
   
    /**
     * Default check size
     */
    public static final int DEFAULT_CHECK_SIZE = 5;
    
    /**
     * Default dark check color, light gray
     */
    public static final Color DEFAULT_DARK_CHECK_COLOR = Color.LIGHT_GRAY;
    
     /**
     * Default light check color, white
     */
    public static final Color DEFAULT_LIGHT_CHECK_COLOR = Color.WHITE;
    
    /**
     * Default missing value marker color, red
     */
    public static final Color DEFAULT_MISSING_VALUE_MARKER_COLOR = Color.RED;
    
    /**
     * Maximum value for a channel
     */
    public static final int MAX_CHANNEL_VALUE = 0xFF;
    
    /**
     * Minimum value for a channel
     */
    public static final int MIN_CHANNEL_VALUE = 0;
    
    /**
     * Channel white value at 0% transparency, 0x0
     */
    public static final int CHANNEL_VALUE_PERCENT_0 = 0;
    
    /**
     * Channel white value at 25% transparency, 0x3F
     */
    public static final int CHANNEL_VALUE_PERCENT_25 = 0x3F;
    
    /**
     * Channel white value at 50% transparency, 0x7F
     */
    public static final int CHANNEL_VALUE_PERCENT_50 = 0x7F;
    
    /**
     * Channel white value at 75% transparency, 0xBF
     */
    public static final int CHANNEL_VALUE_PERCENT_75 = 0xBF;
    
    /**
     * Channel white value at 100% transparency, 0xFF
     */
    public static final int CHANNEL_VALUE_PERCENT_100 = 0xFF;
    
    /**
     * Default maximum size for a check, in pixels (20x20)
     */
    public static final int MAX_CHECK_SIZE = 20;
 
    /**
     * Default minimum size for a check, in pixels (1x1)
     */
    public static final int MIN_CHECK_SIZE = 1;
    
    /**
     * Name of the check size bean property
     */
    public static final String PROPERTY_CHECK_SIZE = "checkSize";
    
    /**
     * Name of the color bean property
     */
    public static final String PROPERTY_COLOR = "color";

    /**
     * Name of the dark check color bean property
     */
    public static final String PROPERTY_DARK_CHECK_COLOR = "darkCheckColor";
    
    /**
     * Name of the light check color bean property
     */
    public static final String PROPERTY_LIGHT_CHECK_COLOR = "lightCheckColor";
    
    /**
     * Name of the missing value marker color bean property
     */ 
    public static final String PROPERTY_MISSING_VALUE_MARKER_COLOR = "missingValueMarkerColor";

}
