package org.lannorio.value.key;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.lannorio.value.Assertions;

/**
 * The type of an {@link OriginalKey}: the name of the key (e.g. "UID") within the authority that issued it (e.g. the source system "Jira").
 */
public final class OriginalKeyType implements Comparable<OriginalKeyType>, Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Valid name or authority. The characters which separate the parts of an encoded {@link OriginalKey} are not allowed.
    */
   public static final Pattern PATTERN_TYPE_PART = Pattern.compile("[^@:,|§\\r\\n]+");

   private final String authority;
   private final String name;

   /**
    * @param name name of the key within the authority. Must match {@link #PATTERN_TYPE_PART}.
    * @param authority authority (source system or owner) that issued the key. Must match {@link #PATTERN_TYPE_PART}.
    * @throws IllegalArgumentException if a parameter is missing or invalid.
    */
   public OriginalKeyType(String name, String authority) throws IllegalArgumentException {
      Assertions.assertMatches("name", name, false, PATTERN_TYPE_PART);
      Assertions.assertMatches("authority", authority, false, PATTERN_TYPE_PART);
      this.authority = authority;
      this.name = name;
   }

   /**
    * Types are ordered by authority first and by name within the same authority.
    */
   @Override
   public int compareTo(OriginalKeyType other) {
      int result = this.authority.compareTo(other.authority);
      if (result == 0) {
         result = this.name.compareTo(other.name);
      }
      return result;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof OriginalKeyType) {
         result = this.authority.equals(((OriginalKeyType) other).authority) && this.name.equals(((OriginalKeyType) other).name);
      } else {
         result = false;
      }
      return result;
   }

   public String getAuthority() {
      return authority;
   }

   public String getName() {
      return name;
   }

   @Override
   public int hashCode() {
      return 31 * this.authority.hashCode() + this.name.hashCode();
   }

   /**
    * The readable form "name@authority", which is also the type part of an encoded {@link OriginalKey}.
    */
   @Override
   public String toString() {
      return this.name + '@' + this.authority;
   }
}
