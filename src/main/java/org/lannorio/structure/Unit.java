/*
 * Converts between three measurement units (Percent, Pixel, Quad), their text acronyms and the
 * matching UnitSymbol values, in both directions. Each conversion turns null input into a null
 * result instead of failing. Each constant carries its acronym, while toUnit matches text against
 * the separate private acronym constants.
 */
package org.lannorio.structure;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.UnsupportedOptionException;

@SuppressWarnings("synthetic-access")
public enum Unit {

	Percent("%"),

	Pixel("px"),

	Quad("em");

	private static final String ACRONYM_PERCENT = "%";

	private static final String ACRONYM_PIXEL = "px";

	private static final String ACRONYM_QUAD = "em";

	/**
	 * A null symbol returns null. The symbols em and px map to Quad and Pixel, and any other
	 * symbol throws an IllegalArgumentException that wraps an UnsupportedOptionException.
	 */
	public static Unit fromUnitSymbol(final UnitSymbol value) throws IllegalArgumentException {
		final Unit result;
		if (value == null) {
			result = null;
		} else {
			switch (value) {
				case Percent:
					result = Percent;
					break;
				case em:
					result = Quad;
					break;
				case px:
					result = Pixel;
					break;
				default:
					throw new IllegalArgumentException("value", new UnsupportedOptionException(value));
			}
		}
		return result;
	}

	/**
	 * Matching ignores case, so "PX" yields Pixel and "EM" yields Quad. Text that
	 * StringUtilities.hasContent rejects returns null, and any other unmatched text throws.
	 */
	public static Unit toUnit(final String acronym) throws IllegalArgumentException {
		final Unit result;
		if (!StringUtilities.hasContent(acronym)) {
			result = null;
		} else if (ACRONYM_PERCENT.equalsIgnoreCase(acronym)) {
			result = Percent;
		} else if (ACRONYM_PIXEL.equalsIgnoreCase(acronym)) {
			result = Pixel;
		} else if (ACRONYM_QUAD.equalsIgnoreCase(acronym)) {
			result = Quad;
		} else {
			throw new IllegalArgumentException("value");
		}
		return result;
	}

	public static UnitSymbol toUnitSymbol(final Unit value) {
		final UnitSymbol result;
		if (value == null) {
			result = null;
		} else {
			switch (value) {
				case Percent:
					result = UnitSymbol.Percent;
					break;
				case Pixel:
					result = UnitSymbol.px;
					break;
				case Quad:
					result = UnitSymbol.em;
					break;
				// Reached only if a constant is added to this enum without a case here.
				default:
					throw new UnsupportedOptionException(value);
			}
		}
		return result;
	}

	private String acronym;

	private Unit(final String acronym) {
		this.acronym = acronym;
	}

	public String getAcronym() {
		return acronym;
	}

	public static Unit getDefault() {
		return Pixel;
	}

}
