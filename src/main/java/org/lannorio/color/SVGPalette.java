/*
 * Builds one shared, fixed list of named SVG colors and answers lookups on it by key, by position
 * and by color. The private constructor fills a ColorPalette in a set order, so each key's index
 * is its place in that sequence, from 0 for aliceblue to 146 for yellowgreen. The single instance
 * is created during class initialization, which happens on the first use of the class, such as a
 * call to any static method here, and every accessor then reads that instance's palette. Apart
 * from the constructor, no method here adds or removes entries.
 */
package org.lannorio.color;

import java.awt.Color;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;

/**
 * Singleton of SVG Color Palette
 * @see IPaletteOwner
 */
public final class SVGPalette
{
    /**
     * Private, so the only instance is the one stored in INSTANCE, and this body runs once while
     * the class initializes. ColorPalette.add throws IllegalArgumentException for a null entry,
     * for one whose hasKey() is false, or for a key already present. A repeated key below would
     * therefore make class initialization fail, and every static accessor would then throw instead
     * of answering.
     */
    private SVGPalette()
    {
        // The capacity of 147 equals the number of entries added below, so the backing ArrayList
        // never has to grow. The HashMap key index gets a 256-bucket table with a resize threshold
        // of 192, also above 147.
        this.palette = new ColorPalette(147);
        
        // Each add goes through add(size(), color), the append path, so no existing index has to
        // be shifted. aliceblue lands at index 0 and every following entry takes the next index.
        this.palette.add(new PaletteColor(0xf0f8ff, false, "aliceblue"));
        this.palette.add(new PaletteColor(0xfaebd7, false, "antiquewhite"));
        // aqua and cyan (index 20) share the value 0x00ffff, and both are kept because duplicates
        // are rejected only by key. indexOf(Color) scans from index 0 and returns the first entry
        // that compares equal, so of two such entries the earlier one is reported.
        this.palette.add(new PaletteColor(0x00ffff, false, "aqua"));
        this.palette.add(new PaletteColor(0x7fffd4, false, "aquamarine"));
        this.palette.add(new PaletteColor(0xf0ffff, false, "azure"));
        this.palette.add(new PaletteColor(0xf5f5dc, false, "beige"));
        this.palette.add(new PaletteColor(0xffe4c4, false, "bisque"));
        this.palette.add(new PaletteColor(0x000000, false, "black"));
        this.palette.add(new PaletteColor(0xffebcd, false, "blanchedalmond"));
        this.palette.add(new PaletteColor(0x0000ff, false, "blue"));
        this.palette.add(new PaletteColor(0x8a2be2, false, "blueviolet"));
        this.palette.add(new PaletteColor(0xa52a2a, false, "brown"));
        this.palette.add(new PaletteColor(0xdeb887, false, "burlywood"));
        this.palette.add(new PaletteColor(0x5f9ea0, false, "cadetblue"));
        this.palette.add(new PaletteColor(0x7fff00, false, "chartreuse"));
        this.palette.add(new PaletteColor(0xd2691e, false, "chocolate"));
        this.palette.add(new PaletteColor(0xff7f50, false, "coral"));
        this.palette.add(new PaletteColor(0x6495ed, false, "cornflowerblue"));
        this.palette.add(new PaletteColor(0xfff8dc, false, "cornsilk"));
        this.palette.add(new PaletteColor(0xdc143c, false, "crimson"));
        this.palette.add(new PaletteColor(0x00ffff, false, "cyan"));
        this.palette.add(new PaletteColor(0x00008b, false, "darkblue"));
        this.palette.add(new PaletteColor(0x008b8b, false, "darkcyan"));
        this.palette.add(new PaletteColor(0xb8860b, false, "darkgoldenrod"));
        // darkgray and darkgrey, like the other gray/grey pairs here, are separate keys with one
        // value, so a key lookup accepts either spelling. The lookup goes through a HashMap and is
        // case-sensitive, so "DarkGray" is not found.
        this.palette.add(new PaletteColor(0xa9a9a9, false, "darkgray"));
        this.palette.add(new PaletteColor(0x006400, false, "darkgreen"));
        this.palette.add(new PaletteColor(0xa9a9a9, false, "darkgrey"));
        this.palette.add(new PaletteColor(0xbdb76b, false, "darkkhaki"));
        this.palette.add(new PaletteColor(0x8b008b, false, "darkmagenta"));
        this.palette.add(new PaletteColor(0x556b2f, false, "darkolivegreen"));
        this.palette.add(new PaletteColor(0xff8c00, false, "darkorange"));
        this.palette.add(new PaletteColor(0x9932cc, false, "darkorchid"));
        this.palette.add(new PaletteColor(0x8b0000, false, "darkred"));
        this.palette.add(new PaletteColor(0xe9967a, false, "darksalmon"));
        this.palette.add(new PaletteColor(0x8fbc8f, false, "darkseagreen"));
        this.palette.add(new PaletteColor(0x483d8b, false, "darkslateblue"));
        this.palette.add(new PaletteColor(0x2f4f4f, false, "darkslategray"));
        this.palette.add(new PaletteColor(0x2f4f4f, false, "darkslategrey"));
        this.palette.add(new PaletteColor(0x00ced1, false, "darkturquoise"));
        this.palette.add(new PaletteColor(0x9400d3, false, "darkviolet"));
        this.palette.add(new PaletteColor(0xff1493, false, "deeppink"));
        this.palette.add(new PaletteColor(0x00bfff, false, "deepskyblue"));
        this.palette.add(new PaletteColor(0x696969, false, "dimgray"));
        this.palette.add(new PaletteColor(0x696969, false, "dimgrey"));
        this.palette.add(new PaletteColor(0x1e90ff, false, "dodgerblue"));
        this.palette.add(new PaletteColor(0xb22222, false, "firebrick"));
        this.palette.add(new PaletteColor(0xfffaf0, false, "floralwhite"));
        this.palette.add(new PaletteColor(0x228b22, false, "forestgreen"));
        // fuchsia and magenta (further down) are two keys with the same value 0xff00ff, kept for
        // the same reason as aqua and cyan.
        this.palette.add(new PaletteColor(0xff00ff, false, "fuchsia"));
        this.palette.add(new PaletteColor(0xdcdcdc, false, "gainsboro"));
        this.palette.add(new PaletteColor(0xf8f8ff, false, "ghostwhite"));
        this.palette.add(new PaletteColor(0xffd700, false, "gold"));
        this.palette.add(new PaletteColor(0xdaa520, false, "goldenrod"));
        this.palette.add(new PaletteColor(0x808080, false, "gray"));
        this.palette.add(new PaletteColor(0x008000, false, "green"));
        this.palette.add(new PaletteColor(0xadff2f, false, "greenyellow"));
        this.palette.add(new PaletteColor(0x808080, false, "grey"));
        this.palette.add(new PaletteColor(0xf0fff0, false, "honeydew"));
        this.palette.add(new PaletteColor(0xff69b4, false, "hotpink"));
        this.palette.add(new PaletteColor(0xcd5c5c, false, "indianred"));
        this.palette.add(new PaletteColor(0x4b0082, false, "indigo"));
        this.palette.add(new PaletteColor(0xfffff0, false, "ivory"));
        this.palette.add(new PaletteColor(0xf0e68c, false, "khaki"));
        this.palette.add(new PaletteColor(0xe6e6fa, false, "lavender"));
        this.palette.add(new PaletteColor(0xfff0f5, false, "lavenderblush"));
        this.palette.add(new PaletteColor(0x7cfc00, false, "lawngreen"));
        this.palette.add(new PaletteColor(0xfffacd, false, "lemonchiffon"));
        this.palette.add(new PaletteColor(0xadd8e6, false, "lightblue"));
        this.palette.add(new PaletteColor(0xf08080, false, "lightcoral"));
        this.palette.add(new PaletteColor(0xe0ffff, false, "lightcyan"));
        // Wrapped calls like this one are still single entries, each counted once in the total of
        // 147.
        this.palette.add(new PaletteColor(0xfafad2, false,
                                          "lightgoldenrodyellow"));
        this.palette.add(new PaletteColor(0xd3d3d3, false, "lightgray"));
        this.palette.add(new PaletteColor(0x90ee90, false, "lightgreen"));
        this.palette.add(new PaletteColor(0xd3d3d3, false, "lightgrey"));
        this.palette.add(new PaletteColor(0xffb6c1, false, "lightpink"));
        this.palette.add(new PaletteColor(0xffa07a, false, "lightsalmon"));
        this.palette.add(new PaletteColor(0x20b2aa, false, "lightseagreen"));
        this.palette.add(new PaletteColor(0x87cefa, false, "lightskyblue"));
        this.palette.add(new PaletteColor(0x778899, false, "lightslategray"));
        this.palette.add(new PaletteColor(0x778899, false, "lightslategrey"));
        this.palette.add(new PaletteColor(0xb0c4de, false, "lightsteelblue"));
        this.palette.add(new PaletteColor(0xffffe0, false, "lightyellow"));
        this.palette.add(new PaletteColor(0x00ff00, false, "lime"));
        this.palette.add(new PaletteColor(0x32cd32, false, "limegreen"));
        this.palette.add(new PaletteColor(0xfaf0e6, false, "linen"));
        this.palette.add(new PaletteColor(0xff00ff, false, "magenta"));
        this.palette.add(new PaletteColor(0x800000, false, "maroon"));
        this.palette.add(new PaletteColor(0x66cdaa, false, "mediumaquamarine"));
        this.palette.add(new PaletteColor(0x0000cd, false, "mediumblue"));
        this.palette.add(new PaletteColor(0xba55d3, false, "mediumorchid"));
        this.palette.add(new PaletteColor(0x9370db, false, "mediumpurple"));
        this.palette.add(new PaletteColor(0x3cb371, false, "mediumseagreen"));
        this.palette.add(new PaletteColor(0x7b68ee, false, "mediumslateblue"));
        this.palette.add(new PaletteColor(0x00fa9a, false,
                                          "mediumspringgreen"));
        this.palette.add(new PaletteColor(0x48d1cc, false,
                                          "mediumturquoise"));
        this.palette.add(new PaletteColor(0xc71585, false,
                                          "mediumvioletred"));
        this.palette.add(new PaletteColor(0x191970, false, "midnightblue"));
        this.palette.add(new PaletteColor(0xf5fffa, false, "mintcream"));
        this.palette.add(new PaletteColor(0xffe4e1, false, "mistyrose"));
        this.palette.add(new PaletteColor(0xffe4b5, false, "moccasin"));
        this.palette.add(new PaletteColor(0xffdead, false, "navajowhite"));
        this.palette.add(new PaletteColor(0x000080, false, "navy"));
        this.palette.add(new PaletteColor(0xfdf5e6, false, "oldlace"));
        this.palette.add(new PaletteColor(0x808000, false, "olive"));
        this.palette.add(new PaletteColor(0x6b8e23, false, "olivedrab"));
        this.palette.add(new PaletteColor(0xffa500, false, "orange"));
        this.palette.add(new PaletteColor(0xff4500, false, "orangered"));
        this.palette.add(new PaletteColor(0xda70d6, false, "orchid"));
        this.palette.add(new PaletteColor(0xeee8aa, false,
                                          "palegoldenrod"));
        this.palette.add(new PaletteColor(0x98fb98, false, "palegreen"));
        this.palette.add(new PaletteColor(0xafeeee, false,
                                          "paleturquoise"));
        this.palette.add(new PaletteColor(0xdb7093, false,
                                          "palevioletred"));
        this.palette.add(new PaletteColor(0xffefd5, false, "papayawhip"));
        this.palette.add(new PaletteColor(0xffdab9, false, "peachpuff"));
        this.palette.add(new PaletteColor(0xcd853f, false, "peru"));
        this.palette.add(new PaletteColor(0xffc0cb, false, "pink"));
        this.palette.add(new PaletteColor(0xdda0dd, false, "plum"));
        this.palette.add(new PaletteColor(0xb0e0e6, false, "powderblue"));
        this.palette.add(new PaletteColor(0x800080, false, "purple"));
        this.palette.add(new PaletteColor(0xff0000, false, "red"));
        this.palette.add(new PaletteColor(0xbc8f8f, false, "rosybrown"));
        this.palette.add(new PaletteColor(0x4169e1, false, "royalblue"));
        this.palette.add(new PaletteColor(0x8b4513, false, "saddlebrown"));
        this.palette.add(new PaletteColor(0xfa8072, false, "salmon"));
        this.palette.add(new PaletteColor(0xf4a460, false, "sandybrown"));
        this.palette.add(new PaletteColor(0x2e8b57, false, "seagreen"));
        this.palette.add(new PaletteColor(0xfff5ee, false, "seashell"));
        this.palette.add(new PaletteColor(0xa0522d, false, "sienna"));
        this.palette.add(new PaletteColor(0xc0c0c0, false, "silver"));
        this.palette.add(new PaletteColor(0x87ceeb, false, "skyblue"));
        this.palette.add(new PaletteColor(0x6a5acd, false, "slateblue"));
        this.palette.add(new PaletteColor(0x708090, false, "slategray"));
        this.palette.add(new PaletteColor(0x708090, false, "slategrey"));
        this.palette.add(new PaletteColor(0xfffafa, false, "snow"));
        this.palette.add(new PaletteColor(0x00ff7f, false, "springgreen"));
        this.palette.add(new PaletteColor(0x4682b4, false, "steelblue"));
        this.palette.add(new PaletteColor(0xd2b48c, false, "tan"));
        this.palette.add(new PaletteColor(0x008080, false, "teal"));
        this.palette.add(new PaletteColor(0xd8bfd8, false, "thistle"));
        this.palette.add(new PaletteColor(0xff6347, false, "tomato"));
        this.palette.add(new PaletteColor(0x40e0d0, false, "turquoise"));
        this.palette.add(new PaletteColor(0xee82ee, false, "violet"));
        this.palette.add(new PaletteColor(0xf5deb3, false, "wheat"));
        this.palette.add(new PaletteColor(0xffffff, false, "white"));
        this.palette.add(new PaletteColor(0xf5f5f5, false, "whitesmoke"));
        this.palette.add(new PaletteColor(0xffff00, false, "yellow"));
        // Last entry, at index 146. size() is 147, so valid positions for get(int) run from 0 to
        // 146.
        this.palette.add(new PaletteColor(0x9acd32, false, "yellowgreen"));
    }
    
    /**
     * Return the index of the specified color
     * @param color
     *            color to return the index for
     * @return index
     */
    public int indexOf(Color color)
    {
        // Unlike the other accessors, this is an instance method, so callers reach it through
        // getInstance(). It reads INSTANCE rather than this, which is the same object because the
        // private constructor is called only for INSTANCE. It does a linear scan with
        // ColorUtilities.compare over up to 147 entries and returns -1 for null or for a color
        // with no match.
        return INSTANCE.palette.indexOf(color);
    }
    
    /**
     * Return the index of the specified key
     * @param key
     *            key to return the index for
     * @return index
     */
    public static int indexOf(String key)
    {
        // Looks the key up in the palette's key map. For example, "aqua" gives 2 and "yellowgreen"
        // gives 146. A key that StringUtilities.hasContent rejects, or an unknown key, gives -1.
        return INSTANCE.palette.indexOf(key);
    }
    
    /**
     * Return the color at a given palette index
     * @param index
     *            index in palette
     * @return SVG Palette color
     */
    public static PaletteColor get(int index)
    {
        // Plain list access, so an index outside 0..146 throws IndexOutOfBoundsException rather
        // than returning null.
        return INSTANCE.palette.get(index);
    }
    
    /**
     * Return the color (identified by key)
     * @param key
     *            key to get
     * @return SVG palette color
     */
    public static PaletteColor get(String key)
    {
        // Goes straight to the key map, without the content check that indexOf(String) applies
        // first. An unknown key gives null rather than an exception, so callers must check the
        // result.
        return INSTANCE.palette.get(key);
    }
    
    /**
     * Return the singleton of instance of the SVG Palette
     * @return singleton of the SVG Palette
     */
    public static SVGPalette getInstance()
    {
        // The instance is created eagerly during class initialization, which the JVM performs once
        // under its own lock. Concurrent first callers therefore all see the same fully filled
        // palette.
        return INSTANCE;
    }
    
    /**
     * Return the SVG Palette colors
     * @return SVG Palette colors
     */
    public static List<PaletteColor> getPaletteColors()
    {
        // Passes the whole palette, in the constructor's order, to
        // CollectionUtilities.toUnmodifiableList and returns that result directly. A single named
        // entry is cheaper to reach through get(String), a map lookup, than by scanning this list.
        return CollectionUtilities.toUnmodifiableList(INSTANCE.palette);
    }
    
    /** instance */
    private static final SVGPalette INSTANCE = new SVGPalette();
    
    /** palette */
    private ColorPalette palette;
}
