/*
 * Stacks the panes of a Swing canvas editor and routes each canvas component to a pane by its
 * layer. Layer 0 goes to the touch pane, which is used only when the viewport asks for one, and
 * layer n (n ≥ 1) goes to content pane n. A key-indexed registry of every added component runs
 * alongside the panes: lookups, selection, removal, key updates and the viewport's size
 * calculation all read it. After adds, removals, large resizes and viewport changes, refreshLayout
 * recomputes the viewport size and stretches every pane to it at the origin. initAttributes leaves
 * the panes null, so methods that touch panes need initEditorPanes to have run first.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.MissingItemException;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.UninitializedException;
import org.lannorio.ui.faces.control.controls.canvas.AbstractCanvasViewPort;
import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.CanvasUtilities;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasViewPort;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGraphicalEditorLayoutArea;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public final class LayoutArea
        extends
        AbstractGraphicalEditorLayoutArea<SwingCanvas, CanvasRenderer, LayoutArea, CanvasSettings, Collection<ICanvasComponent>, ICanvasComponent> {

    // ==============================================================================================
    // Attributes
    // ==============================================================================================
    /**
     * The version id for serializing.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Derived from the viewport by CanvasUtilities and recomputed whenever setViewPort installs a
     * different viewport.
     */
    Insets insets;
    /**
     * Derived from the viewport in the same way as insets and recomputed together with them.
     */
    Rectangle planeOfProjection;
    /**
     * Supplies the layer count and the drawing-area size; it is replaced only through setViewPort,
     * which also rebuilds the panes to match.
     */
    ICanvasViewPort viewPort;
    CommandPane commandPane;
    /**
     * Registry of every item added through addItem, keyed by item key, whatever pane holds it;
     * getItem and CanvasViewPort.calculateSize both read from it.
     */
    IIndexedList<IKey, ICanvasComponent> components;
    /**
     * Index i holds layer i + 1, so the array length tracks the viewport's layer count.
     */
    ContentPane contentPanes[];
    GridPane gridPane;
    InsetsPane insetsPane;
    /**
     * Holds the layer-0 items; selection and hit-testing skip it while the editor settings hide
     * it.
     */
    TouchPane touchPane;

    // ==============================================================================================
    // Constructors
    // ==============================================================================================

    public LayoutArea(final IController controller, final SwingCanvas graphicalEditor)
            throws IllegalArgumentException {
        super(controller, graphicalEditor, ICanvasComponent.class, false);
    }

    // ==============================================================================================
    // Implementation
    // ==============================================================================================
    @Override
    protected void processEditorSettingsChanged(CanvasSettings editorSettings) {

        // Events stay suspended while z-order and selection are adjusted, and are resumed before
        // the superclass handles the settings, so its processing runs with events live.
        suspendEvents();

        // In Swing a lower z-order index paints on top, so a grid index below the touch pane's
        // index means the grid is currently above the content; the grid is moved only when that
        // state disagrees with the setting.
        if ((getComponentZOrder(gridPane) < getComponentZOrder(touchPane)) != editorSettings.isGridAboveContent()) {
            if (editorSettings.isGridAboveContent()) {
                setComponentZOrder(gridPane, 0);
            } else {
                // Gives the grid the index the last content pane holds, which takes it out of the
                // top position and places it among the content panes, below the touch pane.
                setComponentZOrder(gridPane, getComponentZOrder(ArrayUtilities.getLast(contentPanes)));
            }
        }

        if (viewPort.needTouchPane()) {
            if (touchPane.getComponentCount() > 0) {

                // When the touch pane is hidden, selected layer-0 items are deselected so no
                // hidden item stays selected.
                if (!editorSettings.isTouchPaneVisible()) {
                    // deselect touchPane items
                    for (final ICanvasComponent item : selectionHandler.getSelection())
                        if (item.getLayer() == 0)
                            selectionHandler.deselect(graphicalEditor, item);
                }
            }
        }

        resumeEvents();

        super.processEditorSettingsChanged(editorSettings);

    }

    /**
     * Checks the layer against the range 0 to the viewport's layer count, then adds to the touch
     * pane for layer 0 or to contentPanes[layer - 1] otherwise; for example layer 3 lands in
     * contentPanes[2]. The item returned by the pane is what gets registered, and the layout is
     * then refreshed so the viewport can grow to hold it.
     */
    public ICanvasComponent addItem(final ICanvasComponent component)
            throws AlreadyExistingItemException,
              IllegalArgumentException {

        ICanvasComponent result;

        Assertions.assertNotNull("component", component);
        Assertions.assertIsInRange("component#getLayer()", component.getLayer(), 0, viewPort
                .getLayerCount(), new int[] {});

        if (component.getLayer() == 0) {
            if (viewPort.needTouchPane())
                result = touchPane.addItem(component);
            else
                throw new IllegalArgumentException("component");
        } else {
            result = contentPanes[component.getLayer() - 1].addItem(component);
        }

        components.add(result);

        refreshLayout();

        return result;
    }

    public void changeLayerOfItem(final ICanvasComponent item, final int layer)
            throws IllegalArgumentException,
              MissingItemException {

        Assertions.assertNotNull("item", item);

        changeLayerOfItem(item.getKey(), layer);
    }

    public void changeLayerOfItem(final IKey key, final int layer)
            throws IllegalArgumentException,
              MissingItemException {
        // Only content layers 1 to the layer count are accepted, so this path can never move an
        // item into the touch pane.
        Assertions.assertIsInRange("layer", layer, 1, viewPort.getLayerCount(), new int[] {});

        final ICanvasComponent item = getItem(key);
        if (item == null) throw new MissingItemException(key);

        changeLayerOfItemExpress(item, layer);
    }

    /**
     * Moves the item from the pane of its current layer to the target pane; the registry and the
     * layout are left as they are. It indexes contentPanes[item.getLayer() - 1], so the item must
     * currently be on a content layer.
     */
    private void changeLayerOfItemExpress(final ICanvasComponent item, final int layer)
            throws IllegalArgumentException,
              MissingItemException {

        contentPanes[item.getLayer() - 1].removeItem(item);

        contentPanes[layer - 1].addItem(item);
    }

    /**
     * Empties every pane and the registry, then refreshes the layout so the viewport falls back to
     * its minimum size.
     */
    public void clear() {
        for (final ContentPane contentPane : contentPanes)
            contentPane.clear();

        if (touchPane != null) touchPane.clear();

        components.clear();

        refreshLayout();
    }

    public void deselectItems() throws UninitializedException {

        // Deselection goes through the selection handler, which needs an initialized controller.
        Assertions.assertInitialized(controller);

        selectionHandler.deselectAll(graphicalEditor);
    }

    public void deselectItem(final ICanvasComponent item)
            throws IllegalArgumentException,
              MissingItemException {

        Assertions.assertNotNull("item", item);
        deselectItem(item.getKey());
    }

    public void deselectItem(final IKey key)
            throws IllegalArgumentException,
              MissingItemException {
        final ICanvasComponent item = getItem(key);
        if (item == null) throw new MissingItemException(key);

        // Locked items are never deselected here, touch-pane items are skipped while the touch
        // pane is hidden, and an item is deselected only if it is currently selected, so no
        // redundant selection change is sent.
        if (!item.isLocked())
            if (isTouchPaneVisible() || (item.getLayer() != 0))
                if (selectionHandler.getSelection().contains(item))
                    selectionHandler.deselect(graphicalEditor, item);
    }

    @Override
    protected CanvasRenderer createEditorRenderer() {
        return new CanvasRenderer(getContext());
    }

    @Override
    protected void refreshLayout() {

        // The viewport is refreshed first so getSize reflects the current registry; every pane
        // then gets that same size and the origin, which makes all panes overlap exactly.
        viewPort.refresh();

        final Dimension viewPortSize = viewPort.getSize();

        gridPane.setSize(viewPortSize);

        for (final ContentPane contentPane : contentPanes)
            contentPane.setSize(viewPortSize);

        touchPane.setSize(viewPortSize);

        insetsPane.setSize(viewPortSize);

        commandPane.setSize(viewPortSize);

        // Both the preferred and the actual size are set, so any container laying out this area
        // also sees the new viewport size.
        setPreferredSize(viewPortSize);
        setSize(viewPortSize);

        gridPane.setLocation(0, 0);
        for (final ContentPane contentPane : contentPanes)
            contentPane.setLocation(0, 0);
        touchPane.setLocation(0, 0);

        insetsPane.setLocation(0, 0);
        commandPane.setLocation(0, 0);
    }

    public void removeItem(final ICanvasComponent item)
            throws IllegalArgumentException,
              MissingItemException {
        Assertions.assertNotNull("item", item);
        removeItem(item.getKey());
    }

    public void removeItem(final IKey key)
            throws IllegalArgumentException,
              MissingItemException {
        final ICanvasComponent item = getItem(key);
        if (item == null) throw new MissingItemException(key);

        // The item leaves the selection before it leaves its pane, so the selection never holds an
        // item that is no longer on the canvas.
        selectionHandler.deselect(graphicalEditor, item);

        if (item.getLayer() == 0)
            touchPane.removeItem(item);
        else
            contentPanes[item.getLayer() - 1].removeItem(item);

        // The registry entry goes before the layout refresh so the recomputed viewport size no
        // longer counts this item.
        components.remove(key);

        refreshLayout();
    }

    public void repaintItem(final ICanvasComponent item)
            throws IllegalArgumentException,
              MissingItemException {
        Assertions.assertNotNull("item", item);
        repaintItem(item.getKey());
    }

    public void repaintItem(final IKey key)
            throws IllegalArgumentException,
              MissingItemException {
        final ICanvasComponent item = getItem(key);
        if (item == null) throw new MissingItemException(key);

        // The repaint area is widened by the handle margin so selection handles drawn around the
        // item are redrawn too.
        repaint(addHandleToRepaintRect(item.getBounds()));
    }

    public void resizeItem(final ICanvasComponent item, final int width, final int height)
            throws IllegalArgumentException,
              MissingItemException {
        Assertions.assertNotNull("item", item);
        resizeItem(item.getKey(), width, height);
    }

    public void resizeItem(final IKey key, final int width, final int height)
            throws IllegalArgumentException,
              MissingItemException {

        final ICanvasComponent item = getItem(key);
        if (item == null) throw new MissingItemException(key);

        // The repaint area is the union of the new size at the unchanged origin and the old
        // bounds; an item at 10,10 of 50×20 resized to 30×40 gives 10,10,50×40, which covers both
        // the vacated area and the new one.
        final Rectangle repaintRect =
                new Rectangle(item.getX(), item.getY(), width, height);
        repaintRect.add(item.getBounds());

        /*
         * no event on representation resize
         */
        graphicalEditor.suspendEvents();
        // Set between the editor's suspend and resume calls so the resize of the representation
        // fires no event.
        item.setSize(width, height);
        graphicalEditor.resumeEvents();

        // When the changed area reaches past the current viewport, a full layout refresh grows the
        // canvas; otherwise only the changed area plus its handle margin is repainted.
        if (StructureUtilities
                .exceeds(GraphicsUtilities.calculateDrawingArea(repaintRect), viewPort.getSize()))
            refreshLayout();
        else
            repaint(addHandleToRepaintRect(repaintRect));
    }

    public void selectItem(final ICanvasComponent item) throws IllegalArgumentException,
                                                        MissingItemException {
        Assertions.assertNotNull("item", item);
        selectItem(item.getKey());
    }

    public void selectItem(final IKey key)
            throws IllegalArgumentException,
              MissingItemException {

        final ICanvasComponent item = getItem(key);
        if (item == null) throw new MissingItemException(key);

        // Selection follows the same filters as deselection: locked items and hidden touch-pane
        // items are ignored, and an already selected item is not selected again.
        if (!item.isLocked())
            if (isTouchPaneVisible() || (item.getLayer() != 0))
                if (!selectionHandler.getSelection().contains(item))
                    selectionHandler.select(graphicalEditor, item);
    }

    public void updateItemKey(final IKey key, final IKey newKey)
            throws IllegalArgumentException {
        // The key is replaced in the selection, in the touch pane, in every content pane and in
        // the registry, so later lookups by the new key stay consistent in all of them.
        selectionHandler.getSelection().updateKey(key, newKey);

        touchPane.updateItemKey(key, newKey);
        for (final ContentPane contentPane : contentPanes)
            contentPane.updateItemKey(key, newKey);

        components.updateKey(key, newKey);
    }

    public boolean containsItem(final ICanvasComponent item) {
        return (item == null) ? false : containsItem(item.getKey());
    }

    public boolean containsItem(final IKey key) throws IllegalArgumentException {
        // Membership is decided by the registry alone, not by asking the panes.
        if (getItem(key) != null) return true;
        return false;
    }

    @Override
    public Collection<ICanvasComponent> getCompletelyCoveredVisibleItems(final Rectangle rect) {

        List<ICanvasComponent> result = null;

        // A null rectangle yields null rather than an empty collection.
        if (rect == null) return (result);

        // The visible touch pane is collected first, then content layers in ascending order;
        // locked items are never included.
        if (isTouchPaneVisible())
            for (final ICanvasComponent item : CollectionUtilities
                    .toSafeCollection(touchPane.getCompletelyCoveredVisibleItems(rect))) {
                if (!item.isLocked())
                    result = CollectionUtilities.addItems(result, item);
            }

        for (int i = 0; i < contentPanes.length; i++) {
            for (final ICanvasComponent item : CollectionUtilities
                    .toSafeCollection(contentPanes[i].getCompletelyCoveredVisibleItems(rect))) {
                if (!item.isLocked())
                    result = CollectionUtilities.addItems(result, item);
            }
        }

        result = CollectionUtilities.toUnmodifiableList(result);
        return (result);
    }

    @Override
    public Collection<ICanvasComponent> getPartiallyCoveredVisibleItems(final Rectangle rect) {

        List<ICanvasComponent> result = null;

        // Same as the completely-covered query but takes any item the rectangle partly overlaps.
        if (rect == null) return (result);

        if (isTouchPaneVisible())
            for (final ICanvasComponent item : CollectionUtilities
                    .toSafeCollection(touchPane.getPartiallyCoveredVisibleItems(rect))) {
                if (!item.isLocked())
                    result = CollectionUtilities.addItems(result, item);
            }

        for (int i = 0; i < contentPanes.length; i++) {
            for (final ICanvasComponent item : CollectionUtilities
                    .toSafeCollection(contentPanes[i].getPartiallyCoveredVisibleItems(rect))) {
                if (!item.isLocked())
                    result = CollectionUtilities.addItems(result, item);
            }
        }

        result = CollectionUtilities.toUnmodifiableList(result);
        return (result);
    }

    @Override
    public ICanvasComponent getVisibleItemAt(final int x, final int y) {
        ICanvasComponent result = null;

        // The touch pane is hit-tested first when visible, then content panes from layer 1 upward;
        // the first hit wins, matching the paint order in which layer 1 lies above higher layers.
        if (isTouchPaneVisible()) result = touchPane.getSelectableItemAt(x, y);

        if (result == null) {
            for (int i = 0; i < contentPanes.length; i++) {
                result = contentPanes[i].getSelectableItemAt(x, y);

                if (result != null) break;
            }
        }

        return result;
    }

    boolean isTouchPaneVisible() {
        // Read from the current editor settings on each call rather than cached.
        return getEditorSettings().isTouchPaneVisible();
    }

    @Override
    public void dispose() {

        // Events are suspended and this area stops listening to selection changes before the panes
        // are disposed, and the superclass is disposed last.
        suspendEvents();

        selectionHandler.removeSelectionChangedEventListener(this);

        for (final ContentPane contentPane : contentPanes)
            contentPane.dispose();
        commandPane.dispose();
        gridPane.dispose();
        insetsPane.dispose();
        touchPane.dispose();

        super.dispose();
    }

    @Override
    public Rectangle getItemBounds(final ICanvasComponent item) {
        return item.getBounds();
    }

    @Override
    public int getItemLayer(final ICanvasComponent item) {
        // A null item reports -1, which lies outside every valid layer.
        return (item == null) ? -1 : item.getLayer();
    }

    @Override
    protected void initAttributes() {
        // The registry and viewport are created before insets and the plane of projection, which
        // are computed from the viewport; panes are reset to null and built later in
        // initEditorPanes.
        super.initAttributes();

        components = new IndexedList<IKey, ICanvasComponent>();
        viewPort = new CanvasViewPort(this);

        insets = CanvasUtilities.getValidInsets(viewPort);
        planeOfProjection = CanvasUtilities.calculatePlaneOfProjection(viewPort);

        commandPane = null;
        contentPanes = null;
        gridPane = null;
        insetsPane = null;
        touchPane = null;
    }

    @Override
    protected void initEditorPanes(final ISwingContext context) {
        gridPane = new GridPane(this);
        gridPane.setName("gridPane");
        commandPane = new CommandPane(this);
        commandPane.setName("commandPane");
        insetsPane = new InsetsPane(this);
        insetsPane.setName("insetsPane");
        touchPane = new TouchPane(this);
        touchPane.setName("touchPane");

        add(commandPane);
        add(insetsPane);

        if (editorRenderer.getEditorSettings().isGridAboveContent())
            add(gridPane);

        add(touchPane);

        contentPanes = new ContentPane[viewPort.getLayerCount()];
        for (int i = 0; i < viewPort.getLayerCount(); i++) {
            contentPanes[i] = new ContentPane(this, i + 1);
            contentPanes[i].setName("contentPane_" + (i + 1));
            add(contentPanes[i]);
        }

        if (!editorRenderer.getEditorSettings().isGridAboveContent()) add(gridPane);
    }

    @Override
    public boolean isItemLocked(final ICanvasComponent item) {
        return (item == null) ? false : item.isLocked();
    }

    @Override
    public void paintComponent(final Graphics g) {

        // Painting is skipped entirely while either repaint lock is set, for example while
        // setViewPort rebuilds the content panes.
        if (repaintLocked) return;

        if (itemRepaintLocked) return;

        final Rectangle clipBounds = g.getClipBounds();

        final Rectangle layoutRectangle = new Rectangle(0, 0, viewPort.getWidth(),
                viewPort.getHeight());

        final Color prevColor = g.getColor();

        // Any part of the clip outside the viewport rectangle is filled with this area's
        // background.
        if (!layoutRectangle.contains(clipBounds)) {
            g.setColor(getBackground());
            g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        }

        // The clip's overlap with the viewport is filled with the viewport background, from the
        // clip origin to the viewport's right and bottom edges.
        if (layoutRectangle.intersects(clipBounds)) {
            g.setColor(viewPort.getBackground());
            g.fillRect(clipBounds.x, clipBounds.y, (layoutRectangle.width - clipBounds.x),
                    (layoutRectangle.height - clipBounds.y));
        }

        // The caller's colour is restored so later painting with the same Graphics is unaffected.
        g.setColor(prevColor);

    }

    @Override
    public Dimension getDrawingAreaSize() {
        return viewPort.getSize();
    }

    // ==============================================================================================
    // Accessors
    // ==============================================================================================
    public ICanvasComponent getItem(final IKey key) throws IllegalArgumentException {
        return components.get(key);
    }

    public CommandPane getCommandPane() {
        return commandPane;
    }

    public IIndexedList<IKey, ICanvasComponent> getItems() {
        // Returns a read-only view so callers cannot bypass addItem and removeItem.
        return CollectionUtilities.toUnmodifiableIndexedList(components);
    }

    @Override
    public int getLayerCount() {
        return viewPort.getLayerCount();
    }

    @Override
    public void setItemBounds(final ICanvasComponent item, final Rectangle value) {
        item.setBounds(value);
    }

    @Override
    public void setItemLayer(final ICanvasComponent item, final int value) {
        // Delegates to changeLayerOfItem, so only layers 1 to the layer count are accepted.
        changeLayerOfItem(item, value);
    }

    public ICanvasViewPort getViewPort() {
        return viewPort;
    }

    /**
     * Acts only when the new viewport is not equal to the current one. When the layer count
     * changes, a new pane array keeps the first panes common to both; shrinking moves every item
     * of a dropped pane into the new last pane, so going from 4 to 2 layers sends the items of
     * layers 3 and 4 to layer 2. Growing appends new panes and keeps the grid's old z-order.
     */
    public void setViewPort(final ICanvasViewPort value) throws IllegalArgumentException {
        Assertions.assertNotNull("value", value);

        if (!value.equals(viewPort)) {
            suspendEvents();

            insets = CanvasUtilities.getValidInsets(value);
            planeOfProjection = CanvasUtilities.calculatePlaneOfProjection(value);

            if ((viewPort.getLayerCount() != value.getLayerCount())
                    && (contentPanes.length != value.getLayerCount())) {

                // add/remove panes and transfer the items of removed panes
                final ContentPane newContentPanes[] = new ContentPane[value.getLayerCount()];

                // The flag makes paintComponent return early while panes are being removed and
                // added.
                repaintLocked = true;

                System.arraycopy(contentPanes, 0, newContentPanes, 0,
                        Math.min(contentPanes.length, newContentPanes.length));

                int i, j;
                if (contentPanes.length > newContentPanes.length) {
                    for (i = (contentPanes.length - 1); i >= newContentPanes.length; i--) {
                        // j is never incremented: each removeItem shrinks the pane's item list, so
                        // index 0 always holds the next item, and the loop ends once the pane is
                        // empty.
                        for (j = 0; j < contentPanes[i].getItems().size();) {
                            final ICanvasComponent item =
                                    contentPanes[i].getItems().get(j);

                            contentPanes[i].removeItem(item, false);
                            newContentPanes[newContentPanes.length - 1].addItem(item, false);
                        }

                        remove(contentPanes[i]);
                    }
                } else {
                    // simply put additional panes above
                    // existing content
                    final int gridZOrder = getComponentZOrder(gridPane);
                    // The grid is taken out so the new panes are appended after the existing
                    // content, then put back at its previous index.
                    remove(gridPane);

                    for (i = contentPanes.length; i < newContentPanes.length; i++) {
                        newContentPanes[i] = new ContentPane(this, i + 1);
                        newContentPanes[i].setName("contentPane_" + (i + 1));
                        add(newContentPanes[i]);
                    }
                    add(gridPane, gridZOrder);
                }

                // A grid below the content is moved to the highest index, so it paints beneath
                // every pane, including the new ones.
                if (!editorRenderer.getEditorSettings().isGridAboveContent())
                    setComponentZOrder(gridPane, getComponentCount() - 1);

                contentPanes = newContentPanes;

                repaintLocked = false;
            }

            // The new viewport is installed only after the panes match its layer count; the
            // layout, command states and full repaint then follow with events live again.
            viewPort = value;

            refreshLayout();

            resumeEvents();

            refreshCommandStates();

            repaint();
        }
    }

    /**
     * Viewport whose size follows the registered components of its layout area.
     */
    public static class CanvasViewPort
            extends AbstractCanvasViewPort {

        private LayoutArea layoutArea;

        protected CanvasViewPort(final LayoutArea layoutArea)
                throws IllegalArgumentException {
            super();

            Assertions.assertNotNull("layoutArea", layoutArea);

            this.layoutArea = layoutArea;
        }

        /**
         * Takes the largest of |y| + height and of |x| + width over all registered components,
         * starting from 1×1. An item at x = −20 with width 30 needs a width of 50, and an empty
         * registry gives 1×1.
         */
        @Override
        protected Dimension calculateSize() {

            int minHeight = 1;
            int minWidth = 1;

            for (final ICanvasComponent component : CollectionUtilities
                    .toSafeCollection(layoutArea.components)) {

                minHeight = Math.max(minHeight, Math.abs(component.getY()) + component.getHeight());
                minWidth = Math.max(minWidth, Math.abs(component.getX()) + component.getWidth());
            }

            return new Dimension(minWidth, minHeight);
        }

    }

}
