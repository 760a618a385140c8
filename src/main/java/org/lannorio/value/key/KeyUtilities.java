package org.lannorio.value.key;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.MissingItemException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.converter.decoder.TypeDecoder;
import org.lannorio.value.validation.InvalidValueException;

/**
 * KeyUtilities
 */
public final class KeyUtilities {

   @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
   private KeyUtilities() {
   }

   /**
    * checks if two keys are equal. keys can be <code>null</code>.
    * 
    * @param value1 first key
    * @param value2 second key
    * @return true by both keys are equal
    */
   public static boolean areEqual(IKey value1, IKey value2) {
      // The identity provider lets plain keys reuse the null-aware comparison in areKeysEqual.
      return areKeysEqual(key -> key, value1, value2);
   }

   /**
    * checks if the keys of two values are equal. keys can be <code>null</code>.
    * 
    * @param keyProvider which returns the keys of the values
    * @param value1 first value
    * @param value2 second value
    * @return true by both keys are equal
    */
   public static <V> boolean areKeysEqual(IKeyProvider<IKey, V> keyProvider, V value1, V value2) {
      IKey key1 = keyProvider.getKey(value1);
      IKey key2 = keyProvider.getKey(value2);

      boolean result;
      // True when both keys are null or the same instance. A null on one side only gives false.
      // Non-null keys are compared with equals, not compareTo.
      if (key1 == key2) {
         result = true;
      } else {
         if (key1 == null) {
            result = false;
         } else {
            result = key1.equals(key2);
         }
      }
      return result;
   }

   /**
    * compares two keys. Keys can be <code>null</code>.
    * 
    * @param value1 first key
    * @param value2 second key
    * @return result of compare
    */
   public static int compare(IKey value1, IKey value2) {
      int result;

      // Null keys sort first: compare(null, k) is -1 and compare(k, null) is 1.
      if (value1 == value2) {
         result = 0;
      } else {
         if (value1 == null) {
            if (value2 == null) {
               result = 0;
            } else {
               result = -1;
            }
         } else {
            if (value2 == null) {
               result = 1;
            } else {
               result = value1.compareTo(value2);
            }
         }
      }

      return result;
   }

   /**
    * compares the keys of two owners. keys can be missing.
    * 
    * @param value1 first owner
    * @param value2 second owner
    * @return result of compare
    */
   public static int compareKeys(IKeyOwner<IKey> value1, IKeyOwner<IKey> value2) {
      // A null owner and an owner whose key is null are treated alike.
      return compare((value1 == null) ? null : value1.getKey(), (value2 == null) ? null : value2.getKey());
   }

   /**
    * checks if the passed collection of keys contain the passed key.
    * 
    * @param keys keys in which it has to be checked if the passed key is in it.
    * @param key key for check
    * @return boolean if the passed key is in the collection
    */
   public static <K extends Comparable<K>> boolean containsKey(Collection<K> keys, K key) {
      // A null key is never found. Matches use compareTo == 0, not equals.
      boolean result = false;
      if (key != null) {
         if (CollectionUtilities.hasContent(keys)) {

            for (K item : keys) {
               if (key.compareTo(item) == 0) {
                  result = true;
                  break;
               }
            }
         }
      }
      return result;
   }

   /**
    * checks if the passed collection of items contains the passed key; the key of each item is taken from the passed
    * {@link IKeyProvider}.
    * 
    * @param keyProvider which returns the key of the items of the collection
    * @param collection in which it has to be checked if the passed key is in it.
    * @param key key for check
    * @return boolean if the passed key is in the collection
    */
   public static <K extends Comparable<K>, I> boolean containsKey(IKeyProvider<K, I> keyProvider, Collection<I> collection, K key) {
      boolean result = false;
      if (key != null) {
         if (CollectionUtilities.hasContent(collection)) {
            // For an IIndexedList the list's own contains gets the key directly, and keyProvider
            // is not used on that path.
            if (collection instanceof IIndexedList<?, ?>) {
               result = ((IIndexedList<K, ?>) collection).contains(key);
            } else {
               for (I item : collection) {
                  if (key.compareTo(keyProvider.getKey(item)) == 0) {
                     result = true;
                     break;
                  }
               }
            }
         }
      }
      return result;
   }

   /**
    * creates a key instance with another type.
    * 
    * @param key which value has to be used for the new key instance.
    * @param targetType targeted type for the new instance (<b>hint:</b> if <code>null</code> then the passed key is returned.)
    * @return key instance with the targeted type.
    * @throws IllegalArgumentException if the identifier of the passed key is <code>null</code>.
    */
   @SuppressWarnings("boxing")
   public static <I extends Comparable<I> & Serializable> IKey convertKeyType(IKey key, Class<?> targetType) {
      IKey result;
      // A null key gives null and a null targetType returns the key itself. Otherwise the id
      // object is reused, and Key rejects a null id with IllegalArgumentException.
      if (key == null) {
         result = null;
      } else if (targetType == null) {
         result = key;
      } else {
         result = new Key<>(targetType, (I) key.getId());
      }
      return result;
   }

   /**
    * decodes a value
    *
    * @param value encoded value
    * @return decoded key
    * @throws IllegalArgumentException if the format of the encoded value was invalid
    */
   public static IKey decode(String value) {
      // With the default separators a key reads like "type:java.lang.String;id:42".
      return KeyUtilities.decode(value, KeyDefaults.PROPERTIES_SEPARATOR, KeyDefaults.NAME_VALUE_SEPARATOR);
   }

   /**
    * decodes a value to a key.
    *
    * @param value encoded value of the key
    * @param propertiesSeparator separator of the properties
    * @param nameValueSeparator separator of the values
    * @return decoded key
    * @throws IllegalArgumentException if the format of the encoded value was invalid
    */
   public static IKey decode(String value, String propertiesSeparator, String nameValueSeparator) {
      IKey result = null;

      // A null or empty value gives null instead of an exception.
      if (StringUtilities.hasContent(value)) {
         Map<String, String> properties = KeyUtilities.extractKeyProperties(value, propertiesSeparator, nameValueSeparator);
         String id = properties.get(IKey.PROPERTY_ID);
         String typeValue = properties.get(IKey.PROPERTY_TYPE);

         // extractKeyProperties accepts an id on its own, but decoding needs a type here, so
         // "id:42" is rejected at this point.
         if (!StringUtilities.hasContent(typeValue)) {
            throw new IllegalArgumentException("value", new MissingItemException("type"));
         }
         Class<?> type;
         try {
            type = TypeDecoder.INSTANCE.decode(typeValue);
         } catch (InvalidFormatException exception) {
            throw new IllegalArgumentException("value", exception);
         }

         try {
            // The id is always kept as a String, so a key encoded with an Integer id comes back
            // with the String id "42".
            result = new Key<>(type, id);
         } catch (IllegalArgumentException exception) {
            throw new IllegalArgumentException("value", exception);
         }
      }

      return result;

   }

   /**
    * encodes a given key to string.
    *
    * @param key key to encode
    * @return encoded key string
    */
   public static String encode(IKey key) {
      return KeyUtilities.encode(null, key);
   }

   /**
    * encodes a given key to string.
    *
    * @param namespace providing the namespace for the type of the key
    * @param key key to encode
    * @return encoded key string
    */
   public static String encode(Namespace namespace, IKey key) {
      String result;
      if (key == null) {
         // A null key encodes to "", which decode turns back into null.
         result = "";
      } else {
         result = KeyUtilities.encode(namespace, key.getType(), key.getId(), KeyDefaults.NAMESPACE_TYPE_SEPARATOR,
               KeyDefaults.PROPERTIES_SEPARATOR, KeyDefaults.NAME_VALUE_SEPARATOR);
      }
      return result;
   }

   /**
    * encodes a given key properties to string.
    *
    * @param namespace providing the namespace for the type of the key.
    * @param type type of the key (<b>hint:</b> can be <code>null</code>)
    * @param id identifier of the key
    * @return encoded key string
    */
   public static String encode(Namespace namespace, Class<?> type, Object id) {
      return KeyUtilities.encode(namespace, type, id, KeyDefaults.NAMESPACE_TYPE_SEPARATOR, KeyDefaults.PROPERTIES_SEPARATOR,
            KeyDefaults.NAME_VALUE_SEPARATOR);
   }

   /**
    * encodes a given key properties to string.
    *
    * @param namespace providing the namespace for the type of the key.
    * @param type type of the key (<b>hint:</b> can be <code>null</code>)
    * @param id identifier of the key
    * @param namespaceTypeSeparator separator of the namespace and the type of the key
    * @param propertiesSeparator separator of the properties
    * @param nameValueSeparator separator of the values
    * @return encoded key string
    */
   public static String encode(Namespace namespace, Class<?> type, Object id, String namespaceTypeSeparator, String propertiesSeparator,
      String nameValueSeparator) {
      StringBuilder result = new StringBuilder();

      // A null id gives "" even when a type is passed. A null type writes only "id:<id>".
      if (id != null) {
         if (type != null) {
            result.append(IKey.PROPERTY_TYPE);
            result.append(nameValueSeparator);
            // The namespace prefix is preferred over the namespace key. With a namespace the
            // simple class name is written, without one the qualified name:
            // "type:<prefix>|Key;id:42" versus "type:org.lannorio.value.key.Key;id:42".
            // extractKeyProperties only accepts letters, digits, '_', '$' and '.' in the type, so
            // only the namespace-free form passes its type check.
            if (namespace != null) {
               if (namespace.hasPrefix()) {
                  result.append(namespace.getPrefix());
                  result.append(namespaceTypeSeparator);
               } else if (namespace.hasKey()) {
                  result.append(namespace.getKey());
                  result.append(namespaceTypeSeparator);
               }
            }
            result.append((namespace == null) ? type.getName() : type.getSimpleName());
            result.append(propertiesSeparator);
         }
         result.append(IKey.PROPERTY_ID);
         result.append(nameValueSeparator);
         result.append(id);
      }

      return result.toString();
   }

   /**
    * extracts properties from an encoded key. Only the id and an optional type, given as qualified class name, are allowed.
    *
    * @param value encoded key string
    * @param propertiesSeparator separator of the properties
    * @param nameValueSeparator separator of the values
    * @return property map (usually this map has one or two entries)
    * @throws IllegalArgumentException by an invalid passed key.
    */
   public static Map<String, String> extractKeyProperties(String value, String propertiesSeparator, String nameValueSeparator)
      throws IllegalArgumentException {

      Map<String, String> result = null;
      // A null or empty value returns a null map, not an empty one.
      if (StringUtilities.hasContent(value)) {

         result = StringUtilities.toPropertyMap(value, propertiesSeparator, nameValueSeparator);
         String id = result.get(IKey.PROPERTY_ID);
         // The id is mandatory and must have content.
         if (!StringUtilities.hasContent(id)) {
            throw new IllegalArgumentException("value", new MissingItemException(IKey.PROPERTY_ID));
         }
         int expectedPropertyCount = 1;
         String typeValue = result.get(IKey.PROPERTY_TYPE);
         if (StringUtilities.hasContent(typeValue)) {

            // An optional lowercase dotted package comes first, then a class name of 1 to 255
            // characters starting with a letter, '_' or '$'. "org.lannorio.value.key.Key" matches.
            // "Org.oasis.Key" fails, because package parts must start with a lowercase letter or
            // '_'.
            if (!typeValue.matches("^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")) {
               throw new IllegalArgumentException("value", new InvalidValueException(IKey.PROPERTY_TYPE, typeValue));
            }

            expectedPropertyCount = 2;
         }
         // Any other property is rejected. "id:1" expects one entry and
         // "type:java.lang.String;id:1" expects two, while "id:1;foo:2" fails.
         if (result.size() != expectedPropertyCount) {
            throw new IllegalArgumentException("value");
         }
      }
      return result;
   }
}
