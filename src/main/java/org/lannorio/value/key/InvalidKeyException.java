/*
 * Unchecked exception carrying the fixed "The key is invalid!" notification template; the
 * no-argument constructor delegates with a null cause, so every instance is built through the
 * cause constructor.
 */
package org.lannorio.value.key;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class InvalidKeyException extends OasisRuntimeException {

   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidKeyException.class, "The key is invalid!");

   public InvalidKeyException() {
      this(null);
   }

   public InvalidKeyException(Throwable cause) {
      super(null, NOTIFICATION_TEMPLATE, cause);
   }
}
