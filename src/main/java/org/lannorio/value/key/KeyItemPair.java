package org.lannorio.value.key;

import org.lannorio.value.Pair;

/**
 * Key to item pair.
 *
 * @param <K> type of the key
 * @param <I> type of the value
 */
public class KeyItemPair<K extends Comparable<K>, I> extends Pair<K, I> implements IKeyOwner<K> {

   private static final long serialVersionUID = 1L;

   /**
    * creates a new instance of me.
    * 
    * @param key key of the instance
    * @param item item associated to the key
    * 
    * @throws IllegalArgumentException by a missing key
    */
   public KeyItemPair(K key, I item) {
      // super must be the first statement, so the null check can only come after it. With a null
      // key the constructor throws and the instance is never returned.
      super(key, item);

      if (key == null) {
         throw new IllegalArgumentException("key");
      }
   }

   /**
    * associated item to the key.
    * 
    * @return associated item
    */
   public final I getItem() {
      return secondary;
   }

   /**
    * returns the key.
    * 
    * @return key
    */
   @Override
   public final K getKey() {
      return primary;
   }

   /**
    * checks if me have a key.
    * 
    * @return boolean if a key is available
    */
   @Override
   public final boolean hasKey() {
      // Always true, because the constructor rejects a null key.
      return true;
   }

   /**
    * sets the item.
    * 
    * @param value item to associate to the instance
    */
   public final void setItem(I value) {
      // Only the item can be replaced. The key stays fixed for the life of the pair.
      secondary = value;
   }
}
