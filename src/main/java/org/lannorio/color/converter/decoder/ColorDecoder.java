/*
 * Turns a numeric string into an AWT Color. A null or contentless string yields null. Six or fewer
 * hex digits give an opaque RGB color, while longer values are read as RGBA with alpha in the
 * lowest byte.
 */
package org.lannorio.color.converter.decoder;

import java.awt.Color;

import org.lannorio.color.ColorDefaults;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * A color decoder.
 *
 */
public final class ColorDecoder implements IDecoder<Color> {

	private static final long serialVersionUID = 1L;

	public static final ColorDecoder INSTANCE = new ColorDecoder();

	@Override
	public Color decode(final String encodedValue) throws InvalidFormatException {
		Color result;

		if (!StringUtilities.hasContent(encodedValue)) {
			result = null;
		} else {
			try {
				// Long.decode accepts decimal, 0x or # hex and leading-zero octal forms, and
				// throws NumberFormatException for anything else.
				long value = Long.decode(encodedValue).longValue();
				int alpha;
				int red;
				int green;
				int blue;

				// Up to six hex digits mean RGB without alpha, otherwise RGBA:
				if (ValueUtilities.isInRange(encodedValue.replaceFirst("^[+-]?0[xX]", "").replaceAll("[^0-9A-Fa-f]", "").length(), 0L, 6L)) {
					// For example "#FF8800" has six digits, so red=0xFF (255), green=0x88 (136),
					// blue=0 and alpha is the channel maximum.
					alpha = ColorDefaults.MAX_CHANNEL_VALUE;
					red = (int) (value >> 16 & 0xFF);
					green = (int) (value >> 8 & 0xFF);
					blue = (int) (value & 0xFF);
				} else {
					// For example "#FF880080" has eight digits, so alpha takes the low byte 0x80
					// (128).
					red = (int) (value >> 24 & 0xFF);
					green = (int) (value >> 16 & 0xFF);
					blue = (int) (value >> 8 & 0xFF);
					alpha = (int) (value & 0xFF);
				}

				result = new Color(red, green, blue, alpha);
			} catch (NumberFormatException exception) {
				// Parse failures are rethrown as the decoder's checked format error, with the
				// original exception as the cause.
				throw new InvalidFormatException(Color.class, encodedValue, exception);
			}
		}

		return result;
	}

}
