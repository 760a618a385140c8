/*
 * Closes the horizontal gaps between two or more selected items so that they sit edge to edge,
 * starting at the item located furthest left. executeInstruction takes that anchor and a width for
 * the selection from LayoutUtilities and checks that both together fit within the edit area width.
 * If they fit, it walks the items in the order of sortItemsLeft and places each one right after
 * the previous one, keeping every y. All moves are applied in one moveItems call. If they do not
 * fit, only a warning is logged.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.awt.Point;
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

public final class EliminateHorizontalDistanceLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "eliminateHorizontalDistance";

  public EliminateHorizontalDistanceLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  @Override
  protected int getMinSelection()
  {
    // Gaps exist only between items, so two is the minimum.
    return 2;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    int x, width;
    List<I> affectedItems;
    List<Point> newItemLocations;
    Rectangle criticalItemBounds;

    // The anchor's x is the start of the packed row.
    final I criticalItem = LayoutUtilities.getLeftMostLocatedItem(graphicalEditor::getItemBounds, selection);
    criticalItemBounds = graphicalEditor.getItemBounds(criticalItem);
    width = LayoutUtilities.getWidth(0, graphicalEditor::getItemBounds, selection);

    // The anchor's x plus the width from getWidth must not exceed the edit area width. Otherwise
    // the else branch warns and nothing moves.
    if (criticalItemBounds.x + width <= graphicalEditor.getEditAreaBounds().width)
    {
      // Placement depends on this order, because each item starts where the item handled before it
      // ends.
      final List<I> sortedItems = LayoutUtilities.sortItemsLeft(graphicalEditor::getItemBounds, selection);
      Rectangle itemOriginalBounds;

      x = 0;
      affectedItems = null;
      newItemLocations = new ArrayList<>(selectionCount - 1);

      for (final I item : sortedItems)
      {
        itemOriginalBounds = graphicalEditor.getItemBounds(item);

        // The left-most item stays in place and only marks where the next item starts
        if (affectedItems == null)
        {
          // affectedItems being null marks the first pass. Creating the list here ends that pass,
          // so the anchor itself is never added to the moved items.
          affectedItems = new ArrayList<>(selectionCount - 1);
          // The anchor's right edge is where the next item will start.
          x = itemOriginalBounds.x + itemOriginalBounds.width;
        }
        else
        {
          affectedItems.add(item);
          newItemLocations.add(new Point(x, itemOriginalBounds.y));

          // Example: an anchor at x 10 with width 20 sets x to 30. The next item, 30 wide, moves
          // to x 30 and x becomes 60, where the third item goes.
          x += itemOriginalBounds.width;
        }
      }

      // Both lists exclude the anchor and are filled pairwise, so they line up index for index.
      graphicalEditor.moveItems(affectedItems, newItemLocations);
    }
    else
    {
      context.getNotificationHandler().warn(this, new ExceedingDeviceBorderException(), NotificationScope.GLOBAL_LOG);
    }
  }
}
