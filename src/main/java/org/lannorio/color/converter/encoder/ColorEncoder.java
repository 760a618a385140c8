/*
 * Encodes a Color through ColorUtilities.toHtml, and maps a null color to null.
 */
package org.lannorio.color.converter.encoder;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.value.converter.encoder.IEncoder;

public final class ColorEncoder implements IEncoder<Color> {

	private static final long serialVersionUID = 1L;

	public static final ColorEncoder INSTANCE = new ColorEncoder();

	@Override
	public String encode(final Color value) {
		return value == null ? null : ColorUtilities.toHtml(value);
	}

}
