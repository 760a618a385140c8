package org.lannorio.ui.faces.control.controls.canvas;

import java.util.Collection;

import org.lannorio.collection.IIndexedList;
import org.lannorio.system.clipboard.IDropStrategy;
import org.lannorio.system.clipboard.IDropStrategyProvider;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IInsetsPaneSettings;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ILayoutGridPaneSettings;
import org.lannorio.ui.faces.control.controls.canvas.events.ICanvasEventSender;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.value.key.IKey;

/**
 * Base Interface for all Canvases.<br/>
 * It is used for Canvases that can be resized, repainted and prepared as well
 * as elements can be added, removed and drag and dropped easily.
 */
public interface ICanvas
    extends
      ICanvasEventSender,
      IDropStrategyProvider,
      IGraphicalEditor<CanvasRenderer, CanvasSettings, Collection<ICanvasComponent>, ICanvasComponent> {

  // Commands ===============================================================

  /**
   * Name for the "Toggle Are Locked Visible" Command.
   * 
   * @see #toggleAreLockedVisible()
   */
  String COMMAND_TOGGLE_ARE_LOCKED_VISIBLE = "toggleAreLockedVisible";

  /**
   * Name for the "Toggle Is Device Limited" Command.
   * 
   * @see #toggleIsDeviceLimited()
   */
  String COMMAND_TOGGLE_IS_DEVICE_LIMITED = "toggleIsDeviceLimited";

  /**
   * Name for the "Toggle Is Grid Aligned" Command.
   * 
   * @see #toggleIsGridAligned()
   */
  String COMMAND_TOGGLE_IS_GRID_ALIGNED = "toggleIsGridAligned";

  /**
   * Name for the "Toggle Is Grid Visible" Command.
   * 
   * @see #toggleIsGridVisible()
   */
  String COMMAND_TOGGLE_IS_GRID_VISIBLE = "toggleIsGridVisible";

  /**
   * Name for the "Toggle Is Touch Pane Visible" Command.
   * 
   * @see #toggleIsTouchPaneVisible()
   */
  String COMMAND_TOGGLE_IS_TOUCH_PANE_VISIBLE = "toggleIsTouchPaneVisible";

  /**
   * Toggles whether locked controls are visible.
   * 
   * @see CanvasSettings#setAreLockedVisible(boolean)
   */
  void toggleAreLockedVisible();

  /**
   * Toggles whether device limitations should be active.
   * 
   * @see CanvasSettings#setIsDeviceLimited(boolean)
   */
  void toggleIsDeviceLimited();

  /**
   * Toggles whether the grid is aligned.
   * 
   * @see CanvasSettings#setIsGridAligned(boolean)
   */
  void toggleIsGridAligned();

  /**
   * Toggles whether the grid is visible.
   * 
   * @see CanvasSettings#setIsGridVisible(boolean)
   */
  void toggleIsGridVisible();

  /**
   * Toggles whether the touch pane is visible.
   * 
   * @see CanvasSettings#setIsTouchPaneVisible(boolean)
   */
  void toggleIsTouchPaneVisible();

  /**
   * Adds a canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to add
   * @return the added canvas component
   */
  ICanvasComponent addCanvasComponent(
      ICanvasComponent canvasComponent);

  /**
   * Changes the layer count of a currently existing canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to change
   * @param newLayerCount
   *          the new layer count to set
   */
  void changeLayerOfCanvasComponent(
      ICanvasComponent canvasComponent,
      int newLayerCount);

  /**
   * Changes the layer count of a currently existing canvas component.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to change
   * @param newLayerCount
   *          the new layer count to set
   */
  void changeLayerOfCanvasComponent(
      IKey canvasComponentKey,
      int newLayerCount);

  /**
   * Clears the canvas.
   */
  void clear();

  /**
   * Returns whether a canvas component is contained in the canvas.
   * 
   * @param canvasComponent
   *          the canvas component to check for
   * @return whether the element is contained
   */
  boolean containsCanvasComponent(ICanvasComponent canvasComponent);

  /**
   * Returns whether a canvas component with the given key is contained in the
   * canvas.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to check for
   * @return whether the element is contained
   */
  boolean containsCanvasComponent(IKey canvasComponentKey);

  /**
   * Deselects all selected canvas components
   */
  void deselectCanvasComponents();

  /**
   * Deselects the given canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to deselect
   */
  void deselectCanvasComponent(ICanvasComponent canvasComponent);

  /**
   * Deselects the canvas component with the given key.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to deselect
   */
  void deselectCanvasComponent(IKey canvasComponentKey);

  /**
   * Removes a canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to remove
   */
  void removeCanvasComponent(ICanvasComponent canvasComponent);

  /**
   * Removes a canvas component.
   * 
   * @param canvasComponentKey
   *          the canvas component key of the canvas component to remove
   */
  void removeCanvasComponent(IKey canvasComponentKey);

  /**
   * Repaints a canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to repaint in all components
   */
  void repaintCanvasComponent(ICanvasComponent canvasComponent);

  /**
   * Repaints a canvas component.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to repaint in all components
   */
  void repaintCanvasComponent(IKey canvasComponentKey);

  /**
   * Resizes the canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to resize
   * @param diffX
   *          the offset with which to change the width of the canvas component
   * @param diffY
   *          the offset with which to change the height of the canvas
   *          component
   */
  void resizeCanvasComponent(
      ICanvasComponent canvasComponent,
      int diffX,
      int diffY);

  /**
   * Resizes the canvas component.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to resize
   * @param diffX
   *          the offset with which to change the width of the canvas component
   * @param diffY
   *          the offset with which to change the height of the canvas
   *          component
   */
  void resizeCanvasComponent(
      IKey canvasComponentKey,
      int diffX,
      int diffY);

  /**
   * Selects a canvas component.
   * 
   * @param canvasComponent
   *          the canvas component to change selection state
   */
  void selectCanvasComponent(ICanvasComponent canvasComponent);

  /**
   * Selects a canvas component by it's key.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to change selection state
   */
  void selectCanvasComponent(IKey canvasComponentKey);

  /**
   * Updates the key of a canvas component.
   * 
   * @param oldKey
   *          the old key of the element
   * @param newKey
   *          the new key of the element
   */
  void updateCanvasComponentKey(IKey oldKey, IKey newKey);

  // Accessors ==============================================================

  /**
   * Provides a canvas component by key.
   * 
   * @param canvasComponentKey
   *          the key of the canvas component to fetch
   * 
   * @return the canvas component, or <code>null</code> if no canvas component
   *         for the given key exists
   * 
   * @throws IllegalArgumentException
   *           if {@code canvasComponentKey} is <code>null</code>
   */
  ICanvasComponent getCanvasComponent(IKey canvasComponentKey)
      throws IllegalArgumentException;

  /**
   * @return the canvasComponents
   */
  IIndexedList<IKey, ICanvasComponent> getCanvasComponents();

  // Defaults ===============================================================

  /**
   * {@inheritDoc}
   * 
   * @return {@link #getEditorSettings()}
   */
  default IInsetsPaneSettings getInsetsPaneSettings() {
    // The canvas settings also act as the insets-pane settings, so insets edits change the same
    // object that getEditorSettings returns. This compiles only because CanvasSettings is an
    // IInsetsPaneSettings.
    return this.getEditorSettings();
  }

  /**
   * {@inheritDoc}
   * 
   * @return {@link #getEditorSettings()}
   */
  default ILayoutGridPaneSettings getLayoutGridPaneSettings() {
    // As with the insets pane, the layout grid pane works on the editor settings object itself
    // rather than on a copy. Replacing the editor settings therefore changes what this method
    // returns.
    return this.getEditorSettings();
  }

  /**
   * @return the viewPort
   */
  ICanvasViewPort getViewPort();

  // Mutators ===============================================================

  /**
   * Defines a new dropStrategy for the underlying canvas.
   * 
   * @param dropStrategy
   *          the value to set
   */
  void setDropStrategy(IDropStrategy dropStrategy);

  /**
   * Defines a new viewPort for the underlying canvas.
   * 
   * @param value
   *          the value to set
   * 
   * @throws IllegalArgumentException
   *           if {@code value} is <code>null</code>
   */
  void setViewPort(ICanvasViewPort value) throws IllegalArgumentException;
}
