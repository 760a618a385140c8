/*
 * Centers two or more selected items horizontally on the middle of the rectangle that encloses the
 * whole selection. executeInstruction asks LayoutUtilities for that enclosing rectangle and takes
 * the middle of its width as a shared center line. It then gives each selected item an x that
 * centers it on that line, keeps each item's y, and applies all moves in one moveItems call. No
 * border check is made here.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class CenterHorizontalLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "centerHorizontal";

  public CenterHorizontalLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  @Override
  protected int getMinSelection()
  {
    // At least two items are needed to share a common center.
    return 2;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    int centerPos, x;
    Rectangle affectedItemOriginalBounds;
    
    final List<I> affectedItems = new ArrayList<>(selectionCount - 1);
    final List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);
    // The enclosing rectangle is measured before any item moves, so the center line stays fixed
    // for the whole loop.
    final Rectangle areaRectangle = LayoutUtilities.getAreaRectangle(graphicalEditor::getItemBounds, selection);
    // Integer division rounds down. With area x 10 and width 101, centerPos is 60.
    centerPos = areaRectangle.x + (areaRectangle.width / 2);

    // Every item is moved, with no reference item skipped, including any that are already
    // centered.
    for (final I item : selection)
    {
      affectedItemOriginalBounds = graphicalEditor.getItemBounds(item);

      // Continuing the example, an item 31 wide gets x 60 - 15 = 45.
      x = centerPos - (affectedItemOriginalBounds.width / 2);
      // y: unverändert

      affectedItems.add(item);
      newItemLocations.add(new Point(x, affectedItemOriginalBounds.y));
    }

    graphicalEditor.moveItems(affectedItems, newItemLocations);
  }
}
