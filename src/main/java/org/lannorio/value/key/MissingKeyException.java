/*
 * Unchecked exception saying a key is missing, optionally naming its owner. All constructors
 * funnel into the String-and-cause constructor, which stores the owner text as the "keyOwner"
 * attribute read by the template.
 */
package org.lannorio.value.key;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * MissingKeyException.
 */
@I18N
public final class MissingKeyException extends OasisRuntimeException {

   private static final long serialVersionUID = 1L;

   /**
    * The template adds " of <owner>" only when keyOwner is neither null nor empty; otherwise the
    * text reads "The key is missing!".
    */
   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingKeyException.class,
      "The key${(keyOwner != null) && (keyOwner != '') ? ' of ' + keyOwner + '': ''} is missing!");

   public MissingKeyException(Class<?> keyOwnerType) {
      this(keyOwnerType, null);
   }

   public MissingKeyException(Class<?> keyOwnerType, Throwable cause) {
      // A type is named by its qualified class name, an object by its toString.
      this((keyOwnerType == null) ? null : keyOwnerType.getName(), cause);
   }

   public MissingKeyException(Object keyOwner) {
      this(keyOwner, null);
   }

   public MissingKeyException(Object keyOwner, Throwable cause) {
      this((keyOwner == null) ? null : keyOwner.toString(), cause);
   }

   public MissingKeyException(String keyOwner) {
      this(keyOwner, null);
   }

   public MissingKeyException(String keyOwner, Throwable cause) {
      super(null, NOTIFICATION_TEMPLATE, cause);
      this.addAttribute(new CslAttribute("keyOwner", keyOwner));
   }

   public MissingKeyException(Throwable cause) {
      // The cast picks the String overload; a bare null would match both the Class and String
      // variants.
      this((String) null, cause);
   }
}
