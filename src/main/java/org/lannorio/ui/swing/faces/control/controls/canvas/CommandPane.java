/*
 * Makes the canvas accept drag-and-drop and converts mouse gestures into resize and move results.
 * initInstance installs a DropTarget, with this pane as its listener, only when the graphical
 * editor has a drop strategy. Each drag event is then accepted or rejected by that strategy, and a
 * drop is passed straight to the editor. The resize and shift calculations read the current
 * CanvasSettings and drawing-area size from the LayoutArea and delegate the geometry to
 * GraphicalEditorUtilities.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Collection;

import org.lannorio.collection.IIndexedList;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.system.clipboard.IDropStrategy;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.GraphicalEditorUtilities;
import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.layout.Direction;
import org.lannorio.ui.layout.ResizeInfo;
import org.lannorio.ui.layout.ShiftInfo;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractCommandPane;
import org.lannorio.value.key.IKey;

/**
 * <code>CommandPane</code>
 */
public final class CommandPane
	extends	AbstractCommandPane<
						SwingCanvas,
						CanvasRenderer,
						LayoutArea,
						CanvasSettings,
						Collection<ICanvasComponent>,
						ICanvasComponent>
	implements DropTargetListener
{
	private static final long serialVersionUID = 1L;

	/** <code>CommandPane</code> minimum width/height of source <code>ICanvasComponent</code>, in pixels. */
	public static final int MIN_COMPONENT_SIZE = 3;



	/**
	 * <code>CommandPane</code> instantiation constructor.
	 * @param layoutArea the <code>LayoutArea</code> that is controlled
	 * @throws IllegalArgumentException if <code>layoutArea</code> is <code>null</code>
	 */
	public CommandPane(LayoutArea layoutArea)
		throws IllegalArgumentException
	{
		super(layoutArea, false);
	}
	
	/**
	* @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
	*/
	@Override
	public void dragEnter(DropTargetDragEvent event) {
		// The strategy is fetched from the editor on every event instead of being cached. The
		// shown setup registers this listener only when hasDropStrategy() is true, so it is used
		// here without a check.
		IDropStrategy dropStrategy =
			layoutArea.getGraphicalEditor().getDropStrategy();
		if (dropStrategy.canImport(event))  {
			// Accepts with the set of actions the strategy allows for this event. dragOver and
			// dropActionChanged run the same test, so entering, moving and changing the action are
			// all judged by the same rule.
			event.acceptDrag(dropStrategy.getAcceptedDropActions(event));
		}
		else {
			event.rejectDrag();
		}
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	 */
	@Override
	public void dragExit(DropTargetEvent dte) {
		// Nothing to do
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public void dragOver(DropTargetDragEvent event)  {
		// Re-checked on every move because canImport receives the event, and the event's location
		// and proposed action change during a drag.
		IDropStrategy dropStrategy =
			layoutArea.getGraphicalEditor().getDropStrategy();
		if (dropStrategy.canImport(event))  {
			event.acceptDrag(dropStrategy.getAcceptedDropActions(event));
		}
		else {
			event.rejectDrag();
		}
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public void dropActionChanged(DropTargetDragEvent event)  {
		// Runs when the user changes the proposed drop action while dragging, so acceptance is
		// judged again for the new action.
		IDropStrategy dropStrategy =
			layoutArea.getGraphicalEditor().getDropStrategy();
		if (dropStrategy.canImport(event))  {
			event.acceptDrag(dropStrategy.getAcceptedDropActions(event));
		}
		else {
			event.rejectDrag();
		}
	}

	/**
	 * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	 */
	@Override
	public void drop(DropTargetDropEvent dtde) {
		// This pane neither accepts nor completes dtde. Both steps are left to the editor's
		// drop-request handling.
		layoutArea.getGraphicalEditor().fireDropRequest(dtde);
	}

	
	/**
	 * Delegates to GraphicalEditorUtilities with the drawing-area size, empty insets, the
	 * device-bounds and grid-alignment flags, the grid spacings, MIN_COMPONENT_SIZE as both
	 * minimum width and height, and layoutArea::getItemBounds. Passing that method reference means
	 * item rectangles come from the layout area.
	 */
	@Override
	public ResizeInfo calculateResizeInfo(
								GraphicalEditorUtilities.MouseInfo mouseInfo,
								Direction direction,
								Collection<ICanvasComponent> items)
	{
		// Settings are read on each call, so a change to grid spacing or alignment applies to the
		// next gesture without rebuilding the pane.
		CanvasSettings settings =
					layoutArea.getEditorSettings();
		return
		GraphicalEditorUtilities.calculateResizeInfo(
				layoutArea.getDrawingAreaSize(),
				StructureDefaults.EMPTY_INSETS,
				settings.isDeviceBoundsLimited(),
				settings.getLayoutGridXSpacing(),
				settings.getLayoutGridYSpacing(),
				0,
				settings.isLayoutGridAligned(),
				mouseInfo,
				direction,
				MIN_COMPONENT_SIZE,
				MIN_COMPONENT_SIZE,
				layoutArea::getItemBounds,
				items
				);
	}

	
	/**
	 * Takes the same arguments as calculateResizeInfo but without a direction or a minimum size.
	 * Keep the two in step so that moving and resizing use the same bounds and grid.
	 */
	@Override
	protected ShiftInfo calculateShiftInfo(
									GraphicalEditorUtilities.MouseInfo mouseInfo,
									IIndexedList<IKey, ICanvasComponent> items)
	{
		CanvasSettings settings =
					layoutArea.getEditorSettings();
		return
		GraphicalEditorUtilities.calculateShiftInfo(
				layoutArea.getDrawingAreaSize(),
				StructureDefaults.EMPTY_INSETS,
				settings.isDeviceBoundsLimited(),
				settings.getLayoutGridXSpacing(),
				settings.getLayoutGridYSpacing(),
				0,
				settings.isLayoutGridAligned(),
				mouseInfo,
				layoutArea::getItemBounds,
				items
				);
	}

	
	@Override
	protected void initInstance(ISwingContext context) {
		// Base initialisation runs first, so layoutArea and its editor are ready before the drop
		// strategy is queried.
		super.initInstance(context);
		// IDropStrategy:
		if (layoutArea.getGraphicalEditor().hasDropStrategy()) {
			// The pane is both the target component and its listener and allows copy or move. The
			// strategy narrows these actions for each event in the drag callbacks.
			setDropTarget(
				new DropTarget(
						this,
						DnDConstants.ACTION_COPY_OR_MOVE,
						this));
		}
	}	

}
