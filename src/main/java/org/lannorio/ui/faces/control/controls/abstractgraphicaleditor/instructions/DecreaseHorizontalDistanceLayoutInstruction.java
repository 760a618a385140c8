/*
 * Defines the layout instruction registered under the name decreaseHorizontalDistance for the
 * graphical editor. It passes that name and the editor to the base class and reports a minimum
 * selection of two items.
 */
package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class DecreaseHorizontalDistanceLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I>
{
  private static final long serialVersionUID = 1L;
  public static final String NAME = "decreaseHorizontalDistance";

  public DecreaseHorizontalDistanceLayoutInstruction(final IContext context, final IGraphicalEditor<?, ?, ?, I> graphicalEditor)
    throws IllegalArgumentException
  {
    super(context, NAME, graphicalEditor);
  }


  /**
   * Distances only exist between items, so two is the smallest selection reported.
   */
  @Override
  protected int getMinSelection()
  {
    return 2;
  }


  @Override
  protected void executeInstruction(final List<I> selection, final int selectionCount) throws IOException
  {
    throw new NotImplementedMethodException(getClass(), NAME);
  }
}
