package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.IEventManager;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ICommandPaneSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Interface of a graphical editor.
 *
 * @param <R>
 *            generic type of the renderer
 * @param <S>
 *            generic type of the settings
 * @param <V>
 *            generic type of the represented value
 * @param <I>
 *            generic type of the items
 */
@SuppressWarnings("hiding")
public interface IGraphicalEditor<R extends IGraphicalEditorRenderer<S, V>, S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>>
		extends IEditableControl<V>, IEventManager, ISelectorControl<I> {
	/** Field name - The editor settings. */
	public static final String PROPERTY_EDITOR_SETTINGS = "editorSettings";

	/**
	 * Changes the item layer of the given items.
	 *
	 * @param items
	 *            the '{@link IKeyOwner}' of the items to change their layer
	 * @param layers
	 *            the new layer, zero based layer value, not more layers than items available, at least one more than items currently
	 *            available
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 */
	public void changeItemLayers(final List<I> items, int[] layers) throws IOException;

	/**
	 * Changes the 'zOrder' of the given items. The 'zOrder' defines the order of items on the same layer, and higher 'zOrder' means
	 * higher position.
	 *
	 * @param items
	 *            the items to change the 'zOrder' of
	 * @param zOrders
	 *            the new z order to apply (higher values means a higher position over items with lower values, multiple items might
	 *            have the same 'zOrder')
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 */
	public void changeItemZOrders(final List<I> items, int[] zOrders) throws IOException;

	/**
	 * Moves the given item to new location.
	 *
	 * @param item
	 *            the item to be moved
	 * @param newLocation
	 *            the new location for the item
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 *
	 * @see #moveItems(List, List)
	 */
	public default void moveItem(final I item, final Point newLocation) throws IOException {
		// A null item or location makes this call do nothing instead of passing a list that
		// contains null.
		if ((item != null) && (newLocation != null)) {
			// The single item and location are wrapped in one-element lists. The list based method
			// pairs items and locations by position.
			this.moveItems(CollectionUtilities.toList(item), CollectionUtilities.toList(newLocation));
		}
	}

	/**
	 * Moves the given item to a new location.
	 *
	 * @param item
	 *            the item to be moved
	 * @param shiftInfo
	 *            the shift information with values for each move direction
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 *
	 * @see #moveItems(List, ShiftInfo)
	 */
	public default void moveItem(final I item, final ShiftInfo shiftInfo) throws IOException {
		// A null item or shift info makes this call do nothing.
		if ((item != null) && (shiftInfo != null)) {
			// The same shift is applied through the list based method, with the single item
			// wrapped in a one-element list.
			this.moveItems(CollectionUtilities.toList(item), shiftInfo);
		}
	}

	/**
	 * Moves the given items to new location.
	 *
	 * @param items
	 *            the items to be moved
	 * @param newLocations
	 *            the new locations for the given items
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 */
	public void moveItems(final List<I> items, final List<Point> newLocations) throws IOException;

	/**
	 * Moves the items to a new location
	 *
	 * @param items
	 *            the items to be moved
	 * @param shiftInfo
	 *            the shift information with values for each move direction
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 */
	public void moveItems(final List<I> items, final ShiftInfo shiftInfo) throws IOException;

	/**
	 * Repaints the given items.
	 *
	 * @param items
	 *            the items to repaint
	 */
	public void repaintItems(final Collection<I> items);

	/**
	 * Resizes the given items with each item to a new size.
	 *
	 * @param items
	 *            the items to resize
	 * @param newBounds
	 *            the new bounds with actual location and new size for each item
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 */
	public void resizeItems(final List<I> items, final List<Rectangle> newBounds) throws IOException;

	/**
	 * Resizes the items.
	 *
	 * @param items
	 *            the items to resize
	 * @param resizeInfo
	 *            the resize information with factors per resize direction
	 *
	 * @throws IOException
	 *             on changing or reading from/to external objects
	 */
	public void resizeItems(final List<I> items, final ResizeInfo resizeInfo) throws IOException;

	/**
	 * Returns the current bounds of the given item.
	 *
	 * @param item
	 *            the item to get the item bounds
	 *
	 * @return the current bounds or {@code null} if the item doesn't exists
	 */
	public Rectangle getItemBounds(final I item);

	/**
	 * Returns the current layer of the given item, a value between '0' (no layer) and total layer count.
	 *
	 * @param item
	 *            the item to get the layer
	 *
	 * @return the layer value
	 */
	public int getItemLayer(final I item);

	/**
	 * Returns the current location of the given item.
	 *
	 * @param item
	 *            the item to get the item location
	 *
	 * @return the current location
	 */
	public Point getItemLocation(final I item);

	/**
	 * Returns the current size of the given item.
	 *
	 * @param item
	 *            the item to get the size
	 *
	 * @return the current size
	 */
	public Dimension getItemSize(final I item);

	/**
	 * Returns if the given items are locked for changes.
	 *
	 * @param item
	 *            the item to get information if it is locked
	 *
	 * @return {@code true}; if the item is locked, otherwise {@code false}
	 */
	public boolean isItemLocked(final I item);

	/**
	 * Returns the configuration of the command pane.
	 *
	 * @return the configuration of the command pane
	 */
	public default ICommandPaneSettings getCommandPaneSettings() {
		// The editor settings double as the command pane settings. This compiles only because the
		// settings type S is also an ICommandPaneSettings, so overriding one getter changes the
		// result of both unless this method is overridden too.
		return this.getEditorSettings();
	}

	/**
	 * Returns the current size of drawing area.
	 *
	 * @return the current size of the drawing area, the size can be {@code null}, if the editor isn't visible or if the size is not
	 *         really defined, the item locations however will valid
	 */
	public Dimension getDrawingAreaSize();

	/**
	 * Returns the current edit area position in the drawing area.
	 *
	 * @return the current edit area position and size in the drawing area, the size can be {@code null}, if the editor isn't visible
	 *         or if the size is not really defined, the item locations however will valid
	 */
	public Rectangle getEditAreaBounds();

	/**
	 * Returns the current renderer of the editor.
	 *
	 * @return the current renderer
	 */
	public R getEditorRenderer();

	/**
	 * Returns the current editor settings.
	 *
	 * @return the current editor settings.
	 */
	public S getEditorSettings();

	/**
	 * Returns the maximum layers supported.
	 *
	 * @return the maximum layers
	 */
	public int getLayerCount();

	/**
	 * Sets the settings for the selection editor.
	 *
	 * @param editorSettings
	 *            the editor settings to set
	 *
	 * @throws IllegalArgumentException
	 *             if a setting is not supported
	 */
	public void setEditorSettings(final S editorSettings) throws IllegalArgumentException;
}
