/*
 * Keeps the items of one editor layer in a key-indexed list and paints nothing itself, leaving the
 * background to the background pane. Adding, removing and clearing items repaint only the affected
 * region. That region comes from the bounds the layout area reports for each item, and the same
 * bounds drive the coverage queries and hit-testing. The lock icon is loaded from the resources
 * context the first time it is requested.
 */
package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collection;

import javax.swing.ImageIcon;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public abstract class AbstractContentPane<E extends AbstractSwingGraphicalEditor<E, R, L, S, V, I>,
		R extends IGraphicalEditorRenderer<S, V>,
		L extends AbstractGraphicalEditorLayoutArea<E, R, L, S, V, I>,
		S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>>
		extends AbstractGraphicalEditorPane<E, R, L, S, V, I> {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexed by each item's key; addItem refuses a second item whose key is already present.
	 */
	protected IIndexedList<IKey, I> items;

	protected int layer;

	/**
	 * Not serialized; stays null until getLockIcon loads it.
	 */
	protected transient ImageIcon lockIcon;

	/*===========================================================================================
	CONSTRUCTOR METHODS
	===========================================================================================*/

	protected AbstractContentPane(L layoutArea, int layer, boolean suspendInit)
			throws IllegalArgumentException {
		// Initialization is deferred so that layer can be checked and stored before initInstance
		// runs with the layout area's context. The check accepts 0 up to Integer.MAX_VALUE, so a
		// negative layer throws.
		super(layoutArea, true);
		Assertions.assertIsInRange("layer", layer, 0, Integer.MAX_VALUE);
		this.layer = layer;
		if (!suspendInit) {
			this.initInstance(layoutArea.getContext());
		}
	}

	/*===========================================================================================
	PUBLIC METHODS
	===========================================================================================*/

	public final I addItem(I item) throws IllegalArgumentException {
		return this.addItem(item, true);
	}

	public final I addItem(I item, boolean repaint) throws AlreadyExistingItemException,
			IllegalArgumentException {
		Assertions.assertNotNull("item", item);
		// Duplicates are detected by key, not by identity, so a different object with an existing
		// key also throws. The repaint then covers only the new item's bounds.
		if (this.items.contains(item.getKey())) {
			throw new AlreadyExistingItemException(item);
		}
		this.items.add(item);
		I result = item;
		if (repaint) {
			this.layoutArea.repaint(this.layoutArea.getItemBounds(item));
		}
		return result;
	}

	public void clear() {
		if (CollectionUtilities.hasContent(this.items)) {
			// The union of all item bounds has to be computed while the items are still in the
			// list, because the list is replaced right after.
			Rectangle repaintRect = LayoutUtilities.getAreaRectangle(this.layoutArea::getItemBounds,
					this.items);
			// A new list is assigned instead of emptying the old one, so a reference obtained
			// earlier from getItems keeps the former items. When there are no items, nothing is
			// replaced or repainted.
			this.items = new IndexedList<>();
			this.layoutArea.repaint(repaintRect);
		}
	}

	/*===========================================================================================
	PROTECTED METHODS
	===========================================================================================*/

	protected ImageIcon createLockIcon() {
		IContext context = this.getContext();
		ImageIcon result;
		try {
			// A missing icon is reported as a warning and yields null. Since getLockIcon stores
			// only a non-null result, each later call retries the load and warns again.
			result = context.getResourcesContext().loadIcon(AbstractContentPane.class, "lock",
					IconSize.ExtraSmall);
		} catch (MissingResourceException exception) {
			result = null;
			context.getNotificationHandler().warnExc(this, exception);
		}
		return result;
	}

	/*===========================================================================================
	 INQUIRY METHODS
	 ===========================================================================================*/

	public final Collection<I> getCompletelyCoveredVisibleItems(Rectangle rect) {
		// Returns items whose bounds lie fully inside rect, whereas
		// getPartiallyCoveredVisibleItems also returns items that merely intersect it.
		return LayoutUtilities.getContainingItems(rect, this.layoutArea::getItemBounds,
				this.getItems());
	}

	public final Collection<I> getPartiallyCoveredVisibleItems(Rectangle rect) {
		return LayoutUtilities.getIntersectingItems(rect, this.layoutArea::getItemBounds,
				this.getItems());
	}

	public final I getSelectableItemAt(int x, int y) {
		I result = null;
		// Scans in list order and returns the first unlocked item whose bounds contain the point,
		// or null. A locked item at the point is skipped, so an unlocked item later in the list at
		// the same spot is returned instead.
		for (I item : this.items) {
			if (this.layoutArea.getItemBounds(item).contains(x, y)
					&& !this.layoutArea.isItemLocked(item)) {
				result = item;
				break;
			}
		}
		return result;
	}

	/*===========================================================================================
	OVERRIDDEN METHODS
	===========================================================================================*/

	@Override
	protected void initAttributes() {
		super.initAttributes();
		this.layer = 0;
		this.items = new IndexedList<>();
	}

	/**
	 * This method is defined to override the paintComponent method from the extended superclass, so
	 * that the background will not be drawn. The {@link AbstractBackgroundPane} is responsible for
	 * all background drawing.
	 */
	@Override
	protected final void paintComponent(Graphics g) {}

	public final I removeItem(I item) {
		return this.removeItem(item, true);
	}

	public final I removeItem(I item, boolean repaint) {
		I result = null;
		// An item that is not in the list yields null and triggers no repaint.
		if (this.items.remove(item)) {
			result = item;
			if (repaint) {
				this.layoutArea.repaint(this.layoutArea.getItemBounds(item));
			}
		}
		return result;
	}

	public final void updateItemKey(IKey key, IKey newKey) throws IllegalArgumentException {
		// Re-keys the stored item so that later key lookups, and the duplicate check in addItem,
		// use newKey. The list decides what happens for an unknown or already taken key.
		this.items.updateKey(key, newKey);
	}

	/*===========================================================================================
	ACCESS METHODS
	===========================================================================================*/

	public IIndexedList<IKey, I> getItems() {
		// Returns the live list, not a copy, so changes made through it skip the repaints that
		// addItem and removeItem perform.
		return this.items;
	}

	public final int getLayer() {
		return this.layer;
	}

	protected final ImageIcon getLockIcon() {
		// The icon is loaded on first use rather than during initialization, so a pane that never
		// draws a lock never touches the resources context.
		if (this.lockIcon == null) {
			this.lockIcon = this.createLockIcon();
		}
		return this.lockIcon;
	}

}
