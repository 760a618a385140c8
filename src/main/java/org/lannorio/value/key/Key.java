package org.lannorio.value.key;

import java.io.Serializable;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * Key.
 */
public final class Key<I extends Comparable<I> & Serializable> implements IIdentifiable<I>, IKey {

   private static final long serialVersionUID = 1L;

   /** key identifier */
   private I id;
   /** key type */
   private Class<?> type;

   /**
    * creates a new instance of me.
    * 
    * @param type key type
    * @param id key identifier
    * 
    * @throws IllegalArgumentException by any parameter is <code>null</code>
    */
   public Key(Class<?> type, I id) throws IllegalArgumentException {
      // Both arguments are required. After construction no method reassigns the fields, so
      // compareTo and toString always see non-null values.
      super();

      Assertions.assertNotNull("type", type);
      Assertions.assertNotNull("id", id);

      this.id = id;
      this.type = type;
   }

   @Override
   @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
   public Object clone() {
      // Returns the same instance, because the fields are set once in the constructor and never
      // changed.
      return this;
   }

   /**
    * Compares this key with the specified key for order.
    * 
    * @param o the key to be compared.
    * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the
    *       specified object.
    */
   @Override
   public int compareTo(IKey o) {
      int result;
      if (o == null) {
         result = 1;
      } else {
         // Compares id strings, not id values, so ids 10 and 9 order as "10" before "9". Type
         // names only break a tie.
         result = id.toString().compareTo(o.getId().toString());
         if (result == 0) {
            result = type.getName().compareTo(o.getType().getName());
         }
      }
      return result;
   }

   @Override
   public int compareToIgnoreVersion(IKey other) {
      int result;
      if (other == null) {
         result = 1;
      } else {
         result = id.toString().compareTo(other.getId().toString());
         if (result == 0) {
            result = type.getName().compareTo(other.getType().getName());
         }
      }
      return result;
   }

   /**
    * decodes a string into an instance.
    * 
    * @param encodedValue encoded instance
    * @return decoded instance
    * @throws IllegalArgumentException if decoding error occur
    */
   public static Key<?> decode(String encodedValue) throws IllegalArgumentException {
      return (Key<?>) KeyUtilities.decode(encodedValue);
   }

   /**
    * encodes this key.
    */
   @Override
   public String encode() {
      return Key.encode(this);
   }

   public static String encode(Key<?> value) {
      return KeyUtilities.encode(value);
   }

   @Override
   public boolean equals(Object obj) {
      boolean result;
      if (obj == this) {
         result = true;
      } else if (obj == null) {
         result = false;
      } else if (!(obj instanceof IKey)) {
         result = false;
      } else {

         // Equality follows compareTo. A Key equals any IKey whose id text and type name match,
         // even if that IKey is a different class or uses a different id class, such as Integer 5
         // and String "5".
         int compareResult = this.compareTo((IKey) obj);
         result = compareResult == 0;
      }

      return result;
   }

   /**
    * returns the key identifier as object.
    * 
    * @return key identifier
    */
   @Override
   public I getId() {
      return id;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((this.id == null) ? 0 : this.id.toString().hashCode());
      result = prime * result + ((this.type == null) ? 0 : this.type.getName().hashCode());
      return result;
   }

   /**
    * returns the key type.
    * 
    * @return key type
    */
   @Override
   public Class<?> getType() {
      return type;
   }

   @Override
   public boolean isApplicable(Class<?> type) throws IllegalArgumentException {
      Assertions.assertNotNull("type", type);

      // Needs the exact class. A subclass or interface of the key type is not applicable.
      return this.type.equals(type);
   }

   @Override
   public String toString() {
      // toString is the encoded form. Decoding it gives a Key with a String id, whatever the
      // original id class was.
      return Key.encode(this);
   }
}
