/*
 * Moves each selected item one layer down, as long as it sits above layer 1. executeInstruction
 * collects the qualifying items together with their lowered layer numbers, then passes both to the
 * editor in a single changeItemLayers call. That call is made only when at least one item
 * qualified.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class DecreaseLayerLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "decreaseLayer";

  public DecreaseLayerLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  @Override
  protected int getMinSelection()
  {
    // Even one item can be lowered.
    return 1;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    List<I> affectedItems = null;
    int[] newLayers = null;

    // Lists are built in step: index i of newLayers is the new layer of item i in affectedItems.
    for (final I item : selection)
    {
      // Layer 1 is the floor, so an item already there is left out. Example: layers 3, 1 and 2
      // yield two items with new layers 2 and 1.
      if (graphicalEditor.getItemLayer(item) > 1)
      {
        affectedItems = CollectionUtilities.addItems(affectedItems, item);
        newLayers = ArrayUtilities.concat(newLayers, graphicalEditor.getItemLayer(item) - 1);
      }
    }

    // If every selected item was already on layer 1, the editor is not called.
    if (CollectionUtilities.hasContent(affectedItems))
    {
      graphicalEditor.changeItemLayers(affectedItems, newLayers);
    }
  }
}
