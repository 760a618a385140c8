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

/**
 * Implementation of layout instruction 'Eliminate vertical distance'.
 * 
 * @param <I>
 *            the item type
 */
public final class EliminateVerticalDistanceLayoutInstruction<I extends IKeyOwner<IKey>>
   extends AbstractLayoutInstruction<I> {

   /** serial version UID. */
   private static final long serialVersionUID = 1;

   /**
    * instruction name.
    */
   public static final String NAME = "eliminateVerticalDistance";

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
   public EliminateVerticalDistanceLayoutInstruction (final IContext context,
      final IGraphicalEditor<?, ?, ?, I> graphicalEditor) throws IllegalArgumentException {

      super(context, NAME, graphicalEditor);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void executeInstruction (final List<I> selection, final int selectionCount) throws IOException {
      // Finds the item with the smallest top edge; its y is the reference for the fit check below.
      final I criticalItem = LayoutUtilities.getTopMostLocatedItem(graphicalEditor::getItemBounds, selection);
      final Rectangle criticalItemBounds = graphicalEditor.getItemBounds(criticalItem);

      final int height = LayoutUtilities.getHeight(0, graphicalEditor::getItemBounds, selection);
      // Moves items only if the stacked height fits below the reference item's top; e.g. y 10 plus
      // height 200 fits an edit area 250 high, since 210 <= 250.
      if (criticalItemBounds.y + height <= graphicalEditor.getEditAreaBounds().height) {
         final List<I> sortedItems = LayoutUtilities.sortItemsTop(graphicalEditor::getItemBounds, selection);

         int y = 0;
         List<I> affectedItems = null;
         // Sized selectionCount - 1 because the first sorted item stays where it is and gets no
         // new location.
         final List<Point> newItemLocations = new ArrayList<>(selectionCount - 1);
         for (final I item : sortedItems) {
            final Rectangle itemOriginalBounds = graphicalEditor.getItemBounds(item);

            // The first item in top-sorted order is the anchor: it is skipped, and the running y
            // starts at its bottom edge.
            if (affectedItems == null) {
               affectedItems = new ArrayList<>(selectionCount - 1);
               // E.g. an anchor at y 10 with height 30 puts the next item's top at 40.
               y = itemOriginalBounds.y + itemOriginalBounds.height;
               continue;
            }
            affectedItems.add(item);
            // Each moved item keeps its x and gets the running y, so no vertical gap remains above
            // it.
            newItemLocations.add(new Point(itemOriginalBounds.x, y));
            // E.g. a moved item of height 20 placed at 40 puts the next item at 60.
            y += itemOriginalBounds.height;
         }
         // Both lists are filled in the same order, so each item matches the location at its
         // index.
         graphicalEditor.moveItems(affectedItems, newItemLocations);
      }
      else {
         // When the stack would not fit, a warning is logged and no item moves.
         context.getNotificationHandler().warn(this, new ExceedingDeviceBorderException(), NotificationScope.GLOBAL_LOG);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected int getMinSelection () {
      // Two items are needed because the first only anchors and is never moved.
      return 2;
   }
}
