package org.lannorio.ui.swing.faces.control.controls.tree;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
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
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.selection.SelectionHandler;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventListener;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.ui.swing.renderer.TreeCellRendererManager;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * {@link ITree} implementation using Swing {@link JTree} as the control.
 * 
 */
public final class SwingTree extends JPanel
									implements ICommandProvider, 
															IContextProvider, 
															IEventManager, 
															ISelectionChangedEventListener,
															ITree, 
															TreeSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance of an empty model, used whenever the tree has no content.
	 */
	private static final TreeModel EMPTY_TREE_MODEL = new DefaultTreeModel(null);

	private Border border;
	
	private IIndexedList<String, ICommand> commands;
	
	private IContentNode content;
	
	private Class<? extends SwingTreeModelDecorator> contentModelDecoratorType;
	
	private ContextMenu contextMenu;

	private IController controller;
	
	private SortMode defaultSorting;

	private IEventListenerCollection eventListeners;

	private EventManager eventManager;
	
	/**
	 * @serialField Volatile representation of this child view element's key, never
	 *              stored.
	 */
	private transient IKey key;
	
	private IViewElement parent;
	
	private SelectionHandler<IContentNode> selectionHandler;

	private boolean sortable;
	
	private Method editRequestProcessor;
	
	private Method keyPressedProcessor;

	private Method selectionChangedProcessor;

	private JScrollPane scrollPane;
	
	private TreeComponent treeComponent;

	/**
	 * Constructor
	 * 
	 * @param controller
	 *          The controller for this instance
	 * 
	 * @throws IllegalArgumentException
	 *           Any argument is null
	 */
	public SwingTree(IController controller) throws IllegalArgumentException {
		Assertions.assertNotNull("controller", controller);

		this.controller = controller;

		// initAttributes must run first, because initComponent suspends events through the
		// eventManager it creates.
		initAttributes();
		initComponent(controller.getContext());
		
		// This reads treeComponent's model, so it has to run after initComponent.
		refreshCommandStates();
	}

	/**
	 * Convenience method to adjust the context menu, if there is one, and show
	 * it at the location of the triggering event.
	 * 
	 * @param releasingEvent
	 *          The event that trigged the context menu creation
	 */
	protected void processContextMenuRequest(MouseEvent releasingEvent) throws IllegalArgumentException {
		// Context menus are not shown while events are suspended.
		if (handleEvents()) {
			if (contextMenu != null) {
				contextMenu.adjust();
			}
			
			// The popup appears only if the converted menu has at least one item; see
			// showContextMenu.
			showContextMenu(releasingEvent.getComponent(), releasingEvent.getX(), releasingEvent.getY(), contextMenu);
		}
	}

	/**
	 * Convenience method to construct and handle an {@link EditRequestEvent} if
	 * the bound {@link #editRequestProcessor} is not null.
	 */
	protected void processEditRequest() {
		// The event is built even when it is not dispatched.
		EditRequestEvent event = new EditRequestEvent(this);

		if (handleEvents() && editRequestProcessor != null) {
			try {
				// The processor is invoked on the controller with this tree and the event.
				// Reflection failures are reported as fatal and are not rethrown.
				editRequestProcessor.invoke(controller, this, event);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/**
	 * Convenience method to construct a {@link SelectionChangedEvent}, pass it
	 * to the bound {@link #selectionChangedProcessor} if that is not null and
	 * fire it to the listeners.
	 * 
	 * @param items
	 *          The items that were changed
	 * @param selectionState
	 *          The selection states of the items that were changed
	 * @param adjusting
	 *          True if this event is likely to not be the final event, used to
	 *          avoid doing possibly expensive calculations too often so we flag
	 *          this as false when we're sure this will be the last event of this
	 *          type we'll be sending
	 * 
	 * @throws IllegalArgumentException
	 *           The event could not be constructed from the given arguments
	 */
	protected void processSelectionChanged(Object[] items, boolean[] selectionState,
																					boolean adjusting)
																															throws IllegalArgumentException {

		SelectionChangedEvent event = new SelectionChangedEvent(this, items, selectionState, 
																													adjusting);

		if (handleEvents()) {
			try {
				// The controller's processor runs before the listeners are fired, and the
				// listeners are fired even when no processor is bound.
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

	/**
	 * Called by the selection handler when the selection model notifies us of
	 * changes so we can forward those to the bound control.
	 * 
	 * @param event
	 *          The selection model's selection changed event
	 */
	@Override public void selectionChanged(SelectionChangedEvent event) {
		if (handleEvents()) {
			// Events stay suspended while the Swing selection is rewritten, because
			// setSelectionPaths makes Swing call valueChanged, which would otherwise feed the same
			// change back into the selection handler.
			suspendEvents();
			
			// Only the selection handler's state is pushed here; the Swing tree is made to mirror
			// it, not the other way round.
			if (selectionHandler.hasSelected()) {
				// The array is sized from getSelectionCount and filled from getSelection, so both
				// must report the same number of nodes.
				TreePath[] paths = new TreePath[selectionHandler.getSelectionCount()];
				List<IContentNode> selection = selectionHandler.getSelection();
				
				for (int i = 0; i < selection.size(); i++) {
					paths[i] = new TreePath(selection.get(i).getPath());
				}
				
				// Put the selection in the underlying Swing component.
				treeComponent.setSelectionPaths(paths);
				// Only the first selected path is scrolled into view; with several selected nodes
				// the others may stay off screen.
				treeComponent.scrollPathToVisible(paths[0]);
			} else {
				// Passing null clears every selected path in the JTree.
				treeComponent.setSelectionPath(null);
			}
			
			resumeEvents();
		}
	}

	/**
	 * Implementation of {@link TreeSelectionListener} so we get notified directly
	 * by Swing components instead of simulating events by going through the
	 * selection model first.
	 * 
	 * @param event
	 *          The Swing tree selection event
	 */
	@Override public void valueChanged(TreeSelectionEvent event) {
		if (handleEvents()) {
			TreeModel contentModel = treeComponent.getModel();
			
			// The shared empty model stands for "no content". DefaultTreeModel keeps
			// Object.equals, so this is an identity check against that one instance, and selection
			// events raised while it is installed are ignored.
			if (!contentModel.equals(EMPTY_TREE_MODEL)) {
				List<IContentNode> deselect = new ArrayList<>();
				TreePath[] paths = event.getPaths();
				List<IContentNode> select = new ArrayList<>();
				// selection and selectionState are parallel to paths: index i in all three refers
				// to the same changed node.
				IContentNode[] selection = new IContentNode[paths.length];
				boolean[] selectionState = new boolean[selection.length];
				
				// Suspended so that the select/deselect calls below do not reach selectionChanged
				// and write the selection back into this JTree.
				suspendEvents();
				
				// Go through the changed paths and sort them into added and removed
				// ones so we can fire an accurate event from the UI reflecting the
				// change in state.
				for (int i = 0; i < paths.length; i++) {
					TreePath path = paths[i];
					Object lastPathComponent = path.getLastPathComponent();
					
					// Every node in the installed model is cast to IContentNode; a model holding
					// other node types would throw ClassCastException here.
					selection[i] = (IContentNode) lastPathComponent;
					
					if (event.isAddedPath(path)) {
						select.add((IContentNode) lastPathComponent);
						selectionState[i] = true;
					} else {
						deselect.add((IContentNode) lastPathComponent);
						selectionState[i] = false;
					}
				}
				
				// Deselection runs before selection so that a node removed and another added in
				// one Swing event leave the handler holding only the new node.
				if (CollectionUtilities.hasContent(deselect)) {
					selectionHandler.deselect(this, deselect);
				}
				
				if (CollectionUtilities.hasContent(select)) {
					selectionHandler.select(this, select);
				}

				// Events must be resumed before the next call, because processSelectionChanged
				// does nothing while handleEvents() is false.
				resumeEvents();
				
				// Handle this right here and now so we can distinguish it from the event fired
				// by the model when this really is a model change.
				processSelectionChanged(selection, selectionState, false);
			}
		}
	}

	/**
	 * @see ITree#collapseAll()
	 */
	@Override public void collapseAll() {
		// Checking to see if we have any selected paths so we lock off the following code 
		// if nothing is selected.
		if (!treeComponent.getModel().equals(EMPTY_TREE_MODEL) && treeComponent.getSelectionCount() != 0) {
			// The selection count is checked first so that the loop only runs when
			// getSelectionPaths has paths to return.
			for (TreePath path : treeComponent.getSelectionPaths()) {
				TreeUtilities.collapseAllChildren(treeComponent, path);
			}
		}
	}

	/**
  * @see org.lannorio.ui.faces.control.controls.tree.ITree#consumeKey(java.awt.event.KeyEvent)
  */
	@Override public void consumeKey(KeyEvent event) {
		if (handleEvents() && keyPressedProcessor != null) {
			try {
				keyPressedProcessor.invoke(controller, this, event);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/**
	 * @see ITree#expandAll()
	 */
	@Override public void expandAll() {
		// Checking to see if we have any selected paths so we lock off the following code 
		// if nothing is selected.
		if (!treeComponent.getModel().equals(EMPTY_TREE_MODEL) && treeComponent.getSelectionCount() != 0) {
			for (TreePath path : treeComponent.getSelectionPaths()) {
				TreeUtilities.expandAllChildren(treeComponent, path);
			}
		}
	}

	/**
	 * @see ITree#sortAscending()
	 */
	@Override public void sortAscending() {
		// Checking to see if we have any selected paths so we lock off the following code if nothing is selected.
		if (sortable && !treeComponent.getModel().equals(EMPTY_TREE_MODEL) && selectionHandler.hasSelected()) {
			// This cast holds only because sortable means setContent wrapped the model in
			// SwingSortedTreeModelDecorator last.
			for (Object path : selectionHandler.getSelection()) {
				((SwingSortedTreeModelDecorator) treeComponent.getModel()).setSorting(path, SortMode.Ascending);
			}
		}
	}

	/**
	 * @see ITree#sortDescending()
	 */
	@Override public void sortDescending() {
		// Checking to see if we have any selected paths so we lock off the following code if nothing is selected.
		if (sortable && !treeComponent.getModel().equals(EMPTY_TREE_MODEL) && selectionHandler.hasSelected()) {
			for (Object path : selectionHandler.getSelection()) {
				((SwingSortedTreeModelDecorator) treeComponent.getModel()).setSorting(path, SortMode.Descending);
			}
		}
	}

	/**
   *	@see ITree#sortUnsorted()
   */
	@Override public void sortUnsorted() {
		// Checking to see if we have any selected paths so we lock off the following code if nothing is selected.
		if (sortable && !treeComponent.getModel().equals(EMPTY_TREE_MODEL) && selectionHandler.hasSelected()) {
			for (Object path : selectionHandler.getSelection()) {
				((SwingSortedTreeModelDecorator) treeComponent.getModel()).setSorting(path, SortMode.Unsorted);
			}
		}
	}

	/**
	 * @see ITree#activateKey(int)
	 */
	@Override public void activateKey(int keyCode) {
		activateKey(keyCode, 0);
	}

	/**
	 * @see IShortcutEnabled#activateKey(int, int)
	 */
	@Override public void activateKey(int keyCode,
																		int modifiers) {
		
		SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
	}

	/**
	 * Deselect a subset of items from this tree.
	 * 
	 * @see org.lannorio.ui.interaction.selection.IRestrictedSelectable#deselect(java.util.List)
	 */
	@Override public void deselect(List<IContentNode> items) {
		selectionHandler.deselect(this, items);
	}

	/**
	 * Deselect all items in this tree.
	 * 
	 * @see ISelectable#deselectAll()
	 */
	@Override public void deselectAll() {
		selectionHandler.deselectAll(this);
	}

	/**
	 * @see IDisposable#dispose()
	 */
	@Override public void dispose() {
		// Suspended so that the teardown below raises no selection events.
		suspendEvents();
		
		// The listener is removed before the handler is disposed, so disposing cannot call back
		// into this tree.
		selectionHandler.removeSelectionChangedEventListener(this);
		selectionHandler.dispose();
		// This detaches the tree component from its model as a model listener.
		treeComponent.dispose();
		
		if (content != null && !treeComponent.getModel().equals(EMPTY_TREE_MODEL)) {
			TreeModel contentModel = treeComponent.getModel();

			if (sortable) {
				((SwingSortedTreeModelDecorator) contentModel).dispose();
				contentModel = ((SwingSortedTreeModelDecorator) contentModel).getSourceModel();
			}

			if (contentModelDecoratorType != null) {
				((SwingTreeModelDecorator) contentModel).dispose();
				contentModel = ((SwingTreeModelDecorator) contentModel).getSourceModel();
			}

			((SwingTreeAdapter) contentModel).dispose();
		}
	}

	/**
	 * @see org.lannorio.event.IEventManager#handleEvents()
	 */
	@Override public boolean handleEvents() {
		return eventManager.handleEvents();
	}

	/**
	 * A tree has content if the {@link #content} is not null.
	 * 
	 * @see IHasContent#hasContent()
	 */
	@Override public boolean hasContent() {
		if (content != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * @see IMenuHolder#hasContextMenu()
	 */
	@Override public boolean hasContextMenu() {
		if (contextMenu != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * @see IHasKey#hasKey()
	 */
	@Override public boolean hasKey() {
		if (getKey() != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * @see IViewElement#hasParentElement()
	 */
	@Override public boolean hasParentElement() {
		if (parent != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * @see org.lannorio.ui.interaction.selection.ISelectable#hasSelected()
	 */
	@Override public boolean hasSelected() {
		return selectionHandler.hasSelected();
	}

	/**
	 * @see org.lannorio.ui.interaction.selection.ISelectable#hasUnique()
	 */
	@Override public boolean hasUnique() {
		return selectionHandler.hasUnique();
	}
	
	/**
	 * Convenience method to initialize instance attributes.
	 */
	private void initAttributes() {
		commands = null;
		border = null;
		content = null;
		contentModelDecoratorType = null;
		contextMenu = null;
		defaultSorting = DEFAULT_DEFAULT_SORTING;
		eventListeners = new WeakEventListenerCollection();
		eventManager = new EventManager();
		key = null;
		selectionHandler = new SelectionHandler<>();
		sortable = false;
		editRequestProcessor = null;
		keyPressedProcessor = null;
		selectionChangedProcessor = null;

		// The handler calls selectionChanged whenever its selection changes, including changes
		// made through select and deselect on this tree.
		selectionHandler.addSelectionChangedEventListener(this);
	}

	/**
	 * Convenience method to initialize child components.
	 * 
	 * @param context
	 *          The application context used for initializing sub-components
	 */
	private void initComponent(IContext context) {
		suspendEvents();
		
		setLayout(new BorderLayout());

		treeComponent = new TreeComponent();
		treeComponent.addTreeSelectionListener(this);
		treeComponent.setCellRenderer(new TreeCellRendererManager(context));
		// The tree starts on the shared empty model, which all the empty-model checks compare
		// against.
		treeComponent.setModel(EMPTY_TREE_MODEL);
		treeComponent.setName("modelTree");
		treeComponent.setScrollsOnExpand(true);
		// A double click toggles expansion, except where processMouseEvent claims it for an edit
		// request.
		treeComponent.setToggleClickCount(2);

		scrollPane = new JScrollPane(treeComponent);
		scrollPane.setName("scrollPane");

		add(scrollPane, BorderLayout.CENTER);
		
		resumeEvents();
	}

	/**
	 * Convenience method to initialize event processors by retrieving them from
	 * the controller.
	 * 
	 * @param controller
	 *          The controller to retrieve the processors from
	 */
	private void initEventProcessors(IController controller) {
		Method eventProcessor;
		
		eventProcessor = controller.getEditRequestProcessor(this);
		editRequestProcessor = eventProcessor;

		eventProcessor = controller.getKeyPressedProcessor(this);
		keyPressedProcessor = eventProcessor;

		eventProcessor = controller.getSelectionChangedProcessor(this);
		selectionChangedProcessor = eventProcessor;
	}

	/**
	 * Reverse the selection state for the given list. Selected items become
	 * deselected and vice versa.
	 * 
	 * @param items
	 *          The list of items to invert the selection state of
	 * 
	 * @see org.lannorio.ui.interaction.selection.IRestrictedSelectable#invertSelection(List)
	 */
	@Override public void invertSelection(List<IContentNode> items) {
		selectionHandler.invertSelection(this, items);
	}

	/**
   *	@see ITree#isAutoExpandOnInsert()
   */
	@Override public boolean isAutoExpandOnInsert() {
		return treeComponent.isAutoExpandOnInsert();
	}

	/**
	 * @see ITree#isAutoSelectOnInsert()
	 */
	@Override public boolean isAutoSelectOnInsert() {
		return treeComponent.isAutoSelectOnInsert();
	}

	/**
	 * @see ITree#isBordered()
	 */
	@Override public boolean isBordered() {
		if (scrollPane.getBorder() != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.tree.ITree#isDragSupported()
	 */
	@Override public boolean isDragSupported() {
		return treeComponent.getDragEnabled();
	}

	/**
	 * @see ITree#isSortable()
	 */
	@Override public boolean isSortable() {
		return sortable;
	}

	@Override public boolean isViewable() {
		return isVisible();
	}

	/**
	 * Refresh all command states.
	 * 
	 * @see ICommandProvider#refreshCommandStates()
	 */
	@Override public void refreshCommandStates() {
		ICommandProvider.super.refreshCommandStates();

		// Expand and collapse are enabled whenever real content is installed; the sort commands
		// follow the sortable flag.
		boolean expandable = !treeComponent.getModel().equals(EMPTY_TREE_MODEL);

		setCommandState("expandAll", expandable);
		setCommandState("collapseAll", expandable);

		setCommandState("sortAscending", sortable);
		setCommandState("sortDescending", sortable);
		setCommandState("sortUnsorted", sortable);
	}

	/**
	 * @see IViewElement#registerAsChild(IViewElement)
	 */
	@Override public void registerAsChild(IViewElement parent)
																										throws IllegalArgumentException {
		Assertions.assertNotNull("parent", parent);
		
		this.parent = parent;
	}

	/**
	 * @see org.lannorio.event.IEventManager#resumeEvents()
	 */
	@Override public void resumeEvents() {
		eventManager.resumeEvents();
	}

	@Override public void resumeEvents(boolean force) {
		eventManager.resumeEvents(force);
	}

	/**
	 * Select a subset of items from this tree.
	 * 
	 * @param items The list of items to add to the current selection
	 * 
	 * @see org.lannorio.ui.interaction.selection.IRestrictedSelectable#select(java.util.List)
	 */
	@Override public void select(List<IContentNode> items) {
		selectionHandler.select(this, items);
	}

	/**
	 * @see ISelectable#selectAll()
	 */
	@Override public void selectAll() {
		throw new UnsupportedOperationException("Unimplemented functionality!");
	}

	/**
   *	Convenience method to set the content while events are suspended.
   * 
   * @param value
   *          The tree model content to set
   * @param contentModelDecoratorType
   *          The {@link SwingTreeModelDecorator} type to use for decoration
   * @param sortable
   *          Flags that this tree supports sorting
   */
	private void setContent(IContentNode value, Class<? extends SwingTreeModelDecorator> contentModelDecoratorType, boolean sortable) {
		// Suspended so that clearing the old selection and swapping the model do not reach the
		// controller or the listeners.
		suspendEvents();
		// The old selection is dropped first so that no nodes from the previous content stay
		// selected after the model changes.
		selectionHandler.deselectAll(this);
		treeComponent.clearSelection();
		
		// The old model chain is taken apart using the current field values, so the fields must
		// not be overwritten until the chain has been unwrapped.
		if (content != null && !treeComponent.getModel().equals(EMPTY_TREE_MODEL)) {
			TreeModel contentModel = treeComponent.getModel();

			// Unwrap the current model according to how it was built.
			if (this.sortable) {
				((SwingSortedTreeModelDecorator) contentModel).dispose();
				contentModel = ((SwingSortedTreeModelDecorator) contentModel).getSourceModel();
			} 

			if (this.contentModelDecoratorType != null) {
				((SwingTreeModelDecorator) contentModel).dispose();
				contentModel = ((SwingTreeModelDecorator) contentModel).getSourceModel();
			}

			((SwingTreeAdapter) contentModel).dispose();
			// The empty model is restored so that the model is never null and the empty-model
			// checks elsewhere stay valid even when the new content is null.
			treeComponent.setModel(EMPTY_TREE_MODEL);
		}

		// The fields are updated only after the old chain has been disposed, and the new chain is
		// then built from them.
		content = value;
		this.contentModelDecoratorType = contentModelDecoratorType;
		this.sortable = sortable;

		if (content != null) {
			IUIContext context = getContext();
			// The build order is adapter, then the optional decorator of the given type, then the
			// sorted decorator. The sort methods depend on the sorted decorator being the
			// outermost model.
			TreeModel contentModel = new SwingTreeAdapter(content);

			if (contentModelDecoratorType != null) {
				contentModel = SwingTreeModelDecorator.create(context, contentModelDecoratorType, contentModel);
			} 

			if (sortable) {
				// defaultSorting is read only here, so changing it later has no effect until the
				// content, decorator type or sortable flag is set again.
				contentModel = new SwingSortedTreeModelDecorator(context, contentModel, defaultSorting);
			} 
			
			// TreeComponent.setModel moves this component's model listener from the old model to
			// the new outermost model.
			treeComponent.setModel(contentModel);
		}
		
		resumeEvents();
	}

  /**
   * Convenience method to construct a context menu and show it at the indicated
   * event location.
   * 
   * @param invoker
   *          The component to anchor the popup menu with
   * @param x
   *          X coordinate of the click/release trigger
   * @param y
   *          Y coordinate of the click/release trigger
   * @param contextMenu
   *          The context menu to show
   */
	protected void showContextMenu(Component invoker, int x, int y, ContextMenu contextMenu) {
		ISwingContext context = getContext();
		JPopupMenu popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);

		if (popupMenu != null && popupMenu.getComponentCount() != 0) {
			popupMenu.show(invoker, x, y);
		}
	}

	/**
	 * Suspend event handling until {@link #resumeEvents()} is called.
	 */
	@Override public void suspendEvents() {
		eventManager.suspendEvents();
	}

	/**
	 * @see Object#toString()
	 */
	@Override public String toString() {
		return FacesUtilities.toString(this);
	}

	/**
	 * @see IViewElement#unregisterAsChild()
	 */
	@Override public void unregisterAsChild() {
		this.parent = null;
	}

	/**
	 * @see org.lannorio.command.ICommandProvider#getCommand(java.lang.String)
	 */
	@Override public ICommand getCommand(String key) {
		ICommand result;

		if (!CollectionUtilities.hasContent(commands)) {
			result = null;
		} else {
			result = commands.get(key);
		}

		// Commands are created on first request and cached. A MissingCommandException leaves the
		// result null and uncached, so the lookup is tried again next time.
		if (result == null) {
			try {
				result = new CallbackCommand(getContext(), key, this);

				if (commands == null) {
					commands = new IndexedList<>();
				}

				commands.add(key, result); 
			} catch (MissingCommandException exception) {
				// Do nothing
			}
		}

		return result;
	}

	/**
	 * @see org.lannorio.command.ICommandProvider#getCommands()
	 */
	@Override public Collection<? extends ICommand> getCommands() {
		// This is null until getCommand has created at least one command.
		return commands;
	}

	/**
	 * @see ITree#getContent()
	 */
	@Override public IContentNode getContent() {
		return content;
	}

	@Override public Class<? extends IContentModelDecorator> getContentModelDecoratorType() {
		return contentModelDecoratorType;
	}

	/**
	 * @see org.lannorio.app.context.IContextProvider#getContext()
	 */
	@Override public ISwingContext getContext() {
		return (ISwingContext) controller.getContext();
	}

	/**
	 * @see org.lannorio.ui.faces.menu.menuelements.contextmenu.IContextMenuHolder#getContextMenu()
	 */
	@Override public ContextMenu getContextMenu() {
		return contextMenu;
	}

	/**
	 * Get the tooltip text of this control.
	 * 
	 * @see IControlTipEnabled#getControlTip()
	 */
	@Override public String getControlTip() {
		return getToolTipText();
	}

	/**
	 * @see ITree#getDefaultSorting()
	 */
	@Override public SortMode getDefaultSorting() {
		return defaultSorting;
	}

	/**
	 * @see IEventManager#getEventListeners()
	 */
	@Override public IEventListenerCollection getEventListeners() {
		return eventListeners;
	}

	/**
	 * The ID of our tree component is its name since we use the name property of
	 * the underlying {@link JPanel} container in which the tree viewer resides.
	 * 
	 * @see IHasId#getId()
	 */
	@Override public String getId() {
		return getName();
	}

	/**
	 * Retrieve the key of this control. If the name attribute contains an
	 * eligible value and {@link #key} is null we will create the key based on the
	 * control's name.
	 * 
	 * @see IViewElement#getKey()
	 */
	@Override public IKey getKey() {
		// The key is built lazily from the name. While the name is empty it stays null and is
		// retried on each call.
		if (key == null) {
			String name = getName();

			if (StringUtilities.hasContent(name)) {
				key = new Key<>(getClass(), name);
			}
		}
		
		return key;
	}

	/**
	 * @see IViewElement#getParentElement()
	 */
	@Override public IViewElement getParentElement() {
		return parent;
	}

	/**
	 * @see org.lannorio.ui.interaction.selection.ISelectable#getSelection()
	 */
	@Override public List<IContentNode> getSelection() {
		return selectionHandler.getSelection();
	}

	/**
	 * @see org.lannorio.ui.interaction.selection.ISelectable#getSelectionCount()
	 */
	@Override public int getSelectionCount() {
		return selectionHandler.getSelectionCount();
	}

	/**
   *	@see org.lannorio.ui.faces.control.controls.tree.ITree#getTransferHandler()
   */
	@Override public TransferHandler getTransferHandler() {
		return treeComponent.getTransferHandler();
	}

	/**
	 * @see org.lannorio.ui.interaction.selection.ISelectable#getUnique()
	 */
	@Override public IContentNode getUnique() {
		return selectionHandler.getUnique();
	}

	/**
	 * Returns the tree component's Z-order embedded in its parent component.
	 * 
	 * @see org.lannorio.ui.faces.IViewElement#getZ()
	 */
	@Override public int getZ() {
		Container parent = getParent();
		
		// 0 is returned when there is no parent, which is also a valid z-order index.
		if (parent == null) {
			return 0;
		}
		
		return parent.getComponentZOrder(this);
	}

	/**
	 * @see ITree#setAutoExpandOnInsert(boolean)
	 */
	@Override public void setAutoExpandOnInsert(boolean value) {
		treeComponent.setAutoExpandOnInsert(value);
	}

	/**
	 * @see ITree#setAutoSelectOnInsert(boolean)
	 */
	@Override public void setAutoSelectOnInsert(boolean value) {
		treeComponent.setAutoSelectOnInsert(value);
	}

	/**
	 * @see ITree#setBordered(boolean)
	 */
	@Override public void setBordered(boolean value) {
		boolean oldValue = isBordered();
		
		if (oldValue != value) {
			if (value) {
				// This restores the border saved when it was last hidden.
				scrollPane.setBorder(border);
			} else {
				// Only the first border removed is kept, so a later hide does not replace it with
				// null.
				if (border == null) {
					border = scrollPane.getBorder();
				}
				
				scrollPane.setBorder(null);
			}
			
			firePropertyChange("bordered", oldValue, value);
		}
	}

	/**
	 * Set the content of this view (tree) and adapt it through appropriate
	 * wrappers so we can use it in Swing.
	 * 
	 * @see ITree#setContent(IContentNode)
	 */
	@Override public void setContent(IContentNode value) {
		// The model chain is rebuilt only when the content actually changes; the current decorator
		// type and sortable flag are passed along so that both are kept.
		if (!ValueUtilities.areEqual(content, value)) {
			Object oldValue = content;
			
			setContent(value, contentModelDecoratorType, sortable);
			firePropertyChange("content", oldValue, value);
			refreshCommandStates();
		}
	}

	/**
	 * @see ITree#setContentModelDecoratorType(Class)
	 */
	@Override public void setContentModelDecoratorType(Class<? extends IContentModelDecorator> value) {
		if (!ValueUtilities.areEqual(contentModelDecoratorType, value)) {
			Object oldValue = contentModelDecoratorType;

			// This generic cast is unchecked and does not check the class at runtime; the value
			// must be a SwingTreeModelDecorator subtype for the rebuild to work.
			setContent(content, (Class<? extends SwingTreeModelDecorator>) value, sortable);
			firePropertyChange("contentModelDecoratorType", oldValue, value);
			refreshCommandStates();
		}
	}

	/**
	 * @see org.lannorio.ui.faces.menu.menuelements.contextmenu.IContextMenuHolder#setContextMenu(org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu)
	 */
	@Override public void setContextMenu(ContextMenu value) {
		// Identity comparison: an equal but different menu instance still counts as a change.
		if (contextMenu != value) {
			Object oldValue = contextMenu;
			
			contextMenu = value;
			firePropertyChange("contextMenu", oldValue, value);
		}
	}

	/**
	 * Set the tooltip text of this control and its child components.
	 * 
	 * @see IControlTipEnabled#setControlTip(String)
	 */
	@Override public void setControlTip(String value) {
		String oldValue = getToolTipText();
		
		if (!ValueUtilities.areEqual(oldValue, value)) {
			setToolTipText(value);
			// The tooltip is set on the panel, the scroll pane and the tree so that it shows
			// wherever the pointer hovers.
			scrollPane.setToolTipText(value);
			treeComponent.setToolTipText(value);
			
			firePropertyChange("controlTip", oldValue, value);
		}
	}

	/**
	 * @see ITree#setDefaultSorting(SortMode)
	 */
	@Override public void setDefaultSorting(SortMode value) {
		if (defaultSorting != value) {
			Object oldValue = defaultSorting;
			
			// null falls back to the default sorting. Listeners receive the value that was passed,
			// which may be null, rather than the value that was stored.
			if (value == null) {
				defaultSorting = DEFAULT_DEFAULT_SORTING;
			} else {
				defaultSorting = value;
			}
			
			firePropertyChange("defaultSorting", oldValue, value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.tree.ITree#setDragSupported(boolean)
	 */
	@Override public void setDragSupported(boolean value) {
		treeComponent.setDragEnabled(value);
	}

  /**
   *	@see org.lannorio.ui.faces.control.controls.tree.ITree#setDropMode(javax.swing.DropMode)
   */
	@Override public void setDropMode(DropMode value) throws IllegalArgumentException {
		treeComponent.setDropMode(value);
	}

	/**
	 * @see IViewElement#setFont(java.awt.Font)
	 */
	@Override public void setFont(Font value) {
		// During JPanel construction the look and feel can call setFont before scrollPane and
		// treeComponent exist. getFont() is still null then, so this guard skips the child
		// components.
		if (getFont() != null) {
			scrollPane.setFont(value);
			treeComponent.setFont(value);
		}
		
		super.setFont(value);
	}

	/**
	 * The ID of this component is identical to its name. Changing the ID is
	 * therefore identical to setting the name of the component.
	 * 
	 * @see IHasId#setId(String)
	 */
	@Override public void setId(String value) throws IllegalArgumentException {
		// setName is routed through setId, so a null or empty name is rejected as well.
		Assertions.assertHasContent("value", value);

		super.setName(value);
		
		// Null the cached key attribute so we will rebuild it next time the getKey()
		// method is called.
		key = null;
		
		// ID may have been altered so we retry setting the event processors.
		initEventProcessors(controller);
	}

	/**
	 * @see IHasName#setName(String)
	 */
	@Override public void setName(String value) {
		setId(value);
	}

	/**
	 * @see ISelectable#setSelection(List)
	 */
	@Override public void setSelection(List<IContentNode> items) {
		selectionHandler.setSelection(this, items);
	}

	/**
	 * Set the sortable property which tells the tree whether or not it may sort
	 * its content. If the value is different from the {@link #sortable} setting
	 * we will re-set the content of the tree control which will decorate the
	 * model with sorting or strip it of decoration. When sorting is enabled the
	 * model is sorted based on {@link #defaultSorting}.
	 * 
	 * @see ITree#setSortable(boolean)
	 */
	@Override public void setSortable(boolean value) {
		if (sortable != value) {
			Object oldValue = sortable;
			
			// Rebuilding the chain is what adds or removes the sorted decorator; with null content
			// only the flag changes.
			setContent(content, contentModelDecoratorType, value);
			firePropertyChange("sortable", oldValue, value);
			refreshCommandStates();
		}
	}

	/**
	 * @see ITree#setTransferHandler(javax.swing.TransferHandler)
	 */
	@Override public void setTransferHandler(TransferHandler value) {
		treeComponent.setTransferHandler(value);
	}

	@Override public void setViewable(boolean value) {
		setVisible(value);
	}

	/**
	 * Sets the Z-order of the tree component embedded in its parent component.
	 * 
	 * @see org.lannorio.ui.faces.IViewElement#setZ(int)
	 */
	@Override public void setZ(int value) {
		Container parent = getParent();

		if (parent != null) {
			parent.setComponentZOrder(this, value);
		}
	}

	/**
	 * Tree component subclass for correctly interpreting mouse input.
	 * 
	 */
	private final class TreeComponent extends JTree implements IDisposable, TreeModelListener {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor
		 */
		private TreeComponent() {
			super();
			
			// This makes processMouseEvent receive mouse events even when no mouse listener is
			// registered.
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		/**
		 * @see javax.swing.JTree#processMouseEvent(java.awt.event.MouseEvent)
		 */
		@Override protected void processMouseEvent(MouseEvent event) {
			boolean callSuperMethod = true;
			
			if (event.getID() == MouseEvent.MOUSE_PRESSED || event.getID() == MouseEvent.MOUSE_RELEASED
					|| event.getID() == MouseEvent.MOUSE_CLICKED) {
				
				// The popup trigger is checked on press, release and click because platforms
				// differ in which of these reports it. The event is consumed so that the JTree
				// does not act on it as a normal click.
				if (event.isPopupTrigger()) {
					processContextMenuRequest(event);
					callSuperMethod = false;
				} else if (event.getID() == MouseEvent.MOUSE_CLICKED && event.getButton() == MouseEvent.BUTTON1
						&& event.getClickCount() == 2) {
					
					TreeComponent source = event.getSource() != null && event.getSource() instanceof TreeComponent ? (TreeComponent) event
							.getSource() : null;
					Object lastPathComponent = source.getSelectionPath() == null ? null 
							: source.getSelectionPath().getLastPathComponent();

					IContentNode selectedNode = lastPathComponent != null && lastPathComponent instanceof IContentNode ? (IContentNode) lastPathComponent
							: null;
					
					// Leaves, or any node while shift is held, request an edit instead of toggling.
					if (selectedNode != null && (!selectedNode.hasChildren() || (event.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == InputEvent.SHIFT_DOWN_MASK)) {
						// Consuming the click keeps JTree from toggling the node that is being
						// edited.
						processEditRequest();
						
						callSuperMethod = false;
					}
				}
			}

			if (!callSuperMethod) {
				event.consume();
			} else {
				super.processMouseEvent(event);
			}

		}

		// ----- TreeModelListener implementation methods ---------- //
		
		@Override public void treeNodesChanged(TreeModelEvent event) {
			// Do nothing
		}

		/**
		 * Implementation of {@link TreeModelListener} interface which listens for
		 * inserts into the displayed tree and takes appropriate action depending on
		 * the state of {@link #autoExpandOnInsert} and {@link #autoSelectOnInsert}.
		 * 
		 * @param event
		 *          The tree model event as fired by the source tree model & its
		 *          decorators
		 */
		@Override public void treeNodesInserted(TreeModelEvent event) {
			// Only the first inserted child is used, to expand its parent and to select it. The
			// event is assumed to carry at least one IContentNode child.
			IContentNode parent = ((IContentNode) event.getChildren()[0]).getParent();
			
			if (parent != null) {
				if (autoExpandOnInsert) {
					setExpandedState(new TreePath(parent.getPath()), true);
				} 
			} 
			
			if (autoSelectOnInsert) {
				setSelectionPath(new TreePath(((IContentNode) event.getChildren()[0]).getPath()));
			}
		}

		@Override public void treeNodesRemoved(TreeModelEvent event) {
			// Do nothing
		}

		@Override public void treeStructureChanged(TreeModelEvent event) {
			// After a structure change, the changed path is expanded.
			setExpandedState(event.getTreePath(), true);
		}
		
		// ----- TreeComponent implementation methods -------------- //
		
		/**
		 * @see org.lannorio.system.IDisposable#dispose()
		 */
		@Override public void dispose() {
			// This detaches from the current model so that later model events no longer reach this
			// component.
			if (getModel() != null) {
				getModel().removeTreeModelListener(this);
			}
		}

		/**
	   *	@see org.lannorio.ui.faces.control.controls.tree.ITree#isAutoExpandOnInsert()
	   */
		public boolean isAutoExpandOnInsert() {
			return autoExpandOnInsert;
		}

		/**
		 * @see org.lannorio.ui.faces.control.controls.tree.ITree#isAutoSelectOnInsert()
		 */
		public boolean isAutoSelectOnInsert() {
			return autoSelectOnInsert;
		}

		/**
		 * @see org.lannorio.ui.faces.control.controls.tree.ITree#setAutoExpandOnInsert(boolean)
		 */
		public void setAutoExpandOnInsert(boolean value) {
			autoExpandOnInsert = value;
		}

		/**
		 * @see org.lannorio.ui.faces.control.controls.tree.ITree#setAutoSelectOnInsert(boolean)
		 */
		public void setAutoSelectOnInsert(boolean value) {
			autoSelectOnInsert = value;
		}

  /**
   *	@see javax.swing.JTree#setModel(javax.swing.tree.TreeModel)
   */
		@Override public void setModel(TreeModel value) {
			// The listener must be removed before super.setModel, because getModel still
			// returns the old model until then.
			if (getModel() != null) {
				getModel().removeTreeModelListener(this);
			}

			super.setModel(value);
			// Added after the JTree and its UI, since the models fire in order of registration: the
			// UI's rows must hold an inserted node before this listener expands or selects it.
			if (value != null) {
				value.addTreeModelListener(this);
			}
		}

		/**
		 * This flag tells this instance to whether or not it should automatically
		 * expand tree nodes after an insert is completed. This setting is used in
		 * {@link #treeNodesInserted(TreeModelEvent)}.
		 */
		private boolean autoExpandOnInsert = false;

		/**
		 * This flag tells this instance to whether or not it should automatically
		 * select nodes after an insert is completed. This setting is used in
		 * {@link #treeNodesInserted(TreeModelEvent)}.
		 */
		private boolean autoSelectOnInsert = false;
		
	}

}
