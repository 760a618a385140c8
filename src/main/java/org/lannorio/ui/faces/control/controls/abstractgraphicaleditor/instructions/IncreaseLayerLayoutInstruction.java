package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Implementation of layout instruction 'Increase layer'.
 * 
 * @param <I>
 *            the item type
 */
public final class IncreaseLayerLayoutInstruction<I extends IKeyOwner<IKey>> extends AbstractLayoutInstruction<I> {

   /** serial version UID. */
   private static final long serialVersionUID = 1;

   /**
    * instruction name.
    */
   public static final String NAME = "increaseLayer";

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
   public IncreaseLayerLayoutInstruction (final IContext context,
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
      // These start as null and grow by one entry per qualifying item. They are parallel, so entry
      // i of newLayers belongs to entry i of affectedItems.
      List<I> affectedItems = null;
      int[] newLayers = null;

      for (final I item : selection) {
         // Only items with a layer from 1 to getLayerCount() - 1 are raised, so the new layer
         // never exceeds getLayerCount(). For example, with 5 layers, layer 4 becomes 5 and layer
         // 5 is left as it is.
         if (graphicalEditor.getItemLayer(item) < graphicalEditor.getLayerCount() &&
             graphicalEditor.getItemLayer(item) > 0) {
            affectedItems = CollectionUtilities.addItems(affectedItems, item);
            newLayers = ArrayUtilities.concat(newLayers, graphicalEditor.getItemLayer(item) + 1);
         }
      }

      // The editor is called only if at least one item qualified. Otherwise both lists are still
      // null.
      if (CollectionUtilities.hasContent(affectedItems)) {
         graphicalEditor.changeItemLayers(affectedItems, newLayers);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected int getMinSelection () {
      // A single selected item is enough.
      return 1;
   }
}
