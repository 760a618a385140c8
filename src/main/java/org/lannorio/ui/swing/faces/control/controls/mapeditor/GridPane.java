/*
 * Draws the layout grid over the map's pixel area when the editor settings enable it, as crosses,
 * dots or lines spaced one square size apart. Work is limited to the clip intersected with the
 * map's resolution. The color is either the configured grid color or a grey contrasting with the
 * map background, and the previous color is restored afterwards.
 */
package org.lannorio.ui.swing.faces.control.controls.mapeditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import org.lannorio.color.ColorUtilities;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ILayoutGridPaneSettings;
import org.lannorio.ui.faces.control.controls.mapeditor.IGridSquare;
import org.lannorio.ui.faces.control.controls.mapeditor.IMap;
import org.lannorio.ui.faces.control.controls.mapeditor.MapRenderer;
import org.lannorio.ui.faces.control.controls.mapeditor.MapUtilities;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGridPane;
import org.lannorio.value.UnsupportedOptionException;

/**
 * {@link JPanel} using a {@link LayoutArea} to display a grid in a {@link SwingMapEditor}.
 */
public final class GridPane
extends AbstractGridPane<SwingMapEditor, MapRenderer, LayoutArea, MapEditorSettings, IMap, IGridSquare>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the {@code GridPane} class.
	 * @param layoutArea
	 *            The {@link LayoutArea} displaying the handled {@link IMap}.
	 */
	public GridPane(final LayoutArea layoutArea)
	throws IllegalArgumentException
	{
		super(layoutArea, false);
	}

	@Override
	public void paint(final Graphics g)
	{
		if (this.layoutArea.getEditorSettings().isGridVisible())
		{
			final Dimension resolution = MapUtilities.calculateResolution(this.layoutArea.map);
			// The clip is intersected with a rectangle at the origin of the map's resolution; if
			// nothing positive remains, the clip lies wholly off the map and nothing is drawn.
			final Rectangle clipBounds = g.getClipBounds().intersection(new Rectangle(resolution));
			if (!StructureUtilities.isPositive(clipBounds.getSize(), false))
				return;

			final ILayoutGridPaneSettings settings = this.layoutArea.getGraphicalEditor().getLayoutGridPaneSettings();
			final int gridSpacing = this.layoutArea.map.getGridSquareSize();
			final Color prevColor = g.getColor();
			final int xStart, y;
			// Rounds the clip start up to the next grid line. With spacing 32, x 40 gives (1+1)*32
			// = 64, while x 64 stays 64.
			if (clipBounds.x % gridSpacing == 0)
				xStart = clipBounds.x;
			else
				xStart = (clipBounds.x / gridSpacing + 1) * gridSpacing;
			if (clipBounds.y % gridSpacing == 0)
				y = clipBounds.y;
			else
				y = (clipBounds.y / gridSpacing + 1) * gridSpacing;

			//Paint grid
			if (!settings.isGridAutoColored())
				g.setColor(settings.getGridColor());
			else
				g.setColor(ColorUtilities.createContrastingGrey(this.layoutArea.map.getBackground(), 96, false));

			switch (settings.getLayoutGridAppearance())
			{
				case Crosses:
				{
					// Each cross has arms offset pixels long on each side. Starting one spacing
					// before the rounded start, and testing (coordinate - offset) at the far edge,
					// also draws crosses whose centre lies just outside the clip but whose arms
					// reach into it. Left and top arms are clamped at 0.
					final int offset = 2;
					for (int x = Math.max(0, xStart -
																		gridSpacing),
													y1 = Math.max(0, y - gridSpacing);
													(y1 - offset) < clipBounds.y + clipBounds.height;
													y1 += gridSpacing)
						for (int x2 = x;
						(x2 - offset) < clipBounds.x + clipBounds.width;
						x2 += gridSpacing)
						{
							g.drawLine(Math.max(0, x2 - offset), y1, x2 + offset, y1);
							g.drawLine(x2, Math.max(0, y1 - offset), x2, y1 + offset);
						}

					break;
				}
				case Dots:
					// Dots are drawn as one-pixel lines at each grid point inside the clip.
					for (int y1 = y; y1 < clipBounds.y + clipBounds.height; y1 += gridSpacing)
						for (int x = xStart; x < clipBounds.x + clipBounds.width; x += gridSpacing)
							g.drawLine(x, y1, x, y1);
					break;
				case Lines:
					// Vertical lines, then horizontal lines, each spanning the full clip height or
					// width.
					for (int x = xStart; x < clipBounds.x + clipBounds.width; x += gridSpacing)
						g.drawLine(x, clipBounds.y, x, clipBounds.y + clipBounds.height);

					for (int y1 = y; y1 < clipBounds.y + clipBounds.height; y1 += gridSpacing)
						g.drawLine(clipBounds.x, y1, clipBounds.x + clipBounds.width, y1);

					break;
				default:
					// Any appearance value not handled above is rejected rather than silently
					// drawing nothing.
					throw new UnsupportedOptionException(settings.getLayoutGridAppearance());
			}

			g.setColor(prevColor);
		}
	}
}
