package org.lannorio.value.key;

import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * KeyOwnerFilter.
 *
 * @param <K> key type
 * @param <I> item type
 */
public final class KeyOwnerFilter<K extends Comparable<K>, I extends IKeyOwner<K>> implements IFilter<I> {

   private K key;

   /**
    * creates a new instance of the filter.
    * 
    * @param key key
    */
   public KeyOwnerFilter(K key) {
      super();

      this.key = key;
   }

   @Override
   public boolean accept(I value) {
      boolean result;
      if (value == null) {
         result = false;
      } else {
         // A filter built with a null key accepts nothing, not even owners whose key is null.
         if (this.key == null) {
            result = false;
         } else {
            result = this.key.equals(value.getKey());
         }
      }
      return result;
   }

}
