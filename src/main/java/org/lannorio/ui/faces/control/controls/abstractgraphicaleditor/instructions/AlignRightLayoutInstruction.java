/*
 * Aligns the right edges of two or more selected items to the item that reaches furthest right.
 * executeInstruction gets that decisive item from LayoutUtilities and checks that its right edge
 * lies within the edit area width. If it does, each other item gets a new x that puts its right
 * edge on the decisive one, and all of them move in one moveItems call. If it does not, nothing
 * moves and a warning is logged.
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

public final class AlignRightLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "alignRight";

  public AlignRightLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  /**
   * Two items are needed: the decisive reference and at least one item to move.
   */
  @Override
  protected int getMinSelection()
  {
    return 2;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    final I decisiveItem = LayoutUtilities.getRightMostItem(graphicalEditor::getItemBounds, selection);
    final Rectangle decisiveItemBounds = graphicalEditor.getItemBounds(decisiveItem);

    // The right edge (x + width) is compared with the edit area width. If the edge exceeds it, the
    // else branch only warns.
    if (decisiveItemBounds.x + decisiveItemBounds.width <= graphicalEditor.getEditAreaBounds().width)
    {
      // Capacity excludes the decisive item. The two lists are filled pairwise, so each point
      // stays matched to its item.
      final List<I> affectedItems = new ArrayList<>(selectionCount - 1);
      final List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);

      Rectangle affectedItemOriginalBounds;

      for (final I item : selection)
      {
        // Reference comparison, so only the decisive instance keeps its place.
        if (item != decisiveItem)
        {
          affectedItemOriginalBounds = graphicalEditor.getItemBounds(item);

          affectedItems.add(item);
          // The new x is the decisive right edge minus the item's own width. With decisive x 100
          // and width 50 (right edge 150), an item 30 wide moves to x 120 and keeps its y.
          newItemLocations.add(new Point(decisiveItemBounds.x + decisiveItemBounds.width
            - affectedItemOriginalBounds.width, affectedItemOriginalBounds.y));
        }
      }

      graphicalEditor.moveItems(affectedItems, newItemLocations);
    }
    else
    {
      context.getNotificationHandler().warn(this, new ExceedingDeviceBorderException(), NotificationScope.GLOBAL_LOG);
    }
  }
}
