package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.graphics.GraphicsUtilities;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventListener;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IPropertyUpdatedEventListener;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.PropertyUpdatedEvent;
import org.lannorio.value.event.ValueUpdatedEvent;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Abstraktes Oberflächenelement als Basis für Bildschirmelemente zum Editieren von grafischen Inhalten.
 *
 * @param <E> der konkrete Typ des {@link AbstractSwingGraphicalEditor Editors}
 * @param <R> der konkrete Typ des {@link IGraphicalEditorRenderer Renderers} zur Darstellung der
 *            Editorelemente
 * @param <L> der konkrete Typ des {@link AbstractGraphicalEditorLayoutArea Zeichenbereichs}
 * @param <S> der konkrete Typ der {@link IGraphicalEditorSettings Darstellungseinstellungen}
 * @param <V> der konkrete Typ des {@link IGraphicalEditor#getValue Werts} des Editors
 * @param <I> der konkrete Typ der {@link IKeyOwner mit Schlüssel identifizierbaren} Bildschirmelemente,
 *            die in dem {@link IGraphicalEditor Editor} in {@link IGraphicalEditor#getValue Abhängigkeit}
 *            zu seinem {@link IGraphicalEditor#getValue Wert} dargestellt werden
 */
public abstract class AbstractSwingGraphicalEditor<E extends AbstractSwingGraphicalEditor<E, R, L,
        S, V, I>, R extends IGraphicalEditorRenderer<S, V>, L extends AbstractGraphicalEditorLayoutArea<E,
        R, L, S, V, I>, S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>> extends
        AbstractSwingComponent implements IGraphicalEditor<R, S, V, I> {

    private static final long serialVersionUID = 1L;

    /**
     * Oberflächenelement als Basis für Bildschirmelemente, die einen Bezugsrahmen am Rand des
     * Zeichenbereichs darstellen.
     *
     * @param <R> der konkrete Typ des {@link IGraphicalEditorRenderer Renderers} zur Darstellung der
     *            Editorelemente
     * @param <S> der konkrete Typ der {@link IGraphicalEditorSettings Darstellungseinstellungen}
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface)
    protected static abstract class FrameLayoutArea<R extends IGraphicalEditorRenderer<S, ?>,
            S extends IGraphicalEditorSettings> extends JPanel implements ChangeListener, IDisposable,
            IPropertyUpdatedEventListener, IValueUpdatedEventListener {

        private static final long serialVersionUID = 1L;

        /**
         * Die Zeichenfunktionalität für das Element, das hier dargestellt wird.
         */
        protected R editorRenderer;
        /**
         * Die Höhe in Pixel oder {@code -1}, solange sie nicht ermittelt ist.
         */
        protected int height;
        /**
         * Die aktuelle Ansichtsposition des Viewports.
         */
        protected Point location;
        /**
         * Die vorberechnete Darstellungsgröße des Elements.
         */
        private transient Dimension preferredSize;
        /**
         * Die Breite in Pixel oder {@code -1}, solange sie nicht ermittelt ist.
         */
        protected int width;

        /**
         * Leitet ein neues Objekt vom Typ {@code FrameLayoutArea} ab.
         *
         * @param editorRenderer die Zeichenfunktionalität für das Element, das hier dargestellt werden soll
         * @throws IllegalArgumentException falls {@code editorRenderer == null}
         */
        protected FrameLayoutArea(R editorRenderer) throws IllegalArgumentException {
            super();
            // The renderer is checked before any listener is registered, so a null renderer fails
            // without leaving a partial registration.
            Assertions.assertNotNull("editorRenderer", editorRenderer);
            // -1 marks width and height as not yet determined. refreshState restores this marker.
            this.height = -1;
            this.location = StructureDefaults.emptyPoint();
            this.width = -1;
            this.editorRenderer = editorRenderer;
            // The frame listens to its renderer for property and value updates. dispose must
            // remove both listeners, otherwise the renderer keeps this frame reachable.
            this.editorRenderer.addPropertyUpdatedEventListener(this);
            this.editorRenderer.addValueUpdatedEventListener(this);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void propertyUpdated(PropertyUpdatedEvent event) {
            // Any property change of the renderer invalidates the cached size state.
            this.refreshState();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void stateChanged(ChangeEvent e) {
            // The cast relies on this listener being registered only on the scroll pane's
            // viewport, which is done in initInstance. The stored view position lets the frame
            // follow the scrolled content, so it is repainted on every scroll.
            this.location = ((JViewport)e.getSource()).getViewPosition();
            this.repaint();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void valueUpdated(ValueUpdatedEvent event) {
            this.refreshState();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void dispose() {
            this.editorRenderer.removePropertyUpdatedEventListener(this);
            this.editorRenderer.removeValueUpdatedEventListener(this);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void paint(Graphics g) {
            // The whole area is filled white after the panel's own painting. Overriding classes
            // draw their frame content after calling this.
            super.paint(g);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        }

        /**
         * Setzt den zwischengespeicherten darstellungsrelevanten Zustand zurück.
         */
        protected void refreshState() {
            // Resetting to -1 and null forces getPreferredSize and the size fields to be
            // determined again on next use.
            this.height = -1;
            this.preferredSize = null;
            this.width = -1;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final Dimension getPreferredSize() {
            // The size is cached from the component's current width and height. It is only rebuilt
            // after refreshState has cleared it, which happens on every renderer property or value
            // update. Since the field is transient, a deserialized frame also starts with no
            // cached size.
            if (this.preferredSize == null) {
                this.preferredSize = new Dimension(this.getWidth(), this.getHeight());
            }
            return this.preferredSize;
        }
    }

    /**
     * Das kontextsensitive Menü des Bildschirmelements.
     */
    private ContextMenu contextMenu;
    /**
     * Die Aktion, die zum Auslösen des Ändern-Layer-Ereignisses für das Bildschirmelement und der ihm
     * {@link #layoutArea untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method changeItemLayersRequestProcessor;
    /**
     * Die Aktion, die zum Auslösen des Ändern-Z-Ordnung-Ereignisses für das Bildschirmelement und der ihm
     * {@link #layoutArea untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method changeItemZOrdersRequestProcessor;
    /**
     * Der allgemeine Ereignisverarbeiter für das Bildschirmelement und der ihm {@link #layoutArea
     * untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method editRequestProcessor;
    /**
     * Die Aktion, die zum Auslösen des Tasten-gedrückt-Ereignisses für das Bildschirmelement und der ihm
     * {@link #layoutArea untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method keyPressedProcessor;
    /**
     * Die Aktion, die zum Auslösen des Verschieben-Ereignisses für das Bildschirmelement und der ihm
     * {@link #layoutArea untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method moveItemsRequestProcessor;
    /**
     * Die Aktion, die zum Auslösen des Ändern-der-Größe-Ereignisses für das Bildschirmelement und der ihm
     * {@link #layoutArea untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method resizeItemsRequestProcessor;
    /**
     * Die Aktion, die zum Auslösen des Auswahl-geändert-Ereignisses für das Bildschirmelement und der ihm
     * {@link #layoutArea untergeordneten} Darstellungselemente verwendet werden soll.
     */
    private Method selectionChangedProcessor;
    /**
     * Der Zeichenbereich, in dem die Darstellungselemente der grafischen Bearbeitung dargestellt werden
     * und der dem {@link #scrollPane Rollbereich} untergeordnet ist.
     */
    protected L layoutArea;
    /**
     * Das optionale Bildschirmelement, das links vom {@link #scrollPane Rollbereich} einen Bezugsrahmen
     * für den Zeichenbereich darstellt.
     */
    private FrameLayoutArea<R, S> leftFrameLayoutArea;
    /**
     * Der Rollbereich, der den {@link #layoutArea Zeichenbereich} enthält.
     */
    private JScrollPane scrollPane;
    /**
     * Das optionale Bildschirmelement, das oberhalb des {@link #scrollPane Rollbereichs} einen Bezugsrahmen
     * für den Zeichenbereich darstellt.
     */
    private FrameLayoutArea<R, S> topFrameLayoutArea;

    /**
     * Leitet ein neues Objekt vom Typ {@code AbstractSwingGraphicalEditor} ab.
     *
     * @param controller die logisch verantwortliche Funktionalität
     * @param partial    soll die Elementinitialisierung vorerst nicht stattfinden und erst explizit
     *                       angefordert werden
     * @throws IllegalArgumentException falls {@code controller == null}
     */
    protected AbstractSwingGraphicalEditor(IController controller, boolean partial) throws
            IllegalArgumentException {
        super(controller, partial);
    }

    /**
     * Behandelt eine Änderugnsanfrage für die Darstellungsebene eines oder mehrerer Darstellungselemente des
     * Bildschirmelements.
     *
     * @param items die Bildschirmelemente, für die die neue Ebene angefragt wird
     * @param newLayers       die anzufragende Darstellungsebene der Bildschirmelemente in {@code items}
     */
    protected void processChangeItemLayersRequest(List<I> items, int[] newLayers) throws IOException {
        // The request is dropped silently while events are suspended or when the controller
        // supplied no processor. Reflection failures are reported as fatal through the
        // notification handler and are not rethrown. The argument order must match the parameter
        // list registered in initEventProcessors.
        if (this.handleEvents() && (this.changeItemLayersRequestProcessor != null)) {
            try {
                this.changeItemLayersRequestProcessor.invoke(this.controller, this, items, newLayers);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * Behandelt eine Änderugnsanfrage für die Z-Ordnung eines oder mehrerer Darstellungselemente des
     * Bildschirmelements.
     *
     * @param items  die Bildschirmelemente, für die die neue Z-Ordnung angefragt wird
     * @param newZOrders die anzufragende Z-Ordnung der Bildschirmelemente in {@code items}
     */
    protected void processChangeItemZOrdersRequest(List<I> items, int[] newZOrders) throws IOException {
        if (this.handleEvents() && (this.changeItemZOrdersRequestProcessor != null)) {
            try {
                this.changeItemZOrdersRequestProcessor.invoke(this.controller, this, items, newZOrders);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * Startet die Anzeige des {@code contextMenu kontextsensitiven Menüs}.
     *
     * @param releasingEvent Das Ereignis, das die Verarbeitung angefordert hat.
     */
    public final void processContextMenuRequest(MouseEvent releasingEvent) {
        // The menu is adjusted only when one is set. showContextMenu itself shows nothing when no
        // non-empty popup results.
        if (this.handleEvents()) {
            if (this.contextMenu != null) {
                this.contextMenu.adjust();
            }
            this.showContextMenu(releasingEvent.getComponent(), releasingEvent.getX(), releasingEvent.getY(),
                    this.contextMenu);
        }
    }

    /**
     * Behandelt eine Aktivierung des Elements.
     */
    protected final void processEditRequest() {
        // The event is created even when it ends up not being dispatched.
        EditRequestEvent event = new EditRequestEvent(this);
        if (this.handleEvents() && (this.editRequestProcessor != null)) {
            try {
                this.editRequestProcessor.invoke(this.controller, this, event);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * Behandelt eine Verschiebeanfrage für das Bildschirmelement.
     *
     * @param items       die Bildschirmelemente, für die eine Verschiebung beantragt werden soll
     * @param newLocations die beantragte neue Positionen für die Bildschirmelemente in {@code items}
     */
    protected void processMoveItemsRequest(List<I> items, List<Point> newLocations) throws
            IOException {
        if (this.handleEvents() && (this.moveItemsRequestProcessor != null)) {
            try {
                this.moveItemsRequestProcessor.invoke(this.controller, this, items, newLocations);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * Behandelt eine Größenänderungsanfrage für das Bildschirmelement.
     *
     * @param items     die Bildschirmelemente, für die eine Größenänderung beantragt werden soll
     * @param newBounds die beantragte neue Größen für die Bildschirmelemente in {@code items}
     */
    protected void processResizeItemsRequest(List<I> items, List<Rectangle> newBounds) throws
            IOException {
        if (this.handleEvents() && (this.resizeItemsRequestProcessor != null)) {
            try {
                this.resizeItemsRequestProcessor.invoke(this.controller, this, items, newBounds);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * Behandelt eine Veränderung der Auswahl.
     *
     * @param items          die Elemente, für die eine veränderung festgestellt wurde
     * @param newStates      die neuen Zustände für die Bildschirmelemente
     * @param adjusting ist die Aktualisierung noch nicht abgeschlossen
     */
    protected final void processSelectionChanged(Object[] items, boolean[] newStates, boolean
            adjusting) {
        SelectionChangedEvent event = new SelectionChangedEvent(this, items, newStates, adjusting);
        // Listeners of the selection handler are not involved here; only the controller's
        // processor is invoked. It is skipped while events are suspended.
        if (this.handleEvents() && (this.selectionChangedProcessor != null)) {
            try {
                this.selectionChangedProcessor.invoke(this.controller, this, event);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addSelectionChangedEventListener(ISelectionChangedEventListener listener) throws
            IllegalArgumentException {
        // Selection listeners live on the layout area's selection handler, so layoutArea must
        // already exist, which requires initInstance to have run.
        this.layoutArea.getSelectionHandler().addSelectionChangedEventListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fireSelectionChanged(SelectionChangedEvent event) {
        this.layoutArea.getSelectionHandler().fireSelectionChanged(event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeSelectionChangedEventListener(ISelectionChangedEventListener listener) throws
            IllegalArgumentException {
        this.layoutArea.getSelectionHandler().removeSelectionChangedEventListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void consumeKey(KeyEvent event) {
        // Key events reach the controller only while events are handled and a processor exists.
        // Otherwise the key is ignored.
        if (this.handleEvents() && (this.keyPressedProcessor != null)) {
            try {
                this.keyPressedProcessor.invoke(this.controller, this, event);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
                this.getContext().getNotificationHandler().fatalExc(this, exc,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void changeItemLayers(List<I> items, int[] newLayers) throws IOException {
        // Nothing is computed or requested when items has no content.
        if (CollectionUtilities.hasContent(items)) {
            // The repaint rectangle is captured before the request is processed. This way the area
            // the items covered before the change is repainted even if the controller alters their
            // bounds.
            Rectangle repaintRect = LayoutUtilities.getAreaRectangle(this.layoutArea::getItemBounds,
                    items);
            this.processChangeItemLayersRequest(items, newLayers);
            this.layoutArea.repaint(this.layoutArea.addHandleToRepaintRect(repaintRect));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
    public final void changeItemZOrders(List<I> items, int[] newZOrders) throws IOException {
        if (CollectionUtilities.hasContent(items)) {
            Rectangle repaintRect = LayoutUtilities.getAreaRectangle(this.layoutArea::getItemBounds,
                    items);
            this.processChangeItemZOrdersRequest(items, newZOrders);
            this.layoutArea.repaint(this.layoutArea.addHandleToRepaintRect(repaintRect));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void moveItems(List<I> items, List<Point> newLocations) throws IOException {
        if (CollectionUtilities.hasContent(items)) {
            Rectangle repaintRect = LayoutUtilities.getAreaRectangle(this.layoutArea::getItemBounds,
                    items);
            // The old bounds are unioned with the bounds the items would have after the move, so
            // the area they leave and the area they enter are both repainted. For example, an item
            // at 10,10 with size 20x20 moved to 50,10 gives a union of 10,10 with size 60x20. Both
            // are computed before the request is handed on, while the layout area still reports
            // the old bounds.
            repaintRect.add(LayoutUtilities.getAreaRectangle(rectangle -> {return rectangle;},
                    LayoutUtilities.moveItemBounds(this.layoutArea::getItemBounds, items, newLocations)));
            this.processMoveItemsRequest(items, newLocations);
            // If the union no longer fits inside the current drawing area, a partial repaint is
            // not enough, because the scrollable extent has to grow. The whole layout is then
            // refreshed instead.
            if (StructureUtilities.exceeds(GraphicsUtilities.calculateDrawingArea(repaintRect),
                    this.layoutArea.getDrawingAreaSize())) {
                this.layoutArea.refreshLayout();
            }
            else {
                this.layoutArea.repaint(this.layoutArea.addHandleToRepaintRect(repaintRect));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void moveItems(List<I> items, ShiftInfo shiftInfo) throws IOException {
        AllowedDirections allowedDirections = this.getAllowedMoveDirections();
        // This builds one new location per item from its current location, shifted only in the
        // allowed move directions. The result list is created with the size of the input
        // collection, and no filter function is passed. The list is then handed to the list-based
        // moveItems, which pairs it with items.
        this.moveItems(items, (List<Point>) CollectionUtilities.filterAndMap(referenceCollection -> {
            return new ArrayList<>(referenceCollection.size());
        }, null, (input) -> {
            return shiftInfo.shift(allowedDirections, this.layoutArea.getItemLocation(input));
        }, items));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void repaintItems(Collection<I> items) {
        if (CollectionUtilities.hasContent(items)) {
            Rectangle repaintRect = LayoutUtilities.getAreaRectangle(this.layoutArea::getItemBounds,
                    items);
            this.layoutArea.repaint(this.layoutArea.addHandleToRepaintRect(repaintRect));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void resizeItems(List<I> items, List<Rectangle> newBounds) throws IOException {
        if (CollectionUtilities.hasContent(items)) {
            Rectangle repaintRect = LayoutUtilities.getAreaRectangle(this.layoutArea::getItemBounds,
                    items);
            // New bounds are already rectangles, so the identity function is used, and the union
            // covers both the old and the resized area. The old bounds are taken before the
            // request is processed, for the same reason as in moveItems.
            repaintRect.add(LayoutUtilities.getAreaRectangle(rectangle -> {return rectangle;},
                    newBounds));
            this.processResizeItemsRequest(items, newBounds);
            // As in moveItems, a resize that reaches past the drawing area forces a full layout
            // refresh instead of a clipped repaint.
            if (StructureUtilities.exceeds(GraphicsUtilities.calculateDrawingArea(repaintRect),
                    this.layoutArea.getDrawingAreaSize())) {
                this.layoutArea.refreshLayout();
            }
            else {
                this.layoutArea.repaint(this.layoutArea.addHandleToRepaintRect(repaintRect));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void resizeItems(List<I> items, ResizeInfo resizeInfo) throws IOException {
        AllowedDirections allowedDirections = this.getAllowedResizeDirections();
        // This derives each item's new bounds from its current bounds, limited to the allowed
        // resize directions. The result goes to the list-based resizeItems.
        this.resizeItems(items, (List<Rectangle>) CollectionUtilities.filterAndMap(referenceCollection -> {
            return new ArrayList<>(referenceCollection.size());
        }, null, (input) -> {
            return resizeInfo.resize(allowedDirections, this.layoutArea.getItemBounds(input));
        }, items));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void activateKey(int key) {
        // A modifier value of 0 means the key is activated without modifier keys.
        this.activateKey(key, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void activateKey(int key, int modifiers) {
        SwingControlUtilities.activateKeyExpress(this.getContext(), this, key, modifiers);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable checkDisplayedValue() {
        // null means the displayed value has no error.
        return null;
    }

    /**
     * Erzeugt den {@link #layoutArea Zeichenbereich} des Editors.
     *
     * @return der erzeugte Zeichenbereich
     */
    protected abstract L createLayoutAreaInstance();

    /**
     * Erzeugt ein {@link #leftFrameLayoutArea seitliches Darstelungselement}.
     *
     * @param editorRenderer das Zeichenwerkzeugt, das die Darstellung vornehmen soll
     * @return das erzeugte Darstellungselement
     */
    @SuppressWarnings("unused")
    protected FrameLayoutArea<R, S> createLeftFrameLayoutArea(R editorRenderer) {
        // The default null means no left frame. initInstance then skips creating, registering and
        // adding it.
        return null;
    }

    /**
     * Erzeugt ein {@link #topFrameLayoutArea oberes Darstelungselement}.
     *
     * @param editorRenderer das Zeichenwerkzeugt, das die Darstellung vornehmen soll
     * @return das erzeugte Darstellungselement
     */
    @SuppressWarnings("unused")
    protected FrameLayoutArea<R, S> createTopFrameLayoutArea(R editorRenderer) {
        // The default null means no top frame, as with the left frame.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void deselect(List<I> items) {
        this.layoutArea.getSelectionHandler().deselect(this, items);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void deselectAll() {
        this.layoutArea.getSelectionHandler().deselectAll(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
        // Events are suspended first so that no controller processor fires during teardown.
        // Viewport listeners are removed before the frames are disposed, so a late scroll change
        // cannot reach a frame that has already been disposed. layoutArea must be non-null here.
        this.suspendEvents();
        this.layoutArea.dispose();
        if (this.topFrameLayoutArea != null) {
            this.scrollPane.getViewport().removeChangeListener(this.topFrameLayoutArea);
        }
        if (this.leftFrameLayoutArea != null) {
            this.scrollPane.getViewport().removeChangeListener(this.leftFrameLayoutArea);
        }
        if (this.topFrameLayoutArea != null) {
            this.topFrameLayoutArea.dispose();
        }
        if (this.leftFrameLayoutArea != null) {
            this.leftFrameLayoutArea.dispose();
        }
        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Rectangle getItemBounds(I item) {
        return this.layoutArea.getItemBounds(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getItemLayer(I item) {
        return this.layoutArea.getItemLayer(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Point getItemLocation(I item) {
        return this.layoutArea.getItemLocation(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Dimension getItemSize(I item) {
        return this.layoutArea.getItemSize(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasContextMenu() {
        if (this.contextMenu != null) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasSelected() {
        return this.layoutArea.getSelectionHandler().hasSelected();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasUnique() {
        return this.layoutArea.getSelectionHandler().hasUnique();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        // All references start out null. The event processors are filled in by
        // initEventProcessors, and the components are created by initInstance.
        this.contextMenu = null;
        this.layoutArea = null;
        this.scrollPane = null;
        this.changeItemLayersRequestProcessor = null;
        this.changeItemZOrdersRequestProcessor = null;
        this.editRequestProcessor = null;
        this.keyPressedProcessor = null;
        this.moveItemsRequestProcessor = null;
        this.resizeItemsRequestProcessor = null;
        this.selectionChangedProcessor = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initInstance(ISwingContext context) {
        super.initInstance(context);
        // Events stay suspended while the components are built, so that setup does not trigger
        // controller processors. They are resumed before the command states are refreshed.
        this.suspendEvents();
        this.layoutArea = this.createLayoutAreaInstance();
        this.layoutArea.setName("layoutArea");
        this.layoutArea.setOpaque(true);
        this.layoutArea.setFocusable(true);
        // The layout area scrolls inside the scroll pane, while the frames are added beside it in
        // NORTH and WEST and therefore do not scroll. They follow the view through the viewport
        // change listener instead.
        this.scrollPane = new JScrollPane(this.layoutArea);
        this.scrollPane.setName("scrollPane");
        this.scrollPane.setBorder(null);
        // Both frames get the layout area's own renderer, so they react to the same property and
        // value updates as the drawing area.
        this.topFrameLayoutArea = this.createTopFrameLayoutArea(this.layoutArea.editorRenderer);
        if (this.topFrameLayoutArea != null) {
            this.topFrameLayoutArea.setName("topFrameLayoutArea");
            this.topFrameLayoutArea.setOpaque(true);
            // Frames are not focusable, so keyboard focus stays with the layout area.
            this.topFrameLayoutArea.setFocusable(false);
            this.scrollPane.getViewport().addChangeListener(this.topFrameLayoutArea);
        }
        this.leftFrameLayoutArea = this.createLeftFrameLayoutArea(this.layoutArea.editorRenderer);
        if (this.leftFrameLayoutArea != null) {
            this.leftFrameLayoutArea.setName("leftFrameLayoutArea");
            this.leftFrameLayoutArea.setOpaque(true);
            this.leftFrameLayoutArea.setFocusable(false);
            this.scrollPane.getViewport().addChangeListener(this.leftFrameLayoutArea);
        }
        this.setLayout(new BorderLayout());
        this.add(this.scrollPane, BorderLayout.CENTER);
        if (this.topFrameLayoutArea != null) {
            this.add(this.topFrameLayoutArea, BorderLayout.NORTH);
        }
        if (this.leftFrameLayoutArea != null) {
            this.add(this.leftFrameLayoutArea, BorderLayout.WEST);
        }
        this.resumeEvents();
        this.refreshCommandStates();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initEventProcessors(IController controller) {
        super.initEventProcessors(controller);
        // Processors are looked up by event name and named parameter types. The types must match
        // the arguments passed by the corresponding process method. A null result is tolerated:
        // that process method then does nothing.
        Method eventProcessor = controller.getProcessor(IGraphicalEditor.class, this,
                "ChangeItemLayersRequest", new Pair<>(List.class, "items"), new Pair<>(int[].class,
                        "newLayers"));
        this.changeItemLayersRequestProcessor = eventProcessor;
        eventProcessor = controller.getProcessor(IGraphicalEditor.class, this, "ChangeItemZOrdersRequest",
                new Pair<>(List.class, "items"), new Pair<>(int[].class, "newZOrders"));
        this.changeItemZOrdersRequestProcessor = eventProcessor;
        eventProcessor = controller.getEditRequestProcessor(this);
        this.editRequestProcessor = eventProcessor;
        eventProcessor = controller.getKeyPressedProcessor(this);
        this.keyPressedProcessor = eventProcessor;
        eventProcessor = controller.getProcessor(IGraphicalEditor.class, this, "MoveItemsRequest",
                new Pair<>(List.class, "items"), new Pair<>(List.class, "newLocations"));
        this.moveItemsRequestProcessor = eventProcessor;
        eventProcessor = controller.getProcessor(IGraphicalEditor.class, this, "ResizeItemsRequest",
                new Pair<>(List.class, "items"), new Pair<>(List.class, "newBounds"));
        this.resizeItemsRequestProcessor = eventProcessor;
        eventProcessor = controller.getSelectionChangedProcessor(this);
        this.selectionChangedProcessor = eventProcessor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invertSelection(List<I> items) {
        this.layoutArea.getSelectionHandler().invertSelection(this, items);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDirectModificationActivated() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isItemLocked(I item) {
        return this.layoutArea.isItemLocked(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isViewable() {
        // Viewability is mapped directly onto component visibility, and setViewable is mapped the
        // same way.
        return this.isVisible();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void select(List<I> items) {
        this.layoutArea.getSelectionHandler().select(this, items);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void selectAll() {
        // Selecting all items is not supported by this editor and always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Blendet das in {@code contextMenu} dargestellte kontextsensitive Menü in {@code invoker} an der
     * Position  {@code x}/{@code y} ein.
     *
     * @param invoker     Der Aktivator der anzuzeigenden Darstellung.
     * @param x           Die horizontale Koordinate des Einblendungsortes.
     * @param y           Die vertikale Koordinate des Einblendungsortes.
     * @param contextMenu Das anzuzeigende Menü.
     */
    protected final void showContextMenu(Component invoker, int x, int y, ContextMenu contextMenu) {
        ISwingContext context = this.getContext();
        JPopupMenu popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);
        // A missing or empty popup is not shown at all.
        if ((popupMenu == null) || (popupMenu.getComponentCount() == 0)) {
            return;
        }
        popupMenu.show(invoker, x, y);
    }

    /**
     * Ermittelt die Richtungen kontextuell erlaubter Verschiebungen.
     *
     * @return die erlaubten Verschiebungrichtungen
     */
    protected abstract AllowedDirections getAllowedMoveDirections();

    /**
     * Ermittelt die Richtungen kontextuell erlaubter Größenänderungen.
     *
     * @return die erlaubten Größenänderungsrichtungen
     */
    protected abstract AllowedDirections getAllowedResizeDirections();

    /**
     * {@inheritDoc}
     */
    @Override
    public final ContextMenu getContextMenu() {
        return this.contextMenu;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getControlTip() {
        return this.getToolTipText();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Dimension getDrawingAreaSize() {
        return this.layoutArea.getDrawingAreaSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Rectangle getEditAreaBounds() {
        return this.layoutArea.getEditAreaBounds();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final R getEditorRenderer() {
        // The renderer belongs to the layout area; the editor only exposes it.
        return this.layoutArea.editorRenderer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final S getEditorSettings() {
        return this.layoutArea.editorRenderer.getEditorSettings();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLayerCount() {
        return this.layoutArea.getLayerCount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<I> getSelection() {
        return this.layoutArea.getSelectionHandler().getSelection();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getSelectionCount() {
        return this.layoutArea.getSelectionHandler().getSelectionCount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final I getUnique() {
        return this.layoutArea.getSelectionHandler().getUnique();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final V getValue() {
        return this.layoutArea.getValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setContextMenu(ContextMenu value) {
        // This compares by identity, so assigning an equal but distinct menu still replaces it and
        // fires a property change.
        if (this.contextMenu != value) {
            ContextMenu oldValue = this.contextMenu;
            this.contextMenu = value;
            this.firePropertyChange("contextMenu", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setEditorSettings(S value) {
        boolean valueChanged;
        // A non-null value always counts as a change, even when it is the current settings, and
        // then repaints and fires the event. null counts as a change only while settings are
        // present.
        if (value == null) {
            valueChanged = this.layoutArea.getEditorSettings() != null;
        }
        else {
            valueChanged = true;
        }
        if (valueChanged) {
            Object oldValue = this.layoutArea.getEditorSettings();
            this.layoutArea.setEditorSettings(value);
            this.repaint();
            this.firePropertyChange("editorSettings", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setControlTip(String value) {
        String oldValue = this.getToolTipText();
        // No tooltip update or event is fired when the old and new text are equal.
        if (!ValueUtilities.areEqual(oldValue, value)) {
            this.setToolTipText(value);
            this.firePropertyChange("controlTip", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setSelection(List<I> items) {
        this.layoutArea.getSelectionHandler().setSelection(this, items);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void setValue(Object value) {
        // As with the settings, any non-null value counts as a change, and null only counts when a
        // value is present.
        boolean valueChanged;
        if (value == null) {
            valueChanged = this.layoutArea.getValue() != null;
        }
        else {
            valueChanged = true;
        }
        if (valueChanged) {
            V oldValue = this.layoutArea.getValue();
            // The cast is unchecked, so a value of another type is not rejected at this point.
            this.layoutArea.setValue((V) value);
            // The layout is redone before repainting because a new value can change the items and
            // the drawing area size.
            this.doLayout();
            this.repaint();
            this.firePropertyChange("value", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setViewable(boolean value) {
        this.setVisible(value);
    }
}
