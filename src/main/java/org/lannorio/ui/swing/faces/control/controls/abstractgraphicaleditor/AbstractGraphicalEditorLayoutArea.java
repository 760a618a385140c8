/*
 * Acts as the central container of a graphical editor. It owns the renderer, which holds the
 * edited value and the editor settings, and a selection handler whose change events it forwards to
 * the editor. Subclasses supply item geometry, layers, locking and hit-testing, create the stacked
 * panes in initEditorPanes and position them in refreshLayout. Value and settings changes are
 * applied with events suspended, then followed by a layout refresh, a command state refresh and a
 * repaint. Panes reach this instance through their layoutArea field, which here points at itself.
 */
package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;

import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.GraphicalEditorUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.interaction.selection.ISelectionHandler;
import org.lannorio.ui.interaction.selection.IndexedSelectionHandler;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventListener;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public abstract class AbstractGraphicalEditorLayoutArea<E extends AbstractSwingGraphicalEditor<E, R, L, S, V, I>,
		R extends IGraphicalEditorRenderer<S, V>,
		L extends AbstractGraphicalEditorLayoutArea<E, R, L, S, V, I>,
		S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>>
		extends AbstractGraphicalEditorPane<E, R, L, S, V, I> implements
		ISelectionChangedEventListener, IValueOwner<V> {

	private static final long serialVersionUID = 1L;

	/**
	 * Rectangle at the origin sized from getDrawingAreaSize; filled lazily by getEditAreaBounds
	 * and reset to null in initAttributes.
	 */
	private transient Rectangle editAreaBounds;

	/**
	 * Holds the edited value and the editor settings. getValue, getEditorSettings and their
	 * setters all delegate to it, so it must exist before any of them is called.
	 */
	protected R editorRenderer;

	protected E graphicalEditor;

	/**
	 * Indicates, whether the re-painting of the instance shall be done exclusively by the paint
	 * method of the instance, which is invoked automatically when the layout manager repaints the
	 * parent editor or by explicit calls to the "repaint" method of the parent editor. When the
	 * item re-painting is locked (this is the default setting), the re-painting actions that may
	 * possibly initiated be derived classes on user interactions are cancelled.
	 */
	protected boolean itemRepaintLocked;

	protected Class<I> itemType;

	/**
	 * When true, paint returns without drawing anything, child panes included.
	 */
	protected boolean repaintLocked;

	/**
	 * The selection handler assigned to this layout area.
	 */
	protected ISelectionHandler<IIndexedList<IKey, I>, I> selectionHandler;

	/*===========================================================================================
	CONSTRUCTOR METHODS
	===========================================================================================*/

	protected AbstractGraphicalEditorLayoutArea(IController controller, E graphicalEditor,
			Class<I> itemType, boolean suspendInit) throws IllegalArgumentException {
		// Initialization is deferred until graphicalEditor and itemType are stored. The
		// controller's context is then cast to ISwingContext, so a context of another type fails
		// here with a ClassCastException.
		super(controller, true);
		Assertions.assertNotNull("graphicalEditor", graphicalEditor);
		Assertions.assertNotNull("itemType", itemType);
		this.graphicalEditor = graphicalEditor;
		this.itemType = itemType;
		if (!suspendInit) {
			this.initInstance((ISwingContext) controller.getContext());
		}
	}

	/*===========================================================================================
	PROTECTED METHODS
	===========================================================================================*/

	protected void processEditorSettingsChanged(S editorSettings) {
		// Unlike the final processValueChanged, subclasses may override this hook. It runs the
		// same sequence: positions first, then command states, then a full repaint.
		this.refreshLayout();
		this.refreshCommandStates();
		this.repaint();
	}

	protected final void processValueChanged(V value) {
		this.refreshLayout();
		this.refreshCommandStates();
		this.repaint();
	}

	/*===========================================================================================
	 INTERFACE METHODS
	 ===========================================================================================*/

	/**
	 * A {@link ISelectionChangedEventListener} is defined here to propagate the selection events of
	 * the assigned {@link ISelectionHandler} to the graphical editor.
	 */
	@Override
	public final void selectionChanged(SelectionChangedEvent event) {
		// Forwards only when handleEvents() allows it; otherwise the editor neither sees the
		// selection change nor refreshes its command states.
		if (this.handleEvents()) {
			this.graphicalEditor.processSelectionChanged(event.getItems(), event.getSelectionState(),
					event.isAdjusting());
			this.graphicalEditor.refreshCommandStates();
		}
	}

	/*===========================================================================================
	PUBLIC METHODS
	===========================================================================================*/

	public final Rectangle addHandleToRepaintRect(Rectangle rect) {
		// Takes the resize handle size and distance from the current settings, so the result
		// depends on whichever settings are active when it is called.
		return GraphicalEditorUtilities.addHandleToRepaintRect(rect,
				this.getEditorSettings().getResizeHandleSize(),
				this.getEditorSettings().getResizeHandleDistance());
	}

	/*===========================================================================================
	PROTECTED METHODS
	===========================================================================================*/

	protected abstract R createEditorRenderer();

	@Override
	public void dispose() {
		// Requires initInstance to have run, since the selection handler is created there. The
		// inherited dispose does nothing further.
		this.suspendEvents();
		this.selectionHandler.removeSelectionChangedEventListener(this);
		super.dispose();
	}

	/*===========================================================================================
	INQUIRY METHODS
	===========================================================================================*/

	public abstract Collection<I> getCompletelyCoveredVisibleItems(Rectangle rect);

	public abstract Rectangle getItemBounds(I item);

	public abstract int getItemLayer(I item);

	public final Point getItemLocation(I item) {
		// A null item yields null without asking the subclass for bounds; otherwise returns the
		// top-left corner of getItemBounds.
		return item == null ? null : this.getItemBounds(item).getLocation();
	}

	public final Dimension getItemSize(I item) {
		// Same null handling as getItemLocation; otherwise returns the width and height of
		// getItemBounds.
		return item == null ? null : this.getItemBounds(item).getSize();
	}

	public abstract Collection<I> getPartiallyCoveredVisibleItems(Rectangle rect);

	public abstract I getVisibleItemAt(int x, int y);

	/*===========================================================================================
	OVERRIDDEN METHODS
	===========================================================================================*/

	@Override
	protected void initAttributes() {
		super.initAttributes();
		this.editAreaBounds = null;
		this.editorRenderer = null;
		// Item repainting starts locked; paint lifts the lock only while paintComponent runs.
		this.itemRepaintLocked = true;
		// The layout area is its own layoutArea, matching what its panes receive through their
		// constructors.
		this.layoutArea = (L) this;
		this.repaintLocked = false;
		this.selectionHandler = null;
	}

	protected abstract void initEditorPanes(ISwingContext context);

	@Override
	protected void initInstance(ISwingContext context) {
		super.initInstance(context);
		// Created before anything else here, because getEditorSettings and getValue dereference it
		// and the panes and layout built below may call them.
		this.editorRenderer = this.createEditorRenderer();
		this.selectionHandler = new IndexedSelectionHandler<>();
		// Registering this instance routes each selection change through selectionChanged to the
		// editor.
		this.selectionHandler.addSelectionChangedEventListener(this);
		// Panes are created with events suspended and a null layout, so only refreshLayout
		// positions them, and initLayout runs it right after.
		this.suspendEvents();
		this.setLayout(null);
		this.initEditorPanes(context);
		this.resumeEvents();
		this.initLayout(context);
		this.refreshCommandStates();
	}

	protected final void initLayout(ISwingContext context) {
		// Runs refreshLayout with events suspended, so the layout changes it makes are not handled
		// as events.
		this.suspendEvents();
		this.refreshLayout();
		this.resumeEvents();
	}

	public abstract boolean isItemLocked(I item);

	@Override
	public final void paint(Graphics g) {
		// With repaintLocked set, nothing is painted. Otherwise itemRepaintLocked is lowered only
		// around paintComponent and restored before super.paint draws the border and the child
		// panes.
		if (!this.repaintLocked) {
			this.itemRepaintLocked = false;
			this.paintComponent(g);
			this.itemRepaintLocked = true;
			super.paint(g);
		}
	}

	protected abstract void refreshLayout();

	/*===========================================================================================
	 * ACCESS METHODS
	 ===========================================================================================*/

	public abstract Dimension getDrawingAreaSize();

	public final Rectangle getEditAreaBounds() {
		// Computed on the first call and then reused. For a drawing area of 800x600 it returns
		// (0,0,800,600), and keeps returning that same object even if getDrawingAreaSize changes
		// later, until initAttributes clears it.
		if (this.editAreaBounds == null) {
			this.editAreaBounds = new Rectangle(this.getDrawingAreaSize());
		}
		return this.editAreaBounds;
	}

	public final R getEditorRenderer() {
		return this.editorRenderer;
	}

	public final S getEditorSettings() {
		return this.editorRenderer.getEditorSettings();
	}

	public final E getGraphicalEditor() {
		return this.graphicalEditor;
	}

	public final Class<I> getItemType() {
		return this.itemType;
	}

	public abstract int getLayerCount();

	public final ISelectionHandler<IIndexedList<IKey, I>, I> getSelectionHandler() {
		return this.selectionHandler;
	}

	@Override
	public final V getValue() {
		return this.editorRenderer.getValue();
	}

	public final void setEditorSettings(S value) throws IllegalArgumentException {
		// Rejects settings the context considers invalid, then compares them with the current
		// settings via EntityUtilities.areEqual. Only a difference updates the renderer and calls
		// processEditorSettingsChanged, so passing equal settings causes no refresh or repaint.
		Assertions.assertIsValid("value", this.getContext(), value);
		if (!EntityUtilities.areEqual(this.getContext(), this.editorRenderer.getEditorSettings(),
				value, true, false)) {
			this.suspendEvents();
			this.editorRenderer.setEditorSettings(value);
			this.resumeEvents();
			this.processEditorSettingsChanged(value);
		}
	}

	public abstract void setItemBounds(I item, Rectangle bounds);

	public abstract void setItemLayer(I item, int layer);

	public final void setItemLocation(I item, Point value) {
		if (item != null && value != null) {
			// Keeps the current size and moves the item: bounds (10,20,30,40) with location (5,5)
			// become (5,5,30,40). A null item or value is ignored.
			this.setItemBounds(item, new Rectangle(value, this.getItemSize(item)));
		}
	}

	public final void setItemSize(I item, Dimension value) {
		if (item != null && value != null) {
			// Keeps the current location: bounds (10,20,30,40) with size 50x60 become
			// (10,20,50,60). A null item or value is ignored.
			this.setItemBounds(item, new Rectangle(this.getItemLocation(item), value));
		}
	}

	@Override
	public final void setValue(Object value) throws IllegalArgumentException {
		// Compares by reference, so an equal but distinct object still counts as a change. With
		// events suspended, the selection is cleared before the renderer takes the new value.
		// processValueChanged then refreshes layout and commands and repaints once.
		if (this.editorRenderer.getValue() != value) {
			this.suspendEvents();
			this.selectionHandler.deselectAll(this.getGraphicalEditor());
			this.editorRenderer.setValue(value);
			this.resumeEvents();
			this.processValueChanged((V) value);
		}
	}

}
