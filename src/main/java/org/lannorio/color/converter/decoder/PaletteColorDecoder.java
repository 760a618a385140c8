/*
 * Parses a palette color written as an encoded color, optionally followed by a bracketed key, and
 * delegates the color part to ColorDecoder. A null or contentless string yields null. The position
 * of the first '[' decides how many leading characters hold the color.
 */
package org.lannorio.color.converter.decoder;

import java.awt.Color;

import org.lannorio.color.PaletteColor;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * A decoder for palette colors.
 *
 */
public final class PaletteColorDecoder implements IDecoder<PaletteColor> {

	private static final long serialVersionUID = 1L;

	public static final PaletteColorDecoder INSTANCE = new PaletteColorDecoder();

	@Override
	public PaletteColor decode(final String encodedValue) throws InvalidFormatException {
		PaletteColor result;

		if (!StringUtilities.hasContent(encodedValue)) {
			result = null;
		} else {
			String value = encodedValue.trim();

			// Seven characters is the shortest form accepted, a '#' plus six hex digits.
			if (value.length() < 7) {
				throw new InvalidFormatException(PaletteColor.class, encodedValue);
			}

			Color color;
			String key;

			switch (value.indexOf('[')) {
			// '[' at index 8 means a 7-character color plus one separator, e.g. "#FF0000
			// [warning]" gives color "#FF0000" and key "warning".
			case 8:
				if (value.charAt(value.length() - 1) != ']') {
					throw new InvalidFormatException(PaletteColor.class, encodedValue);
				}

				color = ColorDecoder.INSTANCE.decode(value.substring(0, 7));
				key = value.substring(9, value.length() - 1).trim();
				break;
			// '[' at index 10 means a 9-character color with alpha, such as "#FF000080 [x]".
			case 10:
				if (value.charAt(value.length() - 1) != ']') {
					throw new InvalidFormatException(PaletteColor.class, encodedValue);
				}

				color = ColorDecoder.INSTANCE.decode(value.substring(0, 9));
				key = value.substring(11, value.length() - 1).trim();
				break;
			// With no bracket the whole trimmed text is the color and the key stays null.
			case -1:
				color = ColorDecoder.INSTANCE.decode(value);
				key = null;
				break;
			default:
				throw new InvalidFormatException(PaletteColor.class, encodedValue);
			}

			result = new PaletteColor(color, key);
		}

		return result;
	}

}
