/*
 * Writes an AWT Font as its name, style and integer size joined by dashes, and turns null into
 * null. The style word is the name of the FontStyle constant that FontStyle.toFontStyle maps the
 * Font's style bits to.
 */
package org.lannorio.font.converter.encoder;

import java.awt.Font;

import org.lannorio.font.FontStyle;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Null safe font encoder.
 *
 */
public final class FontEncoder implements IEncoder<Font> {

    /**
     * {@value}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instance.
     */
    public static final FontEncoder INSTANCE = new FontEncoder();

    /**
     * {@inheritDoc}.
     */
    @Override
    public String encode(final Font value) {
        final String result;
        if (value == null) {
            result = null;
        } else {
            final String name = value.getName();
            // Only the integer size from getSize is written, so a fractional point size is not
            // kept.
            final String size = Integer.toString(value.getSize());
            final String style = FontStyle.toFontStyle(value.getStyle()).name();
            result = name + "-" + style + "-" + size;
        }
        return result;
    }
}
