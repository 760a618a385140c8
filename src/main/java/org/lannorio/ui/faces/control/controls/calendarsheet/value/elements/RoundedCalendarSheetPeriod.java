/*
 * Paints a calendar-sheet period as a rounded, filled and outlined bar inset from its content
 * bounds, with text sized to the bar height. The period's actual dates are compared with the
 * displayed range to choose the shape. An end that runs past the visible range is drawn flush and
 * square against the edge, while an end inside the range is inset and rounded. The shape bounds
 * and text insets chosen together then drive both the box drawing and the text placement.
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

import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.graphics.shapes.rectangle.RectShape;
import org.lannorio.graphics.shapes.rectangle.RectShape_LeftRounded;
import org.lannorio.graphics.shapes.rectangle.RectShape_RightRounded;
import org.lannorio.graphics.shapes.rectangle.RectShape_Rounded;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.system.UiUtilities;

public final class RoundedCalendarSheetPeriod extends CalendarSheetPeriod
{
	private static final long serialVersionUID = 1L;

	/**
	 * Pixel gap between the bar and the content bounds. It is always applied at the top and
	 * bottom, and on a side only where the period ends inside the view.
	 */
	private static final int PADDING = 3;
	/**
	 * Corner radius passed to the rounded rectangle shapes.
	 */
	private static final float RADIUS = 4f;
	/**
	 * Extra horizontal text inset, added only on the ends that are rounded.
	 */
	private static final int TEXT_PADDING = 4;

	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	@Override
	public void paint(final Graphics g, final Rectangle contentBounds, final short zoomLevel, final Dimension zoomedCellSize, final int gridWidth, final Insets zoomedCellPaddings, final Font zoomedDefaultFont,
					  final Color defaultTextColor, final IPeriod<LocalDate> displayPeriod)
	{
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// True when the period starts before the first displayed date; rightContinued is the
		// mirror test on the end date. Dates equal to the display bounds count as inside, so those
		// ends are rounded.
		final boolean leftContinued = this.getActualPeriod().getStart().isBefore(displayPeriod.getStart());
		final boolean rightContinued = this.getActualPeriod().getEnd().isAfter(displayPeriod.getEnd());

		Rectangle shapeBounds;
		Shape shape;
		Insets textInsets;
		// With contentBounds (10, 20, 100, 24): both ends continued gives (10, 23, 100, 18); only
		// left continued gives (10, 23, 97, 18); only right continued gives (13, 23, 97, 18);
		// neither gives (13, 23, 94, 18).
		if (leftContinued)
		{
			if (rightContinued)
			{
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + RoundedCalendarSheetPeriod.PADDING, contentBounds.width,
											contentBounds.height - (RoundedCalendarSheetPeriod.PADDING * 2));
				shape = new RectShape(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
				// Neither end is rounded, so no extra text inset is added on either side.
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
			}
			else
			{
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + RoundedCalendarSheetPeriod.PADDING,
											contentBounds.width - RoundedCalendarSheetPeriod.PADDING, contentBounds.height - (RoundedCalendarSheetPeriod.PADDING * 2));
				shape = new RectShape_RightRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, RoundedCalendarSheetPeriod.RADIUS);
				// Only the right end is rounded, so only the right text inset grows by
				// TEXT_PADDING.
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom,
										zoomedCellPaddings.right + RoundedCalendarSheetPeriod.TEXT_PADDING);
			}
		}
		else if (rightContinued)
		{
			shapeBounds = new Rectangle(contentBounds.x + RoundedCalendarSheetPeriod.PADDING, contentBounds.y + RoundedCalendarSheetPeriod.PADDING,
										contentBounds.width - RoundedCalendarSheetPeriod.PADDING, contentBounds.height - (RoundedCalendarSheetPeriod.PADDING * 2));
			shape = new RectShape_LeftRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, RoundedCalendarSheetPeriod.RADIUS);
			textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + RoundedCalendarSheetPeriod.TEXT_PADDING, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
		}
		else
		{
			shapeBounds = new Rectangle(contentBounds.x + RoundedCalendarSheetPeriod.PADDING, contentBounds.y + RoundedCalendarSheetPeriod.PADDING,
										contentBounds.width - (RoundedCalendarSheetPeriod.PADDING * 2), contentBounds.height - (RoundedCalendarSheetPeriod.PADDING * 2));
			shape = new RectShape_Rounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, RoundedCalendarSheetPeriod.RADIUS);
			textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + RoundedCalendarSheetPeriod.TEXT_PADDING, zoomedCellPaddings.bottom,
									zoomedCellPaddings.right + RoundedCalendarSheetPeriod.TEXT_PADDING);
		}

		// Draw box
		if (this.color != null)
		{
			g.setColor(this.color);
			((Graphics2D) g).fill(shape);
			// The outline is drawn after the fill, in a grey from
			// ColorUtilities.createContrastingGrey based on the fill colour. When color is null,
			// neither the fill nor the outline is drawn, but the text still is.
			g.setColor(ColorUtilities.createContrastingGrey(this.color, 32, false));
			((Graphics2D) g).draw(shape);
		}

		// Draw text
		if (StringUtilities.hasContent(this.getText()))
		{
			g.setColor((this.getTextColor() == null) ? defaultTextColor : this.getTextColor());

			Font fontToUse = (this.getFont() == null) ? zoomedDefaultFont : this.getFont();
			// The size comes from the content height and replaces the chosen font's size, keeping
			// its family and style: height minus both paddings minus 3, so 24-pixel bounds give 24
			// - 6 - 3 = 15 points. Bounds of 9 pixels or less yield a size of zero or below.
			fontToUse = fontToUse.deriveFont(contentBounds.height - (RoundedCalendarSheetPeriod.PADDING * 2f) - 3);
			g.setFont(fontToUse);

			// Text is aligned within the shape bounds rather than the full content bounds, using
			// the insets chosen together with the shape.
			UiUtilities.drawAlignedText(g, shapeBounds, this.getText(), (this.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : this.getContentAlignment(),
										textInsets);
		}
	}
}
