package org.lannorio.value.key;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * encode and decode share these separators, giving "type:java.lang.String;id:42". If one is
 * changed, strings encoded before the change can no longer be decoded.
 */
public final class KeyDefaults {

   /** default name-value separator that {@link KeyUtilities#decode(String)} expects in the key. */
   public static final String NAME_VALUE_SEPARATOR = ":";
   /** default namespace-type separator used when encoding keys. */
   public static final String NAMESPACE_TYPE_SEPARATOR = "|";
   /** default properties separator that {@link KeyUtilities#decode(String)} expects in the key. */
   public static final String PROPERTIES_SEPARATOR = ";";


   @SuppressWarningsReason(reasons = {Reason.Checkstyle_ConstructorWithoutParameter})
   private KeyDefaults() {
   }
}
