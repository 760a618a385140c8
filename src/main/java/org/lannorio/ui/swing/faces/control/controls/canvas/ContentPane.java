/*
 * Paints the canvas items held in the inherited items list for one Z layer, replacing Swing's
 * child painting with its own loop. Each item is painted through a Graphics translated and clipped
 * to the bounds LayoutArea reports for it. Locked items are painted only when the editor settings
 * make them visible, and then get the lock icon drawn over them.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractContentPane;

/**
 * <code>ContentPane</code>
 */
public class ContentPane
	extends	AbstractContentPane<
			SwingCanvas,
			CanvasRenderer,
			LayoutArea,
			CanvasSettings,
			Collection<ICanvasComponent>,
			ICanvasComponent>
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * <code>ContentPane</code> instantiation constructor.
	 * @param layoutArea the <code>LayoutArea</code> that is inited
	 * @param layerCode the <code>ZLayer</code> code
	 * @throws IllegalArgumentException if <code>layoutArea</code> is <code>null</code>,
	 * 							or if <code>layerCode</code> not valid value of type <code>ZLayer</code>
	 */
	public ContentPane(
					LayoutArea layoutArea,
					int layerCode)
		throws IllegalArgumentException
	{
		super(
			layoutArea,
			layerCode,
			false);
	}

	
	@Override
	protected void paintChildren(Graphics g) {
		
		// When the list has no content, nothing is painted.
		if (CollectionUtilities.hasContent(items)) {
			boolean areLockedItemsVisible =
				layoutArea.getEditorSettings().isLockedItemsVisible();
			Graphics graphics;
			Rectangle itemBounds;
		    ICanvasComponent item;
		    // iterate Z-Order from bottom to top:
			for (int i = items.size() - 1; i >= 0; --i) {
				// Index 0 counts as the top. For three items, item 2 is painted first and item 0
				// last, so item 0 covers the others.
				item = items.get(i);
				itemBounds = layoutArea.getItemBounds(item);
				// Items lying outside the repaint clip are skipped, which keeps partial repaints
				// cheap.
				if (g.getClipBounds().intersects(itemBounds)) {
					// item affected:
					if (item.isLocked()) {
						// locked item, apply UI policy:
						if (areLockedItemsVisible) {
							// g.create(x, y, w, h) returns a child Graphics with its origin at the
							// item's top-left and its clip at the item's bounds. The item
							// therefore paints in its own coordinates and cannot spill outside its
							// rectangle.
							graphics =
								g.create(itemBounds.x,
										itemBounds.y,
										itemBounds.width,
										itemBounds.height);
							// Disposing in finally releases the child Graphics even if the item's
							// paint throws.
							try {
								item.paint(graphics);
							}
							finally {
								graphics.dispose();
							}
							// Drawn on the parent Graphics after the item, 2 pixels in from the
							// item's top-left corner, so the icon sits on top of the item.
							if (getLockIcon() != null) {
								g.drawImage(getLockIcon().getImage(),
											itemBounds.x + 2,
											itemBounds.y + 2,
											null);
							}
						}
					}
					else {
						// Unlocked items are always painted with the same clipped child Graphics.
						graphics =
							g.create(itemBounds.x,
									itemBounds.y,
									itemBounds.width,
									itemBounds.height);
						try {
							item.paint(graphics);
						}
						finally {
							graphics.dispose();
						}
					}
				}
			}
		}
	}
	
}
