/*
 * Unchecked exception whose message is a fixed template text stating that the content provider is
 * missing; it adds no attributes to that template.
 */
package org.lannorio.model.content.repository;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class MissingContentProviderException extends OasisRuntimeException {

   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
                                    InteractionUtilities.toNotificationTemplate(MissingContentProviderException.class, "The content provider is missing!");

   /**
    * Takes no arguments, so every instance reports the same text.
    */
   public MissingContentProviderException() {
      super(null, NOTIFICATION_TEMPLATE);
   }

}
