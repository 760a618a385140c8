package org.lannorio.value.key;

/**
 * Owner of a key.
 *
 * @param <K> type of the key
 */
public interface IKeyOwner<K extends Comparable<?>> {

   /** name of representative property */
   String PROPERTY_KEY = "key";

   /** checks if the key is known. */
   boolean hasKey();

   /**
    * returns key.
    * 
    * @return key. by missing key <code>null</code> will be returned.
    */
   K getKey();
}
