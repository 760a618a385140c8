/*
 * Fills the four inset margins around the viewport's plane of projection with the configured
 * insets colour. Each strip stops one pixel short of the inner edge, which leaves a one-pixel
 * unfilled frame. The side strips start one row above insets.top and are planeOfProjection.height
 * + 2 tall. Painting happens only when the insets are set visible, pass the positivity check and
 * differ from StructureDefaults.EMPTY_INSETS.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collection;

import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IInsetsPaneSettings;
import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGraphicalEditorPane;

/**
 * <code>InsetsPane</code>
 */
public final class InsetsPane
	extends	AbstractGraphicalEditorPane<
						SwingCanvas,
						CanvasRenderer,
						LayoutArea,
						CanvasSettings,
						Collection<ICanvasComponent>,
						ICanvasComponent>
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * <code>InsetsPane</code> instantiation constructor.
	 * @param layoutArea the <code>LayoutArea</code> that is inited
	 * @throws IllegalArgumentException if <code>layoutArea</code> is <code>null</code>
	 */
	public InsetsPane(LayoutArea layoutArea)
		throws IllegalArgumentException
	{
		super(layoutArea, false);
	}

	@Override
	public void paintComponent(Graphics g) {
		IInsetsPaneSettings settings =
			layoutArea.getGraphicalEditor().getInsetsPaneSettings();
		if (settings.isInsetsVisible() &&
			StructureUtilities.isPositive(layoutArea.insets, true) &&
			!layoutArea.insets.equals(StructureDefaults.EMPTY_INSETS) ) {
			// insets borders:
			Color prevColor = g.getColor();
			Rectangle rect = new Rectangle();
		
			// Top strip: for insets.top 10 it fills rows 0 to 8, leaving row 9 unfilled.
			g.setColor(settings.getInsetsColor());
			rect.setBounds(0, 0, layoutArea.viewPort.getWidth(),
					layoutArea.insets.top - 1);
			// An inset of 1 gives a height of 0 and an inset of 0 gives -1, so this size check
			// skips that strip. The other three checks work the same way.
			if (StructureUtilities.isPositive(rect.getSize(), false)) {
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
			}
			// Left strip: width insets.left - 1, starting on the unfilled row above the plane of
			// projection.
			rect.setBounds(0, layoutArea.insets.top - 1,
					layoutArea.insets.left - 1,
					layoutArea.planeOfProjection.height +2);
			if (StructureUtilities.isPositive(rect.getSize(), false)) {
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
			}
			// Bottom strip: starts one pixel below viewport height minus insets.bottom and is
			// insets.bottom - 1 high. For height 200 and bottom 10, it fills rows 191 to 199.
			rect.setBounds(0, layoutArea.viewPort.getHeight() -
				layoutArea.insets.bottom +1, layoutArea.viewPort.getWidth(),
				layoutArea.insets.bottom - 1);
			if (StructureUtilities.isPositive(rect.getSize(), false)) {
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
			}
			// Right strip: mirrors the left strip, starting one pixel inside the right inset edge.
			rect.setBounds(layoutArea.viewPort.getWidth() -
				layoutArea.insets.right +1, layoutArea.insets.top - 1,
				layoutArea.insets.right - 1,
				layoutArea.planeOfProjection.height + 2);
			if (StructureUtilities.isPositive(rect.getSize(), false)) {
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
			}
			// Restores the colour that was active before the strips were filled.
			g.setColor(prevColor);
		}
	}


}
