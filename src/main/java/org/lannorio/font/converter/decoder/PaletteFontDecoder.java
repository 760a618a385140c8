/*
 * Parses a palette font from text shaped as a font spec, optionally followed by a key in square
 * brackets, which is the form PaletteFontEncoder writes. The font part goes through FontDecoder,
 * and the bracketed key is kept apart; both go to the PaletteFont constructor.
 */
package org.lannorio.font.converter.decoder;

import java.awt.Font;

import org.lannorio.font.PaletteFont;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * Null safe palette font decoder.
 *
 */
public final class PaletteFontDecoder implements IDecoder<PaletteFont> {

    /**
     * {@value}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instance.
     */
    public static final PaletteFontDecoder INSTANCE = new PaletteFontDecoder();

    /**
     * {@inheritDoc}.
     */
    @Override
    public PaletteFont decode(final String encodedValue) throws InvalidFormatException {
        final PaletteFont result;
        if (!StringUtilities.hasContent(encodedValue)) {
            result = null;
        } else {
            // Trimming first lets spaces after the closing ']' pass. If nothing with content
            // remains after trimming, the input is rejected rather than mapped to null.
            final String value = encodedValue.trim();
            if (!StringUtilities.hasContent(value)) {
                throw new InvalidFormatException(PaletteFont.class, encodedValue);
            }
            final Font font;
            final String key;
            // The text is split at the first '['. For example, "Dialog-PLAIN-12 [title]" gives
            // font text "Dialog-PLAIN-12" and key "title". Input with no bracket gets a null key.
            final int position = value.indexOf('[');
            if (position == -1) {
                font = FontDecoder.INSTANCE.decode(value);
                key = null;
            } else {
                // A '[' without ']' as the very last character, e.g. "Dialog [title] x", is a
                // format error.
                if (value.charAt(value.length() - 1) != ']') {
                    throw new InvalidFormatException(PaletteFont.class, encodedValue);
                }
                font = FontDecoder.INSTANCE.decode(value.substring(0, position).trim());
                key = value.substring(position + 1, value.length() - 1).trim();
            }
            result = new PaletteFont(font, key);
        }
        return result;
    }
}
