package org.lannorio.color;

import java.awt.Color;

import org.lannorio.string.StringUtilities;

/**
 * Provides color related functionality like comparing, blending and lightening colors.
 * <p>
 * Amounts given as {@code int} run from 0 to 255; amounts given as {@code byte} are percentages
 * from 0 to 100.
 * </p>
 */
public final class ColorUtilities {

	/** The largest value of a color component. */
	private static final int MAX_COMPONENT = 255;

	/** The largest percentage. */
	private static final int MAX_PERCENTAGE = 100;

	/** The luminance from which on a color counts as light. */
	private static final int LIGHT_LUMINANCE = 128;

	private ColorUtilities() {
		// Static-only class.
	}

	/**
	 * Returns whether the two given colors are equal (all components including alpha); palette
	 * colors must also have the same key.
	 * 
	 * @param value1 the first color, may be {@code null}
	 * @param value2 the second color, may be {@code null}
	 * @return {@code true} if both are {@code null} or equal
	 */
	public static boolean areEqual(final Color value1, final Color value2) {
		boolean result;

		if (value1 == value2) {
			result = true;
		} else if ((value1 == null) || (value2 == null)) {
			result = false;
		} else {
			result = value1.getRGB() == value2.getRGB();
			if (result && ((value1 instanceof PaletteColor) || (value2 instanceof PaletteColor))) {
				result = (value1 instanceof PaletteColor) && (value2 instanceof PaletteColor)
					&& (StringUtilities.compare(((PaletteColor) value1).getKey(), ((PaletteColor) value2).getKey()) == 0);
			}
		}

		return result;
	}

	/**
	 * Returns the relative order of the two given colors: {@code null} first, then by red, green,
	 * blue and alpha.
	 * 
	 * @param value1 the first color, may be {@code null}
	 * @param value2 the second color, may be {@code null}
	 * @return a negative number, zero or a positive number if {@code value1} is less than, equal
	 *         to or greater than {@code value2}
	 */
	public static int compare(final Color value1, final Color value2) {
		int result;

		if (value1 == value2) {
			result = 0;
		} else if (value1 == null) {
			result = -1;
		} else if (value2 == null) {
			result = 1;
		} else {
			result = Integer.compare(value1.getRGB() & 0x00FFFFFF, value2.getRGB() & 0x00FFFFFF);
			if (result == 0) {
				result = Integer.compare(value1.getAlpha(), value2.getAlpha());
			}
		}

		return result;
	}

	/**
	 * Returns the relative order of the two given palette colors: by color first (see
	 * {@link #compare(Color, Color)}), then a color without key before one with key, then by key.
	 * 
	 * @param value1 the first color, may be {@code null}
	 * @param value2 the second color, may be {@code null}
	 * @return a negative number, zero or a positive number if {@code value1} is less than, equal
	 *         to or greater than {@code value2}
	 */
	public static int compare(final PaletteColor value1, final PaletteColor value2) {
		int result = compare((Color) value1, (Color) value2);

		if ((result == 0) && (value1 != null) && (value2 != null) && (value1 != value2)) {
			if (!value1.hasKey()) {
				result = value2.hasKey() ? -1 : 0;
			} else if (!value2.hasKey()) {
				result = 1;
			} else {
				result = value1.getKey().compareTo(value2.getKey());
			}
		}

		return result;
	}

	/**
	 * Creates a copy of the given palette color with the same key.
	 * 
	 * @param value the color, may be {@code null}
	 * @return the copy, or {@code null} if {@code value} is {@code null}
	 */
	public static PaletteColor createClone(final PaletteColor value) {
		return (value == null) ? null : new PaletteColor(value, value.getKey());
	}

	/**
	 * Creates a grey that contrasts with the given color: darker than a light color, lighter than
	 * a dark one. With {@code opaque} the grey is the color's luminance moved by {@code contrast}
	 * (255 gives black or white); otherwise it is black or white with {@code contrast} as alpha,
	 * to be drawn over the color.
	 * 
	 * @param color the color to contrast with; {@code null} counts as white
	 * @param contrast the contrast from 0 to 255
	 * @param opaque {@code true} for an opaque grey, {@code false} for a translucent one
	 * @return the contrasting grey
	 */
	public static Color createContrastingGrey(final Color color, final int contrast, final boolean opaque) {
		final int luminance = (color == null) ? MAX_COMPONENT : toLuminance(color);
		final boolean light = luminance >= LIGHT_LUMINANCE;
		final int contrastToUse = toComponent(contrast);
		final Color result;

		if (opaque) {
			final int grey = toComponent(light ? luminance - contrastToUse : luminance + contrastToUse);
			result = new Color(grey, grey, grey);
		} else {
			final int grey = light ? 0 : MAX_COMPONENT;
			result = new Color(grey, grey, grey, contrastToUse);
		}

		return result;
	}

	/**
	 * Creates a grey that contrasts with the given color, see
	 * {@link #createContrastingGrey(Color, int, boolean)}.
	 * 
	 * @param color the color to contrast with; {@code null} counts as white
	 * @param contrast the contrast in percent (0 to 100)
	 * @param opaque {@code true} for an opaque grey, {@code false} for a translucent one
	 * @return the contrasting grey
	 */
	public static Color createContrastingGrey(final Color color, final byte contrast, final boolean opaque) {
		return createContrastingGrey(color, fromPercentage(contrast), opaque);
	}

	/**
	 * Lightens the given color: each component moves towards 255 by {@code amount}/255 of its
	 * distance, so 0 keeps the color and 255 gives white. Alpha is kept.
	 * 
	 * @param color the color, may be {@code null}
	 * @param amount the amount from 0 to 255
	 * @return the lightened color, or {@code null} if {@code color} is {@code null}
	 */
	public static Color lightColor(final Color color, final int amount) {
		final Color result;

		if (color == null) {
			result = null;
		} else {
			final int amountToUse = toComponent(amount);
			result = new Color(lighten(color.getRed(), amountToUse), lighten(color.getGreen(), amountToUse),
				lighten(color.getBlue(), amountToUse), color.getAlpha());
		}

		return result;
	}

	/**
	 * Lays the (translucent) color {@code foreground} over {@code background} (alpha compositing,
	 * "source over").
	 * 
	 * @param background the lower color, may be {@code null}
	 * @param foreground the upper color, may be {@code null}
	 * @return the resulting color; the other color if one of them is {@code null}
	 */
	public static Color overlap(final Color background, final Color foreground) {
		final Color result;

		if (foreground == null) {
			result = background;
		} else if (background == null) {
			result = foreground;
		} else {
			final float foregroundAlpha = foreground.getAlpha() / (float) MAX_COMPONENT;
			final float backgroundAlpha = background.getAlpha() / (float) MAX_COMPONENT;
			final float alpha = foregroundAlpha + backgroundAlpha * (1f - foregroundAlpha);

			if (alpha <= 0f) {
				result = new Color(0, 0, 0, 0);
			} else {
				result = new Color(
					blend(background.getRed(), backgroundAlpha, foreground.getRed(), foregroundAlpha, alpha),
					blend(background.getGreen(), backgroundAlpha, foreground.getGreen(), foregroundAlpha, alpha),
					blend(background.getBlue(), backgroundAlpha, foreground.getBlue(), foregroundAlpha, alpha),
					toComponent(Math.round(alpha * MAX_COMPONENT)));
			}
		}

		return result;
	}

	/**
	 * Returns the given color with another alpha.
	 * 
	 * @param color the color, may be {@code null}
	 * @param alpha the alpha from 0 (transparent) to 255 (opaque)
	 * @return the color with the alpha, or {@code null} if {@code color} is {@code null}
	 */
	public static Color setAlpha(final Color color, final int alpha) {
		return (color == null) ? null
			: new Color(color.getRed(), color.getGreen(), color.getBlue(), toComponent(alpha));
	}

	/**
	 * Returns the given color with another opacity.
	 * 
	 * @param color the color, may be {@code null}
	 * @param opacity the opacity in percent, from 0 (transparent) to 100 (opaque)
	 * @return the color with the opacity, or {@code null} if {@code color} is {@code null}
	 */
	public static Color setAlpha(final Color color, final byte opacity) {
		return setAlpha(color, fromPercentage(opacity));
	}

	/**
	 * Returns the given color with another brightness (HSB); hue, saturation and alpha are kept.
	 * 
	 * @param color the color, may be {@code null}
	 * @param brightness the brightness in percent, from 0 (black) to 100
	 * @return the color with the brightness, or {@code null} if {@code color} is {@code null}
	 */
	public static Color setBrightness(final Color color, final byte brightness) {
		final Color result;

		if (color == null) {
			result = null;
		} else {
			final float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
			final int rgb = Color.HSBtoRGB(hsb[0], hsb[1], Math.max(0, Math.min(MAX_PERCENTAGE, brightness)) / (float) MAX_PERCENTAGE);
			result = new Color((color.getAlpha() << 24) | (rgb & 0x00FFFFFF), true);
		}

		return result;
	}

	/**
	 * Converts the given color to its HTML notation "#RRGGBB", or "#RRGGBBAA" if it is not
	 * opaque.
	 * 
	 * @param color the color, may be {@code null}
	 * @return the HTML notation, or {@code null} if {@code color} is {@code null}
	 */
	public static String toHtml(final Color color) {
		final String result;

		if (color == null) {
			result = null;
		} else if (color.getAlpha() == MAX_COMPONENT) {
			result = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
		} else {
			result = String.format("#%02X%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
		}

		return result;
	}

	private static int blend(final int backgroundValue, final float backgroundAlpha, final int foregroundValue,
		final float foregroundAlpha, final float alpha) {
		return toComponent(Math.round((foregroundValue * foregroundAlpha + backgroundValue * backgroundAlpha * (1f - foregroundAlpha)) / alpha));
	}

	private static int fromPercentage(final byte percentage) {
		return Math.round(Math.max(0, Math.min(MAX_PERCENTAGE, percentage)) * MAX_COMPONENT / (float) MAX_PERCENTAGE);
	}

	private static int lighten(final int value, final int amount) {
		return value + (MAX_COMPONENT - value) * amount / MAX_COMPONENT;
	}

	private static int toComponent(final int value) {
		return Math.max(0, Math.min(MAX_COMPONENT, value));
	}

	private static int toLuminance(final Color color) {
		return Math.round(0.299f * color.getRed() + 0.587f * color.getGreen() + 0.114f * color.getBlue());
	}
}
