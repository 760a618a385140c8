/*
 * Centers each selected item horizontally on the edit area, using half its width as the center
 * line. executeInstruction computes that line once, then gives each item an x centered on it while
 * keeping its y. All moves are applied in one moveItems call, and one selected item is enough.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class CenterHorizontalOnDeviceLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "centerHorizontalOnDevice";

  public CenterHorizontalOnDeviceLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  @Override
  protected int getMinSelection()
  {
    // A single item can be centered on the area by itself.
    return 1;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    int centerPos, x;
    Rectangle affectedItemOriginalBounds;
    final List<I> affectedItems = new ArrayList<>(selectionCount - 1);
    final List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);
    // Only the edit area width is used, so the center line is measured from 0. With width 800,
    // centerPos is 400.
    centerPos = graphicalEditor.getEditAreaBounds().width / 2;

    // Each item is centered on its own, so several selected items end up stacked on the same
    // vertical line.
    for (final I item : selection)
    {
      affectedItemOriginalBounds = graphicalEditor.getItemBounds(item);

      // Continuing the example, an item 120 wide gets x 400 - 60 = 340. Odd widths round down in
      // the division.
      x = centerPos - (affectedItemOriginalBounds.width / 2);
      // y: unverändert

      affectedItems.add(item);
      newItemLocations.add(new Point(x, affectedItemOriginalBounds.y));
    }

    graphicalEditor.moveItems(affectedItems, newItemLocations);
  }
}
