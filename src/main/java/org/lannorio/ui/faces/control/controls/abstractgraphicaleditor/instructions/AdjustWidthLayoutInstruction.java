/*
 * Resizes the selected items to the width of the item LayoutUtilities.getWidestItem picks, keeping
 * each x, y and height. The item picked by getRightMostItem is checked first: its x plus the new
 * width must fit the edit area width. If it fits, every item except the decisive one gets the new
 * width and all go to the editor in one resizeItems call; otherwise a warning is logged and
 * nothing changes.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.canvas.ExceedingDeviceBorderException;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Instructs to adjust the width of at least 2 selected items with respect of
 * the widest selected item
 */
public final class AdjustWidthLayoutInstruction<I extends IKeyOwner<IKey>>
    extends AbstractLayoutInstruction<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The instruction name constant */
  public static final String NAME = "adjustWidth";

  /**
   * Creates a new {@link AdjustWidthLayoutInstruction}
   * 
   * @param context the related context
   * @param graphicalEditor the {@link IGraphicalEditor} it handles
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public AdjustWidthLayoutInstruction(IContext context,
      IGraphicalEditor<?, ?, ?, I> graphicalEditor)
      throws IllegalArgumentException {
    super(context, NAME, graphicalEditor);
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instruc-
   *      tions.AbstractLayoutInstruction#executeInstruction(java.util.List,
   *      int)
   */
  @Override
  protected void executeInstruction(List<I> selection, int selectionCount)
      throws IOException {
    I decisiveItem = LayoutUtilities
        .getWidestItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle decisiveItemBounds =
        this.graphicalEditor.getItemBounds(decisiveItem);

    I criticalItem = LayoutUtilities
        .getRightMostItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle criticalItemBounds =
        this.graphicalEditor.getItemBounds(criticalItem);

    // Example: width 150 and right-most x 360 give 510, more than an edit area 500 wide, so
    // nothing is resized; with x 350 the sum is exactly 500 and the resize proceeds.
    if (decisiveItemBounds.width + criticalItemBounds.x <= this.graphicalEditor
        .getEditAreaBounds().width) {
      Rectangle affectedItemOriginalBounds;
      // Sized for all but the decisive item; the lists are filled in step, so each rectangle
      // belongs to the item at the same index.
      List<I> affectedItems = new ArrayList<>(selectionCount - 1);
      List<Rectangle> newItemBounds = new ArrayList<>(selectionCount - 1);
      for (I item : selection) {
        // Reference comparison: only the decisive item itself is left out, as it already has the
        // target width.
        if (item != decisiveItem) {
          affectedItemOriginalBounds =
              this.graphicalEditor.getItemBounds(item);
          affectedItems.add(item);
          newItemBounds.add(new Rectangle(affectedItemOriginalBounds.x,
              affectedItemOriginalBounds.y, decisiveItemBounds.width,
              affectedItemOriginalBounds.height));
        }
      }

      this.graphicalEditor.resizeItems(affectedItems, newItemBounds);
    } else {
      this.context.getNotificationHandler()
          .warn(this, new ExceedingDeviceBorderException(),
              NotificationScope.GLOBAL_LOG);
    }
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instruc-
   *      tions.AbstractLayoutInstruction#getMinSelection()
   */
  @Override
  protected int getMinSelection() {
    // One item besides the decisive one is needed to resize; below two selected items the base
    // class neither runs nor enables the instruction.
    return 2;
  }
}
