/*
 * Spreads at least three selected items so the horizontal gaps between neighbours are equal,
 * keeping each item's y. The gap is the width of the rectangle from
 * LayoutUtilities.getAreaRectangle minus LayoutUtilities.getWidth, split over selectionCount - 1
 * gaps. Items are walked in the order sortItemsLeft returns: the first stays put, each following
 * item is placed one gap after the previous one's right edge, and all of them are moved in one
 * moveItems call.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.canvas.ExceedingDeviceBorderException;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Instruction to adjust equal horizontal distances between at least three items
 */
public final class AdjustHorizontalDistanceLayoutInstruction<I extends IKeyOwner<IKey>>
    extends AbstractLayoutInstruction<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The instruction name constant */
  public static final String NAME = "adjustHorizontalDistance";

  /**
   * Creates a new {@link AdjustHorizontalDistanceLayoutInstruction}
   * 
   * @param context the related context
   * @param graphicalEditor the {@link IGraphicalEditor} it handles
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public AdjustHorizontalDistanceLayoutInstruction(IContext context,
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
    Rectangle areaRectangle = LayoutUtilities
        .getAreaRectangle(this.graphicalEditor::getItemBounds, selection);
    int width = LayoutUtilities.getWidth(0, this.graphicalEditor::getItemBounds,
        selection);
    if (areaRectangle.width >= width) {
      // Integer division drops the remainder: area width 301 and width 150 over 3 items give (301
      // - 150) / 2 = 75.
      int itemGap = (areaRectangle.width - width) / (selectionCount - 1);
      List<I> sortedItems = LayoutUtilities
          .sortItemsLeft(this.graphicalEditor::getItemBounds, selection);

      int x = 0;
      // Null marks the first pass of the loop: that item is the anchor, is not moved and only
      // seeds x with its right edge plus the gap.
      List<I> affectedItems = null;
      List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);
      I item;
      Rectangle itemOriginalBounds;
      for (Iterator<I> sortedItemsIterator =
          sortedItems.iterator(); sortedItemsIterator.hasNext();) {
        item = sortedItemsIterator.next();
        itemOriginalBounds = this.graphicalEditor.getItemBounds(item);
        if (affectedItems == null) {
          affectedItems = new ArrayList<>(selectionCount - 1);
          x = itemOriginalBounds.x + itemOriginalBounds.width + itemGap;
        } else {
          affectedItems.add(item);
          newItemLocations.add(new Point(x, itemOriginalBounds.y));
          // Example: an anchor at x 10, 50 wide, with gap 75 puts the next item at x 135; if that
          // item is 40 wide, the one after goes to 135 + 40 + 75 = 250.
          x += itemOriginalBounds.width + itemGap;
        }
      }

      this.graphicalEditor.moveItems(affectedItems, newItemLocations);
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
    // With fewer items doOperation skips the call; three also keeps selectionCount - 1 at two or
    // more, so the gap divisor is never zero.
    return 3;
  }
}
