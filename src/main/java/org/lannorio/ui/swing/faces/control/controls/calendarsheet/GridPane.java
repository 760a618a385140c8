/*
 * Grid layer of the calendar sheet editor. With a value present, it has the sheet renderer draw
 * the columns and then the grid on top; otherwise it uses the inherited painting.
 */
package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGridPane;

public final class GridPane
		extends
		AbstractGridPane<SwingCalendarSheet, CalendarSheetRenderer, LayoutArea, CalendarSheetEditorSettings, ICalendarSheetValue, ICalendarSheetPeriod>
{
	private static final long serialVersionUID = 1L;

	public GridPane(final LayoutArea layoutArea) throws IllegalArgumentException
	{
		super(layoutArea, false);
	}

	@Override
	public void paint(final Graphics g)
	{
		// Because paint itself is overridden, only the renderer's output is drawn here when a
		// value exists.
		final ICalendarSheetValue value = this.layoutArea.getValue();
		if (value == null)
			super.paintComponent(g);
		else
		{
			final Color previousColor = g.getColor();
			final Font previousFont = g.getFont();
			// Columns are drawn first so the grid drawn next stays visible above them, and the
			// graphics state is restored afterwards.
			this.layoutArea.getEditorRenderer().renderColumns(g);
			this.layoutArea.getEditorRenderer().renderGrid(g);
			g.setColor(previousColor);
			g.setFont(previousFont);
		}
	}
}
