package org.lannorio.thread;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Processing Exception
 * 
 * <p>The exception that is thrown when an error occurs while processing.</p>
 */
@I18N
public final class ProcessingException
   extends OasisRuntimeException {
   /**
    * Serialisation identifier
    * 
    * @serial
    */
   private static final long serialVersionUID = 1l;

   /**
    * Stores the NOTIFICATION template.
    * 
    * @serial
    */
   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ProcessingException.class, "The processing was not perfect!");

   /**
    * Builds a processing exception.
    */
   public ProcessingException() {
      // The message comes only from the fixed template, which has no placeholders, so no
      // attributes are added.
      super(null, NOTIFICATION_TEMPLATE);
   }

}
