package org.lannorio.ui.faces.control.controls.calendarsheet;

import org.lannorio.structure.Measure;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGridPaneSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;

/**
 * A <em>Calendar Sheet</em> is a special kind of {@link IGraphicalEditor graphical editor} for
 * {@link ICalendarSheetValue values} and {@link ICalendarSheetPeriod periods}.
 */
public interface ICalendarSheet
	extends IGraphicalEditor<CalendarSheetRenderer, CalendarSheetEditorSettings, ICalendarSheetValue,
	ICalendarSheetPeriod> {

/*
 * Getter methods
 */

	/**
	 * Returns the {@link IGridPaneSettings grid pane settings} for this <em>Calendar Sheet</em>.
	 *
	 * <p>The {@link CalendarSheetEditorSettings calendar sheet editor settings} of this <em>Calendar Sheet</em>
	 * serve as its {@link IGridPaneSettings grid pane settings} as well.</p>
	 *
	 * @return	a {@link CalendarSheetEditorSettings} and {@link IGridPaneSettings} instance.
	 */
	default IGridPaneSettings getGridPaneSettings() {

		// The editor settings double as the grid pane settings. This compiles only because
		// CalendarSheetEditorSettings implements IGridPaneSettings. Both views return the same
		// object, so a change made through one is seen through the other, and null editor settings
		// also yield null here.
		return getEditorSettings();
	}

	/**
	 * Returns the minimum width of a column.
	 *
	 * @return	the minimum width of a column.
	 *
	 * @see	#setMinimumColumnWidth(Measure)
	 */
	Measure getMinimumColumnWidth();

/*
 * Setter methods
 */

	/**
	 * Sets the minimum width of a column.
	 *
	 * @param	value
	 *			the new minimum width of a column.
	 *
	 * @see	#getMinimumColumnWidth()
	 */
	void setMinimumColumnWidth(
		final Measure value);
}
