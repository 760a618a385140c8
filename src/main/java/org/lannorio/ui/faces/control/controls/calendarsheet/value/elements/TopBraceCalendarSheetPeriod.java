/*
 * Paints a calendar-sheet period as a brace outline with its text, followed by per-cell subperiod
 * labels. As in the rounded variant, the period's dates are compared with the displayed range to
 * pick the shape. An end past the visible range is drawn open and flush with the edge, while an
 * end inside the range is inset by PADDING and closed. The brace colour is computed from a fixed
 * white base, independent of the period's own colours. The text and subperiod labels take their
 * own text colour or the default one.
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
import java.awt.Shape;
import java.time.LocalDate;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.font.FontUtilities;
import org.lannorio.graphics.shapes.topbrace.TopBraceShape;
import org.lannorio.graphics.shapes.topbrace.TopBraceShape_LeftOpen;
import org.lannorio.graphics.shapes.topbrace.TopBraceShape_Open;
import org.lannorio.graphics.shapes.topbrace.TopBraceShape_RightOpen;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetSubperiod;
import org.lannorio.ui.system.UiUtilities;

public final class TopBraceCalendarSheetPeriod extends CalendarSheetPeriod
{
	private static final long serialVersionUID = 1L;

	/**
	 * Pixel inset applied at the top and bottom, and on each side where the period ends inside the
	 * displayed range.
	 */
	private static final int PADDING = 2;

	@Override
	public void paint(final Graphics g, final Rectangle contentBounds, final short zoomLevel, final Dimension zoomedCellSize, final int gridWidth, final Insets zoomedCellPaddings, final Font zoomedDefaultFont,
					  final Color defaultTextColor, final IPeriod<LocalDate> displayPeriod)
	{
		Rectangle shapeBounds;
		Shape shape;

		Color colorToUse = Color.WHITE;
		Color textColorToUse = (this.getTextColor() == null) ? defaultTextColor : this.getTextColor();
		Insets textInsets = zoomedCellPaddings;

		// The brace stroke colour is derived only from the white base via
		// ColorUtilities.createContrastingGrey. This assignment therefore decides the brace colour
		// whatever text colour the period has.
		textColorToUse = ColorUtilities.createContrastingGrey(colorToUse, 72, true);

		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// An end counts as continued only when the period's date lies strictly outside the
		// displayed range; a start equal to the first displayed date is treated as inside.
		final boolean leftContinued = this.getActualPeriod().getStart().isBefore(displayPeriod.getStart());
		final boolean rightContinued = this.getActualPeriod().getEnd().isAfter(displayPeriod.getEnd());

		// With contentBounds (0, 0, 60, 20): both ends continued gives (0, 2, 60, 16) with an open
		// brace; only left gives (0, 2, 58, 16); only right gives (2, 2, 58, 16); neither gives
		// (2, 2, 56, 16) with a closed brace.
		if (leftContinued)
		{
			if (rightContinued)
			{
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + TopBraceCalendarSheetPeriod.PADDING, contentBounds.width,
											contentBounds.height - (TopBraceCalendarSheetPeriod.PADDING * 2));
				shape = new TopBraceShape_Open(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
			}
			else
			{
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + TopBraceCalendarSheetPeriod.PADDING,
											contentBounds.width - TopBraceCalendarSheetPeriod.PADDING, contentBounds.height - (TopBraceCalendarSheetPeriod.PADDING * 2));
				shape = new TopBraceShape_LeftOpen(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
			}
		}
		else if (rightContinued)
		{
			shapeBounds = new Rectangle(contentBounds.x + TopBraceCalendarSheetPeriod.PADDING, contentBounds.y + TopBraceCalendarSheetPeriod.PADDING,
										contentBounds.width - TopBraceCalendarSheetPeriod.PADDING, contentBounds.height - (TopBraceCalendarSheetPeriod.PADDING * 2));
			shape = new TopBraceShape_RightOpen(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
		}
		else
		{
			shapeBounds = new Rectangle(contentBounds.x + TopBraceCalendarSheetPeriod.PADDING, contentBounds.y + TopBraceCalendarSheetPeriod.PADDING,
										contentBounds.width - (TopBraceCalendarSheetPeriod.PADDING * 2), contentBounds.height - (TopBraceCalendarSheetPeriod.PADDING * 2));
			shape = new TopBraceShape(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
		}

		// Draw brace
		if (textColorToUse != null)
		{
			// The brace is only stroked, never filled, so whatever is beneath it stays visible.
			g.setColor(textColorToUse);
			((Graphics2D) g).draw(shape);
		}

		// Draw text
		if (StringUtilities.hasContent(this.getText()))
		{
			g.setColor((this.getTextColor() == null) ? defaultTextColor : this.getTextColor());

			Font fontToUse = (this.getFont() == null) ? zoomedDefaultFont : FontUtilities.toZoomedFont(this.getFont(), zoomLevel);
			g.setFont(fontToUse);

			// Text is aligned in the brace bounds with the unmodified cell paddings, unlike the
			// rounded variant, which widens them at rounded ends.
			UiUtilities.drawAlignedText(g, shapeBounds, this.getText(), (this.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : this.getContentAlignment(),
										textInsets);
		}

		// Paint subperiods
		if (CollectionUtilities.hasContent(this.subperiods))
		{
			// i advances for null entries too, so each subperiod keeps the cell that matches its
			// position in the list.
			int i = 0;
			for (ICalendarSheetSubperiod subperiod : this.subperiods)
			{
				if (subperiod != null)
				{
					g.setColor((subperiod.getTextColor() == null) ? defaultTextColor : subperiod.getTextColor());
					// Labels are placed per cell from contentBounds, not from the brace bounds,
					// stepping by cell width plus grid width. They reuse the font last set on g.
					shapeBounds = new Rectangle(contentBounds.x + (i * (zoomedCellSize.width + gridWidth)), contentBounds.y, zoomedCellSize.width, zoomedCellSize.height);
					UiUtilities.drawAlignedText(g, shapeBounds, subperiod.getText(),
												(subperiod.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : subperiod.getContentAlignment(), textInsets);
				}
				i++;
			}
		}
	}

}
