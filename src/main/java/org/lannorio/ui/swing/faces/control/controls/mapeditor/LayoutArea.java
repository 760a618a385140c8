/*
 * Holds the map and three stacked panes and converts between grid coordinates and pixel
 * rectangles: square (x,y) covers pixels x*size to x*size+size-1 horizontally, and likewise
 * vertically, where size is map.getGridSquareSize. Hit testing, covering queries, item bounds and
 * drawing-area size all derive from that rule. initInstance installs a default Map before the
 * superclass initialization, and setMap later swaps maps and resizes the panes when the resolution
 * changes. Squares are fixed in the grid: the bounds and layer setters are empty, every non-null
 * square is reported locked, and there is a single layer.
 */
package org.lannorio.ui.swing.faces.control.controls.mapeditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.ui.faces.control.controls.mapeditor.IGridSquare;
import org.lannorio.ui.faces.control.controls.mapeditor.IMap;
import org.lannorio.ui.faces.control.controls.mapeditor.Map;
import org.lannorio.ui.faces.control.controls.mapeditor.MapRenderer;
import org.lannorio.ui.faces.control.controls.mapeditor.MapUtilities;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGraphicalEditorLayoutArea;
import org.lannorio.value.Assertions;

/**
 * {@link AbstractGraphicalEditorLayoutArea} displaying the content of a {@link SwingMapEditor} and allowing user interaction thereupon.
 */
public final class LayoutArea
extends AbstractGraphicalEditorLayoutArea<SwingMapEditor, MapRenderer, LayoutArea, MapEditorSettings, IMap, IGridSquare>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The panes read this field directly for square size and dimensions; it is null only between
	 * initAttributes and initInstance.
	 */
	IMap map;
	CommandPane commandPane;
	ContentPane contentPane;
	GridPane gridPane;

	/**
	 * Initializes a new instance of the {@code LayoutArea} class.
	 * @param controller
	 *            The {@link IController} of this {@link LayoutArea}.
	 * @param graphicalEditor
	 *            The {@link SwingMapEditor} hosting this {@link LayoutArea}.
	 */
	LayoutArea(final IController controller, final SwingMapEditor graphicalEditor)
	throws IllegalArgumentException
	{
		super(controller, graphicalEditor, IGridSquare.class, false);
	}

	void repaintGridSquare(final IGridSquare gridSquare)
	throws IllegalArgumentException
	{
		Assertions.assertNotNull("gridSquare", gridSquare);
		// The square's bounds are widened by the handle margin, so any handle drawn around the
		// square is also cleared.
		this.repaint(this.addHandleToRepaintRect(this.getItemBounds(gridSquare)));
	}
	void repaintGridSquare(final int x, final int y)
	{
		// If the map returns null for these coordinates, the assertion in the other overload
		// rejects it.
		this.repaintGridSquare(this.getGridSquare(x, y));
	}

	@Override
	protected MapRenderer createEditorRenderer()
	{
		return new MapRenderer();
	}

	void deselectAll()
	{
		this.selectionHandler.deselectAll(this.graphicalEditor);
	}
	void deselect(final IGridSquare gridSquare)
	throws IllegalArgumentException
	{
		Assertions.assertNotNull("gridSquare", gridSquare);
		this.deselect(gridSquare.getX(), gridSquare.getY());
	}
	void deselect(final int x, final int y)
	{
		final IGridSquare gridSquare = this.getGridSquare(x, y);
		// Null squares and squares not currently selected are skipped, so the handler only gets
		// real changes.
		if (gridSquare != null && this.selectionHandler.getSelection().contains(gridSquare))
			this.selectionHandler.deselect(this.graphicalEditor, gridSquare);
	}

	@Override
	public void dispose()
	{
		// Events are suspended first so disposing the panes fires nothing, and the panes are
		// disposed before the superclass.
		this.suspendEvents();

		this.contentPane.dispose();
		this.commandPane.dispose();
		this.gridPane.dispose();

		super.dispose();
	}

	IGridSquare getGridSquare(final int x, final int y)
	{
		return this.map.getGridSquare(x, y);
	}

	@Override
	public Rectangle getItemBounds(final IGridSquare item)
	{
		final int gridSquareSize = this.map.getGridSquareSize();
		// With size 32, square (3,2) gives the rectangle (96,64,32,32).
		return new Rectangle(item.getX() * gridSquareSize, item.getY() * gridSquareSize, gridSquareSize, gridSquareSize);
	}

	@Override
	public Dimension getDrawingAreaSize()
	{
		final int gridSquareSize = this.map.getGridSquareSize();
		return new Dimension(this.map.getWidth() * gridSquareSize, this.map.getHeight() * gridSquareSize);
	}

	@Override
	public Collection<IGridSquare> getCompletelyCoveredVisibleItems(final Rectangle rect)
	{
		if (rect == null)
			return null;
		else
		{
			final List<IGridSquare> result = new ArrayList<IGridSquare>();
			final int gridSquareSize = this.map.getGridSquareSize();

			// Only squares lying wholly inside are taken. With size 32 and a rectangle at x 40, width
			// 100, startX is 2 and endX is 140/32-1 = 3, i.e. pixels 64 to 127, both inside 40 to
			// 140.
			final int startX = (rect.x + gridSquareSize - 1) / gridSquareSize;
			final int startY = (rect.y + gridSquareSize - 1) / gridSquareSize;
			final int endX = (rect.x + rect.width) / gridSquareSize - 1;
			final int endY = (rect.y + rect.height) / gridSquareSize - 1;

			// A rectangle smaller than a square can give endX below startX, and the result is then
			// an empty list.
			for (int y = startY; y <= endY; ++y)
				for (int x = startX; x <= endX; ++x)
					result.add(this.map.getGridSquare(x, y));

			return CollectionUtilities.toUnmodifiableList(result);
		}
	}

	@Override
	public int getItemLayer(final IGridSquare item)
	{
		return item == null ? -1 : 0;
	}

	@Override
	public Collection<IGridSquare> getPartiallyCoveredVisibleItems(final Rectangle rect)
	{
		if (rect == null)
			return null;
		else
		{
			final List<IGridSquare> result = new ArrayList<IGridSquare>();
			final int gridSquareSize = this.map.getGridSquareSize();

			// Any square the rectangle touches is taken; the -1 makes the right and bottom edges
			// exclusive. With size 32, x 40 and width 100, the columns are 1 to 139/32 = 4. The
			// indexes are not clamped to the map's size.
			final int startX = rect.x / gridSquareSize;
			final int startY = rect.y / gridSquareSize;
			final int endX = (rect.x + rect.width - 1) / gridSquareSize;
			final int endY = (rect.y + rect.height - 1) / gridSquareSize;

			for (int y = startY; y <= endY; ++y)
				for (int x = startX; x <= endX; ++x)
					result.add(this.map.getGridSquare(x, y));

			return CollectionUtilities.toUnmodifiableList(result);
		}
	}

	@Override
	public IGridSquare getVisibleItemAt(final int x, final int y)
	{
		final int gridSquareSize = this.map.getGridSquareSize();
		// Integer division truncates toward zero, so pixels -31 to -1 also map to index 0.
		return this.getGridSquare(x / gridSquareSize, y / gridSquareSize);
	}

	@Override
	protected void initAttributes()
	{
		super.initAttributes();

		// The map and panes are reset here; initInstance then installs the default map and
		// initEditorPanes creates the panes.
		this.map = null;

		this.commandPane = null;
		this.contentPane = null;
		this.gridPane = null;
	}

	@Override
	protected void initEditorPanes(final ISwingContext context)
	{
		// Add order sets the stacking: Swing paints the first-added child last, so the command
		// pane, with its input handling and selection overlay, is on top, and the grid is drawn
		// above the content.
		this.commandPane = new CommandPane(this);
		this.commandPane.setName("commandPane");
		this.add(this.commandPane);
		this.gridPane = new GridPane(this);
		this.gridPane.setName("gridPane");
		this.add(this.gridPane);
		this.contentPane = new ContentPane(this);
		this.contentPane.setName("contentPane");
		this.add(this.contentPane);
	}

	@Override
	public void initInstance(final ISwingContext context)
	{
		// A default Map replaces the null left by initAttributes before the superclass
		// initialization runs.
		this.map = new Map();
		super.initInstance(context);
	}

	@Override
	public boolean isItemLocked(final IGridSquare item)
	{
		// Every existing square counts as locked; together with the empty setters, this keeps
		// squares from being moved or resized.
		if (item != null)
			return true;
		else
			return false;
	}

	@Override
	public void paintComponent(final Graphics g)
	{
		if (!this.repaintLocked && !this.itemRepaintLocked)
		{
			//paint background around the map
			final Rectangle clipBounds = g.getClipBounds();
			final Rectangle layoutRectangle = new Rectangle(MapUtilities.calculateResolution(this.map));
			final Color prevColor = g.getColor();

			// When the clip reaches outside the map, the whole clip is first filled with the
			// component background, and the map background is then painted over the part that
			// overlaps the map.
			if (!layoutRectangle.contains(clipBounds))
			{
				g.setColor(this.getBackground());
				g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
			}

			if (layoutRectangle.intersects(clipBounds))
			{
				g.setColor(this.map.getBackground());
				// The fill runs from the clip origin to the map's right and bottom edges. With a
				// 320x240 map and a clip at (300,200) of size 100x100, the filled area is
				// (300,200,20,40).
				g.fillRect(clipBounds.x, clipBounds.y, layoutRectangle.width - clipBounds.x, layoutRectangle.height - clipBounds.y);
			}

			g.setColor(prevColor);
		}
	}

	@Override
	protected void refreshLayout()
	{
		final Dimension resolution = MapUtilities.calculateResolution(this.map);
		// The three panes, the preferred size and the actual size all match the map's resolution,
		// so the stacked panes line up pixel for pixel.
		this.gridPane.setSize(resolution);
		this.contentPane.setSize(resolution);
		this.commandPane.setSize(resolution);
		this.setPreferredSize(resolution);
		this.setSize(resolution);
		this.commandPane.setLocation(0, 0);
	}

	void select(final IGridSquare gridSquare)
	throws IllegalArgumentException
	{
		Assertions.assertNotNull("gridSquare", gridSquare);
		this.select(gridSquare.getX(), gridSquare.getY());
	}
	void select(final int x, final int y)
	{
		final IGridSquare gridSquare = this.getGridSquare(x, y);
		if (gridSquare != null && !this.selectionHandler.getSelection().contains(gridSquare))
			this.selectionHandler.select(this.graphicalEditor, gridSquare);
	}

	public CommandPane getCommandPane()
	{
		return this.commandPane;
	}

	@Override
	public int getLayerCount()
	{
		// The single layer matches getItemLayer, which returns 0 for every non-null square.
		return 1;
	}

	public IMap getMap()
	{
		return this.map;
	}

	/**
	 * Empty because squares keep fixed grid positions and a fixed size.
	 */
	@Override
	public void setItemBounds(final IGridSquare item, final Rectangle value)
	{
	}
	@Override
	public void setItemLayer(final IGridSquare item, final int value)
	{
	}
	public void setMap(final IMap value)
	throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);

		// An equal map is ignored. Otherwise events stay suspended while the map is swapped, the
		// layout is refreshed only if the new resolution differs from the content pane's size, and
		// command states and the whole area are refreshed afterwards.
		if (!value.equals(this.map))
		{
			this.suspendEvents();
			this.map = value;
			final Dimension resolution = MapUtilities.calculateResolution(value);
			if (this.contentPane.getWidth() != resolution.getWidth() || this.contentPane.getHeight() != resolution.getHeight())
				this.refreshLayout();
			this.resumeEvents();

			this.refreshCommandStates();
			this.repaint();
		}
	}
}
