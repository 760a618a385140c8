/*
 * Paints a calendar-sheet period as a filled rectangle whose corners are rounded only on ends that
 * fall inside the displayed range. paint checks whether the period starts before or ends after the
 * display period and picks one of four rectangle shape classes. It fills the shape with the period
 * colour and writes the text over it in a font scaled to the row height. Unlike the arrow painter
 * there is no direction and no outline.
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

public final class EventCalendarSheetPeriod extends CalendarSheetPeriod {
	public EventCalendarSheetPeriod() {
	}

	/**
	 * Ends that continue beyond the displayed range stay square. Visible ends get RADIUS rounding
	 * and an extra TEXT_PADDING of text inset.
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	public void paint(Graphics g, Rectangle contentBounds, short zoomLevel, Dimension zoomedCellSize, int gridWidth, Insets zoomedCellPaddings, Font zoomedDefaultFont, Color defaultTextColor, IPeriod<LocalDate> displayPeriod) {
		Rectangle shapeBounds;
		Shape shape;
		Insets textInsets;

		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Strict comparisons: a period that begins on the first displayed day or ends on the last
		// gets a closed, rounded end there.
		boolean leftContinued = getActualPeriod().getStart().isBefore(displayPeriod.getStart());
		boolean rightContinued = getActualPeriod().getEnd().isAfter(displayPeriod.getEnd());

		if(leftContinued) {
			if(rightContinued) {
				// The height loses PADDING only once, so a non-zero value would shift the bar down
				// rather than centre it. With PADDING at 0, all four cases keep the full content
				// height.
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width, contentBounds.height - PADDING);
				shape = new RectShape(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height);
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
			} else {
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - PADDING);
				shape = new RectShape_RightRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, RADIUS);
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom, zoomedCellPaddings.right + TEXT_PADDING);
			}
		} else {
			if(rightContinued) {
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - PADDING);
				shape = new RectShape_LeftRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, RADIUS);
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + TEXT_PADDING, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
			} else {
				// Both ends are visible, yet the width drops by PADDING only once, as in the
				// one-sided cases; at 0 this makes no difference.
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - PADDING);
				shape = new RectShape_Rounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, RADIUS);
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + TEXT_PADDING, zoomedCellPaddings.bottom, zoomedCellPaddings.right + TEXT_PADDING);
			}
		}

		// No fill without a colour; the text below is still drawn if present.
		if (color != null) {
			g.setColor(color);
			((Graphics2D)g).fill(shape);
		}
		
		if(StringUtilities.hasContent(getText())) {
			g.setColor((getTextColor() == null) ? defaultTextColor : getTextColor());
			Font fontToUse = (getFont() == null) ? zoomedDefaultFont : getFont();
			// The font size follows the row height: a 20 px row gives 11 pt. Text colour and font
			// fall back to the caller's defaults when unset.
			fontToUse = fontToUse.deriveFont(contentBounds.height - 9f);
			g.setFont(fontToUse);
			// Alignment defaults to MiddleLeft, and the insets chosen above keep text clear of the
			// rounded ends.
			UiUtilities.drawAlignedText(g, shapeBounds, getText(), (getContentAlignment() == null) ? ContentAlignment.MiddleLeft : getContentAlignment(), textInsets);
		}
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Zero, so the shape bounds match the content bounds in every case, and only the shape class
	 * and text insets differ.
	 */
	private static final int PADDING = 0;
	/**
	 * Corner radius for the rounded ends, passed to the three rounded rectangle classes.
	 */
	private static final float RADIUS = 4f;
	private static final int TEXT_PADDING = 4;
}
