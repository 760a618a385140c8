package org.lannorio.value.key;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;

/**
 * Specification of a provider for common IDs that are linkable to keys.
 */
public interface ICommonIdProvider {

   /**
    * Maps the passed key to a common ID.
    * 
    * @param key original key to determine the common ID for.
    * @return common ID.
    * @throws IllegalArgumentException if the passed key is invalid.
    * @throws IOException if an IO issue occurred.
    */
   UUID getCommonId(OriginalKey key) throws IllegalArgumentException, IOException;

   /**
    * Builds an {@link OriginalKey} from the passed elements and returns its common ID.
    * 
    * @param sourceSystemOrKeyPartType type of the original key.
    * @param compositeElements components of the composite key.
    * @return common ID.
    * 
    * @throws IllegalArgumentException if the passed parameters are invalid.
    * @throws IOException if an IO issue occurred.
    */
   UUID getCommonId(OriginalKeyType sourceSystemOrKeyPartType, Collection<String> compositeElements) throws IllegalArgumentException, IOException;

   /**
    * Builds an {@link OriginalKey} from the passed elements and returns its common ID.
    * 
    * @param sourceSystemOrKeyPartType type of the original key.
    * @param compositeElements components of the composite key.
    * @return common ID.
    * 
    * @throws IllegalArgumentException if the passed parameters are invalid.
    * @throws IOException if an IO issue occurred.
    */
   default UUID getCommonId(OriginalKeyType sourceSystemOrKeyPartType, String... compositeElements) throws IllegalArgumentException, IOException {
      // Turns the varargs into a list and delegates, so an implementation only has to provide the
      // collection overload.
      return getCommonId(sourceSystemOrKeyPartType, CollectionUtilities.toList(compositeElements));
   }

   /**
    * Builds {@link OriginalKey}s from the passed collections of composite elements and returns their common IDs.
    * 
    * @param sourceSystemOrKeyPartType type of the original keys.
    * @param compositeElementCollections the different composite keys provided by {@link Collection}s.
    * @return a map of keys with their belonging common ID.
    * 
    * @throws IllegalArgumentException if the passed parameters are invalid.
    * @throws IOException if an IO issue occurred.
    */
   Map<OriginalKey, UUID> getCommonIds(OriginalKeyType sourceSystemOrKeyPartType, Collection<Collection<String>> compositeElementCollections)
         throws IllegalArgumentException, IOException;

   /**
    * Maps the passed keys to their common IDs.
    * 
    * @param keys keys to get the associated common IDs for.
    * @return map of keys and their common ID.
    *  
    * @throws IllegalArgumentException if one of the passed keys is invalid.
    * @throws IOException if an IO issue occurred.
    */
   Map<OriginalKey, UUID> getCommonIds(Set<OriginalKey> keys) throws IllegalArgumentException, IOException;

   /**
    * Links the passed keys to one common ID.
    * 
    * @param keys keys that have to be associated.
    * @return common ID of the linked keys.
    * 
    * @throws AlreadyAssociatedOriginalKeysException if keys are already associated with different common IDs.
    * @throws IllegalArgumentException if one of the passed keys is invalid.
    * @throws IOException if an IO issue occurred.
    */
   UUID linkKeys(Collection<OriginalKey> keys) throws AlreadyAssociatedOriginalKeysException, IllegalArgumentException, IOException;

   /**
    * Links the passed keys to one common ID.
    *
    * @param keys keys that have to be associated.
    * @return common ID of the linked keys.
    * 
    * @throws AlreadyAssociatedOriginalKeysException if keys are already associated with different common IDs.
    * @throws IllegalArgumentException if one of the passed keys is invalid.
    * @throws IOException if an IO issue occurred.
    */
   default UUID linkKeys(OriginalKey... keys) throws AlreadyAssociatedOriginalKeysException, IllegalArgumentException, IOException {
      // Turns the varargs into a list and delegates to the collection overload, which decides what
      // happens with duplicate or already linked keys.
      return linkKeys(CollectionUtilities.toList(keys));
   }

}
