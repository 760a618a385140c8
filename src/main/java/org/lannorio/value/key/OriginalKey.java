package org.lannorio.value.key;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * The key of an entity in a source it was loaded from (e.g. the key of a ticket in Jira). The key consists of its {@link OriginalKeyType type}
 * and one or more elements (more than one for composite keys).
 * <p>
 * The encoded form is "name@authority:element1,element2", several encoded keys are separated by '|'.
 */
public class OriginalKey implements IKeyOwner<OriginalKeyType>, IUnmodifiable, Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Separates the elements of a composite key.
    */
   public static final char ELEMENT_SEPARATOR = ',';
   /**
    * Separates several encoded keys.
    */
   public static final char KEYS_SEPARATOR = '|';
   /**
    * Separates the name of the type from its authority.
    */
   public static final char TYPE_AUTHORITY_SEPARATOR = '@';
   /**
    * Separates the encoded type from the elements.
    */
   public static final char TYPE_ELEMENTS_SEPARATOR = ':';
   /**
    * Valid element of a key. The characters which separate elements and keys are not allowed, nor is '§', which separates an
    * {@link AssociatedOriginalKey} from its id.
    */
   public static final Pattern PATTERN_ELEMENT = Pattern.compile("[^,|§\\r\\n]*");

   private final List<String> elements;
   private final OriginalKeyType type;

   /**
    * Copies the passed key.
    * 
    * @param key key to copy.
    * @throws IllegalArgumentException if the key is missing.
    */
   public OriginalKey(OriginalKey key) throws IllegalArgumentException {
      Assertions.assertNotNull("key", key);
      this.elements = key.elements;
      this.type = key.type;
   }

   /**
    * @param type type of the key.
    * @param elements elements of the key (more than one for a composite key). Each element must have content and match
    *           {@link #PATTERN_ELEMENT}.
    * @throws IllegalArgumentException if a parameter is missing or invalid.
    */
   public OriginalKey(OriginalKeyType type, String... elements) throws IllegalArgumentException {
      Assertions.assertNotNull("type", type);
      Assertions.assertHasContent("elements", elements);
      for (String element : elements) {
         Assertions.assertMatches("elements", element, false, 1, Integer.MAX_VALUE, PATTERN_ELEMENT);
      }
      this.elements = Collections.unmodifiableList(CollectionUtilities.toList(elements));
      this.type = type;
   }

   /**
    * decodes the passed value.
    * 
    * @param value encoded key, as created by {@link #encode(OriginalKey)}.
    * @return original key or <code>null</code> by a missing value.
    * @throws InvalidFormatException if the passed value has an invalid format.
    */
   public static OriginalKey decode(String value) throws InvalidFormatException {
      OriginalKey result;
      if (!StringUtilities.hasContent(value)) {
         result = null;
      } else {
         // The type part cannot contain the separators, so the first ':' and the first '@' are the ones which divide the parts.
         int typeEnd = value.indexOf(TYPE_ELEMENTS_SEPARATOR);
         int nameEnd = typeEnd < 0 ? -1 : value.lastIndexOf(TYPE_AUTHORITY_SEPARATOR, typeEnd);
         if (nameEnd < 0) {
            throw new InvalidFormatException(OriginalKey.class, value);
         }
         try {
            result = new OriginalKey(new OriginalKeyType(value.substring(0, nameEnd), value.substring(nameEnd + 1, typeEnd)),
                  value.substring(typeEnd + 1).split(Pattern.quote(String.valueOf(ELEMENT_SEPARATOR)), -1));
         } catch (IllegalArgumentException exception) {
            throw new InvalidFormatException(OriginalKey.class, value, exception);
         }
      }
      return result;
   }

   /**
    * decodes the passed keys.
    * 
    * @param value encoded keys, as created by {@link #encodeKeys(Collection)}.
    * @return the keys or <code>null</code> by a missing value.
    * @throws InvalidFormatException if the passed value has an invalid format.
    */
   public static List<OriginalKey> decodeKeys(String value) throws InvalidFormatException {
      List<OriginalKey> result;
      if (!StringUtilities.hasContent(value)) {
         result = null;
      } else {
         result = new ArrayList<>();
         for (String encodedKey : value.split(Pattern.quote(String.valueOf(KEYS_SEPARATOR)))) {
            // Empty parts come from null entries of the encoded collection.
            if (StringUtilities.hasContent(encodedKey)) {
               result.add(decode(encodedKey));
            }
         }
      }
      return result;
   }

   /**
    * Null encodes to "" and decode maps "" back to null. Otherwise the result is "name@authority:element1,element2".
    */
   public static String encode(OriginalKey value) {
      String result;
      if (value == null) {
         result = "";
      } else {
         StringBuilder encodedKey = new StringBuilder();
         encodedKey.append(value.type.getName());
         encodedKey.append(TYPE_AUTHORITY_SEPARATOR);
         encodedKey.append(value.type.getAuthority());
         encodedKey.append(TYPE_ELEMENTS_SEPARATOR);
         encodedKey.append(encodeElements(value));
         result = encodedKey.toString();
      }
      return result;
   }

   /**
    * Encodes only the elements of the passed key, separated by ','; e.g. the Jira key "PROJ-123" of a ticket. Null gives "".
    */
   public static String encodeElements(OriginalKey value) {
      return value == null ? "" : String.join(String.valueOf(ELEMENT_SEPARATOR), value.elements);
   }

   /**
    * A null or empty collection gives "". Entries are joined by '|', null entries are left out.
    */
   public static String encodeKeys(Collection<OriginalKey> values) {
      StringBuilder result = new StringBuilder();
      for (OriginalKey value : CollectionUtilities.toSafeCollection(values)) {
         if (value != null) {
            if (result.length() != 0) {
               result.append(KEYS_SEPARATOR);
            }
            result.append(encode(value));
         }
      }
      return result.toString();
   }

   /**
    * Encodes the elements of all passed keys (see {@link #encodeElements(OriginalKey)}), separated by '|', in the order of the map.
    * 
    * @return the encoded elements, or <code>null</code> if there are no keys.
    */
   public static String encodeMultipleKeysElements(Map<OriginalKeyType, OriginalKey> values) {
      String result;
      if (!CollectionUtilities.hasContent(values)) {
         result = null;
      } else {
         StringBuilder encodedElements = new StringBuilder();
         for (OriginalKey value : values.values()) {
            if (value != null) {
               if (encodedElements.length() != 0) {
                  encodedElements.append(KEYS_SEPARATOR);
               }
               encodedElements.append(encodeElements(value));
            }
         }
         result = encodedElements.toString();
      }
      return result;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof OriginalKey) {
         result = this.type.equals(((OriginalKey) other).type) && this.elements.equals(((OriginalKey) other).elements);
      } else {
         result = false;
      }
      return result;
   }

   /**
    * @return the elements of the key, at least one. The list cannot be modified.
    */
   public List<String> getElements() {
      return elements;
   }

   /**
    * @return the type of the key.
    */
   @Override
   public OriginalKeyType getKey() {
      return type;
   }

   @Override
   public boolean hasKey() {
      return type != null;
   }

   @Override
   public int hashCode() {
      return 31 * this.type.hashCode() + this.elements.hashCode();
   }

   @Override
   public String toString() {
      return encode(this);
   }

   /**
    * An original key cannot be changed, so it is its own clone.
    */
   @Override
   public Object clone() {
      return this;
   }
}
