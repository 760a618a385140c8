/*
 * Paints a calendar-sheet period confined to a single cell: an optional flat fill over the whole
 * content bounds, then the period's own text on top. Unlike the multi-cell number variant, it
 * draws no subperiods, and its drawing does not depend on the display range. zoomLevel is used
 * only to scale an explicit font. The text colour, font and alignment fall back to the caller's
 * defaults when unset.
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

public final class SingleCellNumberCalendarSheetPeriod extends CalendarSheetPeriod
{
	private static final long serialVersionUID = 1L;

	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	@Override
	public void paint(final Graphics g, final Rectangle contentBounds, final short zoomLevel, final Dimension zoomedCellSize, final int gridWidth, final Insets zoomedCellPaddings, final Font zoomedDefaultFont,
					  final Color defaultTextColor, final IPeriod<LocalDate> displayPeriod)
	{
		Rectangle shapeBounds = contentBounds;
		Insets textInsets = zoomedCellPaddings;

		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Draw box
		if (this.getColor() != null)
		{
			g.setColor(this.getColor());
			g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);
		}

		// Draw text
		if (StringUtilities.hasContent(this.getText()))
		{
			g.setColor((this.getTextColor() == null) ? defaultTextColor : this.getTextColor());

			// An explicit font is scaled for zoomLevel, whereas zoomedDefaultFont arrives already
			// zoomed.
			Font fontToUse = (this.getFont() == null) ? zoomedDefaultFont : FontUtilities.toZoomedFont(this.getFont(), zoomLevel);
			g.setFont(fontToUse);

			// The text is aligned inside the whole content bounds, inset by the unmodified cell
			// paddings, and defaults to MiddleLeft.
			UiUtilities.drawAlignedText(g, shapeBounds, this.getText(), (this.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : this.getContentAlignment(),
										textInsets);
		}
	}
}
