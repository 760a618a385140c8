/*
 * Resizes the selected items to the height of one decisive item, the one
 * LayoutUtilities.getHeighestItem picks. Before anything changes, the item picked by
 * getBottomMostItem is tested against the edit area. If it fits, every other item keeps its x, y
 * and width, takes the decisive height, and all of them are resized in one resizeItems call;
 * otherwise a warning is logged and nothing is resized.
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
 * Instructs to adjust the height of at least 2 selected items with respect of
 * the highest selected item
 */
public final class AdjustHeightLayoutInstruction<I extends IKeyOwner<IKey>>
    extends AbstractLayoutInstruction<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The instruction name constant */
  public static final String NAME = "adjustHeight";

  /**
   * Creates a new {@link AdjustHeightLayoutInstruction}
   * 
   * @param context the related context
   * @param graphicalEditor the {@link IGraphicalEditor} it handles
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public AdjustHeightLayoutInstruction(IContext context,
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
        .getHeighestItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle decisiveItemBounds =
        this.graphicalEditor.getItemBounds(decisiveItem);

    I criticalItem = LayoutUtilities
        .getBottomMostItem(this.graphicalEditor::getItemBounds, selection);
    Rectangle criticalItemBounds =
        this.graphicalEditor.getItemBounds(criticalItem);

    // Example: decisive height 80 and critical item y 500 in an edit area 560 high give 580 > 560,
    // so the else branch warns; with y 480 the sum is exactly 560 and the resize goes ahead.
    if (decisiveItemBounds.height
        + criticalItemBounds.y <= this.graphicalEditor
            .getEditAreaBounds().height) {
      // Sized for all but the decisive item; both lists are filled in step, so
      // newItemBounds.get(i) is the target for affectedItems.get(i).
      List<I> affectedItems = new ArrayList<>(selectionCount - 1);
      List<Rectangle> newItemBounds = new ArrayList<>(selectionCount - 1);
      for (I item : selection) {
        // Identity check: only the decisive item object itself is skipped, since it already has
        // the target height.
        if (item != decisiveItem) {
          Rectangle affectedItemOriginalBounds =
              this.graphicalEditor.getItemBounds(item);
          affectedItems.add(item);
          newItemBounds.add(new Rectangle(affectedItemOriginalBounds.x,
              affectedItemOriginalBounds.y, affectedItemOriginalBounds.width,
              decisiveItemBounds.height));
        }
      }

      this.graphicalEditor.resizeItems(affectedItems, newItemBounds);
    } else {
      // The exception is handed to the notification handler as a warning rather than thrown, and
      // the selection stays unchanged.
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
    // At least one item besides the decisive one is needed; with fewer selected, doOperation skips
    // executeInstruction and refreshState leaves the instruction disabled.
    return 2;
  }
}
