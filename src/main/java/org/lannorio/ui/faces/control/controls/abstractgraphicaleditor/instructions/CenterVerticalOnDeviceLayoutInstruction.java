/*
 * Centers each selected item vertically on the edit area, using half its height as the center
 * line. executeInstruction computes that line once and gives every item a y centered on it while
 * leaving its x unchanged. One moveItems call applies all moves, and a single selected item is
 * enough.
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

public final class CenterVerticalOnDeviceLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "centerVerticalOnDevice";

  public CenterVerticalOnDeviceLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  @Override
  protected int getMinSelection()
  {
    // One item can be centered on the area without any other item.
    return 1;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    int centerPos, x, y;
    Rectangle affectedItemOriginalBounds;
    final List<I> affectedItems = new ArrayList<>(selectionCount - 1);
    final List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);
    // Only the edit area height is used, so the line is measured from 0. With height 600,
    // centerPos is 300.
    centerPos = graphicalEditor.getEditAreaBounds().height / 2;

    // Each item is centered independently, so several items end up on the same horizontal line.
    for (final I item : selection)
    {
      affectedItemOriginalBounds = graphicalEditor.getItemBounds(item);

      x = affectedItemOriginalBounds.x;
      // Continuing the example, an item 50 high gets y 300 - 25 = 275. Odd heights round down.
      y = centerPos - (affectedItemOriginalBounds.height / 2);

      affectedItems.add(item);
      newItemLocations.add(new Point(x, y));
    }

    graphicalEditor.moveItems(affectedItems, newItemLocations);
  }
}
