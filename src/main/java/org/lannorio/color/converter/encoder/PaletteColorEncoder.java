/*
 * Writes a palette color as its encoded color, adding a space and the key in brackets when a key
 * is present. This is the form PaletteColorDecoder reads back, and a null value yields null.
 */
package org.lannorio.color.converter.encoder;

import org.lannorio.color.PaletteColor;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * A palette color encoder.
 *
 */
public final class PaletteColorEncoder implements IEncoder<PaletteColor> {

	private static final long serialVersionUID = 1L;

	public static final PaletteColorEncoder INSTANCE = new PaletteColorEncoder();

	@Override
	public String encode(final PaletteColor value) {
		String result;

		if (value == null) {
			result = null;
		} else {
			if (value.hasKey()) {
				// The palette color is passed directly to ColorEncoder, so only its color
				// components are encoded there.
				result = ColorEncoder.INSTANCE.encode(value) + " [" + value.getKey() + "]";
			} else {
				result = ColorEncoder.INSTANCE.encode(value);
			}
		}

		return result;
	}

}
