package org.lannorio.print;

import java.awt.print.Paper;

/**
 * The {@link PageDINA4} class contains the DIN A4 values of the page (in points, 1/72 inch).
 */
public final class PageDINA4 extends Paper {
	
	// Public Instance Methods
	
	/**
	 * This operation does not allow the size to be changed.
	 */
	@Override
	public void setSize(final double width, final double height) {
		// A4 is fixed: any resize is rejected, so width and height always stay at these values.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public double getHeight() {
		// Points (1/72 inch): 11.69 in × 25.4 is about 297 mm, and 8.26 in is about 210 mm.
		return 11.69 * PrintUtilities.DPI;
	}
	
	@Override
	public double getWidth() {
		return 8.26 * PrintUtilities.DPI;
	}
}
