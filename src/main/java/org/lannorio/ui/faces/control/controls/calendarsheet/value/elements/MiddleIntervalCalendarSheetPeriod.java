/*
 * Paints a calendar-sheet period as a filled middle-interval shape, then writes each subperiod's
 * text into its own cell along the bar. The shape is chosen by the same start/end continuation
 * test used by the other period painters. It is filled with the period colour, or the default text
 * colour when none is set. Subperiod texts are placed by their index in the list, one cell width
 * plus one grid width apart, with the cell paddings as insets.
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
import org.lannorio.date.period.IPeriod;
import org.lannorio.graphics.shapes.middleinterval.MiddleIntervalShape;
import org.lannorio.graphics.shapes.middleinterval.MiddleIntervalShape_LeftOpen;
import org.lannorio.graphics.shapes.middleinterval.MiddleIntervalShape_Open;
import org.lannorio.graphics.shapes.middleinterval.MiddleIntervalShape_RightOpen;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetSubperiod;
import org.lannorio.ui.system.UiUtilities;

public final class MiddleIntervalCalendarSheetPeriod extends CalendarSheetPeriod {
	public MiddleIntervalCalendarSheetPeriod() {
	}

	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	public void paint(Graphics g, Rectangle contentBounds, short zoomLevel, Dimension zoomedCellSize, final int gridWidth, Insets zoomedCellPaddings, Font zoomedDefaultFont, final Color defaultTextColor, IPeriod<LocalDate> displayPeriod) {
		Rectangle shapeBounds;
		Shape shape;

		// The fallback means the shape is filled even without a period colour, as long as the
		// default text colour is not null.
		final Color colorToUse = (getColor() == null) ? defaultTextColor : getColor();
		// The cell paddings are used unchanged as insets for every subperiod cell.
		final Insets textInsets = zoomedCellPaddings;

		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		boolean leftContinued = getActualPeriod().getStart().isBefore(displayPeriod.getStart());
		boolean rightContinued = getActualPeriod().getEnd().isAfter(displayPeriod.getEnd());

		if(leftContinued) {
			if(rightContinued) {
				// The continued cases build a local rectangle. shapeBounds is assigned here only
				// in the closed case, and is reassigned per cell in the loop below.
				final Rectangle intervalBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width, contentBounds.height - 2 * PADDING);
				shape = new MiddleIntervalShape_Open(intervalBounds.x, intervalBounds.y, intervalBounds.width, intervalBounds.height, LINE_WIDTH);
			} else {
				final Rectangle intervalBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - 2 * PADDING);
				shape = new MiddleIntervalShape_LeftOpen(intervalBounds.x, intervalBounds.y, intervalBounds.width, intervalBounds.height, LINE_WIDTH);
			}
		} else {
			if(rightContinued) {
				final Rectangle intervalBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - 2 * PADDING);
				shape = new MiddleIntervalShape_RightOpen(intervalBounds.x, intervalBounds.y, intervalBounds.width, intervalBounds.height, LINE_WIDTH);
			} else {
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - 2 * PADDING, contentBounds.height - 2 * PADDING);
				// With PADDING 2 and content bounds (0, 0, 100, 20), the shape gets (2, 2, 96,
				// 16); LINE_WIDTH is passed to the shape class.
				shape = new MiddleIntervalShape(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, LINE_WIDTH);
			}
		}

		if(colorToUse != null) {
			g.setColor(colorToUse);
			((Graphics2D)g).fill(shape);
		}

		// Subperiod texts use whatever font is already set on the graphics, because this method
		// sets none.
		if(CollectionUtilities.hasContent(subperiods)) {
			int i = 0;
			for(final ICalendarSheetSubperiod subperiod : subperiods) {
				if(subperiod != null) {
					g.setColor((subperiod.getTextColor() == null) ? defaultTextColor : subperiod.getTextColor());
					// Cell i starts i cell widths plus i grid lines to the right of the content's
					// left edge. With cell width 30 and grid width 1, the subperiod at i = 2
					// starts 62 px in. The cell spans the full content top and the cell height,
					// not the padded shape.
					shapeBounds = new Rectangle(contentBounds.x + i * (zoomedCellSize.width + gridWidth), contentBounds.y, zoomedCellSize.width, zoomedCellSize.height);
					UiUtilities.drawAlignedText(g, shapeBounds, subperiod.getText(), (subperiod.getContentAlignment() == null) ? ContentAlignment.MiddleLeft : subperiod.getContentAlignment(), textInsets);
				}
				// This also advances for null entries, so a null subperiod leaves its cell empty
				// and later texts stay in their own columns.
				i++;
			}
		}
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every middle-interval shape class.
	 */
	private static final int LINE_WIDTH = 2;
	private static final int PADDING = 2;
}
