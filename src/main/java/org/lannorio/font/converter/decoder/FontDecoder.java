/*
 * Turns a string into an AWT Font through Font.decode. Input without content becomes null, and any
 * failure of the parse is wrapped in InvalidFormatException. PaletteFontDecoder calls the shared
 * INSTANCE to decode its font part.
 */
package org.lannorio.font.converter.decoder;

import java.awt.Font;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * Null safe font decoder.
 *
 */
public final class FontDecoder implements IDecoder<Font> {

    /**
     * {@value}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instance.
     */
    public static final FontDecoder INSTANCE = new FontDecoder();

    /**
     * {@inheritDoc}.
     */
    @Override
    public Font decode(final String encodedValue) throws InvalidFormatException {
        final Font result;
        if (!StringUtilities.hasContent(encodedValue)) {
            result = null;
        } else {
            try {
                result = Font.decode(encodedValue);
            } catch (final Throwable exception) {
                // Catching Throwable means even errors thrown by Font.decode come out as a format
                // error naming the target type and the original input.
                throw new InvalidFormatException(Font.class, encodedValue, exception);
            }
        }
        return result;
    }
}
