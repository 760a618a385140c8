/*
 * Declares a processor that applies batches of model modifications to a model. Implementations
 * supply only the collection form of modify, and the varargs form turns its arguments into a list
 * and hands them to it. Any IOException raised by the implementation reaches the caller unchanged.
 */
package org.lannorio.model.modification;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;

/***********************************************************************************************************************
 * A processor which applies new values to a model.
 *
 ***********************************************************************************************************************
 */
public interface IModelModificationProcessor {

   /*******************************************************************************************************************
    * @param modifications
    *           modifications
    *******************************************************************************************************************/
   void modify(Collection<? extends IModelModification> modifications) throws IOException;

   /*******************************************************************************************************************
    * @param modifications
    *           modifications
    *******************************************************************************************************************/
   default void modify(IModelModification... modifications) throws IOException {
      // Routing through the collection method means an implementation handles every batch in one
      // place, whichever form the caller uses.
      modify(CollectionUtilities.toList(modifications));
   }
}
