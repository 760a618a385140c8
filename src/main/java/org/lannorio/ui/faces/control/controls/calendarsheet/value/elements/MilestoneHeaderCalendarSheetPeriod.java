/*
 * Paints a milestone header cell: an optional solid fill over the whole content bounds, then a
 * fixed marker string aligned in the cell. Whether the marker appears depends on the period having
 * text, though that text itself is not drawn. No continuation test is made here, so the cell looks
 * the same however the period relates to the displayed range.
 */
package org.lannorio.ui.faces.control.controls.calendarsheet.value.elements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.font.FontUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.system.UiUtilities;

public final class MilestoneHeaderCalendarSheetPeriod extends CalendarSheetPeriod {
	public MilestoneHeaderCalendarSheetPeriod() {
	}

	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	public void paint(Graphics g, Rectangle contentBounds, short zoomLevel, Dimension zoomedCellSize, int gridWidth, Insets zoomedCellPaddings, Font zoomedDefaultFont, Color defaultTextColor, IPeriod<LocalDate> displayPeriod) {
		Rectangle shapeBounds = contentBounds;
		final Insets textInsets = zoomedCellPaddings; 
		
		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// With no colour the background is left untouched. Otherwise the whole content rectangle
		// is filled, with no padding or rounding.
		if (getColor() == null) {
			// continue
		} else {
			g.setColor(getColor());
			g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);
		}
		
		// Text presence only decides whether the marker appears; the string drawn below is a
		// constant.
		if(StringUtilities.hasContent(getText())) {
			g.setColor((getTextColor() == null) ? defaultTextColor : getTextColor());
			// A period font is scaled to the current zoom level through FontUtilities; without
			// one, the already zoomed default is used.
			Font fontToUse = (getFont() == null) ? zoomedDefaultFont : FontUtilities.toZoomedFont(getFont(), zoomLevel);
			// Unlike the bar periods, the font is used at its own zoomed size and not scaled to the row
			// height.
			g.setFont(fontToUse);
			// Alignment defaults to MiddleLeft, and the cell paddings act as insets within the
			// unpadded content bounds.
			UiUtilities.drawAlignedText(g, shapeBounds, "\uD83D\uDEA9", (getContentAlignment() == null) ? ContentAlignment.MiddleLeft : getContentAlignment(), textInsets);
		}
	}

	private static final long serialVersionUID = 1L;
}
