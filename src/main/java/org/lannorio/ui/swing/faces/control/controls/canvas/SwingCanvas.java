/*
 * Provides a Swing canvas editor that hands almost every component operation (add, remove, select,
 * resize, layer change, repaint, re-key) to the inherited layoutArea, addressing a component
 * either directly or by its key. As a key listener, it answers a bare Delete press on a non-empty
 * selection by firing a remove-items event that carries the selected components, without removing
 * anything itself. As a value listener, it reacts to updates from the layout area's editor
 * settings by re-syncing the selected state of five toggle commands from those settings. Key and
 * value handling both stop while handleEvents() is false. dispose() suspends events, drops the key
 * listener and then disposes the layout area, in that order.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collection;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.clipboard.IDropStrategy;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.AllowedDirections;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events.GraphicalEditorEvent;
import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.ICanvas;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasViewPort;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractSwingGraphicalEditor;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;
import org.lannorio.value.key.IKey;

/**
 * Implementation of {@link ICanvas} for Swing GUIs.
 *
 * @see AbstractSwingGraphicalEditor
 */
public final class SwingCanvas extends
		AbstractSwingGraphicalEditor<SwingCanvas, CanvasRenderer, LayoutArea, CanvasSettings, Collection<ICanvasComponent>, ICanvasComponent> implements
		ICanvas, IValueUpdatedEventListener, KeyListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new SwingCanvas
	 *
	 * @param controller
	 *            The controller
	 * @throws IllegalArgumentException
	 *             If the controller is <code>null</code>
	 */
	public SwingCanvas(IController controller) throws IllegalArgumentException {
		// The controller goes to the editor base, which the contract above says rejects null; the
		// boolean flag is passed on unchanged.
		super(controller, false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalBooleanExpressionComplexityInKeyEventCheck)
	public void keyPressed(KeyEvent e) {
		// While handleEvents() reports false, even a Delete press fires nothing; dispose() calls
		// suspendEvents() before it tears the canvas down.
		if (!handleEvents()) {
			return;
		}

		// Is delete hit?
		// @formatter:off
		if (e.getKeyCode() != KeyEvent.VK_DELETE ||
				e.isAltDown() || e.isAltGraphDown() || e.isControlDown() || e.isMetaDown() || e.isShiftDown()) {
			// @formatter:on
			return;
		}

		// Is at least one item selected?
		if (!layoutArea.getSelectionHandler().isEmpty()) {
			// Only the selected components are gathered into a typed array for the event payload,
			// so three selected items give a three-element array; the canvas removes nothing
			// itself and leaves that to listeners of the fired event.
			final ICanvasComponent[] items = ArrayUtilities.toArray(
					ICanvasComponent.class,
					layoutArea.getSelectionHandler().getSelection());
			final int[] indices = new int[items.length];
			for (int i = 0; i < items.length; i++) {
				indices[i] = i;
			}

			// Fire the event
			fireRemoveItems(new GraphicalEditorEvent<ICanvasComponent>(this,
					items));
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		// Nothing to do here
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		// Nothing to do here
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.value.event.IValueUpdatedEventListener#valueUpdated(org.lannorio
	 * .value.event.ValueUpdatedEvent)
	 */
	@Override
	public void valueUpdated(ValueUpdatedEvent event) {
		// Consider only editor settings-changes if allowed
		if (!handleEvents() ||
			event.getSource() != layoutArea.getEditorSettings()) {
			// The source test uses identity, so only the settings object of this canvas's own
			// layout area passes; events from other sources, or any event while events are
			// suspended, leave the command states as they are.
			return;
		}

		// Update GUI-state
		refreshCommandStates();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#toggleAreLockedVisible
	 * ()
	 */
	@Override
	public void toggleAreLockedVisible() {
		// Reads the flag and then writes its negation: if locked items are visible (true), the
		// setter receives false, and vice versa; refreshCommandStates mirrors this same flag into
		// the toggleAreLockedVisible command.
		boolean value = layoutArea.getEditorSettings().isLockedItemsVisible();
		layoutArea.getEditorSettings().setLockedItemsVisible(!value);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#toggleIsDeviceLimited
	 * ()
	 */
	@Override
	public void toggleIsDeviceLimited() {
		// Same read-then-negate pattern for the device-bounds limit, which the
		// toggleIsDeviceLimited command mirrors.
		boolean value = layoutArea.getEditorSettings().isDeviceBoundsLimited();
		layoutArea.getEditorSettings().setDeviceBoundsLimited(!value);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#toggleIsGridAligned()
	 */
	@Override
	public void toggleIsGridAligned() {
		// Flips grid alignment: with alignment on, the setter receives false; the
		// toggleIsGridAligned command shows the result.
		boolean value = layoutArea.getEditorSettings().isLayoutGridAligned();
		layoutArea.getEditorSettings().setLayoutGridAligned(!value);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#toggleIsGridVisible()
	 */
	@Override
	public void toggleIsGridVisible() {
		// Flips grid visibility in the shared editor settings, which the toggleIsGridVisible
		// command reflects.
		boolean value = layoutArea.getEditorSettings().isGridVisible();
		layoutArea.getEditorSettings().setGridVisible(!value);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#toggleIsTouchPaneVisible
	 * ()
	 */
	@Override
	public void toggleIsTouchPaneVisible() {
		// Flips the touch pane flag, which the toggleIsTouchPaneVisible command reflects.
		boolean value = layoutArea.getEditorSettings().isTouchPaneVisible();
		layoutArea.getEditorSettings().setTouchPaneVisible(!value);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#addCanvasComponent(
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent)
	 */
	@Override
	public ICanvasComponent addCanvasComponent(ICanvasComponent component) {
		// Returns the layout area's result unchanged instead of the argument.
		return layoutArea.addItem(component);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#changeLayerOfCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent, int)
	 */
	@Override
	public void changeLayerOfCanvasComponent(ICanvasComponent component, int layer) {
		// Both overloads forward the requested layer as given; layer handling is left to the
		// layout area.
		layoutArea.changeLayerOfItem(component, layer);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#changeLayerOfCanvasComponent
	 * (org.lannorio.value.key.IKey, int)
	 */
	@Override
	public void changeLayerOfCanvasComponent(IKey key, int layer) {
		layoutArea.changeLayerOfItem(key, layer);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#clear()
	 */
	@Override
	public void clear() {
		// Clearing is delegated in full; besides the drop strategy, this class holds no item state
		// of its own.
		layoutArea.clear();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#
	 * containsCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent)
	 */
	@Override
	public boolean containsCanvasComponent(ICanvasComponent component) {
		return layoutArea.containsItem(component);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#
	 * containsCanvasComponent(org.lannorio.value.key.IKey)
	 */
	@Override
	public boolean containsCanvasComponent(IKey key) {
		// Key-based lookup, the counterpart of the component-based check above.
		return layoutArea.containsItem(key);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.control.controls.canvas.ICanvas#
	 * deselectCanvasComponents()
	 */
	@Override
	public void deselectCanvasComponents() {
		// Deselects every item, while the overloads below deselect a single item by key or by
		// component.
		layoutArea.deselectItems();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas
	 * #deselectCanvasComponent
	 * (org.lannorio.value.key.IKey)
	 */
	@Override
	public void deselectCanvasComponent(IKey key) {
		layoutArea.deselectItem(key);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas
	 * #deselectCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent)
	 */
	@Override
	public void deselectCanvasComponent(ICanvasComponent component) {
		layoutArea.deselectItem(component);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#removeCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent)
	 */
	@Override
	public void removeCanvasComponent(ICanvasComponent component) {
		// This is direct removal, unlike the Delete key path, which only fires a remove event.
		layoutArea.removeItem(component);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#removeCanvasComponent
	 * (org.lannorio.value.key.IKey)
	 */
	@Override
	public void removeCanvasComponent(IKey key) {
		layoutArea.removeItem(key);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#repaintCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent)
	 */
	@Override
	public void repaintCanvasComponent(ICanvasComponent component) {
		layoutArea.repaintItem(component);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#repaintCanvasComponent
	 * (org.lannorio.value.key.IKey)
	 */
	@Override
	public void repaintCanvasComponent(IKey key) {
		layoutArea.repaintItem(key);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#resizeCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent, int, int)
	 */
	@Override
	public void resizeCanvasComponent(ICanvasComponent component, int width,
			int height) {
		// Width and height are passed through without checks here; any limits are applied by the
		// layout area.
		layoutArea.resizeItem(component, width, height);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#resizeCanvasComponent
	 * (org.lannorio.value.key.IKey, int, int)
	 */
	@Override
	public void resizeCanvasComponent(IKey key, int width, int height) {
		layoutArea.resizeItem(key, width, height);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#selectCanvasComponent
	 * (org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent)
	 */
	@Override
	public void selectCanvasComponent(ICanvasComponent component) {
		layoutArea.selectItem(component);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#selectCanvasComponent
	 * (org.lannorio.value.key.IKey)
	 */
	@Override
	public void selectCanvasComponent(IKey key) {
		layoutArea.selectItem(key);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#updateCanvasComponentKey
	 * (org.lannorio.value.key.IKey, org.lannorio.value.key.IKey)
	 */
	@Override
	public void updateCanvasComponentKey(IKey key, IKey newKey) {
		// Both the old and the new key are forwarded as given; this method does no validation of
		// its own.
		layoutArea.updateItemKey(key, newKey);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractSwingGraphicalEditor
	 * #createLayoutAreaInstance()
	 */
	@Override
	protected LayoutArea createLayoutAreaInstance() {
		// Hook that the editor base uses to build its layout area, handing it the controller and
		// this canvas.
		return new LayoutArea(controller, this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.IViewElement#dispose()
	 */
	@Override
	public void dispose() {
		// Suspend events first
		suspendEvents();

		// Unsubscribe from receiving any new relevant event as the layout area
		// will be recreated entirely
		removeKeyListener(this);

		// Dispose layout area
		layoutArea.dispose();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.control.controls.canvas.ICanvas#hasDropStrategy(
	 * )
	 */
	@Override
	public boolean hasDropStrategy() {
		// Does a specific drop strategy exist?
		if (dropStrategy != null) {
			// True only after setDropStrategy stored a non-null value that initAttributes has not
			// reset since.
			return true;
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.swing.faces.control.AbstractSwingViewElement#initAttributes(
	 * )
	 */
	@Override
	protected void initAttributes() {
		// Base attributes are initialised first, and then the local drop strategy is cleared, so
		// it starts absent.
		super.initAttributes();

		dropStrategy = null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#refreshCommandStates
	 * ()
	 */
	@Override
	public void refreshCommandStates() {
		// Base commands are refreshed first; the five toggle commands below are then synced to the
		// current settings.
		super.refreshCommandStates();

		// Settings are read once; each command name matches the toggle method that flips the same
		// flag, so with grid alignment off, toggleIsGridAligned is shown unselected.
		final CanvasSettings settings = layoutArea.getEditorSettings();
		getCommand("toggleAreLockedVisible")
				.setSelected(settings.isLockedItemsVisible());
		getCommand("toggleIsDeviceLimited").setSelected(
				settings.isDeviceBoundsLimited());
		getCommand("toggleIsGridAligned").setSelected(
				settings.isLayoutGridAligned());
		getCommand("toggleIsGridVisible").setSelected(
				settings.isGridVisible());
		getCommand("toggleIsTouchPaneVisible").setSelected(
				settings.isTouchPaneVisible());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractSwingGraphicalEditor
	 * #getAllowedMoveDirections()
	 */
	@Override
	protected AllowedDirections getAllowedMoveDirections() {
		// Move limits come from the layout area's command pane, not from the canvas settings.
		return layoutArea.getCommandPane().getAllowedMoveDirections();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractSwingGraphicalEditor
	 * #getAllowedResizeDirections()
	 */
	@Override
	protected AllowedDirections getAllowedResizeDirections() {
		// Resize limits likewise come from the command pane.
		return layoutArea.getCommandPane().getAllowedResizeDirections();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#getCanvasComponent(
	 * org.lannorio.value.key.IKey)
	 */
	@Override
	public ICanvasComponent getCanvasComponent(IKey key) {
		return layoutArea.getItem(key);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#getCanvasComponents()
	 */
	@Override
	public IIndexedList<IKey, ICanvasComponent> getCanvasComponents() {
		// Items are exposed as an indexed list keyed by IKey, the same keys that the key-based
		// overloads above accept.
		return layoutArea.getItems();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#getDropStrategy()
	 */
	@Override
	public IDropStrategy getDropStrategy() {
		return dropStrategy;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.control.IValueControl#getValueType()
	 */
	@Override
	public Class<?> getValueType() {
		// The raw Collection class matches the Collection<ICanvasComponent> value type that the
		// editor base is parameterised with.
		return Collection.class;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.control.controls.canvas.ICanvas#getViewPort()
	 */
	@Override
	public ICanvasViewPort getViewPort() {
		// Reads the layout area's viewPort field directly, whereas setViewPort goes through the
		// area's setter.
		return layoutArea.viewPort;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#setDropStrategy(org
	 * .oasis.system.clipboard.IDropStrategy)
	 */
	@Override
	public void setDropStrategy(IDropStrategy value) {
		// Any value, null included, is stored as is; null makes hasDropStrategy return false.
		dropStrategy = value;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.lannorio.ui.faces.control.controls.canvas.ICanvas#setViewPort(org.lannorio
	 * .ui.faces.control.controls.canvas.ICanvasViewPort)
	 */
	@Override
	public void setViewPort(ICanvasViewPort value) {
		layoutArea.setViewPort(value);
	}

	/** The specific drop strategy of this canvas if existing */
	private IDropStrategy dropStrategy;
}
