package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

//TODO : implement and test
/**
 * Implementation of layout instruction 'Increase horizontal distance'.
 * 
 * @param <I>
 *           the item type
 */
public final class IncreaseHorizontalDistanceLayoutInstruction<I extends IKeyOwner<IKey>>
   extends AbstractLayoutInstruction<I> {

   /** serial version UID. */
   private static final long serialVersionUID = 1;

   /**
    * instruction name.
    */
   public static final String NAME = "increaseHorizontalDistance";

   /**
    * Constructor.
    * 
    * @param context
    *           the context, not null
    * @param graphicalEditor
    *           the graphical editor, not null
    * @throws IllegalArgumentException
    *            in case of illegal method arguments
    */
   public IncreaseHorizontalDistanceLayoutInstruction (final IContext context,
      final IGraphicalEditor<?, ?, ?, I> graphicalEditor) throws IllegalArgumentException {

      // NAME is passed as the instruction name, so renaming the constant changes how this
      // instruction is identified.
      super(context, NAME, graphicalEditor);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void executeInstruction (final List<I> selection, final int selectionCount) throws IOException {
      throw new NotImplementedMethodException(getClass(), NAME);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected int getMinSelection () {
      // At least two items must be selected for this instruction.
      return 2;
   }
}
