/*
 * Paints a calendar-sheet period as a bar whose visible ends carry either an arrowhead or a
 * rounded corner. paint first tests whether the period starts before or ends after the displayed
 * range, and from that and the direction picks one of eight arrow shape classes. It then insets
 * the bar by PADDING on each visible end and at top and bottom, and widens the text insets on any
 * side taken by an arrowhead or rounding. Last it fills and outlines the shape and labels it. The
 * direction is the only state added here, and completeClone carries it into copies.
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
import org.lannorio.graphics.shapes.arrow.ArrowShape_LeftArrow;
import org.lannorio.graphics.shapes.arrow.ArrowShape_LeftArrow_RightRounded;
import org.lannorio.graphics.shapes.arrow.ArrowShape_NoArrowhead;
import org.lannorio.graphics.shapes.arrow.ArrowShape_NoArrowhead_LeftRounded;
import org.lannorio.graphics.shapes.arrow.ArrowShape_NoArrowhead_RightRounded;
import org.lannorio.graphics.shapes.arrow.ArrowShape_NoArrowhead_Rounded;
import org.lannorio.graphics.shapes.arrow.ArrowShape_RightArrow;
import org.lannorio.graphics.shapes.arrow.ArrowShape_RightArrow_LeftRounded;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.layout.Direction;
import org.lannorio.ui.system.UiUtilities;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ArrowCalendarSheetPeriod extends CalendarSheetPeriod {
	public ArrowCalendarSheetPeriod() {
	}

	/**
	 * Runs the superclass clone completion first, then copies direction onto the clone so a copied
	 * period keeps its arrow orientation.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((ArrowCalendarSheetPeriod)clone).direction = direction;
	}
		
	/**
	 * A continued end is drawn square and flush with contentBounds, because the bar goes on past
	 * the visible area. A visible end is pulled in by PADDING and gets an arrowhead or a rounded
	 * corner, depending on direction.
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
	public void paint(Graphics g, Rectangle contentBounds, short zoomLevel, Dimension zoomedCellSize, int gridWidth, Insets zoomedCellPaddings, Font zoomedDefaultFont, Color defaultTextColor, IPeriod<LocalDate> displayPeriod) {
		Rectangle shapeBounds;
		Shape shape;
		Insets textInsets;

		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Strict comparisons: a period that starts exactly on the first displayed day, or ends on
		// the last, counts as not continued, so that end is drawn closed.
		boolean leftContinued = getActualPeriod().getStart().isBefore(displayPeriod.getStart());
		boolean rightContinued = getActualPeriod().getEnd().isAfter(displayPeriod.getEnd());

		if(leftContinued) {
			if(rightContinued) {
				// Both ends continued: full width, vertical padding only, a plain bar with no
				// arrowhead whatever the direction, and the cell paddings unchanged as text
				// insets.
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width, contentBounds.height - 2 * PADDING);
				shape = new ArrowShape_NoArrowhead(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE);
				textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
			} else {
				// Only the right end is visible, so the width loses PADDING on that side alone.
				// Only East gives an arrowhead here; West and null both fall to the right-rounded
				// end.
				shapeBounds = new Rectangle(contentBounds.x, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - 2 * PADDING);
				if(direction == Direction.East) {
					shape = new ArrowShape_RightArrow(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE);
					// The arrowhead occupies roughly half the bar height on the right, so the
					// right inset grows by height / 2; a 16 px tall bar adds 8 px.
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom, zoomedCellPaddings.right + shapeBounds.height / 2);
				} else {
					shape = new ArrowShape_NoArrowhead_RightRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE, RADIUS);
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left, zoomedCellPaddings.bottom, zoomedCellPaddings.right + TEXT_PADDING);
				}
			}
		} else {
			if(rightContinued) {
				// Mirror of the case above: only the left end is visible, so x moves right by
				// PADDING and the width shrinks by the same amount. Only West gives an arrowhead.
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - PADDING, contentBounds.height - 2 * PADDING);
				if(direction == Direction.West) {
					shape = new ArrowShape_LeftArrow(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE);
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + shapeBounds.height / 2, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
				} else {
					shape = new ArrowShape_NoArrowhead_LeftRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE, RADIUS);
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + TEXT_PADDING, zoomedCellPaddings.bottom, zoomedCellPaddings.right);
				}
			} else {
				// Neither end continued, so the bar is padded on all four sides. For contentBounds
				// (10, 5, 100, 20) and PADDING 2 this gives shape bounds (12, 7, 96, 16).
				shapeBounds = new Rectangle(contentBounds.x + PADDING, contentBounds.y + PADDING, contentBounds.width - 2 * PADDING, contentBounds.height - 2 * PADDING);
				if(direction == Direction.East) {
					shape = new ArrowShape_RightArrow_LeftRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE, RADIUS);
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + TEXT_PADDING, zoomedCellPaddings.bottom, zoomedCellPaddings.right + shapeBounds.height / 2);
				} else if(direction == Direction.West) {
					shape = new ArrowShape_LeftArrow_RightRounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE, RADIUS);
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + shapeBounds.height / 2, zoomedCellPaddings.bottom, zoomedCellPaddings.right + TEXT_PADDING);
				} else {
					// Any direction other than East or West, null included, gives a bar rounded at
					// both ends with TEXT_PADDING on both sides.
					shape = new ArrowShape_NoArrowhead_Rounded(shapeBounds.x, shapeBounds.y, shapeBounds.width, shapeBounds.height, ARROWHEAD_SIZE, RADIUS);
					textInsets = new Insets(zoomedCellPaddings.top, zoomedCellPaddings.left + TEXT_PADDING, zoomedCellPaddings.bottom, zoomedCellPaddings.right + TEXT_PADDING);
				}
			}
		}

		// Without a colour neither fill nor outline is drawn; the text below may still be painted.
		if(color != null) {
			g.setColor(color);
			((Graphics2D)g).fill(shape);
			// The outline uses a grey derived from the fill colour. It is drawn after the fill so
			// the fill does not cover it.
			g.setColor(ColorUtilities.createContrastingGrey(color, 32, false));
			((Graphics2D)g).draw(shape);
		}

		// Text colour and font fall back to the caller's defaults when the period has none of its
		// own.
		if(StringUtilities.hasContent(getText())) {
			g.setColor((getTextColor() == null) ? defaultTextColor : getTextColor());
			Font fontToUse = (getFont() == null) ? zoomedDefaultFont : getFont();
			// The size follows the row height, not the font's own size: a 20 px content height
			// gives 11.25 pt.
			fontToUse = fontToUse.deriveFont(contentBounds.height - 8.75f);
			g.setFont(fontToUse);
			// Text is aligned within the shape bounds rather than the content bounds, and the
			// insets chosen above keep it off arrowheads and rounded ends. MiddleLeft is the
			// default alignment.
			UiUtilities.drawAlignedText(g, shapeBounds, getText(), (getContentAlignment() == null) ? ContentAlignment.MiddleLeft : getContentAlignment(), textInsets);
		}
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every shape class; RADIUS is passed only to the rounded variants.
	 */
	private static final float ARROWHEAD_SIZE = 3.5f;
	/**
	 * Gap between bar and content bounds, applied at top and bottom and on each visible end.
	 */
	private static final int PADDING = 2;
	private static final float RADIUS = 2f;
	/**
	 * Extra text inset beside a rounded end, used in place of the height / 2 taken beside an
	 * arrowhead.
	 */
	private static final int TEXT_PADDING = 4;
	// Value
	public static final String PROPERTY_DIRECTION = "direction";
	/**
	 * Editable value; only East and West produce an arrowhead, and null gives rounded ends.
	 */
	@Value(editable = true)
	private Direction direction;

	public Direction getDirection() {
		return direction;
	}
	
	public void setDirection(Direction value) {
		direction = value;
	}
}
