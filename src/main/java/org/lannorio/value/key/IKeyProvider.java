package org.lannorio.value.key;

/**
 * provider of a key.
 */
@FunctionalInterface
public interface IKeyProvider<K, O> {

   /** name of representative property */
   String PROPERTY_KEY = "key";

   /**
    * returns key.
    * 
    * @return key. by missing key <code>null</code> will be returned.
    */
   K getKey(O keyOwner);

   /**
    * Checks if the passed owner can provide a key.
    * 
    * @return true if the owner is not <code>null</code>.
    */
   default boolean testKey(O keyOwner) {
      // Only checks the owner for null. It does not check whether getKey would return null for
      // that owner.
      boolean result;
      if (keyOwner == null) {
         result = false;
      } else {
         result = true;
      }
      return result;
   }

}
