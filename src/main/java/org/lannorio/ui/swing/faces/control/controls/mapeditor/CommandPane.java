/*
 * Turns mouse input over the map grid into selection changes and drag state, and paints the
 * selection overlay above the squares. The layout area supplies square geometry and the selection
 * handler. mousePressed records the press point and, when the press lands on an already selected
 * square, the pixel offset from the press to each selected square. mouseDragged pulls a selection
 * rectangle only when no such offsets exist, and mouseReleased finishes either the rectangle or
 * the drag before clearing all three drag fields. Resize and shift calculations are handed to
 * GraphicalEditorUtilities in grid-square pixel units.
 */
package org.lannorio.ui.swing.faces.control.controls.mapeditor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collection;

import org.lannorio.collection.IIndexedList;
import org.lannorio.color.ColorUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.GraphicalEditorUtilities;
import org.lannorio.ui.faces.control.controls.mapeditor.IGridSquare;
import org.lannorio.ui.faces.control.controls.mapeditor.IMap;
import org.lannorio.ui.faces.control.controls.mapeditor.MapRenderer;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;
import org.lannorio.ui.layout.Direction;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractCommandPane;
import org.lannorio.value.key.IKey;

/**
 * {@link JPanel} designed to handle user input and selections in a {@link SwingMapEditor}.
 */
public final class CommandPane
extends AbstractCommandPane<SwingMapEditor, MapRenderer, LayoutArea, MapEditorSettings, IMap, IGridSquare>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the {@code CommandPane} class.
	 * @param layoutArea
	 *            The {@link LayoutArea} displaying the handled {@link IMap}.
	 */
	public CommandPane(final LayoutArea layoutArea)
	throws IllegalArgumentException
	{
		super(layoutArea, false);
	}

	/**
	 * The square size is read from the map on every call rather than cached, because setMap on the
	 * layout area can replace the map at any time; item geometry comes from the layout area's
	 * getItemBounds.
	 */
	@Override
	public ResizeInfo calculateResizeInfo(final GraphicalEditorUtilities.MouseInfo mouseInfo, final Direction handleType, final Collection<IGridSquare> selection)
	{
		final int gridSquareSize = this.layoutArea.map.getGridSquareSize();

		return GraphicalEditorUtilities.calculateResizeInfo(
		this.layoutArea.getDrawingAreaSize(), StructureDefaults.EMPTY_INSETS, true,
		gridSquareSize, gridSquareSize, 0, true,
		mouseInfo, handleType, gridSquareSize, gridSquareSize,
		this.layoutArea::getItemBounds, selection);
	}

	/**
	 * Works like calculateResizeInfo but without a handle direction, using the same square size,
	 * the same zero insets and the same item bounds source.
	 */
	@Override
	protected ShiftInfo calculateShiftInfo(final GraphicalEditorUtilities.MouseInfo mouseInfo, final IIndexedList<IKey, IGridSquare> selection)
	{
		final int gridSquareSize = this.layoutArea.map.getGridSquareSize();

		return GraphicalEditorUtilities.calculateShiftInfo(
		this.layoutArea.getDrawingAreaSize(), StructureDefaults.EMPTY_INSETS, true,
		gridSquareSize, gridSquareSize, 0, true,
		mouseInfo,
		this.layoutArea::getItemBounds, selection);
	}

	@Override
	protected void initInstance(final ISwingContext context)
	{
		super.initInstance(context);

		this.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(final MouseEvent e)
			{
				// Left click selects through the inherited selectItem, and right click asks the
				// editor for a context menu; other buttons are ignored.
				if (e.getButton() == MouseEvent.BUTTON1)
				{
					CommandPane.this.selectItem(e);
				}
				else if (e.getButton() == MouseEvent.BUTTON3)
					CommandPane.this.layoutArea.getGraphicalEditor().processContextMenuRequest(e);
			}

			@Override
			public void mousePressed(final MouseEvent e)
			{
				// The press point is kept until mouseReleased clears it, so a following drag can
				// measure from it.
				CommandPane.this.mousePressedPosition = new Point(e.getX(), e.getY());

				// With Control held no drag offsets are recorded and the current selection is left
				// alone, so any drag pulls a selection rectangle instead of moving squares.
				if (e.isControlDown())//no drag
					CommandPane.this.mousePressedDistance = null;
				else
				{
					final IGridSquare gridSquare = CommandPane.this.layoutArea.getVisibleItemAt(e.getX(), e.getY());
					// A null square means the press hit no square, so the selection is cleared and
					// a drag will pull a rectangle.
					if (gridSquare == null)
					{
						CommandPane.this.mousePressedDistance = null;
						CommandPane.this.layoutArea.getSelectionHandler().deselectAll(CommandPane.this.layoutArea.getGraphicalEditor());
					}
					else if (CommandPane.this.layoutArea.getSelectionHandler().getSelection().contains(gridSquare))
					{
						//mouse pressed on selected item -> drag items

						final int gridSquareSize = CommandPane.this.layoutArea.map.getGridSquareSize();
						// Holds one offset per selected square, in selection order. With size 32
						// and a press at (100,70) on square (3,2), the offset is (100-96, 70-64) =
						// (4,6).
						CommandPane.this.mousePressedDistance = new Point[CommandPane.this.layoutArea.getSelectionHandler().getSelectionCount()];

						for (int i = 0; i < CommandPane.this.layoutArea.getSelectionHandler().getSelectionCount(); ++i)
						{
							CommandPane.this.mousePressedDistance[i] = new Point(
							e.getX() - CommandPane.this.layoutArea.getSelectionHandler().getSelection().get(i).getX() * gridSquareSize,
							e.getY() - CommandPane.this.layoutArea.getSelectionHandler().getSelection().get(i).getY() * gridSquareSize);
						}
					}
					else
					{
						//mousePressed on unselected item -> drag selection rect
						CommandPane.this.mousePressedDistance = null;
						// Pressing an unselected square also clears the selection, and the null
						// offsets make a drag pull a rectangle rather than move squares.
						CommandPane.this.layoutArea.getSelectionHandler().deselectAll(CommandPane.this.layoutArea.getGraphicalEditor());
					}
				}
			}

			@Override
			public void mouseReleased(final MouseEvent e)
			{
				// A live selection rectangle is finished through selectItem. Otherwise, if a drag
				// was in progress, the area around the selection, widened by the handle margin, is
				// repainted so the overlay hidden during the drag comes back.
				if (CommandPane.this.selectionRect != null)
					CommandPane.this.selectItem(e);
				else if (CommandPane.this.mousePressedDistance != null)
				{
					CommandPane.this.mousePressedDistance = null;
					if (!CommandPane.this.layoutArea.getSelectionHandler().isEmpty())
					{
						CommandPane.this.layoutArea.repaint(CommandPane.this.layoutArea.addHandleToRepaintRect(
						LayoutUtilities.getAreaRectangle(
						CommandPane.this.layoutArea::getItemBounds,
						CommandPane.this.layoutArea.getSelectionHandler().getSelection())));
					}
				}

				// Reset on every release, whatever branch ran, so the next press starts with no
				// stale drag state.
				CommandPane.this.mousePressedDistance = null;
				CommandPane.this.mousePressedPosition = null;
				CommandPane.this.selectionRect = null;
			}
		});
		this.addMouseMotionListener(new MouseMotionAdapter()
		{
			@Override
			public void mouseDragged(final MouseEvent e)
			{
				// While drag offsets exist this listener does nothing, so squares are never moved
				// from here.
				if (CommandPane.this.mousePressedDistance == null)
					CommandPane.this.pullSelectionRect(e);
			}
		});
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		// The incoming color is restored at the end so later painters on the same Graphics are
		// unaffected.
		final Color prevColor = g.getColor();

		// The overlay is hidden while dragging. Each selected square is filled with the marker
		// color at alpha 127 of 255, so the square beneath stays visible.
		if (!this.layoutArea.getSelectionHandler().isEmpty() && this.mousePressedDistance == null)
		{
			final Color selectionMarkerColor = this.layoutArea.getEditorSettings().getSelectionMarkerColor();
			g.setColor(ColorUtilities.setAlpha(selectionMarkerColor, 127));
			for (final IGridSquare item : this.layoutArea.getSelectionHandler().getSelection())
				{
					final Rectangle bounds = this.layoutArea.getItemBounds(item);
					g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
				}
		}

		if (this.selectionRect != null)
		{
			final Color selectionRectColor = this.layoutArea.getEditorSettings().getSelectionRectColor();
			// The fill uses alpha 50 of 255; the outline is then drawn opaque with the selection
			// stroke, and the stroke is reset to a default BasicStroke.
			g.setColor(new Color(selectionRectColor.getRed(), selectionRectColor.getGreen(), selectionRectColor.getBlue(), 50));
			g.fillRect(this.selectionRect.x, this.selectionRect.y, this.selectionRect.width, this.selectionRect.height);
			g.setColor(selectionRectColor);
			((Graphics2D) g).setStroke(SELECTION_RECT_STROKE);
			g.drawRect(this.selectionRect.x, this.selectionRect.y, this.selectionRect.width, this.selectionRect.height);
			((Graphics2D) g).setStroke(new BasicStroke());
		}

		g.setColor(prevColor);
	}
}
