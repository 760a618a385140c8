/*
 * A piece of page text with its string value, font, font size, page number and bounding box; EPS,
 * the end marker, is null.
 */
package org.lannorio.parser.page;

import org.lannorio.value.IValueProvider;

public interface ITextParticle<F> extends IValueProvider<String> {

	ITextParticle<?> EPS = null;

	public boolean isEmpty();

	public F getFont();

	public float getFontSize();

	public int getPageNumber();

	public float getHeight();

	public float getWidth();

	public float getX();

	public float getY();

}
