package org.lannorio.color;

import java.awt.Color;

import org.lannorio.string.StringUtilities;

/**
 * A color of a {@link ColorPalette}, named by a key.
 * 
 * @see ColorPalette
 */
public class PaletteColor extends Color {

	private static final long serialVersionUID = 1L;

	/** The key (name) of the color within its palette; may be {@code null}. */
	private final String key;

	/**
	 * Creates a palette color from a packed color value.
	 * 
	 * @param rgba the color as 0xAARRGGBB, or 0xRRGGBB if {@code hasAlpha} is {@code false}
	 * @param hasAlpha {@code true} if the alpha bits of {@code rgba} are valid; otherwise the
	 *            color is opaque
	 * @param key the key of the color
	 */
	public PaletteColor(final int rgba, final boolean hasAlpha, final String key) {
		super(rgba, hasAlpha);
		this.key = key;
	}

	/**
	 * Creates a palette color with the components (including alpha) of the given color.
	 * 
	 * @param color the non-{@code null} color
	 * @param key the key of the color
	 */
	public PaletteColor(final Color color, final String key) {
		this(color.getRGB(), true, key);
	}

	/**
	 * Returns the key of the color.
	 * 
	 * @return the key, or {@code null}
	 */
	public final String getKey() {
		return this.key;
	}

	/**
	 * Tests whether the color has a key with content.
	 * 
	 * @return {@code true} if the key has content
	 */
	public final boolean hasKey() {
		return StringUtilities.hasContent(this.key);
	}
}
