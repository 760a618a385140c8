/*
 * Gives every selected item, the decisive ones included, the width of the item picked by
 * LayoutUtilities.getWidestItem and the height of the one picked by getHeighestItem, keeping each
 * x and y. The items picked by getRightMostItem and getBottomMostItem are used only to check that
 * the new size still fits the edit area in both directions. If both checks pass, all items go to
 * the editor in one resizeItems call; otherwise a warning is logged and nothing changes.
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
 * Instruction to adjust the size of the selected items to the width of the
 * widest and the height of the highest selected item
 */
public final class AdjustSizeLayoutInstruction<I extends IKeyOwner<IKey>>
    extends AbstractLayoutInstruction<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The instruction name constant */
  public static final String NAME = "adjustSize";

  /**
   * Creates a new {@link AdjustSizeLayoutInstruction}
   * 
   * @param context the related context
   * @param graphicalEditor the {@link IGraphicalEditor} it handles
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public AdjustSizeLayoutInstruction(IContext context,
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
    // decisiveItem is reused for four lookups and only the Rectangle read after each one is kept,
    // so each bounds read must follow its own lookup.
    I decisiveItem = LayoutUtilities
        .getBottomMostItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle bottomMostItemBounds =
        this.graphicalEditor.getItemBounds(decisiveItem);

    decisiveItem = LayoutUtilities
        .getHeighestItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle heighestItemBounds =
        this.graphicalEditor.getItemBounds(decisiveItem);

    decisiveItem = LayoutUtilities
        .getRightMostItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle rightMostItemBounds =
        this.graphicalEditor.getItemBounds(decisiveItem);

    decisiveItem = LayoutUtilities
        .getWidestItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle widestItemBounds =
        this.graphicalEditor.getItemBounds(decisiveItem);
    // Example: widest width 120 and right-most x 380 give 500, which fits an edit area 500 wide; a
    // highest height of 60 with bottom-most y 350 gives 410, which exceeds a height of 400, so the
    // whole resize is refused.
    if (widestItemBounds.width + rightMostItemBounds.x <= this.graphicalEditor
        .getEditAreaBounds().width
        && heighestItemBounds.height + bottomMostItemBounds.y <= this.graphicalEditor
            .getEditAreaBounds().height) {
      Rectangle affectedItemOriginalBounds;
      List<I> affectedItems = new ArrayList<>(selectionCount - 1);
      List<Rectangle> newItemBounds = new ArrayList<>(selectionCount - 1);
      // Unlike the width and height instructions, no item is skipped here, so the lists hold
      // selectionCount entries, one bounds rectangle per item in the same order.
      for (I item : selection) {
        affectedItemOriginalBounds =
            this.graphicalEditor.getItemBounds(item);
        affectedItems.add(item);
        newItemBounds.add(new Rectangle(affectedItemOriginalBounds.x,
            affectedItemOriginalBounds.y, widestItemBounds.width,
            heighestItemBounds.height));
      }

      this.graphicalEditor.resizeItems(affectedItems, newItemBounds);
    } else {
      // The exception goes to the notification handler as a warning instead of being thrown, and
      // no item changes size.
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
    return 2;
  }
}
