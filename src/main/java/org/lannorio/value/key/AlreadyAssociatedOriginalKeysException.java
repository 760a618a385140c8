/*
 * Exception reporting original keys that are already bound to other common IDs. Every constructor
 * ends in the collection constructor. That constructor builds the message from the keys' readable
 * text and attaches their machine-readable encoding as the "associated-keys" attribute. The
 * collection passed in is stored as is and returned by the getter.
 */
package org.lannorio.value.key;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * Thrown if some of the passed {@link AssociatedOriginalKey} instances are already associated with different common IDs.
 */
@I18N
public final class AlreadyAssociatedOriginalKeysException extends OasisIOException {

   private static final long serialVersionUID = 1L;

   /** contains the keys that are already associated with different common IDs. */
   private final Collection<AssociatedOriginalKey> associatedKeys;

   public AlreadyAssociatedOriginalKeysException(AssociatedOriginalKey... associatedKeys) throws IllegalArgumentException {
      this(CollectionUtilities.toList(associatedKeys));
   }

   public AlreadyAssociatedOriginalKeysException(Collection<AssociatedOriginalKey> associatedKeys) throws IllegalArgumentException {
      // createText runs while the superclass arguments are evaluated, so its content check on the
      // keys fires before the field is set or the attribute is added.
      super(null, AlreadyAssociatedOriginalKeysException.class, createText(associatedKeys), null);
      this.associatedKeys = associatedKeys;
      // The attribute holds each key's '§'-separated encoding joined with '|', whereas the message
      // uses the readable "id=>key" form from toString.
      this.addAttribute(new CslAttribute("associated-keys", AssociatedOriginalKey.encodeAssociatedKeys(associatedKeys)));
   }

   @SuppressWarnings("boxing")
   private static String createText(Collection<AssociatedOriginalKey> associatedKeys) throws IllegalArgumentException {
      Assertions.assertHasContent("associatedKeys", associatedKeys);

      StringBuilder result = new StringBuilder();
      result.append("The following keys are already associated with different common identifiers: '");
      result.append(toText(associatedKeys));
      result.append("'!");
      return result.toString();
   }

   /**
    * Joins each key's toString with '|', so two keys give "id1=>k1|id2=>k2"; the length check
    * keeps a separator off the front.
    */
   private static String toText(Collection<AssociatedOriginalKey> values) {
      StringBuilder result = new StringBuilder();
      for (AssociatedOriginalKey value : values) {
         if (result.length() != 0) {
            result.append('|');
         }
         result.append(value.toString());
      }
      return result.toString();
   }

   public Collection<AssociatedOriginalKey> getAssociatedKeys() {
      return associatedKeys;
   }
}
