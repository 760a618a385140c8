package org.lannorio.ui.swing.faces.control.controls.table;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.lannorio.app.context.IContext;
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
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.abstractnavigable.IContentModelDecorator;
import org.lannorio.ui.faces.control.controls.table.ITable;
import org.lannorio.ui.faces.control.controls.table.TableHeader;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.interaction.events.ActivationRequestEvent;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.renderer.TableCellRendererManager;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingTable
    extends JPanel
    implements ICommandProvider, IContextProvider, IEventManager, ITable, ListSelectionListener {

    // ***********************************************************************
    // * CONSTANTS
    // ***********************************************************************

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The empty table model. */
    private static final TableModel EMPTY_TABLE_MODEL = new DefaultTableModel();

    // ***********************************************************************
    // * INSTANCE ATTRIBUTES
    // ***********************************************************************

    /** The border. */
    private Border border;

    // TODO: Only instantiate as soon as needed!
    /** The command registry. */
    private IIndexedList<String, ICommand> commands;

    /** The content. */
    private IContentNode content;

    /** The content model decorator type. */
    private Class<? extends SwingTableModelDecorator> contentModelDecoratorType;

    /** 
     * Optional attribute.<p>
     * The optional, controller-provided context menu.
     */
    private ContextMenu contextMenu;

    /** 
     * Constraint attribute.<p>
     * The associated controller. 
     */
    private IController controller;

    /** The default sorting. */
    private SortMode defaultSorting;
    
    /** The event listeners. */
    private IEventListenerCollection eventListeners;

    /** The event manager. */
    private EventManager eventManager;

    /** The header. */
    private TableHeader header;

    /** The initial layouted flag. */
    private boolean initialLayouted;
    
    /** 
     * Transient attribute.<p>
     * The key.<p>
     * As an IViewElement, the Swing table must be uniquely identifiable.<br> 
     * We use the control's ID (i.e. its name in Swing speak) for this.
     */
    private transient IKey key;
    
    /** The layout provider. */
    private ILayoutProvider layoutProvider;

    /** The parent view element. */
    private IViewElement parent;
    
    /** The sortable flag. */
    private boolean sortable;
    
    /** The activation request processor. */
    private Method activationRequestProcessor;

    /** The edit request processor. */
    private Method editRequestProcessor;

    /** The key pressed processor. */
    private Method keyPressedProcessor;

    /** The selection changed processor. */
    private Method selectionChangedProcessor;
    
    /** The scroll pane. */
    private JScrollPane scrollPane;
    
    /** The table component. */
    private TableComponent tableComponent;

    // ***********************************************************************
    // * CONSTRUCTORS SECTION
    // ***********************************************************************

    /**
     * Creates a new Swing table.
     *
     * @param controller the controller
     *
     * @throws IllegalArgumentException Thrown if at least one parameter is invalid.
     */
    public SwingTable(IController controller)
        throws IllegalArgumentException {

        // Assure arguments are valid.
        Assertions.assertNotNull("controller", controller);

        // Initialize the members.
        this.controller = controller;

        // Initialize the attributes.
        initAttributes();

        // Initialize the component.
        initComponent(controller.getContext());

        // Refresh the command states.
        refreshCommandStates();
    }

    // ***********************************************************************
    // * EVENT-HANDLING RELATED SECTION
    // ***********************************************************************

    /**
     * Activation request event.<p>
     * Called in case of a request to activate the user interface element.
     */
    protected void processActivationRequest() {

        // Create the event.
        ActivationRequestEvent event = new ActivationRequestEvent(this);

        // Check if the event can be delegated.
        if (handleEvents() && (activationRequestProcessor != null)) {
        
            // Delegate the event.
            try {
                // The processor is a controller method taking this table and the event. Exceptions
                // it throws arrive wrapped in InvocationTargetException. These, like access or
                // argument mismatches, are reported as fatal through the context's notification
                // handler and are not propagated into the Swing event dispatch.
                activationRequestProcessor.invoke(controller, this, event);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                getContext().getNotificationHandler()
                    .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    /**
     * Reacts on context menu event.<p> 
     * Called in case of a context menu event.
     * 
     * @param releasingEvent the triggering mouse event
     */
    protected void processContextMenuRequest(MouseEvent releasingEvent) {
        
        // Check if the event can be delegated.
        if (handleEvents()) {
            
            // Adjust the context menu in accordance with the current state.
            if (contextMenu!=null) {
                // The menu is adjusted only when one is set. showContextMenu is called either way,
                // with the menu or with null.
                contextMenu.adjust();
            }
            
            // Show the adjusted context menu within its invoker's space.
            showContextMenu(
                releasingEvent.getComponent(), 
                releasingEvent.getX(), releasingEvent.getY(), 
                contextMenu);
        }
    }

    /**
     * Performs edit on demand.<p>
     * Called on mouse double-click on the user interface element. 
     */
    protected void processEditRequest() {

        // Create the event.
        EditRequestEvent event = new EditRequestEvent(this);
    
        // Check if the event can be delegated.
        if (handleEvents() && (editRequestProcessor != null)) {
    
            // Delegate the event.
            try {
                // Same reflective delegation and error reporting as for activation requests.
                editRequestProcessor.invoke(controller, this, event);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                getContext().getNotificationHandler()
                    .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
            } 
        }
    }

    /**
     * Processes selection changes.<p>
     * Called on every selection alteration of the table.
     * 
     * @param items the concerned table rows
     * @param selectionState the current selection state of the concerned table rows
     * @param valueIsAdjusting the adjusting flag of the Swing event 
     */
    protected void processSelectionChanged(
        Object[] items, boolean[] selectionState, boolean valueIsAdjusting) {

        // Create the event.
        SelectionChangedEvent event = 
            new SelectionChangedEvent(this, items, selectionState, valueIsAdjusting);
    
        // Check if the event can be delegated.
        if (handleEvents()) {
            
            // Delegate to the controller.
            try {
                if (selectionChangedProcessor != null) {
                    // The controller's processor runs before the registered listeners. Listeners
                    // are notified even when no processor is set or when the processor failed.
                    selectionChangedProcessor.invoke(controller, this, event);
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                getContext().getNotificationHandler()
                    .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
    
            // Delegate to registered listeners.
            fireSelectionChanged(event);
        }
    }

    // ***********************************************************************
    // * METHODS REQUIRED FOR INTERFACES
    // ***********************************************************************

    /* (non-Javadoc)
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
    public void valueChanged(ListSelectionEvent event) {

        // Check if the event can be delegated.
        if (handleEvents()) {
        
            // Determine the table model.
            TableModel tableModel = tableComponent.getModel();
        
            // Skip NO_CONTENT business model.
            if (!tableModel.equals(EMPTY_TABLE_MODEL)) {
        
                // Determine the first and last index.
                int firstIndex = event.getFirstIndex();
                int lastIndex = event.getLastIndex();
        
                // Determine the row count.
                int rowCount = tableModel.getRowCount();

                // Do the indices relate to valid rows (not empty)?
                if (firstIndex < rowCount) {
                
                    // The last index should not surpass the last row.
                    lastIndex = Math.min(lastIndex, rowCount - 1);

                    // The event's index range spans every row whose selection may have changed, so
                    // it holds deselected rows as well as selected ones, and selectionState tells
                    // them apart. lastIndex is clamped to the last row. For example, with
                    // firstIndex 3, lastIndex 7 and 5 rows, lastIndex becomes 4 and two nodes are
                    // collected, rows 3 and 4.
                    IContentNode[] selection = 
                        new IContentNode[lastIndex - firstIndex + 1];
                    boolean[] selectionState = new boolean[selection.length];
        
                    // Prepare the loop to collect items within range(first index, 
                    // last index) and their selection state.
                    suspendEvents();
                    // Events are suspended only while the model and the selection state are read.
                    // They are resumed before processSelectionChanged, which delegates only while
                    // handleEvents() holds.
                    for (int i = firstIndex; i <= lastIndex; i++) {
                        selection[i - firstIndex] = 
                            ((ISwingTableModel)tableModel).getRow(i);
                        selectionState[i - firstIndex] = 
                            tableComponent.getSelectionModel().isSelectedIndex(i);
                    }
                    resumeEvents();
            
                    // Finally process the selection. 
                    processSelectionChanged(
                        selection, selectionState, event.getValueIsAdjusting());
                }
            }
        }
    }

    // ***********************************************************************
    // * METHODS REQUIRED FOR ABSTRACT METHODS
    // ***********************************************************************
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#consumeKey(java.awt.event.KeyEvent)
     */
    @Override
    public void consumeKey(KeyEvent event) {

        // Check if the key pressed method can be invoked.       
        if (handleEvents() && (keyPressedProcessor != null)) {

            // Delegate to the key pressed processor.
            try {
                // Same reflective delegation and error reporting as for activation requests,
                // passing the raw key event.
                keyPressedProcessor.invoke(controller, this, event);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                getContext().getNotificationHandler()
                    .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
            }
        }
    }

    // ***********************************************************************
    // * CONTROLLER COMMANDS SECTION
    // ***********************************************************************

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#sortAscending()
     */
    @Override
    public void sortAscending() {
        throw new NotImplementedMethodException(SwingTable.class, "sortAscending()");
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#sortDescending()
     */
    @Override
    public void sortDescending() {
        throw new NotImplementedMethodException(SwingTable.class, "sortDescending()");
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#sortUnsorted()
     */
    @Override
    public void sortUnsorted() {
        throw new NotImplementedMethodException(SwingTable.class, "sortUnsorted()");
    }
    
    // ***********************************************************************
    // * INTERFACE COMMANDS SECTION
    // ***********************************************************************
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#activateKey(int)
     */
    @Override
    public void activateKey(int keyCode) {

        // Activate a key press and release, delegating to the method taking 
        // modifiers. 
        activateKey(keyCode, 0);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#activateKey(int, int)
     */
    @Override
    public void activateKey(int keyCode, int modifiers) {

        // Activate a key press and release.
        SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
    }

    /**
     * Creates the selection intervals for the given rows.
     * 
     * @param rows the rows
     * 
     * @return the selection intervals, or null if none of the rows is part of the table
     */
    private int[][] createSelectionIntervals(List<IContentNode> rows) {

        // Skip if there are no rows.
        if (!CollectionUtilities.hasContent(rows)) {
            // Null, not an empty array, signals that nothing is to be changed. Callers test the
            // result with ArrayUtilities.hasContent.
            return null;
        }

        // Collect the distinct table indices of the rows.
        int rowCount = rows.size();
        IIndexedList<Integer, Integer> indexList = new IndexedList<>(rowCount);
        for (int i = 0; i < rowCount; i++) {
            Integer index = indexOf(rows.get(i));
            // indexOf yields -1 for nodes not in the table, and for every node while the empty
            // model is set. Such nodes are dropped, and so are duplicates, so each table row
            // enters the intervals at most once, in the order of the given rows.
            if ((index.intValue() != -1) && !indexList.contains(index)) {
                indexList.add(index);
            }
        }

        // Skip if none of the rows is part of the table.
        if (!CollectionUtilities.hasContent(indexList)) {
            // Reached when every given node was unknown to the table or the empty model is set.
            return null;
        }

        // Convert the indices into intervals.
        int[] indices = ArrayUtilities.toIntArray(indexList);
        return ArrayUtilities.createIntervals(indices);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#deselect(java.util.List)
     */
    @Override
    public void deselect(List<IContentNode> items) {

        // Skip NO_CONTENT business model.
        if (!tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
    
            // Create the selection intervals array.
            int[][] selectionIntervals = createSelectionIntervals(items);
    
            // Iterate over the selection intervals.
            if (ArrayUtilities.hasContent(selectionIntervals)) {
                for (int i = 0; i < selectionIntervals.length; i++) {
                    // With more than one interval, the selection model enters adjusting mode
                    // before the first removal and leaves it before the last. Intermediate changes
                    // then reach listeners as adjusting, and only the final one arrives as
                    // settled. For example, intervals {1,2}, {5,5}, {8,9} give adjusting
                    // notifications for the first two and a non-adjusting one for the third. A
                    // single interval never enters adjusting mode.
                    if ((i == 0) && (selectionIntervals.length > 1)) {
                        tableComponent.getSelectionModel().setValueIsAdjusting(true);
                    }
                    if (i == (selectionIntervals.length - 1)) {
                        tableComponent.getSelectionModel().setValueIsAdjusting(false);
                    }
                    tableComponent.getSelectionModel().removeSelectionInterval(
                        selectionIntervals[i][0], selectionIntervals[i][1]);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#deselectAll()
     */
    @Override
    public void deselectAll() {
        tableComponent.getSelectionModel().clearSelection();
    }

    /* (non-Javadoc)
     * @see org.lannorio.system.IDisposable#dispose()
     */
    @Override
    public void dispose() {

        // Suspend events.
        suspendEvents();

        // Dispose the table component.
        tableComponent.dispose();

        // Dispose the table adapter, if any.
        if (!tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
            ((SwingTableAdapter)tableComponent.getModel()).dispose();
        }

        // Detach the table component from the shared empty model.
        EMPTY_TABLE_MODEL.removeTableModelListener(tableComponent);
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#invertSelection(java.util.List)
     */
    @Override
    public void invertSelection(List<IContentNode> items) {
        throw new NotImplementedMethodException(SwingTable.class, "invertSelection(List)");
    }
    
    // ***********************************************************************
    // * INTERFACE STATE METHODS SECTION
    // ***********************************************************************

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#handleEvents()
     */
    @Override
    public boolean handleEvents() {

        // Proxy the call to the event manager.
        return eventManager.handleEvents();
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#hasContent()
     */
    @Override
    public boolean hasContent() {
        return content != null;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#hasContextMenu()
     */
    @Override
    public boolean hasContextMenu() {
        return contextMenu != null;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#hasKey()
     */
    @Override
    public boolean hasKey() {
        return getKey() != null;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#hasParentElement()
     */
    @Override
    public boolean hasParentElement() {
        return parent != null;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#hasSelected()
     */
    @Override
    public boolean hasSelected() {

        // Skip NO_CONTENT business model.
        if (tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
            // With the empty model no row counts as selected, whatever the selection model holds.
            return false;
        } 
            
        // Does the selection model have any selected item?
        return !(tableComponent.getSelectionModel().isSelectionEmpty());
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#hasUnique()
     */
    @Override
    public boolean hasUnique() {

        // Skip NO_CONTENT business model.
        if (tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
            // With the empty model there is never a unique selection.
            return false;
        }
    
        // Is there exactly one selected item?
        return (tableComponent.getSelectedRowCount() == 1);
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#indexOf(org.lannorio.model.content.node.IContentNode)
     */
    @Override
    public int indexOf(IContentNode row) {

        // Skip NO_CONTENT business model.
        if (tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
            // -1 here is what createSelectionIntervals relies on to drop nodes.
            return -1;
        } 
        
        // Ask the table model.
        return ((ISwingTableModel)tableComponent.getModel()).indexOf(row);
    }

    // ***********************************************************************
    // * INITIALIZATION SECTION
    // ***********************************************************************
    
    /**
     * Initializes the attributes.
     */
    @SuppressWarnings("unqualified-field-access")
    private void initAttributes() {

        border = null;
        commands = null;
        content = null;
        contentModelDecoratorType = null;
        contextMenu = null;
        // DEFAULT_DEFAULT_SORTING comes from an implemented interface. setDefaultSorting also
        // falls back to it when given null.
        defaultSorting = DEFAULT_DEFAULT_SORTING;
        eventListeners = new WeakEventListenerCollection();
        eventManager = new EventManager();
        initialLayouted = false;
        key = null;
        layoutProvider = null;
        sortable = false;
        scrollPane = null;
        tableComponent = null;

        activationRequestProcessor = null;
        editRequestProcessor = null;
        keyPressedProcessor = null;
        selectionChangedProcessor = null;
    }

    /**
     * Initializes the component.
     * 
     * @param context the user interface context 
     */
    private void initComponent(IContext context) {

        // Suspend events.
        suspendEvents();
        
        // Create the layout.
        setLayout(new BorderLayout());

        // Create the Swing table component.
        tableComponent = new TableComponent();
        // With auto-resize off, widths applied from the layout provider stay as set. The scroll
        // pane scrolls horizontally instead of squeezing the columns.
        tableComponent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The listener is registered while events are suspended, so selection notifications raised
        // while the model is installed are ignored by valueChanged.
        tableComponent.getSelectionModel().addListSelectionListener(this);
        // Column reordering stays off because refreshLayout and saveLayout pair column-model index
        // i with model column name i. A moved column would store or receive its width under
        // another column's name.
        tableComponent.getTableHeader().setReorderingAllowed(false);
        // A renderer registered for Object.class serves every column class that has no more
        // specific renderer.
        tableComponent.setDefaultRenderer(Object.class, new TableCellRendererManager(context));
        // The shared static empty model marks the no-content state, and every "Skip NO_CONTENT"
        // check compares against this one instance. DefaultTableModel inherits equals from Object,
        // so these checks compare by identity.
        tableComponent.setModel(EMPTY_TABLE_MODEL);
        tableComponent.setName("tableComponent");

        // Create the scroll pane.
        scrollPane = new JScrollPane(tableComponent);
        scrollPane.setName("scrollPane");

        // Add the scroll pane.
        add(scrollPane, BorderLayout.CENTER);
        
        // Resume events.
        resumeEvents();
    }

    /**
     * Initializes the event processors.
     * 
     * @param controller the table controller 
     */
    private void initEventProcessors(IController controller) {

        // Determine the activation request processor.
        Method eventProcessor;
        // Only setId calls this. Until an ID is set, all four processors stay null and no event is
        // delegated to the controller. The controller may also return null for any of them, and
        // that processor is then skipped.
        eventProcessor = controller.getActivationRequestProcessor(this);
        activationRequestProcessor = eventProcessor;

        // Determine the edit request processor.
        eventProcessor = controller.getEditRequestProcessor(this);
        editRequestProcessor = eventProcessor;

        // Determine the key pressed processor.
        eventProcessor = controller.getKeyPressedProcessor(this);
        keyPressedProcessor = eventProcessor;

        // Determine the selection changed processor.
        eventProcessor = controller.getSelectionChangedProcessor(this);
        selectionChangedProcessor = eventProcessor;
    }
    
    // ***********************************************************************
    // * INTERFACE METHODS SECTION
    // ***********************************************************************

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#initLayout(org.lannorio.ui.layout.ILayoutProvider, boolean)
     */
    @Override
    public void initLayout(ILayoutProvider layoutProvider, boolean windowOpened) {

        // Take over the layout provider.
        this.layoutProvider = layoutProvider;
    }
        
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#isBordered()
     */
    @Override
    public boolean isBordered() {
        // The bordered state is that of the scroll pane, not of this panel.
        return scrollPane.getBorder() != null;
    }

    // TODO: See Eclipse SWT: make a quick check if dragging is possible!
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#isDragSupported()
     */
    @Override
    public boolean isDragSupported() {
        return tableComponent.getDragEnabled();
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#isSortable()
     */
    @Override
    public boolean isSortable() {
        return sortable;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#isViewable()
     */
    @Override
    public boolean isViewable() {
        return isVisible();
    }

    /**
     * Refreshes the layout depending on the current layout provider.<p>
     * Individual layout settings exist for each column of the table.<br> 
     * This method iterates over all table columns, asks the layout provider for the layout 
     * settings of this table and its columns sequentially, and applies these settings.<p>
     * As a prerequisite, an associated layout provider is required.<br>
     * If there is none handy, this method simply skips. 
     */
    private void refreshLayout() {

        // Skip if there is no layout provider.
        if (layoutProvider == null) {
            return;
        }
                    
        // Iterate over all columns of the table.
        for (int i = 0; 
            i < tableComponent.getTableHeader().getColumnModel().getColumnCount(); 
            i++) {
                
            // Determine the column relating to the current index.
            TableColumn tableColumn = tableComponent.getTableHeader().getColumnModel().getColumn(i);
                
            // Try to apply settings from the layout provider to each column. 
            int columnWidth = layoutProvider.getColumnWidth(
                this, 
                tableComponent.getModel().getColumnName(i),
                tableColumn.getWidth());
            // Both preferred and current width are set, so the column keeps the provider's width
            // under auto-resize off. The column's current width is passed to the provider as the
            // default.
            tableColumn.setPreferredWidth(columnWidth);
            tableColumn.setWidth(columnWidth);

            if (header != null) {
                    
                // Find the declared column via the current index.
                org.lannorio.ui.faces.control.controls.table.TableColumn column = 
                    header.getColumn(i);
                
                // Set its declared text as the header value.
                if (StringUtilities.hasContent(column.getText())) {
                    // Header text is applied only when the declared column has text; otherwise the
                    // model's column name stays. Declared column i is taken to match table column
                    // i.
                    tableColumn.setHeaderValue(column.getText());
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see org.lannorio.command.ICommandProvider#refreshCommandStates()
     */
    @Override
    public void refreshCommandStates() {

        // Refresh the general command states.
        ICommandProvider.super.refreshCommandStates();

        // Refresh the (sorting) commands individually.
        getCommand("sortAscending").setEnabled(sortable);
        getCommand("sortDescending").setEnabled(sortable);
        getCommand("sortUnsorted").setEnabled(sortable);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#registerAsChild(org.lannorio.ui.faces.IViewElement)
     */
    @Override
    public void registerAsChild(IViewElement parent) throws IllegalArgumentException {

        // Assert arguments are valid.
        Assertions.assertNotNull("parent", parent);

        // Associate with the parent view element.
        this.parent = parent;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#resumeEvents()
     */
    @Override
    public void resumeEvents() {

        // Proxy the call to the event manager.
        eventManager.resumeEvents();
    }

    /* (non-Javadoc)
     * @see org.lannorio.event.IEventManager#resumeEvents(boolean)
     */
    @Override
    public void resumeEvents(boolean force) {

        // Proxy the call to the event manager.
        eventManager.resumeEvents(force);
    }

    /**
     * Stores the layout of columns in the layout provider.
     * 
     * @param layoutProvider the storage layout provider
     */
    @Override
    public void saveLayout(ILayoutProvider layoutProvider) {

        // Skip if there is no layout provider.
        if ((layoutProvider == null) ||
            (tableComponent.getModel().equals(EMPTY_TABLE_MODEL))) {
            // Nothing is stored while the empty model is set, so widths saved for a real model are
            // not touched.
            return;
        }

        // Iterate over all columns of the table.
        for (int i = 0; i < tableComponent.getColumnModel().getColumnCount(); i++) {
                
            // Determine the column relating to the current index.
            TableColumn tableColumn = tableComponent.getColumnModel().getColumn(i);
                
            // Apply the column width to the layout provider. 
            layoutProvider.setColumnWidth(
                this, tableComponent.getModel().getColumnName(i), tableColumn.getWidth());
        }
    }

    // ***********************************************************************
    // * JDK METHODS SECTION
    // ***********************************************************************

    /**
     * Selects items.
     *
     * @param items the items
     */
    @Override
    public void select(List<IContentNode> items) {
        
        // Skip NO_CONTENT business model.
        if (!tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
        
            // Create the selection intervals array.
            int[][] telectionIntervals = createSelectionIntervals(items);
            
            // Check if there is content.
            if (ArrayUtilities.hasContent(telectionIntervals)) {
                
                // Iterate over the selection intervals.
                for (int i = 0; i < telectionIntervals.length; i++) {
                    // Same adjusting sequence as in deselect, here adding intervals to the
                    // selection instead of removing them.
                    if ((i == 0) && (telectionIntervals.length > 1)) {
                        tableComponent.getSelectionModel().setValueIsAdjusting(true);
                    }
                    if (i == (telectionIntervals.length - 1)) {
                        tableComponent.getSelectionModel().setValueIsAdjusting(false);
                    }
                    tableComponent.getSelectionModel().addSelectionInterval(
                        telectionIntervals[i][0], telectionIntervals[i][1]);
                }
            }
        }
    }
    
    /**
     * Selects all items.
     */
    @Override
    public void selectAll() {
        // Skip NO_CONTENT business model.
        if (!tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
            // selectAll is skipped for the empty model, so no selection is recorded for a table
            // without content.
            tableComponent.selectAll();
        }
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#suspendEvents()
     */
    @Override
    public void suspendEvents() {

        // Proxy the call to the event manager.
        eventManager.suspendEvents();
    }

    // TODO: Add a callback hook, so a concrete implementation can decide 
    // how to show / open the menu 
    // TODO: Check if context menu event activation is a good solution
    /**
     * Shows a context menu.
     * 
     * @param invoker the invoking component
     * @param x the x screen position for the menu
     * @param y the Y screen position for the menu
     * @param contextMenu the context menu
     */
    protected void showContextMenu(Component invoker, int x, int y, ContextMenu contextMenu) {

        // Convert the context menu element into a pop-up menu.
        ISwingContext context = getContext();
        // Nothing is shown when the conversion yields null or a pop-up without entries.
        JPopupMenu popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);
        if (popupMenu != null) {
            // Skip empty context menu.
            if (popupMenu.getComponentCount() == 0) {
                return;
            }
            // Show the pop-up menu within its invokers space.
            popupMenu.show(invoker, x, y);
        }
    }
    
    /**
     * Returns the view element as a string representation.
     *
     * @return String representation of the view element.
     */
    @Override
    public String toString() {
        return FacesUtilities.toString(this);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#unregisterAsChild()
     */
    @Override
    public void unregisterAsChild() {

        // Remove the association with the parent view element.
        parent = null;
    }

    // ***********************************************************************
    // * GETTER / SETTER SECTION
    // ***********************************************************************

    /* (non-Javadoc)
     * @see org.lannorio.command.ICommandProvider#getCommand(java.lang.String)
     */
    @Override
    public ICommand getCommand(String key) {

        // Check if there is content in the commands collection and try to
        // retrieve the command.
        ICommand result =
            CollectionUtilities.hasContent(commands) ? 
                commands.get(key) :
                    null;

        // If there is no command associated with this key, try to create
        // a callback-command.
        if (result == null) {
            // A key without a registered command gets a CallbackCommand bound to this table, which
            // is cached for later lookups. If the context has no such command,
            // MissingCommandException leaves the result null and nothing is cached, so creation is
            // attempted again on the next call.
            try {

                // Create the callback-command.
                result = new CallbackCommand(getContext(), key, this);

                // Create the command registry if necessary.
                if (commands == null) {
                    // The registry is created on the first successful creation, so getCommands
                    // returns null until then.
                    commands = new IndexedList<>();
                }

                // Add the callback-command to the registry.
                commands.add(key, result);
            } catch (MissingCommandException exception) {
                // Note: Do nothing.
            }
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.command.ICommandProvider#getCommands()
     */
    @Override
    public Collection<? extends ICommand> getCommands() {
        return commands;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getContent()
     */
    @Override
    public IContentNode getContent() {
        return content;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getContentModelDecoratorType()
     */
    @Override
    public Class<? extends IContentModelDecorator> getContentModelDecoratorType() {
        return contentModelDecoratorType;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.app.context.IContextProvider#getContext()
     */
    @Override
    public ISwingContext getContext() {
        return (ISwingContext)controller.getContext();
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#getContextMenu()
     */
    @Override
    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getControlTip()
     */
    @Override
    public String getControlTip() {
        return getToolTipText();
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getDefaultSorting()
     */
    @Override
    public SortMode getDefaultSorting() {
        return defaultSorting;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#getEventListeners()
     */
    @Override
    public IEventListenerCollection getEventListeners() {
        return eventListeners;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#getId()
     */
    @Override
    public String getId() {
        return getName();
    }

    /**
     * {@inheritDoc}.<p>
     * As an IViewElement, the Swing table is uniquely identifiable via its 
     * ID.<br>
     * We use the control's ID (i.e. its name in Swing speak) for this.
     * 
     * @return the key, a unique id in the associated controller scope 
     * 
     * @see org.lannorio.ui.faces.IViewElement#getKey()
     */
    @Override
    public IKey getKey() {
        // Create the key if missing.
        if (key == null) {
            String name = getName();
            if (StringUtilities.hasContent(name)) {
                // The key is derived lazily from the name. With no name it stays null and hasKey
                // returns false. setId clears it, so the next call rebuilds it from the new name.
                key = new Key<>(getClass(), name);
            }
        }

        return key;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#getParentElement()
     */
    @Override
    public IViewElement getParentElement() {
        return parent;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getSelection()
     */
    @Override
    public List<IContentNode> getSelection() {

        // Initialize the result to null. 
        List<IContentNode> result = null;
    
        // Skip NO_CONTENT business model.
        TableModel model = tableComponent.getModel();
        if (!model.equals(EMPTY_TABLE_MODEL)) {
        
            // Gather the selected items.
            int[] selectedRows = tableComponent.getSelectedRows();
            if (ArrayUtilities.hasContent(selectedRows)) {
    
                // Initialize again.
                result = new ArrayList<>(selectedRows.length);
        
                // Collect the items.
                for (int i = 0; i < selectedRows.length; i++) {
                    // This class installs no row sorter, so the view indices from getSelectedRows
                    // are used directly as model rows.
                    result.add(((ISwingTableModel)model).getRow(selectedRows[i]));
                }
            }
        }
        // Null, not an empty list, when nothing is selected or the empty model is set.
        return result;
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getSelectionCount()
     */
    @Override
    public int getSelectionCount() {

        // Shortcut: Return the array item count of the selection indices.
        return ArrayUtilities.countItems(tableComponent.getSelectedRows());
    }

    /**
     * {@inheritDoc}.
     *
     * @return the transfer handler used by this control
     */
    @Override
    public TransferHandler getTransferHandler() {
        return tableComponent.getTransferHandler();
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#getUnique()
     */
    @Override
    public IContentNode getUnique() {
        
        // If the NO_CONTENT business model is involved, forcibly return null.
        IContentNode result = null;
        TableModel model = tableComponent.getModel();
        if (!model.equals(EMPTY_TABLE_MODEL)) {
            
            // Check if exactly one item is selected:
            // (1) Gather the selected items.
            // (2) Shortcut: Return the array item count of the selection indices.
            int[] selectedIndices = tableComponent.getSelectedRows();
            // A node is returned only for exactly one selected row. With none or several selected,
            // the result stays null.
            if (ArrayUtilities.countItems(selectedIndices) == 1) {
        
                // Return the sole selected table row.
                result = ((ISwingTableModel)model).getRow(tableComponent.getSelectedRow());
            }
        }
        return result;
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#getZ()
     */
    @Override
    public int getZ() {

        // Proceed depending on the availability of a parent.
        Container parent = getParent();
        // A table without a parent reports a Z order of 0.
        return parent == null ?
            0 :
            parent.getComponentZOrder(this);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#isAutoSelectOnInsert()
     */
    @Override
    public boolean isAutoSelectOnInsert() {
        return tableComponent.isAutoSelectOnInsert();
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#setAutoSelectOnInsert(boolean)
     */
    @Override
    public void setAutoSelectOnInsert(boolean value) {
        tableComponent.setAutoSelectOnInsert(value);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#setBordered(boolean)
     */
    @Override
    public void setBordered(boolean value) {

        // Get the old value for the property notification.
        boolean oldValue = isBordered();

        // Notify only if the property has changed.
        if (oldValue != value) {
        
            // Proceed depending on the new setting.
            if (value) {
                // The scroll pane's border is captured on the first removal only and reused on
                // every later restore.
                scrollPane.setBorder(border);
            } else {
                if (border == null) {
                    border = scrollPane.getBorder();
                }
                scrollPane.setBorder(null);
            }
        
            // Notify about the new value.
            firePropertyChange("bordered", oldValue, value);
        }
    }

    /**
     * Sets the content.
     * <p>
     * To assert a visually pleasing display of the table list, the extent of 
     * its columns is determined by two more or less redundant factors:<br>
     * The actual extent of the column contents, and the stored column widths 
     * in the layout provider.<br>
     * Moreover, the widths are also evaluated each time the table content 
     * changes.
     * 
     * @param value the content
     */
    @Override
    public void setContent(IContentNode value) {

        // Detect an actual value change.
        if (!ValueUtilities.areEqual(content, value)) {

            // Shortly store the old value for the property notification.
            Object oldValue = content;
    
            // Set the new value.
            setContentAndHeader(value, header);
    
            // Notify about the new value.
            firePropertyChange("content", oldValue, value);
        }
    }

    /**
     * Sets the content and header.
     * 
     * @param content the new content
     * @param header the new header
     */
    private void setContentAndHeader(IContentNode content, TableHeader header) {

        // Simply assign the content and header to the respective attributes 
        // of the table.
        this.content = content;
        // The fields are assigned before the model is rebuilt. hasContent and getContent already
        // report the new values while the adapter is being replaced.
        this.header = header;
    
        // Suspend events.
        suspendEvents();
        
        // In case the table was initially laid out, assume a content or header 
        // change to mean we need to save the layout.
        if (initialLayouted) {
            // The layout is saved before the model is replaced, because saveLayout reads column
            // names and widths from the current model. Once the new adapter is set, the old widths
            // can no longer be stored.
            saveLayout(layoutProvider);
        }

        // Initially clean up the managing model (prevent useless event handling).
        if (!tableComponent.getModel().equals(EMPTY_TABLE_MODEL)) {
            ((SwingTableAdapter)tableComponent.getModel()).dispose();
        }

        // Now, set content and header.
        if ((content == null) && (header == null)) {
            // The empty model is used only when both content and header are null. A header alone
            // still gets an adapter, with null content.
            tableComponent.setModel(EMPTY_TABLE_MODEL);
        } else {
            tableComponent.setModel(new SwingTableAdapter<>(getContext(), header, content));

            // Flag the table as initially layouted (despite the fact that we
            // might not yet have a layout provider).
            if (!initialLayouted) {
                // From here on, every later content or header change first saves the current
                // column layout.
                initialLayouted = true;
            }
                
            // Restore the layout.
            refreshLayout();
        }
    
        // Resume events.
        resumeEvents();
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#setContentModelDecoratorType(java.lang.Class)
     */
    @Override
    public void setContentModelDecoratorType(Class<? extends IContentModelDecorator> value) {

        // Check if property can be changed. 
        if (value != null) {
            throw new NotImplementedMethodException(SwingTable.class, "setContentModelDecoratorType(Class)");
        }
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#setContextMenu(org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu)
     */
    @Override
    public void setContextMenu(ContextMenu value) {

        // Detect an actual value change.
        if (contextMenu != value) {
        
            // Get the old value for property change notification.
            Object oldValue = contextMenu;
        
            // Assign the new value.
            contextMenu = value;
    
            // Notify about the new value.
            firePropertyChange("contextMenu", oldValue, value);
        }
    }

    /**
     * Sets the control tip.
     * 
     * @param value the control tip
     */
    @Override
    public void setControlTip(String value) {

        // Get the old value for property change notification.
        String oldValue = getToolTipText();
    
        // Detect an actual value change.
        if (!ValueUtilities.areEqual(oldValue, value)) {

            // Assign the value.
            setToolTipText(value);
    
            // Assign the value to the table as well.
            scrollPane.setToolTipText(value);
            // The tip is set on the panel, the scroll pane and the table, since each Swing
            // component shows only its own tooltip.
            tableComponent.setToolTipText(value);
            
            // Notify about the new value.
            firePropertyChange("controlTip", oldValue, value);
        }
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.table.ITable#setDefaultSorting(org.lannorio.collection.SortMode)
     */
    @Override
    public void setDefaultSorting(SortMode value) {

        // Detect an actual value change.
        if (defaultSorting != value) {

            // Shortly store the old value for the property notification.
            Object oldValue = defaultSorting;
    
            // Set the new value.
            // Normalize if null.
            if (value == null) {
                // A null argument stores the default sorting. The property change carries the
                // argument itself, so listeners can receive null while getDefaultSorting returns
                // the default.
                defaultSorting = DEFAULT_DEFAULT_SORTING;
            } else {
                defaultSorting = value;
            }
            
            // Notify about the new value.
            firePropertyChange("defaultSorting", oldValue, value);
        }
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#setDragSupported(boolean)
     */
    @Override
    public void setDragSupported(boolean value) {
        tableComponent.setDragEnabled(value);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#setFont(java.awt.Font)
     */
    @Override
    public void setFont(Font value) {
        // Any setFont call from the JPanel constructor runs before scrollPane and tableComponent
        // are assigned. The guard skips the children while no font has been set yet.
        if (getFont() != null) {
            scrollPane.setFont(value);
            tableComponent.setFont(value);
        }
        super.setFont(value);
    }

    /**
     * Sets the header.
     * 
     * @param value the header
     */
    @Override
    public void setHeader(TableHeader value) {

        // Detect an actual value change.
        if (!ValueUtilities.areEqual(header, value)) {

            // Shortly store the old value for the property notification.
            Object oldValue = header;
    
            // Set the new value.
            setContentAndHeader(content, value);
    
            // Notify about the new value.
            firePropertyChange("header", oldValue, value);
        }
    }

    /**
     * Sets the ID.<p>
     * As an IViewElement, the Swing table is uniquely identifiable via its ID.<br>
     * We use the control's ID (i.e. its name in Swing speak) for this.
     * 
     * @param value the ID, a unique id in the associated controller scope 
     * 
     * @see org.lannorio.ui.faces.IViewElement#setId(java.lang.String)
     */
    @Override
    public void setId(String value) throws IllegalArgumentException {

        // Assure an actual ID is set.
        Assertions.assertHasContent("value", value);

        // Assign the ID to the table's internal name.
        super.setName(value);

        // Reset the key, it is derived from the ID.
        key = null;
                
        // Re-init the event processors.
        initEventProcessors(controller);
    }

    /**
     * Sets the name and therefore the ID as well.<p>
     * As an IViewElement, the Swing table is uniquely identifiable via its ID.<br>
     * We use the control's ID (i.e. its name in Swing speak) for this.
     * 
     * @param value the name (ID)
     * 
     * @see org.lannorio.ui.faces.IViewElement#setId(java.lang.String)
     */
    @Override
    public void setName(String value) {
        // Every name change goes through setId. An empty name is therefore rejected, the cached
        // key is reset, and the controller's event processors are looked up again.
        setId(value);
    }

    /**
     * Sets the selection.<p>
     * An existing selection is replaced by the new one.<br>
     * If the new selection is empty, the method clears the table's entire selection 
     * and exits.
     * 
     * @param items the items
     */
    @Override
    public void setSelection(List<IContentNode> items) {
        
        // First of all, clear the current selection by calling the clear selection method
        // on the table's internal selection model.
        tableComponent.getSelectionModel().clearSelection();
    
        // Then, delegate to the select method for the bulk of the work.
        select(items);
    }

    /**
     * Sets whether sorting is supported.
     * 
     * @param value the sortable flag
     */
    @Override
    public void setSortable(boolean value) {

        // Detect an actual value change.
        if (sortable != value) {

            // Shortly store the old value for the property notification.
            Object oldValue = sortable;
    
            // Set the new value.
            if (value) {
                throw new UnsupportedOperationException("Implement functionality!");
            }
            sortable = value;
    
            // Refresh the command states.
            refreshCommandStates();
    
            // Notify about the new value.
            firePropertyChange("sortable", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}.
     *
     * @param value the transfer handler to use
     */
    @Override
    public void setTransferHandler(TransferHandler value) {
        tableComponent.setTransferHandler(value);
    }
    
    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#setViewable(boolean)
     */
    @Override
    public void setViewable(boolean value) {
        setVisible(value);
    }

    /* (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#setZ(int)
     */
    @Override
    public void setZ(int value) {

        // Proceed depending on the availability of a parent.
        Container parent = getParent();
        if (parent != null) {
            // Without a parent the requested Z order is ignored.
            parent.setComponentZOrder(this, value);
        }
    }

    // ***********************************************************************
    // * INNER CLASS : TABLECOMPONENT
    // ***********************************************************************
    
    /**
     * Swing table component.<p>
     * A full-fledged class is necessary to harness a Swing table the needs of our 
     * framework. 
     */
    private final class TableComponent
        extends JTable
        implements IDisposable {
        
        // ***********************************************************************
        // * CONSTANTS
        // ***********************************************************************
        
        /** The serial version UID. */
        private static final long serialVersionUID = 1L;
        
        // ***********************************************************************
        // * INSTANCE ATTRIBUTES
        // ***********************************************************************
        
        /** 
         * Indicates whether the table automatically selects inserted rows. 
         */
        private boolean autoSelectOnInsert;
        
        // ***********************************************************************
        // * CONSTRUCTORS SECTION
        // ***********************************************************************
    
        /**
         * Creates a new table component.
         */
        private TableComponent() {
            
            // Initialize the attributes.
            autoSelectOnInsert = false;
            
            // Switch on mouse input events.
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }
    
        // ***********************************************************************
        // * EVENT HANDLING SECTION
        // ***********************************************************************
    
        /**
         * {@inheritDoc}
         *
         * @param event the mouse event
         * 
         * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
         */
        @Override
        protected void processMouseEvent(MouseEvent event) {

            // Is the event intended for super?
            boolean callSuperMethod = true;
            
            // Only react on mouse clicks, presses and releases.
            if ((event.getID() == MouseEvent.MOUSE_CLICKED) ||
                (event.getID() == MouseEvent.MOUSE_PRESSED) ||
                (event.getID() == MouseEvent.MOUSE_RELEASED)) {
    
                // Context menu event?
                if (event.isPopupTrigger()) {
                    
                    // Set the flag to false.
                    callSuperMethod = false;
                    
                    // Process the event.
                    processContextMenuRequest(event);
                
                // Primary mouse button?
                } else if ((event.getID() == MouseEvent.MOUSE_CLICKED) &&
                    (event.getButton() == MouseEvent.BUTTON1)) {
                
                    // Primary mouse button single click?
                    if (event.getClickCount() == 1) {
                        
                        // Set the flag to false.
                        callSuperMethod = false;
                        
                        // Process the event.
                        processActivationRequest();

                    // Primary mouse button double click?
                    } else if (event.getClickCount() == 2) {

                        // Set the flag to false.
                        callSuperMethod = false;
                        
                        // Process the event.
                        processEditRequest();
                    }
                }
            }
            
            // Call super only if the flag was not set to false.
            if (callSuperMethod) {
                // Popup triggers and single or double primary clicks are not passed on to JTable's
                // own handling. Everything else is, including ordinary presses, releases and
                // clicks with a count above two. isPopupTrigger is checked on clicks, presses and
                // releases because platforms report the trigger on different ones.
                super.processMouseEvent(event);
            }
        }
    
        // ***********************************************************************
        // * DISPOSE SECTION
        // ***********************************************************************
    
        /* (non-Javadoc)
         * @see org.lannorio.system.IDisposable#dispose()
         */
        @Override
        public void dispose() {
            // Note: Do nothing.
        }

        // ***********************************************************************
        // * GETTER / SETTER SECTION
        // ***********************************************************************
    
        /**
         * Returns whether the table automatically selects inserted rows.
         * 
         * @return the auto select on insert flag
         */
        @SuppressWarnings("unqualified-field-access")
        public boolean isAutoSelectOnInsert() {
            return autoSelectOnInsert;
        }
    
        /**
         * Sets whether the table automatically selects inserted rows.
         * 
         * @param value the auto select on insert flag
         */
        @SuppressWarnings("unqualified-field-access")
        public void setAutoSelectOnInsert(boolean value) {
            autoSelectOnInsert = value;
        }
    }
}
