/*
 * Interaction layer of the calendar sheet editor that turns mouse gestures into move and resize
 * calculations and shows tooltips for periods. Both calculations take the column width, row height
 * and grid width from the sheet renderer. They pass these to GraphicalEditorUtilities together
 * with the drawing area size and a lookup of item bounds from the layout area. One fixed set of
 * allowed directions serves for both moving and resizing. Tooltips describe the period under the
 * mouse as HTML built from its text, its source rendered as text, and its date period.
 */
package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Collection;

import org.apache.commons.text.StringEscapeUtils;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.converter.encoder.LocalDatePeriodEncoder;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.GraphicalEditorUtilities;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.layout.Direction;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractCommandPane;
import org.lannorio.value.key.IKey;

public final class CommandPane
		extends
		AbstractCommandPane<SwingCalendarSheet, CalendarSheetRenderer, LayoutArea, CalendarSheetEditorSettings, ICalendarSheetValue, ICalendarSheetPeriod>
{
	private static final long serialVersionUID = 1L;
	/**
	 * Returned for both moving and resizing; only the first and last of its eight flags are true.
	 */
	public static final AllowedDirections ALLOWED_DIRECTIONS = new AllowedDirections(true, false,
			false, false, false, false, false, true);

	public CommandPane(final LayoutArea layoutArea) throws IllegalArgumentException
	{
		super(layoutArea, false);
	}

	@Override
	public ResizeInfo calculateResizeInfo(final GraphicalEditorUtilities.MouseInfo mouseInfo,
			final Direction direction, final Collection<ICalendarSheetPeriod> items)
	{
		// Column width and row height are measured with the pane's current Graphics, so they are
		// recomputed on every call rather than cached.
		final Graphics graphics = getGraphics();
		final CalendarSheetRenderer renderer = this.layoutArea.getEditorRenderer();
		final int columnWidth = renderer.getColumnWidth(graphics);
		final int gridWidth = renderer.getGridWidth();
		final int rowHeight = renderer.getRowHeight(graphics);
		// Empty insets place the grid at the pane's origin, and the method reference lets the
		// utility ask the layout area for each item's rectangle.
		return GraphicalEditorUtilities.calculateResizeInfo(this.layoutArea.getDrawingAreaSize(),
				StructureDefaults.EMPTY_INSETS, true, columnWidth, rowHeight, gridWidth, true,
				mouseInfo, direction, columnWidth, rowHeight, this.layoutArea::getItemBounds, items);
	}

	@Override
	protected ShiftInfo calculateShiftInfo(final GraphicalEditorUtilities.MouseInfo mouseInfo,
			final IIndexedList<IKey, ICalendarSheetPeriod> items)
	{
		final Graphics graphics = getGraphics();
		final CalendarSheetRenderer renderer = this.layoutArea.getEditorRenderer();
		final int columnWidth = renderer.getColumnWidth(graphics);
		final int gridWidth = renderer.getGridWidth();
		final int rowHeight = renderer.getRowHeight(graphics);
		// Uses the same measurements and bounds lookup as calculateResizeInfo, but passes no
		// direction.
		return GraphicalEditorUtilities.calculateShiftInfo(this.layoutArea.getDrawingAreaSize(),
				StructureDefaults.EMPTY_INSETS, true, columnWidth, rowHeight, gridWidth, true,
				mouseInfo, this.layoutArea::getItemBounds, items);
	}

	@Override
	public AllowedDirections getAllowedMoveDirections()
	{
		return ALLOWED_DIRECTIONS;
	}

	@Override
	public AllowedDirections getAllowedResizeDirections()
	{
		return ALLOWED_DIRECTIONS;
	}

	@Override
	public String getToolTipText(final MouseEvent event)
	{
		String result = null;
		final IContext context = getContext();
		final ICalendarSheetPeriod item = this.layoutArea.getVisibleItemAt(event.getX(),
				event.getY());
		// Returns null, which gives no tooltip, when nothing is under the mouse or the period has
		// no source object.
		if ((item != null) && (item.getSource() != null))
		{
			final StringBuilder builder = new StringBuilder();
			// The renderer is looked up by the source's runtime class, so each source type is
			// shown with its own text form.
			final IStatelessRenderer renderer = context.getUIContext().getRenderer(
					item.getSource().getClass());
			final DateTimeFormatter formatter = context.getI18NContext().getDateFormatter(
					FormatStyle.MEDIUM);
			final String itemSourceText = renderer.toText(item.getSource());
			final String itemText = item.getText();
			final String heading;
			final String text;
			// Identical texts appear only once: equal texts give a heading alone. A non-empty item
			// text that differs becomes the heading, with the source text below it; for example,
			// "Vacation" over "Task 12". Otherwise the source text is the heading and the item
			// text, empty in that case, follows.
			if (StringUtilities.areEqual(itemText, itemSourceText))
			{
				heading = itemText;
				text = null;
			}
			else
				if (StringUtilities.hasContent(itemText))
				{
					heading = itemText;
					text = itemSourceText;
				}
				else
				{
					heading = itemSourceText;
					text = itemText;
				}
			builder.append("<html>");
			if (StringUtilities.hasContent(heading))
			{
				builder.append("<strong>");
				// Each text piece is HTML-escaped, so characters such as < or & in names cannot
				// break the tooltip markup.
				builder.append(StringEscapeUtils.escapeHtml4(heading));
				builder.append("</strong>");
			}
			builder.append("<p>");
			if (StringUtilities.hasContent(text))
			{
				builder.append(StringEscapeUtils.escapeHtml4(text));
				builder.append("<br/>");
			}
			// The actual period is always the last line, formatted with the medium date style and
			// the given divider character between its two ends.
			builder.append(StringEscapeUtils.escapeHtml4(LocalDatePeriodEncoder.INSTANCE.encode(
					item.getActualPeriod(), formatter, '\u2192')));
			builder.append("</p>");
			builder.append("</html>");
			result = builder.toString();
		}
		return result;
	}
}
