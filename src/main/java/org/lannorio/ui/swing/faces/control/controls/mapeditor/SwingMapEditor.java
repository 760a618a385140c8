package org.lannorio.ui.swing.faces.control.controls.mapeditor;

import java.awt.Graphics;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.faces.control.controls.mapeditor.IGridSquare;
import org.lannorio.ui.faces.control.controls.mapeditor.IMap;
import org.lannorio.ui.faces.control.controls.mapeditor.IMapEditor;
import org.lannorio.ui.faces.control.controls.mapeditor.MapRenderer;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractSwingGraphicalEditor;

/**
 * A class implementing a mapeditor within the Swing framework.
 */
public final class SwingMapEditor
	extends AbstractSwingGraphicalEditor<SwingMapEditor, MapRenderer, LayoutArea, MapEditorSettings, IMap, IGridSquare>
	implements IMapEditor
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the {@link SwingMapEditor} class.
	 * @param controller the controller for this viewelement.
	 * @throws IllegalArgumentException if the {@code controller} is {@code null}.
	 */
	public SwingMapEditor(IController controller)
		throws IllegalArgumentException
	{
		// The boolean is passed through to the superclass as given; only the controller comes from
		// the caller.
		super(controller, false);
	}

	/**
	 * Toggles the settings for display the grid
	 */
	@Override
	public void toggleGridVisible()
	{
		// Flips the grid flag in the shared editor settings. refreshCommandStates mirrors the same
		// flag onto the "toggleGridVisible" command.
		boolean value = layoutArea.getEditorSettings().isGridVisible();
		layoutArea.getEditorSettings().setGridVisible(!value);
	}

	/**
	 * Repaint the gridsquare
	 */
	@Override
	public void repaintGridSquare(IGridSquare gridSquare)
	{
		layoutArea.repaintGridSquare(gridSquare);
	}

	/**
	 * Repaint the gridsquare at the given coordinates
	 */
	@Override
	public void repaintGridSquare(int x, int y)
	{
		layoutArea.repaintGridSquare(x, y);
	}

	/**
	 * Create a new instances of editor layout class.
	 * @return the swing version of the editor layout.
	 */
	@Override
	protected LayoutArea createLayoutAreaInstance()
	{
		// The layout area gets both the controller and this editor. Every map, selection and
		// repaint call below is delegated to it.
		return new LayoutArea(this.controller, this);
	}

	/**
	 * Deselect the grid square at the given coordinates
	 */
	@Override
	public void deselect(int x, int y)
	{
		layoutArea.deselect(x, y);
	}

	/**
	 * Check if the editor has a map to display
	 */
	@Override
	public boolean hasMap()
	{
		if (layoutArea.getMap() != null)
			return true;

		return false;
	}

	/**
	 * @see javax.swing.JComponent#paintChildren(java.awt.Graphics)
	 */
	@Override
	protected void paintChildren(Graphics g)
	{
		// While no map is set, child components are not painted at all.
		if (this.hasMap())
			super.paintChildren(g);
	}

	@Override
	public void refreshCommandStates()
	{
		super.refreshCommandStates();
		// Keeps the toggle command's selected state in step with the settings. This relies on a
		// command named "toggleGridVisible" being present, since the result is used without a null
		// check.
		getCommand("toggleGridVisible").setSelected(layoutArea.getEditorSettings().isGridVisible());
	}

	/**
	 * Select the grid square at the given coordinates
	 */
	@Override
	public void select(int x, int y)
	{
		layoutArea.select(x, y);
	}

	/**
	 * @return the direction(s) in which contained objects may move.
	 */
	@Override
	protected AllowedDirections getAllowedMoveDirections()
	{
		return layoutArea.getCommandPane().getAllowedMoveDirections();
	}

	/**
	 * @return the direction(s) in which contained objects may resize.
	 */
	@Override
	protected AllowedDirections getAllowedResizeDirections()
	{
		return layoutArea.getCommandPane().getAllowedResizeDirections();
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.mapeditor.IMapEditor#getGridSquare(int, int)
	 */
	@Override
	public IGridSquare getGridSquare(int x, int y)
	{
		return layoutArea.getGridSquare(x, y);
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.mapeditor.IMapEditor#getMap()
	 */
	@Override
	public IMap getMap()
	{
		// Reads the layout area's map field directly, whereas hasMap goes through its getMap().
		return layoutArea.map;
	}

	/**
	 * Gets the type of data value.
	 * @return the value type.
	 */
	@Override
	public Class<?> getValueType()
	{
		// Reports IMap whether or not a map is currently set.
		return IMap.class;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.mapeditor.IMapEditor#setMap(org.lannorio.ui.faces.control.controls.mapeditor.IMap)
	 */
	@Override
	public void setMap(IMap value)
	{
		layoutArea.setMap(value);
	}

}
