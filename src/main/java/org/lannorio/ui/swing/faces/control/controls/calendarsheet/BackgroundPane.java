/*
 * Background layer of the calendar sheet editor. While the layout area holds a value, it fills the
 * whole pane with the background color from the editor settings; otherwise it uses the inherited
 * painting.
 */
package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractBackgroundPane;

public final class BackgroundPane extends
		AbstractBackgroundPane<SwingCalendarSheet, CalendarSheetRenderer, LayoutArea, CalendarSheetEditorSettings, ICalendarSheetValue, ICalendarSheetPeriod>
{
	private static final long serialVersionUID = 1L;

	public BackgroundPane(final LayoutArea layoutArea) throws IllegalArgumentException
	{
		super(layoutArea, false);
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		final ICalendarSheetValue value = this.layoutArea.getValue();
		if (value == null)
			super.paintComponent(g);
		else
		{
			// The color and font of the shared Graphics are saved and restored, so layers painted
			// afterwards start from the same state.
			final Color previousColor = g.getColor();
			final Font previousFont = g.getFont();
			g.setColor(this.layoutArea.getEditorSettings().getBackgroundColor());
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(previousColor);
			g.setFont(previousFont);
		}
	}
}
