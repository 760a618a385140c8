/*
 * Centers two or more selected items vertically on the middle of the rectangle that encloses the
 * whole selection. executeInstruction asks LayoutUtilities for that rectangle, derives a shared
 * horizontal center line from its y and height, and gives each item a y centered on that line
 * while keeping its x. All moves are applied together with one moveItems call, and no border check
 * is made.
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

public final class CenterVerticalLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "centerVertical";

  public CenterVerticalLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  @Override
  protected int getMinSelection()
  {
    // A shared center needs at least two items.
    return 2;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    int centerPos, y;
    Rectangle affectedItemOriginalBounds;

    final List<I> affectedItems = new ArrayList<>(selectionCount - 1);
    final List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);
    // The enclosing rectangle is taken before any move, so every item is centered on the same
    // line.
    final Rectangle areaRectangle = LayoutUtilities.getAreaRectangle(graphicalEditor::getItemBounds, selection);
    // Integer division rounds down. With area y 20 and height 80, centerPos is 60.
    centerPos = areaRectangle.y + (areaRectangle.height / 2);

    // Every selected item is moved, since no reference item is skipped.
    for (final I item : selection)
    {
      affectedItemOriginalBounds = graphicalEditor.getItemBounds(item);

      // x: unverändert
      y = centerPos - (affectedItemOriginalBounds.height / 2);

      affectedItems.add(item);
      // Continuing the example, an item 30 high gets y 60 - 15 = 45, and its x stays as it was.
      newItemLocations.add(new Point(affectedItemOriginalBounds.x, y));
    }

    graphicalEditor.moveItems(affectedItems, newItemLocations);
  }
}
