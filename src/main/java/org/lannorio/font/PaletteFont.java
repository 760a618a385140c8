package org.lannorio.font;

import java.awt.Font;

import org.lannorio.string.StringUtilities;

/**
 * A font of a {@link FontPalette}, named by a key.
 *
 * @see FontPalette
 */
public class PaletteFont extends Font {

    private static final long serialVersionUID = 1L;

    /**
     * The key (name) of the font within its palette; may be <code>null</code>.
     */
    private final String key;

    /**
     * Initializes a new palette font without key from the given font.
     *
     * @param font the non-<code>null</code> font.
     */
    public PaletteFont(final Font font) {
        this(font, null);
    }

    /**
     * Initializes a new palette font from the given font.
     *
     * @param font the non-<code>null</code> font.
     * @param key the key of the font.
     */
    public PaletteFont(final Font font, final String key) {
        super(font);
        this.key = key;
    }

    /**
     * Returns the key of the font.
     *
     * @return the key, or <code>null</code>.
     */
    public final String getKey() {
        return this.key;
    }

    /**
     * Returns whether the font has a key with content.
     *
     * @return <code>true</code> if the key has content.
     */
    public final boolean hasKey() {
        return StringUtilities.hasContent(this.key);
    }
}
