package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.List;

import org.lannorio.font.FontUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.system.UiUtilities;

/**
 * Basic interface for a row.
 */
public interface ICalendarSheetRow extends ICalendarSheetElement {

	/**
	 * Name of the {@code periods} property.
	 */
	String PROPERTY_PERIODS = "periods";

	/**
	 * Paints this row.
	 * 
	 * @param g The {@link Graphics}.
	 * @param contentBounds Bounds.
	 * @param zoomLevel The zoom level.
	 * @param zoomedCellPaddings The zoomed cell paddings.
	 * @param zoomedDefaultFont The zoomed default {@link Font}.
	 * @param defaultTextColor The default text {@link Color}.
	 */
	default void paint(final Graphics g, final Rectangle contentBounds, final short zoomLevel, final Insets zoomedCellPaddings, final Font zoomedDefaultFont,
			final Color defaultTextColor) {

		// The background fill covers the whole content bounds before any text. A null color leaves
		// the area unpainted.
		if (this.getColor() != null) {

			g.setColor(this.getColor());
			g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);
		}

		// Null or contentless text ends painting here, so the font and antialiasing settings are
		// not touched.
		if (StringUtilities.hasContent(this.getText())) {

			// The color, font and antialiasing hint set on g stay changed after return.
			g.setColor(this.getTextColor() == null ? defaultTextColor : this.getTextColor());

			// A set font is scaled by zoomLevel through FontUtilities.toZoomedFont. The default
			// font is taken as already zoomed and used unchanged.
			final Font fontToUse = this.getFont() == null ? zoomedDefaultFont : FontUtilities.toZoomedFont(this.getFont(), zoomLevel);
			// After the font is set, g is cast to Graphics2D, so a plain Graphics fails with
			// ClassCastException.
			g.setFont(fontToUse);

			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// A null alignment is drawn as MiddleLeft.
			UiUtilities.drawAlignedText(g, contentBounds, this.getText(), this.getContentAlignment() == null ? ContentAlignment.MiddleLeft : this.getContentAlignment(), zoomedCellPaddings);
		}
	}

	/**
	 * Returns the periods.
	 * 
	 * @return The periods.
	 */
	List<? extends ICalendarSheetPeriod> getPeriods();

	/**
	 * Sets the periods.
	 * 
	 * @param value The periods.
	 */
	void setPeriods(final List<? extends ICalendarSheetPeriod> value);
}
