/*
 * Static helpers over text particles: the bounding edges and summed extents of a particle list,
 * tests of whether a particle lies mostly inside a column or row band, and rebuilding plain text
 * from particles. Every list-based method skips empty particles. The edge methods start from NaN
 * and take their first value from the first non-empty particle, so NaN means no non-empty particle
 * was found. toString relies on newLine to choose between the word separator and the line
 * separator.
 */
package org.lannorio.parser.page;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.page.table.ColumnHeader;
import org.lannorio.parser.page.table.RowHeader;

public final class PageUtilities {
	// Static

	public static final char DEFAULT_NEW_LINE_SEPARATOR = '\n';
	public static final char DEFAULT_SEPARATOR = ' ';

	private PageUtilities() {
		// unused
	}

	/**
	 * Takes the largest y plus height over non-empty particles; a null or empty list, or one
	 * holding only empty particles, yields NaN.
	 */
	public static float getBottomMostPosition(List<ITextParticle<?>> textParticles) {
		float result = Float.NaN;

		if (CollectionUtilities.hasContent(textParticles)) {
			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					// Math.max with a NaN argument returns NaN, so the first non-empty particle
					// must set the result directly.
					if (Float.isNaN(result)) {
						result = tempTextParticle.getY() + tempTextParticle.getHeight();
					} else {
						result = Math.max(result, tempTextParticle.getY() + tempTextParticle.getHeight());
					}
				}
			}
		}

		return result;
	}

	public static float getLeftMostPosition(List<ITextParticle<?>> textParticles) {
		float result = Float.NaN;

		if (CollectionUtilities.hasContent(textParticles)) {
			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					if (Float.isNaN(result)) {
						result = tempTextParticle.getX();
					} else {
						result = Math.min(result, tempTextParticle.getX());
					}
				}
			}
		}

		return result;
	}

	public static float getRightMostPosition(List<ITextParticle<?>> textParticles) {
		float result = Float.NaN;

		if (CollectionUtilities.hasContent(textParticles)) {
			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					if (Float.isNaN(result)) {
						result = tempTextParticle.getX() + tempTextParticle.getWidth();
					} else {
						result = Math.max(result, tempTextParticle.getX() + tempTextParticle.getWidth());
					}
				}
			}
		}

		return result;
	}

	/**
	 * Same scheme as getLeftMostPosition on the y axis: the smallest y among non-empty particles,
	 * or NaN when there is none.
	 */
	public static float getTopMostPosition(List<ITextParticle<?>> textParticles) {
		float result = Float.NaN;

		if (CollectionUtilities.hasContent(textParticles)) {
			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					if (Float.isNaN(result)) {
						result = tempTextParticle.getY();
					} else {
						result = Math.min(result, tempTextParticle.getY());
					}
				}
			}
		}

		return result;
	}

	/**
	 * Adds up heights regardless of position, so two particles on the same line both count; a
	 * negative height adds 0, and a list without content gives 0 rather than NaN.
	 */
	public static float getTotalHeight(List<ITextParticle<?>> textParticles) {
		float result = 0.0f;

		if (CollectionUtilities.hasContent(textParticles)) {
			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					result += Math.max(0, tempTextParticle.getHeight());
				}
			}
		}

		return result;
	}

	public static float getTotalWidth(List<ITextParticle<?>> textParticles) {
		float result = 0.0f;

		if (CollectionUtilities.hasContent(textParticles)) {
			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					result += Math.max(0, tempTextParticle.getWidth());
				}
			}
		}

		return result;
	}

	public static boolean isMainlyInHorizontalRange(ITextParticle<?> textParticle, ColumnHeader columnHeader) {
		return isMainlyInHorizontalRange(textParticle, columnHeader.getX(), columnHeader.getWidth());
	}

	/**
	 * Compares the part of the particle inside [x, x + width] with the part sticking out. For
	 * range 100..150, particle 90..120 has 20 inside against 10 outside and gives true, while
	 * 90..105 has 5 against 10 and gives false. Equal parts count as outside on either edge, and a
	 * particle spanning both edges is accepted.
	 */
	public static boolean isMainlyInHorizontalRange(ITextParticle<?> textParticle, float x, float width) {
		float tempRight = x + width;
		float tempTextParticleX = textParticle.getX();
		float tempTextParticleWidth = textParticle.getWidth();
		float tempTextParticleRight = tempTextParticleX + tempTextParticleWidth;

		if (tempTextParticleX < x) {
			if (tempTextParticleRight <= x) {
				return false; // Completely outside
			} else if (tempTextParticleRight <= tempRight) {
				if ((tempTextParticleRight - x) <= (x - tempTextParticleX)) {
					return false; // outer (left) part larger than inner (right) part
				} else {
					return true; // Overlaps on the left side, but has a significant inner (right) part
				}
			} else {
				return true; // Overlaps the left and the right side
			}
		} else {
			if (tempTextParticleRight <= tempRight) {
				return true; // Completely within
			} else {
				// Mirrors the left-edge test: in range 100..150, particle 140..170 has 10 inside
				// against 20 outside and gives false.
				if ((tempRight - tempTextParticleX) > (tempTextParticleRight - tempRight)) {
					return true; // overlaps on the right side, but has a significant inner (left) part
				} else {
					return false; // outer (right) part larger than inner (left) part
				}
			}
		}
	}

	public static boolean isMainlyInVerticalRange(ITextParticle<?> textParticle, RowHeader rowHeader) {
		return isMainlyInVerticalRange(textParticle, rowHeader.getY(), rowHeader.getHeight());
	}

	/**
	 * Vertical counterpart of isMainlyInHorizontalRange, using y and height in place of x and
	 * width, with the same rule that equal inner and outer parts count as outside.
	 */
	public static boolean isMainlyInVerticalRange(ITextParticle<?> textParticle, float y, float height) {
		float tempBottom = y + height;
		float tempTextParticleY = textParticle.getY();
		float tempTextParticleHeight = textParticle.getHeight();
		float tempTextParticleBottom = tempTextParticleY + tempTextParticleHeight;

		if (tempTextParticleY < y) {
			if (tempTextParticleBottom <= y) {
				return false; // Completely outside
			} else if (tempTextParticleBottom <= tempBottom) {
				if ((tempTextParticleBottom - y) <= (y - tempTextParticleY)) {
					return false; // outer (upper) part larger than inner (lower) part
				} else {
					return true; // Overlaps on the upper side, but has a significant inner (lower) part
				}
			} else {
				return true; // Overlaps the upper and the downer side
			}
		} else {
			if (tempTextParticleBottom <= tempBottom) {
				return true; // Completely within
			} else {
				if ((tempBottom - tempTextParticleY) > (tempTextParticleBottom - tempBottom)) {
					return true; // overlaps on the downer side, but has a significant inner (upper) part
				} else {
					return false; // outer (lower) part larger than inner (upper) part
				}
			}
		}
	}

	/**
	 * Reports a break when the second particle is on a later page, or when it starts at or below
	 * the vertical middle of the first. For a first particle at y 100 with height 20 the middle is
	 * 110, so a second particle at y 112 starts a new line and one at y 105 does not. A null
	 * argument never yields a break.
	 */
	public static boolean newLine(ITextParticle<?> value1, ITextParticle<?> value2) {
		if ((value1 == null) || (value2 == null)) {
			return false;
		}

		if (value1.getPageNumber() < value2.getPageNumber()) {
			return true;
		}

		if (!((value1.getY() + (value1.getHeight() / 2)) <= value2.getY())) {
			return false;
		}

		return true;
	}

	public static String toString(List<ITextParticle<?>> textParticles) {
		return toString(textParticles, DEFAULT_SEPARATOR, DEFAULT_NEW_LINE_SEPARATOR);
	}

	/**
	 * Passes one character as both separators, so line breaks look the same as word gaps in the
	 * output.
	 */
	public static String toString(List<ITextParticle<?>> textParticles, char separator) {
		return toString(textParticles, separator, separator);
	}

	/**
	 * Joins the values of non-empty particles, putting newLineSeparator where newLine reports a
	 * break and separator otherwise, with nothing before the first value. The previous particle is
	 * the last non-empty one, so empty particles neither add text nor affect the break decision.
	 */
	public static String toString(List<ITextParticle<?>> textParticles, char separator, char newLineSeparator) {
		StringBuilder result = new StringBuilder();

		if (CollectionUtilities.hasContent(textParticles)) {
			ITextParticle<?> tempPreviousTextParticle = null;

			for (ITextParticle<?> tempTextParticle : textParticles) {
				if (!tempTextParticle.isEmpty()) {
					if (result.length() > 0) {
						if (newLine(tempPreviousTextParticle, tempTextParticle)) {
							result.append(newLineSeparator);
						} else {
							result.append(separator);
						}
					}
					result.append(tempTextParticle.getValue());

					tempPreviousTextParticle = tempTextParticle;
				}
			}
		}

		if (result.length() == 0) {
			return "";
		}

		return result.toString();
	}
}
