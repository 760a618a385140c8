package org.lannorio.model.modification;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.key.IKey;

/***********************************************************************************************************************
 * A model modification operation.
 *
 ***********************************************************************************************************************
 */
public interface IModelModification extends IUnmodifiable, IUuidIdentifiedEntity {

   /*******************************************************************************************************************
    * Creates the inverse operation.
    *******************************************************************************************************************/
   IModelModification invert();

   /*******************************************************************************************************************
    * Returns the key of the entity that is being modified.
    *******************************************************************************************************************/
   IKey getEntityKey();

   /*******************************************************************************************************************
    * Returns the type of the modification.
    *******************************************************************************************************************/
   ModelModificationType getModificationType();
}
