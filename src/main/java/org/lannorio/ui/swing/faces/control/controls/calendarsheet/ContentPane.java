/*
 * Content layer of the calendar sheet editor. While a value is present, it draws all periods
 * through the sheet renderer in place of child components. It also exposes the renderer's full
 * period list as the items the graphical editor works on.
 */
package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import org.lannorio.collection.IIndexedList;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractContentPane;
import org.lannorio.value.key.IKey;

public final class ContentPane extends
		AbstractContentPane<SwingCalendarSheet, CalendarSheetRenderer, LayoutArea, CalendarSheetEditorSettings, ICalendarSheetValue, ICalendarSheetPeriod>
{
	private static final long serialVersionUID = 1L;

	public ContentPane(final LayoutArea layoutArea) throws IllegalArgumentException
	{
		super(layoutArea, 0, false);
	}

	@Override
	protected void paintChildren(final Graphics g)
	{
		final ICalendarSheetValue value = this.layoutArea.getValue();
		if (value == null)
			super.paintComponent(g);
		else
		{
			// Color and font are restored after the renderer runs, so whatever it leaves set on
			// the shared Graphics does not carry into later painting.
			final Color previousColor = g.getColor();
			final Font previousFont = g.getFont();
			this.layoutArea.getEditorRenderer().renderPeriods(g);
			g.setColor(previousColor);
			g.setFont(previousFont);
		}
	}

	@Override
	public IIndexedList<IKey, ICalendarSheetPeriod> getItems()
	{
		return this.layoutArea.getEditorRenderer().getAllCalendarSheetPeriods();
	}
}
