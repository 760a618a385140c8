package org.lannorio.thread;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * StillRunningThreadException (a specific runtime exception)
 * 
 * <p>The exception that is thrown when an error occurs due to the fact that the thread is still running.</p>
 */
@I18N
public final class StillRunningThreadException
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
   public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(StillRunningThreadException.class,
      "The thread${(thread != null) && (thread != '') ? ' ' + thread : ''} is still running!");

   /**
    * Builds a StillRunningThreadException.
    * 
    * @param thread Thread that is still running.
    */
   public StillRunningThreadException(IThread thread) {
      // The template prints the thread only when the attribute is neither null nor empty;
      // otherwise it reads "The thread is still running!".
      super(null, NOTIFICATION_TEMPLATE);

      String encodedThread;

      if (thread == null) {
         // Null is passed through so that the template drops the thread part instead of printing
         // "null".
         encodedThread = null;
      } else {
         encodedThread = thread.toString();
      }

      addAttribute(new CslAttribute("thread", encodedThread));
   }

   /**
    * Builds a StillRunningThreadException.
    * 
    * @param thread Textual representation of the thread that is still running.
    */
   public StillRunningThreadException(String thread) {
      super(null, NOTIFICATION_TEMPLATE);

      // The text is used as given; a null or empty value removes the thread part from the message.
      addAttribute(new CslAttribute("thread", thread));
   }

}
