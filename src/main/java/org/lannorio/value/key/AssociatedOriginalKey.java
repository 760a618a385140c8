/*
 * Original key paired with a UUID, convertible to and from a single string made of the id, '§' and
 * the encoded original key. decode reverses encode: decode maps a value without content to null,
 * and encode maps null to the empty string. encodeAssociatedKeys joins several encodings with '|'.
 * toString gives a readable form with "=>" in place of '§', which is not the form decode splits
 * on.
 */
package org.lannorio.value.key;

import java.util.Collection;
import java.util.UUID;
import java.util.regex.Pattern;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * An original key that is linked to an associated id.
 */
public final class AssociatedOriginalKey extends OriginalKey {

   private static final long serialVersionUID = 1L;

   public static final char ID_KEY_SEPARATOR = '§';
   public static final String READABLE_ID_KEY_SEPARATOR = "=>";
   @SuppressWarnings("hiding")
   public static final String _REGEX_ID_KEY_SEPARATOR = String.valueOf(ID_KEY_SEPARATOR);
   public static final Pattern PATTERN_ID_KEY_SEPARATOR = Pattern.compile(_REGEX_ID_KEY_SEPARATOR);

   private UUID id;

   /**
    * creates a new instance with a random id.
    * @param key original key to associate.
    */
   public AssociatedOriginalKey(OriginalKey key) {
      // The id comes from UUID.randomUUID, so a key built this way gets a new id on each call.
      this(key, UUID.randomUUID());
   }

   public AssociatedOriginalKey(OriginalKey key, UUID id) {
      super(key);
      this.id = id;
   }

   /**
    * decodes the passed value. 
    * @param value encoded property
    * @return associated original key or <code>null</code> by a missing value. 
    * @throws InvalidFormatException if the passed value has an invalid format.
    */
   public static AssociatedOriginalKey decode(String value) throws InvalidFormatException {
      AssociatedOriginalKey result;
      if (!StringUtilities.hasContent(value)) {
         result = null;
      } else {

         // Splitting "<uuid>§<key>" puts the UUID text in slot 0 and the encoded original key in
         // slot 1; ArrayUtilities.isValid with the count 2 decides whether the parts are accepted.
         String[] encodedIdAndKey = value.split(_REGEX_ID_KEY_SEPARATOR);
         if (ArrayUtilities.isValid(encodedIdAndKey, true, 2)) {
            UUID id;
            try {
               id = UUID.fromString(encodedIdAndKey[0]);
            } catch (IllegalArgumentException exception) {
               // Parse errors of either part are rethrown with the whole input value attached, so
               // the caller sees the full string that failed and not just one half.
               throw new InvalidFormatException(AssociatedOriginalKey.class, value, exception);
            }

            OriginalKey key;
            try {
               key = OriginalKey.decode(encodedIdAndKey[1]);
            } catch (InvalidFormatException exception) {
               throw new InvalidFormatException(AssociatedOriginalKey.class, value, exception);
            }
            result = new AssociatedOriginalKey(key, id);
         } else {
            throw new InvalidFormatException(AssociatedOriginalKey.class, value);
         }
      }
      return result;
   }

   public static String encode(AssociatedOriginalKey value) {
      String result;
      if (value == null) {
         result = "";
      } else {
         StringBuilder encodedAssociatedKey = new StringBuilder();
         encodedAssociatedKey.append(value.id);
         encodedAssociatedKey.append(ID_KEY_SEPARATOR);
         // OriginalKey.encode is applied to this instance, so only the inherited key part is
         // written after the separator, while the id was written first through UUID.toString.
         encodedAssociatedKey.append(OriginalKey.encode(value));

         result = encodedAssociatedKey.toString();
      }
      return result;
   }

   public static String encodeAssociatedKeys(AssociatedOriginalKey... values) {
      return encodeAssociatedKeys(CollectionUtilities.toList(values));
   }

   public static String encodeAssociatedKeys(Collection<AssociatedOriginalKey> values) {
      String result;
      if (CollectionUtilities.hasContent(values)) {
         StringBuilder encodedAssociatedKeys = new StringBuilder();
         boolean first = true;
         // A null element is encoded as the empty string, which leaves an empty segment between
         // separators, as in "id1§k1||id2§k2".
         for (AssociatedOriginalKey value : values) {
            if (!first) {
               encodedAssociatedKeys.append('|');
            }
            first = false;
            encodedAssociatedKeys.append(encode(value));
         }
         result = encodedAssociatedKeys.toString();
      } else {
         result = "";
      }
      return result;
   }

   public UUID getId() {
      return id;
   }

   @Override
   public String toString() {
      StringBuilder result = new StringBuilder();
      result.append(this.id.toString());
      result.append(READABLE_ID_KEY_SEPARATOR);
      result.append(super.toString());
      return result.toString();
   }

}
