package org.lannorio.value.key;

import java.io.Serializable;

import org.lannorio.system.type.ITypeProvider;
import org.lannorio.system.type.IUnmodifiable;

/**
 * Key consisting of an identifier and a type.
 */
public interface IKey extends Comparable<IKey>, ITypeProvider, IUnmodifiable, Serializable {

   /** name of representative properties */
   String PROPERTY_ID = "id";
   /** name of representative properties */
   String PROPERTY_TYPE = "type";

   /** indicator of an invalid key version. */
   int INVALID_VERSION = -1;

   /**
    * compares the id and the type.
    * 
    * @param other key to compare with
    * @return 0 by equality, otherwise the result of comparing the ids or, by equal ids, the types.
    */
   int compareToIgnoreVersion(IKey other);

   /**
    * Encode me into a string.
    * 
    * @return encoded me.
    */
   String encode();

   /**
    * checks if the passed type is the one of the type instance.
    * 
    * @param type for check.
    * @return boolean if type is applicable for the type instance.
    * @throws IllegalArgumentException by an invalid type argument.
    */
   boolean isApplicable(Class<?> type) throws IllegalArgumentException;

   /**
    * creates a key instance with another type.
    * 
    * @param type targeted type for the new instance (by <code>null</code> this instance is returned)
    * @return key instance with the targeted type.
    * @throws IllegalArgumentException if the key cannot be created.
    */
   default IKey toKeyWithAnotherType(Class<?> type) throws IllegalArgumentException {
      // A null type returns this key unchanged. Otherwise the result is a new Key with the target
      // type that reuses this key's id object.
      return KeyUtilities.convertKeyType(this, type);
   }

   /**
    * returns identifier.
    * 
    * @return identifier.
    */
   Object getId();

}
