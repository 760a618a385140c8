/*
 * Draws a calendar-sheet period as the outline of a horizontal interval. One of four shape classes
 * is chosen by whether the period starts before or ends after the displayed range. Only the
 * outline is stroked: there is no fill and no text. The stroke colour is derived from white rather
 * than taken from the period's own colours.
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
import org.lannorio.graphics.shapes.horizontalinterval.HorizontalIntervalShape;
import org.lannorio.graphics.shapes.horizontalinterval.HorizontalIntervalShape_LeftOpen;
import org.lannorio.graphics.shapes.horizontalinterval.HorizontalIntervalShape_Open;
import org.lannorio.graphics.shapes.horizontalinterval.HorizontalIntervalShape_RightOpen;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;

public final class IntervalCalendarSheetPeriod extends CalendarSheetPeriod {
	public IntervalCalendarSheetPeriod() {
	}

	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	public void paint(Graphics g, Rectangle contentBounds, short zoomLevel, Dimension zoomedCellSize, final int gridWidth, Insets zoomedCellPaddings, Font zoomedDefaultFont, final Color defaultTextColor, IPeriod<LocalDate> displayPeriod) {
		Rectangle shapeBounds;
		Shape shape;

		// Fixed base colour; the outline colour below is computed from it.
		final Color colorToUse = Color.WHITE;
		Color textColorToUse = (getTextColor() == null) ? defaultTextColor : getTextColor();
		// This replaces the value taken from getTextColor on the line above, so every period gets
		// the same outline colour.
		textColorToUse = ColorUtilities.createContrastingGrey(colorToUse, 72, true);

		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// A start before the first displayed day selects a left-open shape; an end after the last
		// displayed day selects a right-open one.
		boolean leftContinued = getActualPeriod().getStart().isBefore(displayPeriod.getStart());
		boolean rightContinued = getActualPeriod().getEnd().isAfter(displayPeriod.getEnd());

		if(leftContinued) {
			if(rightContinued) {
				// PADDING of 4 is removed at both top and bottom, so a 20 px row gives a 12 px
				// tall interval.
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width, contentBounds.height - 2 * PADDING);
				shape = new HorizontalIntervalShape_Open(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
			} else {
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - 2 * PADDING);
				shape = new HorizontalIntervalShape_LeftOpen(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
			}
		} else {
			if(rightContinued) {
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - 2 * PADDING);
				shape = new HorizontalIntervalShape_RightOpen(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
			} else {
				// Closed on both sides, so the shape is inset by PADDING on all four edges.
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - 2 * PADDING, contentBounds.height - 2 * PADDING);
				shape = new HorizontalIntervalShape(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
			}
		}

		// draw, not fill: only the outline is stroked, in the derived grey.
		if(textColorToUse != null) {
			g.setColor(textColorToUse);
			((Graphics2D)g).draw(shape);
		}
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Inset between the interval and the content bounds, applied vertically and on each closed
	 * end.
	 */
	private static final int PADDING = 4;
}
