/*
 * Spreads at least three selected items so the vertical gaps between neighbours are equal, keeping
 * each item's x. The height of the rectangle from LayoutUtilities.getAreaRectangle, minus
 * LayoutUtilities.getHeight, is split over selectionCount - 1 gaps. Items are walked in the order
 * sortItemsTop returns: the first stays where it is, each following item is placed one gap below
 * the previous one's bottom edge, and all of them are moved in one moveItems call.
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
 * Instruction to adjust equal vertical distances between at least three items
 */
public final class AdjustVerticalDistanceLayoutInstruction<I extends IKeyOwner<IKey>>
    extends AbstractLayoutInstruction<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The instruction name constant */
  public static final String NAME = "adjustVerticalDistance";

  /**
   * Creates a new {@link AdjustVerticalDistanceLayoutInstruction}
   * 
   * @param context the related context
   * @param graphicalEditor the {@link IGraphicalEditor} it handles
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public AdjustVerticalDistanceLayoutInstruction(IContext context,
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
    int height = LayoutUtilities
        .getHeight(0, this.graphicalEditor::getItemBounds, selection);
    if (areaRectangle.height >= height) {
      // Integer division: area height 200 and height 91 over 3 items give (200 - 91) / 2 = 54, and
      // the leftover pixel is dropped.
      int itemGap = (areaRectangle.height - height) / (selectionCount - 1);
      List<I> sortedItems = LayoutUtilities
          .sortItemsTop(this.graphicalEditor::getItemBounds, selection);

      int y = 0;
      // Stays null until the first item is read; that item is the anchor, is never moved and only
      // seeds y with its bottom edge plus the gap.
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
          y = itemOriginalBounds.y + itemOriginalBounds.height + itemGap;
        } else {
          affectedItems.add(item);
          newItemLocations.add(new Point(itemOriginalBounds.x, y));
          // Example: an anchor at y 20, 30 high, with gap 54 puts the next item at y 104; if that
          // item is 25 high, the one after goes to 104 + 25 + 54 = 183.
          y += itemOriginalBounds.height + itemGap;
        }
      }

      this.graphicalEditor.moveItems(affectedItems, newItemLocations);
    } else {
      // When the area is lower than height, the items stay put and the exception is reported as a
      // warning, not thrown.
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
    // Below three selected items doOperation never calls executeInstruction, and refreshState
    // keeps the instruction disabled.
    return 3;
  }
}
