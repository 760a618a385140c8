/*
 * Shows a content node in a Swing list inside a scroll pane, building a chain of list models for
 * it: an adapter over the content, an optional decorator of a configured type, and an optional
 * sorting decorator on the outside. Each change of content, decorator type or sortability disposes
 * the old chain from the outside in and builds a new one, while the shared EMPTY_LIST_MODEL marks
 * the state with no chain at all. Mouse popups, left double clicks, key events and selection
 * changes go to controller methods found by reflection when the id is set, and only while the
 * event manager is not suspended. Commands are made lazily per key, and the three sort commands
 * are enabled only while the list is sortable.
 */
package org.lannorio.ui.swing.faces.control.controls.list;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.SortMode;
import org.lannorio.command.CallbackCommand;
import org.lannorio.command.ICommand;
import org.lannorio.command.ICommandProvider;
import org.lannorio.command.MissingCommandException;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.abstractnavigable.IContentModelDecorator;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.renderer.ListCellRendererManager;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingList extends JPanel implements ICommandProvider, IContextProvider, IEventManager, IList,
    ListSelectionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by every instance and installed whenever no content chain exists; most methods
     * compare the current model against it before casting the model to a chain type.
     */
    private static final ListModel<IContentNode> EMPTY_LIST_MODEL = new DefaultListModel<>();
    /**
     * Border taken from the scroll pane the first time bordering is turned off, so that turning it
     * back on can restore it.
     */
    private Border border;
    private IIndexedList<String, ICommand> commands;
    private IContentNode content;
    /**
     * Decorator class placed between the adapter and the optional sorting layer; null means the
     * adapter is used without it.
     */
    private Class<? extends SwingListModelDecorator> contentModelDecoratorType;
    private ContextMenu contextMenu;
    private IController controller;
    private SortMode defaultSorting;
    private IEventListenerCollection eventListeners;
    private EventManager eventManager;
    /**
     * Cached key built from the class and the name; reset to null whenever the id changes.
     */
    private transient IKey key;
    private IViewElement parent;
    private boolean sortable;
    /**
     * Controller methods for edit requests, key presses and selection changes, looked up in
     * initEventProcessors; while any is null that kind of event is not passed to the controller.
     */
    private Method editRequestProcessor;
    private Method keyPressedProcessor;
    private Method selectionChangedProcessor;
    private ListComponent listComponent;
    private JScrollPane scrollPane;

    /**
     * @throws IllegalArgumentException if a required parameter is invalid
     */
    public SwingList(final IController controller) throws IllegalArgumentException {
        // Fields must be initialised before the component is built, because initComponent suspends
        // and resumes events through the event manager made in initAttributes.
        Assertions.assertNotNull("controller", controller);
        this.controller = controller;
        initAttributes();
        initComponent((ISwingContext) controller.getContext());
        // Runs last so that the sort commands are created through getCommand and start out
        // disabled, since sortable is still false.
        refreshCommandStates();
    }

    protected void processContextMenuRequest(final MouseEvent releasingEvent) {
        // The menu is adjusted before it is turned into a Swing popup, and the popup is only shown
        // when the conversion yields items.
        if (handleEvents()) {
            if (contextMenu != null) {
                contextMenu.adjust();
            }
            showContextMenu(releasingEvent.getComponent(), releasingEvent.getX(), releasingEvent.getY(), contextMenu);
        }
    }

    /**
     * Triggered by a left double click in the list; the controller's edit method receives this
     * list and the new event.
     */
    protected void processEditRequest() {
        EditRequestEvent event = new EditRequestEvent(this);
        if (handleEvents()) {
            if (editRequestProcessor != null) {
                try {
                    editRequestProcessor.invoke(controller, this, event);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                    // A failed reflective call is reported as fatal to the global interaction log
                    // instead of being thrown to the Swing event thread.
                    getContext().getNotificationHandler().fatalExc(this, exception,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
                }
            }
        }
    }

    /**
     * The controller method runs first; listeners are then notified through fireSelectionChanged
     * even when the controller call failed, since that call sits outside the try block.
     */
    protected void processSelectionChanged(Object[] items, boolean[] selectionState, boolean adjusting) {
        SelectionChangedEvent event = new SelectionChangedEvent(this, items, selectionState, adjusting);
        if (handleEvents()) {
            try {
                if (selectionChangedProcessor != null) {
                    selectionChangedProcessor.invoke(controller, this, event);
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                getContext().getNotificationHandler().fatalExc(this, exception,
                    NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
            fireSelectionChanged(event);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        if (handleEvents()) {
            // With the empty sentinel installed there is no content, so selection events from
            // swapping models produce no notification.
            ListModel<IContentNode> listModel = listComponent.getModel();
            if (!listModel.equals(EMPTY_LIST_MODEL)) {
                int firstIndex = event.getFirstIndex();
                int lastIndex = event.getLastIndex();
                // One slot per index in the event's range; for example, first index 2 and last
                // index 4 gives three slots for indices 2, 3 and 4.
                IContentNode[] selection = new IContentNode[event.getLastIndex() - firstIndex + 1];
                boolean[] selectionState = new boolean[selection.length];
                // Events are suspended while the arrays are filled and resumed before dispatch, so
                // the handleEvents check in processSelectionChanged can pass.
                suspendEvents();
                for (int i = firstIndex; i <= lastIndex; i++) {
                    // The range can reach past the current model size after items were removed;
                    // such slots get a null item and false state, so with size 4 the slot for
                    // index 4 is null and false.
                    if (i < listModel.getSize()) {
                        selection[i - firstIndex] = listModel.getElementAt(i);
                        selectionState[i - firstIndex] = listComponent.isSelectedIndex(i);
                    } else {
                        selection[i - firstIndex] = null;
                        selectionState[i - firstIndex] = false;
                    }
                }
                resumeEvents();
                processSelectionChanged(selection, selectionState, event.getValueIsAdjusting());
            }
        }
    }

    @Override
    public void consumeKey(KeyEvent event) {
        // Key events go only to the controller; unlike selection changes, no listeners are
        // notified here.
        if (handleEvents()) {
            if (keyPressedProcessor != null) {
                try {
                    keyPressedProcessor.invoke(controller, this, event);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                    getContext().getNotificationHandler().fatalExc(this, exception,
                        NotificationScope.INTERACTION_GLOBAL_LOG, true);
                }
            }
        }
    }

    @Override
    public void sortAscending() {
        // With sortable set and content present, setContent always makes the sorting decorator the
        // outermost model, which makes this cast valid.
        if (sortable && !listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            ((SwingSortedListModelDecorator) listComponent.getModel()).setSorting(SortMode.Ascending);
        }
    }

    @Override
    public void sortDescending() {
        if (sortable && !listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            ((SwingSortedListModelDecorator) listComponent.getModel()).setSorting(SortMode.Descending);
        }
    }

    @Override
    public void sortUnsorted() {
        if (sortable && !listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            ((SwingSortedListModelDecorator) listComponent.getModel()).setSorting(SortMode.Unsorted);
        }
    }

    @Override
    public void activateKey(int keyCode) {
        // Zero modifiers means the key is activated without any modifier keys held.
        activateKey(keyCode, 0);
    }

    @Override
    public void activateKey(int keyCode, int modifiers) {
        SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
    }

    /**
     * Converts the given items into intervals of contiguous list indices, or null if none of them is listed.
     */
    private int[][] createSelectionIntervals(List<IContentNode> items) {
        int[][] result;
        // Unlisted items (index -1) and repeated indices are dropped before the intervals are
        // built, so an empty input or one with no listed items yields null.
        if (CollectionUtilities.hasContent(items)) {
            int itemCount = items.size();
            IIndexedList<Integer, Integer> indexList = new IndexedList<>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                Integer index = indexOf(items.get(i));
                // indexOf returns -1 for every item while the empty sentinel is installed, so
                // select and deselect then do nothing.
                if (index.intValue() != -1) {
                    if (!indexList.contains(index)) {
                        indexList.add(index, index);
                    }
                }
            }
            if (CollectionUtilities.hasContent(indexList)) {
                // Indices keep the order in which the items were given; for indices 2, 3 and 5 the
                // intervals describe 2 to 3 and 5 to 5.
                int[] indices = ArrayUtilities.toIntArray(indexList);
                result = ArrayUtilities.createIntervals(indices);
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public void deselect(List<IContentNode> items) {
        if (!listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            int[][] selectionIntervals = createSelectionIntervals(items);
            // Each interval row holds its first and last index, which removeSelectionInterval
            // takes as an inclusive range.
            if (ArrayUtilities.hasContent(selectionIntervals)) {
                for (int i = 0; i < selectionIntervals.length; i++) {
                    if (i == 0) {
                        // With more than one interval the selection model is marked as adjusting
                        // before the first change and not adjusting before the last, so listeners
                        // can tell the intermediate steps from the final one.
                        if (selectionIntervals.length > 1) {
                            listComponent.getSelectionModel().setValueIsAdjusting(true);
                        }
                    }
                    if (i == selectionIntervals.length - 1) {
                        listComponent.getSelectionModel().setValueIsAdjusting(false);
                    }
                    listComponent.getSelectionModel().removeSelectionInterval(selectionIntervals[i][0],
                        selectionIntervals[i][1]);
                }
            }
        }
    }

    @Override
    public void deselectAll() {
        listComponent.getSelectionModel().clearSelection();
    }

    @Override
    public void dispose() {
        // Events are suspended first so tearing down the models does not reach the controller;
        // they are not resumed afterwards.
        suspendEvents();
        // Detaches the inner list from its current model before the chain is disposed.
        listComponent.dispose();
        if (content != null) {
            if (!listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
                ListModel<IContentNode> contentModel = listComponent.getModel();
                // The chain is unwound from the outside in, using the same sortable and decorator
                // fields that built it: sorting decorator, then configured decorator, then the
                // adapter at the core.
                if (sortable) {
                    ((SwingSortedListModelDecorator) contentModel).dispose();
                    contentModel = (ListModel<IContentNode>) ((SwingSortedListModelDecorator) contentModel)
                        .getSourceModel();
                }
                if (contentModelDecoratorType != null) {
                    ((SwingListModelDecorator) contentModel).dispose();
                    contentModel = (ListModel<IContentNode>) ((SwingListModelDecorator) contentModel).getSourceModel();
                }
                ((SwingListAdapter) contentModel).dispose();
            }
        }

    }

    @Override
    public boolean handleEvents() {
        return eventManager.handleEvents();
    }

    @Override
    public boolean hasContent() {
        if (content != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasContextMenu() {
        if (contextMenu != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasKey() {
        if (getKey() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasParentElement() {
        if (parent != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasSelected() {
        if (listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            return false;
        } else {
            // A list without content never reports a selection, even when the selection model
            // still holds stale indices.
            return !listComponent.getSelectionModel().isSelectionEmpty();
        }
    }

    @Override
    public boolean hasUnique() {
        if (listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            return false;
        } else {
            // True only when exactly one index is selected.
            if (listComponent.getSelectedIndices().length == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int indexOf(IContentNode item) {
        if (listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
            return -1;
        }
        // Any model other than the sentinel is an adapter or decorator, all of which are cast to
        // ISwingListModel to resolve an item's position.
        return ((ISwingListModel) listComponent.getModel()).indexOf(item);
    }

    @Override
    public void invertSelection(List<IContentNode> items) {
        throw new UnsupportedOperationException("Unimplemented functionality!");
    }

    private void initAttributes() {
        border = null;
        commands = null;
        content = null;
        contentModelDecoratorType = null;
        contextMenu = null;
        // DEFAULT_DEFAULT_SORTING is the inherited constant; the sorting decorator only takes this
        // value when a chain is built.
        defaultSorting = DEFAULT_DEFAULT_SORTING;
        // Listeners are held in a weak collection.
        eventListeners = new WeakEventListenerCollection();
        eventManager = new EventManager();
        key = null;
        sortable = false;
        listComponent = null;
        scrollPane = null;
        editRequestProcessor = null;
        keyPressedProcessor = null;
        selectionChangedProcessor = null;
    }

    private void initComponent(ISwingContext context) {
        // Events are suspended while the list is built, so installing the empty model does not
        // reach valueChanged's dispatch.
        suspendEvents();
        setLayout(new BorderLayout());
        listComponent = new ListComponent();
        // This panel itself receives all selection changes of the inner list and turns them into
        // SelectionChangedEvents.
        listComponent.addListSelectionListener(this);
        listComponent.setCellRenderer(new ListCellRendererManager(context));
        listComponent.setModel(EMPTY_LIST_MODEL);
        listComponent.setName("listComponent");
        scrollPane = new JScrollPane(listComponent);
        scrollPane.setName("scrollPane");
        add(scrollPane, BorderLayout.CENTER);
        resumeEvents();
    }

    /**
     * Each processor may be null when the controller has no method for this element; dispatch then
     * skips that kind of event.
     */
    private void initEventProcessors(IController controller) {
        Method eventProcessor = controller.getEditRequestProcessor(this);
        editRequestProcessor = eventProcessor;
        eventProcessor = controller.getKeyPressedProcessor(this);
        keyPressedProcessor = eventProcessor;
        eventProcessor = controller.getSelectionChangedProcessor(this);
        selectionChangedProcessor = eventProcessor;
    }

    @Override
    public boolean isAutoSelectOnInsert() {
        return listComponent.isAutoSelectOnInsert();
    }

    @Override
    public boolean isBordered() {
        // The panel counts as bordered whenever the scroll pane currently has any border.
        if (scrollPane.getBorder() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDragSupported() {
        return listComponent.getDragEnabled();
    }

    @Override
    public boolean isSortable() {
        return sortable;
    }

    @Override
    public boolean isViewable() {
        return isVisible();
    }

    @Override
    public void refreshCommandStates() {
        // Default command refresh runs first, then the sort commands follow the current sortable
        // flag.
        ICommandProvider.super.refreshCommandStates();
        getCommand("sortAscending").setEnabled(sortable);
        getCommand("sortDescending").setEnabled(sortable);
        getCommand("sortUnsorted").setEnabled(sortable);
    }

    @Override
    public void registerAsChild(IViewElement parent) throws IllegalArgumentException {
        Assertions.assertNotNull("parent", parent);
        this.parent = parent;
    }

    @Override
    public void resumeEvents() {
        eventManager.resumeEvents();
    }

    @Override
    public void resumeEvents(boolean force) {
        eventManager.resumeEvents(force);
    }

    @Override
    public void select(List<IContentNode> items) {
        // No check for the empty sentinel is needed, since no items can be resolved there and the
        // interval array is then null.
        int[][] selectionIntervals = createSelectionIntervals(items);
        if (ArrayUtilities.hasContent(selectionIntervals)) {
            for (int i = 0; i < selectionIntervals.length; i++) {
                if (i == 0) {
                    if (selectionIntervals.length > 1) {
                        listComponent.getSelectionModel().setValueIsAdjusting(true);
                    }
                }
                if (i == selectionIntervals.length - 1) {
                    listComponent.getSelectionModel().setValueIsAdjusting(false);
                }
                listComponent.getSelectionModel().addSelectionInterval(selectionIntervals[i][0],
                    selectionIntervals[i][1]);
                // getSelectedIndex gives the lowest selected index, so the view scrolls to the
                // first selected row after each interval is added.
                listComponent.ensureIndexIsVisible(listComponent.getSelectedIndex());
            }
        }
    }

    @Override
    public void selectAll() {
        // Selects the whole range 0 to size-1 of the outermost model; with zero rows the selection
        // is left unchanged.
        int itemCount = listComponent.getModel().getSize();
        if (itemCount > 0) {
            listComponent.getSelectionModel().setSelectionInterval(0, itemCount - 1);
        }
    }

    /**
     * Disposes the current model chain and builds a new one for the given content, decorator type and sortability.
     */
    private void setContent(
        IContentNode value,
        Class<? extends SwingListModelDecorator> contentModelDecoratorType,
        boolean sortable) {
        suspendEvents();
        // Teardown uses the old sortable and decorator fields, which is why the fields are only
        // overwritten after it.
        if (content != null) {
            if (!listComponent.getModel().equals(EMPTY_LIST_MODEL)) {
                ListModel<IContentNode> contentModel = listComponent.getModel();
                if (this.sortable) {
                    ((SwingSortedListModelDecorator) contentModel).dispose();
                    contentModel = (ListModel<IContentNode>) ((SwingSortedListModelDecorator) contentModel)
                        .getSourceModel();
                }
                if (this.contentModelDecoratorType != null) {
                    ((SwingListModelDecorator) contentModel).dispose();
                    contentModel = (ListModel<IContentNode>) ((SwingListModelDecorator) contentModel).getSourceModel();
                }
                ((SwingListAdapter) contentModel).dispose();
                // The sentinel is installed before the new chain is built so that no path leaves a
                // disposed model in the list.
                listComponent.setModel(EMPTY_LIST_MODEL);
            }
        }
        content = value;
        this.contentModelDecoratorType = contentModelDecoratorType;
        this.sortable = sortable;
        if (content != null) {
            IUIContext context = getContext();
            // The adapter is the innermost layer; the decorator wraps it and sorting wraps both,
            // so sorting always sees the decorated model.
            ListModel<IContentNode> contentModel = new SwingListAdapter(content);
            if (contentModelDecoratorType != null) {
                contentModel = SwingListModelDecorator.create(context, contentModelDecoratorType,
                    (ISwingListModel) contentModel);
            }
            if (sortable) {
                contentModel = new SwingSortedListModelDecorator(context, (ISwingListModel) contentModel,
                    defaultSorting);
            }
            listComponent.setModel(contentModel);
        }
        // Selection events raised while the model was swapped are not dispatched because events
        // were suspended across the whole rebuild.
        resumeEvents();
    }

    @Override
    public void setAutoSelectOnInsert(boolean value) {
        listComponent.setAutoSelectOnInsert(value);
    }

    @Override
    public void setBordered(boolean value) {
        // The change is applied and announced only when the requested state differs from what the
        // scroll pane shows.
        boolean oldValue = isBordered();
        if (oldValue != value) {
            if (value) {
                scrollPane.setBorder(border);
            } else {
                if (border == null) {
                    // Only the first removed border is kept, so later toggles keep restoring that
                    // same border.
                    border = scrollPane.getBorder();
                }
                scrollPane.setBorder(null);
            }
            firePropertyChange("bordered", oldValue, value);
        }
    }

    @Override
    public void setContent(IContentNode value) {
        // The chain is rebuilt only when the content really changes, keeping the current decorator
        // type and sortability.
        if (!ValueUtilities.areEqual(this.content, value)) {
            Object oldValue = this.content;
            setContent(value, contentModelDecoratorType, sortable);
            firePropertyChange("content", oldValue, value);
            refreshCommandStates();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setContentModelDecoratorType(Class<? extends IContentModelDecorator> value) {
        if (!ValueUtilities.areEqual(contentModelDecoratorType, value)) {
            Object oldValue = contentModelDecoratorType;
            // Rebuilds the chain for the current content with the new decorator class, cast to the
            // Swing decorator type this list needs.
            setContent(content, (Class<? extends SwingListModelDecorator>) value, sortable);
            firePropertyChange("contentModelDecoratorType", oldValue, value);
            refreshCommandStates();
        }
    }

    @Override
    public void setContextMenu(ContextMenu value) {
        // Compared by identity, so an equal but different menu instance still replaces the current
        // one.
        if (contextMenu != value) {
            Object oldValue = contextMenu;
            contextMenu = value;
            firePropertyChange("contextMenu", oldValue, value);
        }
    }

    @Override
    public void setControlTip(String value) {
        // The panel's own tip is the reference value; the same text is set on the scroll pane and
        // the list so it shows wherever the mouse rests.
        String oldValue = getToolTipText();
        if (!ValueUtilities.areEqual(oldValue, value)) {
            setToolTipText(value);
            scrollPane.setToolTipText(value);
            listComponent.setToolTipText(value);
            firePropertyChange("controlTip", oldValue, value);
        }
    }

    @Override
    public void setDefaultSorting(SortMode value) {
        if (this.defaultSorting != value) {
            Object oldValue = this.defaultSorting;
            // A null value stores the inherited default but the property change still reports
            // null; the new mode only takes effect when the chain is next rebuilt.
            if (value == null) {
                this.defaultSorting = DEFAULT_DEFAULT_SORTING;
            } else {
                this.defaultSorting = value;
            }
            firePropertyChange("defaultSorting", oldValue, value);
        }
    }

    @Override
    public void setDragSupported(boolean value) {
        listComponent.setDragEnabled(value);
    }

    @Override
    public void setId(String value) throws IllegalArgumentException {
        // An id without content is rejected before anything changes.
        Assertions.assertHasContent("value", value);
        // Calls the JPanel setName directly, because this class routes its own setName here and
        // would otherwise recurse.
        super.setName(value);
        // The cached key is dropped so getKey rebuilds it from the new name, and the controller's
        // event methods are looked up again for the new id.
        key = null;
        initEventProcessors(controller);
    }

    @Override
    public void setFont(Font value) {
        // The scroll pane and the list get the font only once the panel already has one; the
        // panel's own font is always set.
        if (getFont() != null) {
            scrollPane.setFont(value);
            listComponent.setFont(value);
        }
        super.setFont(value);
    }

    @Override
    public void setName(String value) {
        // Any name given to this panel goes through setId, so it must have content and refreshes
        // the key and event processors.
        setId(value);
    }

    @Override
    public void setSelection(List<IContentNode> items) {
        // Unlisted items are ignored, so a list with no resolvable items simply ends with nothing
        // selected.
        listComponent.getSelectionModel().clearSelection();
        select(items);
    }

    @Override
    public void setSortable(boolean value) {
        if (this.sortable != value) {
            Object oldValue = this.sortable;
            // Sortability can only change by rebuilding the chain, because the sorting decorator
            // is a separate model layer.
            setContent(this.content, this.contentModelDecoratorType, value);
            firePropertyChange("sortable", oldValue, value);
            refreshCommandStates();
        }
    }

    @Override
    public void setTransferHandler(TransferHandler value) {
        listComponent.setTransferHandler(value);
    }

    @Override
    public void setViewable(boolean value) {
        setVisible(value);
    }

    @Override
    public void setZ(int value) {
        // The z order is relative to the parent container; without a parent the call has no
        // effect.
        Container parent = getParent();
        if (parent != null) {
            parent.setComponentZOrder(this, value);
        }
    }

    /**
     * Builds the Swing popup for the context menu and shows it at the given location. Nothing is
     * shown when the menu yields no items.
     */
    protected void showContextMenu(Component invoker, int x, int y, ContextMenu contextMenu) {
        JPopupMenu popupMenu = SwingActionUtilities.toContextMenu(getContext(), contextMenu);
        if ((popupMenu != null) && (popupMenu.getComponentCount() != 0)) {
            popupMenu.show(invoker, x, y);
        }
    }

    @Override
    public void suspendEvents() {
        eventManager.suspendEvents();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return FacesUtilities.toString(this);
    }

    @Override
    public void unregisterAsChild() {
        parent = null;
    }

    @Override
    public ICommand getCommand(String key) {
        ICommand result;
        // Commands are looked up in the cache first; a miss makes a CallbackCommand bound to this
        // provider and caches it.
        if (!CollectionUtilities.hasContent(commands)) {
            result = null;
        } else {
            result = commands.get(key);
        }
        if (result == null) {
            try {
                result = new CallbackCommand(getContext(), key, this);
                if (commands == null) {
                    commands = new IndexedList<>();
                }
                commands.add(key, result);
            } catch (MissingCommandException missingCommandException) {
            }
        }
        return result;
    }

    @Override
    public Collection<? extends ICommand> getCommands() {
        // Holds only commands already asked for through getCommand, and is null until the first
        // one is created.
        return commands;
    }

    @Override
    public IContentNode getContent() {
        return content;
    }

    @Override
    public Class<? extends IContentModelDecorator> getContentModelDecoratorType() {
        return contentModelDecoratorType;
    }

    @Override
    public ISwingContext getContext() {
        return (ISwingContext) controller.getContext();
    }

    @Override
    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    @Override
    public String getControlTip() {
        return getToolTipText();
    }

    @Override
    public SortMode getDefaultSorting() {
        return defaultSorting;
    }

    @Override
    public IEventListenerCollection getEventListeners() {
        return eventListeners;
    }

    @Override
    public String getId() {
        return getName();
    }

    @Override
    public IKey getKey() {
        // Stays null while the name is empty and is built on the first call after a name is set.
        if (key == null) {
            String name = getName();
            if (StringUtilities.hasContent(name)) {
                key = new Key<>(this.getClass(), name);
            }
        }
        return key;
    }

    @Override
    public IViewElement getParentElement() {
        return parent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<IContentNode> getSelection() {
        // Values come from the outermost model, so with sorting enabled they follow the sorted
        // order.
        List<IContentNode> result = listComponent.getSelectedValuesList();
        return CollectionUtilities.toUnmodifiableList(result);
    }

    @Override
    public int getSelectionCount() {
        return listComponent.getSelectedIndices().length;
    }

    @Override
    public TransferHandler getTransferHandler() {
        return listComponent.getTransferHandler();
    }

    @SuppressWarnings("unchecked")
    @Override
    public IContentNode getUnique() {
        IContentNode result;
        // Returns null both when nothing is selected and when more than one index is selected.
        if (listComponent.getSelectedIndices().length == 1) {
            result = listComponent.getSelectedValue();
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public int getZ() {
        Container parent = getParent();
        if (parent == null) {
            // Without a parent the list reports z order 0.
            return 0;
        } else {
            return parent.getComponentZOrder(this);
        }
    }

    private final class ListComponent extends JList<IContentNode> implements IDisposable, ListDataListener {
        private static final long serialVersionUID = 1L;
        private boolean autoSelectOnInsert = false;

        private ListComponent() {
            // Mouse events are enabled on the list itself so processMouseEvent receives them even
            // when no mouse listener is registered.
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }

        @Override
        protected void processMouseEvent(MouseEvent event) {
            boolean callSuperMethod = true;
            // The popup trigger is checked on press, release and click because platforms differ on
            // which of these carries it.
            if (event.getID() == MouseEvent.MOUSE_CLICKED || event.getID() == MouseEvent.MOUSE_PRESSED
                || event.getID() == MouseEvent.MOUSE_RELEASED) {
                if (event.isPopupTrigger()) {
                    processContextMenuRequest(event);
                    // Popup triggers and left double clicks are kept from JList, so its own
                    // selection handling does not run for them; the first click of a double click
                    // still reaches it.
                    callSuperMethod = false;
                } else if (event.getID() == MouseEvent.MOUSE_CLICKED) {
                    if (event.getButton() == MouseEvent.BUTTON1) {
                        if (event.getClickCount() == 2) {
                            processEditRequest();
                            callSuperMethod = false;
                        }
                    }
                }
            }
            if (callSuperMethod) {
                super.processMouseEvent(event);
            }
        }

        @Override
        public void intervalAdded(ListDataEvent event) {
        }

        @Override
        public void intervalRemoved(ListDataEvent event) {

        }

        @Override
        public void contentsChanged(ListDataEvent event) {

        }

        @Override
        public void dispose() {
            // Stops listening to the current model; the model itself stays installed.
            if (getModel() != null) {
                getModel().removeListDataListener(this);
            }
        }

        public boolean isAutoSelectOnInsert() {
            return autoSelectOnInsert;
        }

        public void setAutoSelectOnInsert(boolean value) {
            autoSelectOnInsert = value;
        }

        /**
         * @see javax.swing.JList#setModel(javax.swing.ListModel)
         */
        @Override
        public void setModel(ListModel<IContentNode> value) {
            // The listener always moves from the old model to the new one before JList installs
            // it; for null the listener is only removed, and JList then rejects the null model
            // itself.
            if (value == null) {
                if (getModel() != null) {
                    getModel().removeListDataListener(this);
                }
            } else {
                if (getModel() != null) {
                    getModel().removeListDataListener(this);
                }
                value.addListDataListener(this);
            }
            super.setModel(value);
        }
    }
}
