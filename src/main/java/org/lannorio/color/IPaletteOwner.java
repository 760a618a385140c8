package org.lannorio.color;

/**
 * Color palette interface
 * @see ColorPalette
 * @see PaletteColor
 * @see SVGPalette
 */
public interface IPaletteOwner
{
    /**
     * Return the color palette
     * @return color palette
     */
    public ColorPalette getPalette();
}
