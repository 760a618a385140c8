/*
 * Draws the layout grid over the part of the repaint clip that lies inside the viewport's plane of
 * projection. Grid positions are anchored to the viewport insets, so the first column and row sit
 * on the inset edges. The colour is either a fixed setting or a grey contrasting with the viewport
 * background. The grid is drawn as crosses, dots or lines, and the previous colour is restored
 * afterwards.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;

import org.lannorio.color.ColorUtilities;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ILayoutGridPaneSettings;
import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.CanvasUtilities;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGridPane;
import org.lannorio.value.UnsupportedOptionException;

/**
 * <code>GridPane</code>
 */
public final class GridPane
	extends	AbstractGridPane<
			SwingCanvas,
			CanvasRenderer,
			LayoutArea,
			CanvasSettings,
			Collection<ICanvasComponent>,
			ICanvasComponent>
{
	private static final long serialVersionUID = 1L;

	
	/**
	 * <code>GridPane</code> instantiation constructor.
	 * @param layoutArea the <code>LayoutArea</code> that is inited
	 * @throws IllegalArgumentException if <code>layoutArea</code> is <code>null</code>
	 */
	public GridPane(LayoutArea layoutArea)
		throws IllegalArgumentException
	{
		super(layoutArea, false);
	}


	@Override
	public void paint(Graphics g) {
		
		if(layoutArea.getEditorSettings().isGridVisible()) {
			// An intersection without positive size skips drawing, for example when the clip lies
			// entirely outside the plane of projection.
			Rectangle planeOfProjection =
				CanvasUtilities.calculatePlaneOfProjection(layoutArea.viewPort);
			Rectangle clipBounds =
					g.getClipBounds().intersection(planeOfProjection);
			if (StructureUtilities.isPositive(clipBounds.getSize(), false)) {
				ILayoutGridPaneSettings settings =
					layoutArea.getGraphicalEditor().getLayoutGridPaneSettings();
				// The spacings come from the editor's grid-pane settings and are used as divisors
				// below, so they must be positive.
				int layoutGridXSpacing = settings.getLayoutGridXSpacing();
				int layoutGridYSpacing = settings.getLayoutGridYSpacing();
		
				Insets insets = layoutArea.viewPort.getInsets();
		
		
				Color prevColor = g.getColor();
				// Columns sit where x mod spacing equals the left inset mod spacing. For
				// insets.left 25 and spacing 10, the offset is 5 and the columns fall at 25, 35,
				// 45 and so on.
				int xInsetsOffset = (insets.left % layoutGridXSpacing);
				int yInsetsOffset = (insets.top % layoutGridYSpacing);
	
				int xStart, y;
		
				// Picks a grid column near the clip's left edge. With spacing 10 and offset 0,
				// clip.x 42 gives 50. With offset 5, clip.x 42 gives 45, and clip.x 47 also gives
				// 45, which is one column left of the clip but still on the grid.
				if (clipBounds.x % layoutGridXSpacing == xInsetsOffset) {
					xStart = clipBounds.x;
				}
				else if(xInsetsOffset == 0) {
					xStart = ((clipBounds.x / layoutGridXSpacing) + 1) * layoutGridXSpacing;
				}
				else {
					xStart = (clipBounds.x / layoutGridXSpacing) * layoutGridXSpacing + xInsetsOffset;
				}
		
				// Same rule as for xStart, applied to rows with the top inset.
				if (clipBounds.y % layoutGridYSpacing == yInsetsOffset) {
					y = clipBounds.y;
				}
				else if(yInsetsOffset == 0) {
					y = ((clipBounds.y / layoutGridYSpacing) + 1) * layoutGridYSpacing;
				}
				else {
					y = (clipBounds.y / layoutGridYSpacing) * layoutGridYSpacing + yInsetsOffset;
				}
				
				if (!settings.isGridAutoColored()) {
					g.setColor(settings.getGridColor());
				}
				else {
					// The grey is derived from the viewport background so the grid remains visible
					// whatever that background is.
					g.setColor(
							ColorUtilities.createContrastingGrey(
									layoutArea.viewPort.getBackground(),
									96,
									false));
				}
		
				int x;
	
		        switch(settings.getLayoutGridAppearance()) {
					case Crosses:
						int offset = 2;
						// Steps back one spacing, so a cross centred just before the clip still
						// draws its arms into it. Clamping to insets.left stays on the grid
						// because insets.left is itself a column.
						xStart = Math.max(insets.left, xStart - layoutGridXSpacing);
						y = Math.max(insets.top, y - layoutGridYSpacing);
		
						// Subtracting offset keeps a cross whose upper or left arm reaches into
						// the clip. Each arm extends 2 pixels either side of the centre and is cut
						// at the inset edge.
						while(y - offset < clipBounds.y + clipBounds.height) {
							x = xStart;
							while (x - offset < clipBounds.x + clipBounds.width) {
								g.drawLine(Math.max(insets.left, x - offset), y, x + offset, y);
								g.drawLine(x, Math.max(insets.top, y - offset), x, y + offset);
								x = x + layoutGridXSpacing;
							}
							y = y + layoutGridYSpacing;
						}
						break;
		
					case Dots:
						while (y < clipBounds.y + clipBounds.height) {
							x = xStart;
							while (x < clipBounds.x + clipBounds.width) {
								// A zero-length line draws one pixel at each grid intersection.
								g.drawLine(x, y, x, y);
								x = x + layoutGridXSpacing;
							}
							y = y + layoutGridYSpacing;
						}
						break;
		
					case Lines:
						// Vertical lines span the full clip height and horizontal lines the full
						// clip width, so no backward step is needed here.
						x = xStart;
						
						while (x < clipBounds.x + clipBounds.width) {
							g.drawLine(x, clipBounds.y, x, clipBounds.y + clipBounds.height);
							x = x + layoutGridXSpacing;
						}
						
						while (y < clipBounds.y + clipBounds.height) {
							g.drawLine(clipBounds.x, y, clipBounds.x + clipBounds.width, y);
							y = y + layoutGridYSpacing;
						}
						break;
						
					default:
						// Any appearance value not handled above is rejected.
						throw new UnsupportedOptionException(settings.getLayoutGridAppearance());
		        }
				// Restores the colour so later painting with g is unaffected.
				g.setColor(prevColor);
			}
      	}
   	}

}
