/*
 * Writes a palette font as its Font encoding and appends " [key]" when it has a key. This is the
 * bracket form that PaletteFontDecoder splits apart again, and null stays null.
 */
package org.lannorio.font.converter.encoder;

import org.lannorio.font.PaletteFont;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Null safe palette font encoder.
 *
 */
public final class PaletteFontEncoder implements IEncoder<PaletteFont> {

    /**
     * {@value}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instance.
     */
    public static final PaletteFontEncoder INSTANCE = new PaletteFontEncoder();

    /**
     * {@inheritDoc}.
     */
    @Override
    public String encode(final PaletteFont value) {
        final String result;
        if (value == null) {
            result = null;
        } else if (value.hasKey()) {
            // The palette font is passed straight to FontEncoder, so only its name, style and size
            // make up the font part.
            result = FontEncoder.INSTANCE.encode(value) + " [" + value.getKey() + "]";
        } else {
            result = FontEncoder.INSTANCE.encode(value);
        }
        return result;
    }
}
