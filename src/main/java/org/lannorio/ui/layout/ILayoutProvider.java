package org.lannorio.ui.layout;

import java.awt.Rectangle;

import org.lannorio.system.IDisposable;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.table.ITable;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.faces.window.windows.frame.FrameState;
import org.lannorio.ui.faces.window.windows.frame.IFrame;

/**
 * Provides and keeps the layout of the view elements (window bounds, frame states, divider locations and column
 * widths), so that a view is shown again as the user left it.
 */
public interface ILayoutProvider extends IDisposable {

	/**
	 * Returns the stored bounds of a window.
	 *
	 * @param window the window.
	 * @param defaultValue the value returned if no bounds are stored.
	 * @return the stored bounds or {@code defaultValue}.
	 */
	Rectangle getBounds(IWindow window, Rectangle defaultValue);

	/**
	 * Returns the stored width of a column of a table.
	 *
	 * @param table the table.
	 * @param column the name of the column.
	 * @param defaultValue the value returned if no width is stored.
	 * @return the stored width or {@code defaultValue}.
	 */
	int getColumnWidth(ITable table, String column, int defaultValue);

	/**
	 * Returns the stored divider location of a split.
	 *
	 * @param split the split.
	 * @param defaultValue the value returned if no location is stored.
	 * @return the stored location or {@code defaultValue}.
	 */
	int getDividerLocation(IViewElement split, int defaultValue);

	/**
	 * Returns the stored state of a frame.
	 *
	 * @param frame the frame.
	 * @param defaultValue the value returned if no state is stored.
	 * @return the stored state or {@code defaultValue}.
	 */
	FrameState getFrameState(IFrame frame, FrameState defaultValue);

	/**
	 * Stores the bounds of a window.
	 *
	 * @param window the window.
	 * @param value the bounds.
	 */
	void setBounds(IWindow window, Rectangle value);

	/**
	 * Stores the width of a column of a table.
	 *
	 * @param table the table.
	 * @param column the name of the column.
	 * @param value the width.
	 */
	void setColumnWidth(ITable table, String column, int value);

	/**
	 * Stores the divider location of a split.
	 *
	 * @param split the split.
	 * @param value the location.
	 */
	void setDividerLocation(IViewElement split, int value);

	/**
	 * Stores the state of a frame.
	 *
	 * @param frame the frame.
	 * @param value the state.
	 */
	void setFrameState(IFrame frame, FrameState value);
}
