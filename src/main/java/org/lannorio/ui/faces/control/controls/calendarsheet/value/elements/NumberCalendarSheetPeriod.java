/*
 * Paints a calendar-sheet period as a flat filled rectangle over its whole content bounds, then
 * the period's own text, then a row of subperiod labels with one label per cell. The order
 * matters: the fill goes down first so the text and labels land on top of it. The text colour,
 * font and alignment of the period and of each subperiod fall back to the caller's defaults when
 * they are null.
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

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.font.FontUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetSubperiod;
import org.lannorio.ui.system.UiUtilities;

public final class NumberCalendarSheetPeriod extends CalendarSheetPeriod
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

			// An explicit period font is scaled by zoomLevel through FontUtilities, while
			// zoomedDefaultFont is used as passed in, already zoomed by the caller.
			Font fontToUse = (this.getFont() == null) ? zoomedDefaultFont : FontUtilities.toZoomedFont(this.getFont(), zoomLevel);
			g.setFont(fontToUse);

			// Alignment defaults to MiddleLeft, and the text is laid out inside the full content
			// bounds shrunk by the cell paddings.
			UiUtilities.drawAlignedText(g, shapeBounds, this.getText(), (this.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : this.getContentAlignment(),
										textInsets);
		}

		// Paint subperiods
		if (CollectionUtilities.hasContent(this.subperiods))
		{
			// i counts every list slot, null entries included, so a null subperiod leaves its cell
			// empty instead of shifting later labels to the left.
			int i = 0;
			for (ICalendarSheetSubperiod subperiod : this.subperiods)
			{
				if (subperiod != null)
				{
					g.setColor((subperiod.getTextColor() == null) ? defaultTextColor : subperiod.getTextColor());
					// Each label gets exactly one cell, stepped by the cell width plus the grid
					// line width: with 30-pixel cells and a 1-pixel grid, index 2 starts at
					// contentBounds.x + 62. No font is set here, so labels use whatever font g
					// currently holds.
					shapeBounds = new Rectangle(contentBounds.x + (i * (zoomedCellSize.width + gridWidth)), contentBounds.y, zoomedCellSize.width, zoomedCellSize.height);
					UiUtilities.drawAlignedText(g, shapeBounds, subperiod.getText(),
												(subperiod.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : subperiod.getContentAlignment(), textInsets);
				}
				i++;
			}
		}
	}
}
